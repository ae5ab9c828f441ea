package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

/**
 * A validator of codes. Each method returns true when a message is reported.
 *
 */
public interface CodableValidator {
	/**
	 * Each method returns true when it adds a message, so results can be combined.
	 */
	boolean validateCode(String code, String actualCode, StringList messages);

	boolean validateCode(String code, StringList messages);

	boolean validateInstanceExistenceByCode(String code, boolean mustExist, StringList messages);
}
