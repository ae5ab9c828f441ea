/*
 * Gives read and write access to a string name, for entities and requests.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface NamableByString {
	String getName();

	void setName(String name);
}
