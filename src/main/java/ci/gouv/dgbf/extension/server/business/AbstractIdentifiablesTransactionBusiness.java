package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ConfigurationHelper;
import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.core.Logger;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

/**
 * An implementation of business use case that processes many identifiables
 * in transactional batches.
 * 
 * @param <O> type of response.
 * @param <I> type of identifiable object.
 * @param <V> type of identifiable object validator.
 * @param <P> type of identifiable object persistence.
 * @param <R> type of request
 */
abstract public class AbstractIdentifiablesTransactionBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R, O>
		extends AbstractActionBusiness<R, O> {

	@Inject ConfigurationHelper configurationHelper;
	
	@Inject protected BatchConfigurationController transactionBatchConfigurationController;
	/**
	 * Default handed to the transaction controller, and used directly when that controller's size
	 * is null.
	 */
	int transactionBatchSize = 100_000;
	
	@Inject protected BatchConfigurationController statementBatchConfigurationController;
	/**
	 * Default handed to the statement controller.
	 */
	int statementBatchSize = 10_000;
	
	protected AbstractIdentifiablesTransactionBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	@PostConstruct
	@Override
	void postConstruct() {
		super.postConstruct();
		
		// Type and entity class must be set before initialize, which builds the property name from
		// them. Each controller is a separate @Dependent instance, so the two settings do not
		// overlap.
		transactionBatchConfigurationController.type = "transaction";
		transactionBatchConfigurationController.defaultSize = transactionBatchSize;
		transactionBatchConfigurationController.entityClass = getPersistence().getEntityClass();
		transactionBatchConfigurationController.initialize();
		
		statementBatchConfigurationController.type = "statement";
		statementBatchConfigurationController.defaultSize = statementBatchSize;
		statementBatchConfigurationController.entityClass = getPersistence().getEntityClass();
		statementBatchConfigurationController.initialize();
	}
	
	/**
	 * Create and set the audit into each identifiable.
	 * 
	 * @param identifiables to be audited
	 * @param request       the request
	 * @return instance of audit
	 */
	protected Audit audit(Collection<I> identifiables, R request) {
		// One audit object is shared by every identifiable in the request.
		var audit = Audit.instantiate(functionality, request);
		identifiables.forEach(identifiable -> Audit.set(identifiable, audit));
		return audit;
	}

	protected void transact(Collection<I> identifiables) {
		var logger = new Logger(getClass()).name("Détermination des lots transactionnels").level(Level.INFO);
		// Normally this is the configured or default size set by initialize; the field is only a
		// fallback.
		var batchSize = Core.getOrDefaultIfNull(transactionBatchConfigurationController.size, transactionBatchSize);
		logger.logStarted("fonctionnalité", functionality,"#identifiable",identifiables.size(),"taille lot",transactionBatchSize);
		// The collection must be a List because of this cast. With 250,000 identifiables and a
		// size of 100,000 there are three batches: 100,000, 100,000 and 50,000.
		var batches = Core.computeBatches((List<I>) identifiables, batchSize);
		logger.logTerminated("#lot transactionnel",batches.size());
		logger.name("Exécution des transactions").logStarted("#transaction",batches.size(),"#identifiable par transaction",batchSize);
		// Each batch gets its own doTransact call.
		batches.forEach(this::doTransact);
		logger.logTerminated();
	}
	
	/**
	 * Persist the specified identifiables.
	 * 
	 * @param identifiables to be persisted.
	 */
	protected abstract void doTransact(Collection<I> identifiables);
	
	protected void listenAfterTransaction(Collection<I> identifiables, R request) {

	}
	
	void log(Collection<I> identifiables, Audit audit) {
		var computedMessage = logMessageFormatter.formatDoneFunctionality(message, identifiables);
		log(computedMessage, audit);
	}
	
	O respond(Collection<I> identifiables) {
		var arguments = new ResponseBuilder.Arguments();
		// The response carries the fixed message, not the per-identifiable text used for the log.
		arguments.setMessage(message);
		O response = buildResponse(identifiables,arguments);
		processResponse(identifiables,response);
		return response;
	}
	
	protected O buildResponse(Collection<I> identifiables,ResponseBuilder.Arguments arguments) {
		return responseBuilder.build(getResponseClass(), arguments);
	}
	
	protected void processResponse(Collection<I> identifiables,O response) {
		
	}
	
	protected Class<? extends O> getResponseClass(){
		return responseClass;
	}

	protected abstract P getPersistence();
	
	protected abstract V getValidator();
	
	/**
	 * Returns the name of the subject that is used on many actions.
	 * 
	 * @return the name of the subject
	 */
	@Override
	protected String getSubjectName() {
		return getPersistence().getName();
	}
	
	/**
	 * Indicate if subject name is masculine
	 * 
	 * @return true if subject name is masculine
	 */
	@Override
	protected boolean getIsSubjectNameMasculine() {
		return getPersistence().isMasculine();
	}
}
