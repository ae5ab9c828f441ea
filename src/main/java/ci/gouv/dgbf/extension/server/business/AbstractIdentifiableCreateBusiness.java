package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.Constant;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableContainer;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import java.util.UUID;

/**
 * An abstract create business use case implementation for identifiable
 * objects.
 * 
 * @param <I> type of identifiable object.
 * @param <V> type of identifiable object validator.
 * @param <P> type of identifiable object persistence.
 * @param <R> type of request
 */
public abstract class AbstractIdentifiableCreateBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R> extends AbstractIdentifiableTransactionBusiness<I, P, V,R, CreateResponseDto> {

	protected AbstractIdentifiableCreateBusiness() {
		super(CreateResponseDto.class);
	}

	/**
	 * Validation runs before anything is instantiated. Its array is handed to instantiate and
	 * setFields so later steps reuse what validation found. Persistence comes before the
	 * after-transaction listener and the log.
	 */
	@Override
	public CreateResponseDto process(R request) {
		var array = validate(request);
		var identifiable = instantiate(request,array);
		var audit = audit(identifiable,request);
		setFields(identifiable,array,request);
		transact(identifiable);
		listenAfterTransaction(identifiable,request);
		log(identifiable,audit);
		return respond(identifiable);
	}

	Object[] validate(R request) {
		// A one-element array lets the callback hand back its result, since a lambda can only
		// capture effectively final locals. It stays null if the callback never runs.
		var array = new Object[] {null};
		requestValidator.validate(this.getClass(),request, messages -> array[0] = validate(request, messages));
		return (Object[]) array[0];
	}
	
	/**
	 * Extract object from request then validate it.
	 * 
	 * @param request
	 * @param messages for reporting errors. 
	 * @return array of objects that will be used through all the request processing
	 */
	protected Object[] validate(R request,StringList messages) {
		var object = getObject(request);
		// A null object yields an empty array and skips the code and name checks.
		return object == null ? Constant.EMPTY_OBJECT_ARRAY : validateWhenObjectNotNull(request,object,messages);
	}
	
	/**
	 * Extract the object to validate from the specified request.
	 * 
	 * @param request
	 * @return the contained identifiable if request is an identifiable container, the request otherwise
	 */
	Object getObject(R request) {
		// Container requests are validated on the wrapped identifiable, not on the container
		// itself.
		return request instanceof IdentifiableContainer ? ((IdentifiableContainer<?>)request).getIdentifiable() : request;
	}
	
	/**
	 * Validate extracted object.
	 * 
	 * @param request
	 * @param object to validate
	 * @param messages for reporting errors. 
	 * @return array of objects that will be used through all the request processing
	 */
	protected Object[] validateWhenObjectNotNull(R request,Object object,StringList messages) {
		// Each check runs only when the value is not generated and both the object and the
		// validator support it. Otherwise it is skipped without a message.
		if(!isCodeGenerated() && object instanceof CodableByString codable && getValidator() instanceof CodableValidator validator)
			validateCode(codable, validator, messages);
		if(!isNameGenerated() && object instanceof NamableByString namable && getValidator() instanceof NamableValidator namableValidator)
			validateName(namable, namableValidator, messages);
		// Subclasses override this to pass data found during validation to later steps; the
		// default passes none.
		return Constant.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Specify if code is generated internally.
	 * 
	 * @return default implementation is to return false
	 */
	protected boolean isCodeGenerated() {
		return false;
	}

	/**
	 * Validate the specified code using the specified validator
	 * 
	 * @param codable   the codable instance
	 * @param validator the validator
	 * @param messages  for reporting errors.
	 */
	protected void validateCode(CodableByString codable, CodableValidator validator,StringList messages) {
		// No current code is given, so any stored entity with the same code is reported.
		validator.validateCode(codable.getCode(),messages);
	}

	/**
	 * Specify if name is generated internally.
	 * 
	 * @return default implementation is to return false
	 */
	protected boolean isNameGenerated() {
		return false;
	}
	
	/**
	 * Validate the specified name using the specified validator
	 * 
	 * @param namable   the namable instance
	 * @param validator the validator
	 * @param messages  for reporting errors.
	 */
	protected void validateName(NamableByString namable, NamableValidator validator,StringList messages) {
		validator.validateName(namable.getName(),messages);
	}
	
	I instantiate(R request, Object[] array) {
		// The request and the validation array are not used; the entity class comes from the
		// persistence.
		return classHelper.instantiate(getPersistence().getEntityClass(), null, null);
	}

	/**
	 * Sets required fields.
	 * 
	 * @param identifiable to be persisted
	 * @param array consisting of object used during validation processing
	 */
	protected void setFields(I identifiable,Object[] array,R request) {
		var object = getObject(request);
		
		// A fresh random UUID is set on every call; nothing in this method copies an identifier
		// from the request.
		identifiable.setIdentifier(UUID.randomUUID().toString());
		
		// This copy does not consult isCodeGenerated or isNameGenerated.
		if(identifiable instanceof CodableByString && object instanceof CodableByString)
			((CodableByString)identifiable).setCode(((CodableByString)object).getCode());
		
		if(identifiable instanceof NamableByString && object instanceof NamableByString)
			((NamableByString)identifiable).setName(((NamableByString)object).getName());
		
	}

	@Override
	protected Audit audit(I identifiable,R request) {
		return super.audit(identifiable, request).whatIsCreate();
	}

	@Override
	protected void doTransact(I identifiable) {
		getPersistence().create(identifiable);
	}
	
	@Override
	protected String getActionName() {
		return "Création";
	}
	
	@Override
	protected String getActionDone() {
		return "créé";
	}
}
