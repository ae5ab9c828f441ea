package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.CodablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodable;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstract validator for codable identifiable.
 *
 */
abstract public class AbstractIdentifiableCodableValidator<T extends AbstractIdentifiableCodable> extends AbstractIdentifiableValidator<T> implements CodableValidator {
	private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableCodableValidator.class.getName());

	/**
	 * Check if the specified code is blank.
	 * 
	 * @param code     to be used as identifier search criteria.
	 * @param messages for reporting errors.
	 * @return boolean
	 */
	boolean validateCodeBlank(String code, StringList messages) {
		var isBlank = messages.addIfBlank(code, String.format("Code %s est obligatoire", name));
		LOGGER.log(Level.FINER, "Blanc code validé. entité = {0}, code = {1}, est blanc = {2}", new Object[] { name, code,isBlank });
		return isBlank;
	}
	
	/**
	 * Check if the specified code is unique.
	 * 
	 * @param code     to be used as identifier search criteria.
	 * @param messages for reporting errors.
	 * @return boolean
	 */
	boolean validateCodeUniqueness(String code, StringList messages) {
		var isExist = ((CodablePersistence) getPersistence()).isExistByCode(code);
		// The returned flag is true when the code already exists, so callers read true as a
		// failure.
		var isNotUnique = messages.addIfTrue(isExist, String.format("%s existe déja", code));
		LOGGER.log(Level.FINER, "Unité code validé. entité = {0}, code = {1}, est unique = {2}", new Object[] { name, code,isNotUnique });
		return isNotUnique;
	}
	
	@Override
	public boolean validateCode(String code, String actualCode,StringList messages) {
		// A blank code counts as a failure and stops here. The uniqueness query runs only for a
		// non-blank code that differs from actualCode.
		var bad = validateCodeBlank(code, messages);
		// Comparing with actualCode lets an update keep its current code without being reported as
		// existing. A null actualCode never equals the code, so the check always runs.
		if(bad == Boolean.FALSE && !code.equals(actualCode))
			bad = validateCodeUniqueness(code, messages);
		LOGGER.log(Level.FINER, "Code validé. entité = {0}, code = {1}, pas bon = {2}", new Object[] { name, code,bad });
		return bad;
	}

	@Override
	public boolean validateCode(String code,StringList messages) {
		// With no current code, any stored entity with this code is reported.
		return validateCode(code, null, messages);
	}
	
	/**
	 * Check if instance exists by the specified identifier.
	 * 
	 * @param code     to be used as identifier search criteria.
	 * @param mustExist     the condition of instance existence to use.
	 * @param messages for reporting errors.
	 * @return boolean
	 */
	@Override
	public boolean validateInstanceExistenceByCode(String code, boolean mustExist,StringList messages) {
		var isExist = ((CodablePersistence) getPersistence()).isExistByCode(code);
		// From here isExist holds whether existence differed from mustExist, and that mismatch is
		// what the method returns.
		isExist = messages.addIfTrue(isExist != mustExist, String.format("%s n'existe pas", name));
		LOGGER.log(Level.FINER, "Instance existence par code validée. entité = {0}, identifiant = {1}, doit exister = {2}, existe = {3}", new Object[] { name, code,mustExist,isExist });
		return isExist;
	}
	
	/**
	 * Check if instance exists by the specified code and return it.
	 * 
	 * @param code to be used as identifier search criteria.
	 * @param messages for reporting errors.
	 * @return the instance, null if not found or code is blank
	 */
	public T validateInstanceByCode(String code,StringList messages) {
		T instance = null;
		// Storage is queried only for a non-blank code. A blank code and an unknown code both
		// yield null, each with its own message.
		var isBlank = validateCodeBlank(code, messages);
		if(isBlank == Boolean.FALSE) {
			instance = (T) ((CodablePersistence) getPersistence()).getByCode(code);
			messages.addIfNull(instance, String.format("%s n'existe pas", name));
		}
		return instance;
	}
	
	
}
