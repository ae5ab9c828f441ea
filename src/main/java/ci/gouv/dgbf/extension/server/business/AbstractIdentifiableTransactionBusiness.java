package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.transaction.Transactional;

/**
 * An implementation of business use case that processes one identifiable
 * in a transaction.
 * 
 * @param <O> type of response.
 * @param <I> type of identifiable object.
 * @param <V> type of identifiable object validator.
 * @param <P> type of identifiable object persistence.
 * @param <R> type of request
 */
abstract public class AbstractIdentifiableTransactionBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R, O>
		extends AbstractActionBusiness<R, O> {

	protected AbstractIdentifiableTransactionBusiness(Class<O> responseClass) {
		super(responseClass);
	}

	/**
	 * Create and set the audit into the identifiable.
	 * 
	 * @param identifiable to be audited
	 * @param request      the request
	 * @return instance of audit
	 */
	protected Audit audit(I identifiable, R request) {
		// Relies on functionality from postConstruct, so call it only after injection.
		var audit = Audit.instantiate(functionality, request);
		// Persisting the identifiable stores this audit in its embedded audit_ columns.
		Audit.set(identifiable, audit);
		return audit;
	}

	/**
	 * Jakarta Transactional: joins the active transaction or starts one, and a runtime exception
	 * marks it for rollback.
	 */
	@Transactional
	protected void transact(I identifiable) {
		doTransact(identifiable);
	}

	/**
	 * Persist the specified identifiable.
	 * 
	 * @param identifiable to be persisted.
	 */
	protected abstract void doTransact(I identifiable);

	protected void listenAfterTransaction(I identifiable, R request) {

	}

	void log(I identifiable, Audit audit) {
		// Example: "section a été créée. identifiant = " followed by the UUID.
		log(logMessageFormatter.formatDoneFunctionality(message, identifiable), audit);
	}

	O respond(I identifiable) {
		var arguments = new ResponseBuilder.Arguments();
		arguments.setMessage(message);
		// The response class needs a one-String constructor, which receives the message built in
		// postConstruct.
		return responseBuilder.build(responseClass, arguments);
	}

	protected abstract P getPersistence();

	protected abstract V getValidator();

	@Override
	protected String getSubjectName() {
		// This is also read during the base postConstruct, so the persistence must already be
		// injected.
		return getPersistence().getName();
	}

	@Override
	protected boolean getIsSubjectNameMasculine() {
		return getPersistence().isMasculine();
	}
}
