/*
 * Holds a shared empty object array that can be reused wherever no arguments are passed.
 */
package ci.gouv.dgbf.extension.core;

/**
 * Shared constants.
 *
 */
public interface Constant {
	Object[] EMPTY_OBJECT_ARRAY = {};
}
