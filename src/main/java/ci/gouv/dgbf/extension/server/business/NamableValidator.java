package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

/**
 * A validator of names.
 *
 */
public interface NamableValidator {
	/**
	 * @return true when a message is reported
	 */
	boolean validateName(String name, StringList messages);
}
