/*
 * Counts objects for a request in a fixed sequence: the request is validated through
 * requestValidator, the post-validation hook runs, an audit marked as a read is built, then the
 * count from the subclass's doCount is logged with that audit and returned. Subclasses supply
 * doCount and getPersistence, and may add checks by overriding the messages-based validate.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import java.util.logging.Level;

/**
 * An implementation of business use case that computes the number of objects.
 * 
 * @param <R> type of request.
 * @param <I> type of identifiable object.
 * @param <P> type of identifiable object persistence.
 */
abstract public class AbstractIdentifiableReadCountOnlyBusiness<R, I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>>
		extends AbstractActionBusiness<R, Long> {

	protected AbstractIdentifiableReadCountOnlyBusiness() {
		super(Long.class);
	}

	@Override
	public Long process(R request) {
		validate(request);
		listenAfterValidate(request);
		var audit = audit(request);
		// doCount returns a primitive long, boxed here into Long; respond unboxes it again, so the
		// value passed to log and respond is never null.
		Long count = doCount(request);
		log(count, audit);
		return respond(count);
	}

	void validate(R request) {
		requestValidator.validate(getClass(), request, messages -> validate(request, messages));
	}

	/**
	 * The default adds no messages; subclasses override this to report request errors.
	 */
	protected void validate(R request, StringList messages) {
		
	}

	protected abstract long doCount(R request);

	protected long respond(long count) {
		return count;
	}

	protected Audit audit(R request) {
		Audit audit = Audit.instantiate(functionality, request);
		audit.whatIsRead();
		return audit;
	}

	void log(Long count, Audit audit) {
		var computedMessage = String.format("%s. nombre=%s", message, count);
		log(computedMessage, audit, Level.FINE);
	}

	protected abstract P getPersistence();

}
