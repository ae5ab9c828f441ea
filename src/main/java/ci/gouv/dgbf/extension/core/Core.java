package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared static helpers.
 *
 */
public interface Core {

	/**
	 * Both arguments are evaluated before the call, unlike an inline && that skips the second.
	 */
	static boolean and(boolean first, boolean second) {
		return first && second;
	}

	static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	static <T> T getOrDefaultIfNull(T value, T defaultValue) {
		return value == null ? defaultValue : value;
	}

	/**
	 * Split the list into consecutive sub lists.
	 * 
	 * @param size the maximum size of a sub list
	 * @return the sub lists
	 */
	static <T> List<List<T>> computeBatches(List<T> list, int size) {
		var batches = new ArrayList<List<T>>();
		// Size must be positive. Example: 5 elements with size 2 give [0,2), [2,4), [4,5). The
		// batches are subList views of the list.
		for (int index = 0; index < list.size(); index += size)
			batches.add(list.subList(index, Math.min(index + size, list.size())));
		return batches;
	}

	static boolean isStringBlank(String string) {
		return string == null || string.isBlank();
	}

	/**
	 * Throw an instance of the exception class, with the message, if the value is null.
	 */
	static void doThrowIfNull(Class<? extends RuntimeException> exceptionClass, String message, Object value) {
		// The exception class needs a constructor taking one String, otherwise ClassHelper throws
		// IllegalStateException instead.
		if (value == null)
			throw new ClassHelper().instantiate(exceptionClass, new Class<?>[] { String.class }, new Object[] { message });
	}

	static void doThrowIfBlank(Class<? extends RuntimeException> exceptionClass, String message, String value) {
		// Blank is mapped to null so the throwing logic stays in one place.
		doThrowIfNull(exceptionClass, message, isStringBlank(value) ? null : value);
	}
}
