/*
 * Exposes the identifiable object that an implementing holder wraps.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface IdentifiableContainer<T> {
	T getIdentifiable();
}
