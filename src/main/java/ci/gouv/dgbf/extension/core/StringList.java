package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of messages.
 *
 */
public class StringList extends ArrayList<String> {

	/**
	 * Add the message if the condition holds.
	 * 
	 * @return the condition
	 */
	public boolean addIfTrue(boolean condition, String message) {
		// Each add method returns true exactly when a message was added, which is the convention
		// the validators return.
		if (condition)
			add(message);
		return condition;
	}

	public boolean addIfBlank(String value, String message) {
		// Null and whitespace-only values both count as blank.
		return addIfTrue(Core.isStringBlank(value), message);
	}

	public boolean addIfNull(Object value, String message) {
		return addIfTrue(value == null, message);
	}

	public boolean addIfCollectionEmpty(Collection<?> collection, String message) {
		return addIfTrue(Core.isCollectionEmpty(collection), message);
	}
}
