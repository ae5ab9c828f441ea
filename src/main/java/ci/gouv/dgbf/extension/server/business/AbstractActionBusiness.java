package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstract business use case that processes a request into a response.
 * 
 * @param <R> type of request.
 * @param <O> type of response.
 */
public abstract class AbstractActionBusiness<R, O> {
	private static final Logger LOGGER = Logger.getLogger(AbstractActionBusiness.class.getName());

	/**
	 * functionality and message are set in postConstruct and stay null before it runs.
	 */
	protected String functionality;
	protected String message;
	protected Class<O> responseClass;

	@Inject protected RequestValidator requestValidator;
	@Inject protected ResponseBuilder responseBuilder;
	@Inject protected LogMessageFormatter logMessageFormatter;
	@Inject protected ClassHelper classHelper;

	protected AbstractActionBusiness(Class<O> responseClass) {
		this.responseClass = responseClass;
	}

	/**
	 * Process the request.
	 * 
	 * @param request
	 * @return the response
	 */
	public abstract O process(R request);

	/**
	 * Runs after injection because subclasses derive the subject name and gender from injected
	 * beans, which the constructor cannot reach.
	 */
	@PostConstruct
	void postConstruct() {
		functionality = String.format("%s %s", getActionName(), getSubjectName());
		// Example with the defaults and a feminine subject named "section": functionality
		// "Exécution section", message "section a été exécutée".
		message = String.format("%s a été %s%s", getSubjectName(), getActionDone(), getIsSubjectNameMasculine() ? "" : "e");
	}

	/**
	 * Called after the request has been validated.
	 * 
	 * @param request
	 */
	protected void listenAfterValidate(R request) {

	}

	protected void log(String message, Audit audit) {
		log(message, audit, Level.INFO);
	}

	protected void log(String message, Audit audit, Level level) {
		// The audit is rendered through its Lombok toString.
		LOGGER.log(level, "{0}. audit = {1}", new Object[] { message, audit });
	}

	protected String getActionName() {
		return "Exécution";
	}

	protected String getActionDone() {
		return "exécuté";
	}

	/**
	 * Returns the name of the subject that is used on many actions.
	 * 
	 * @return the name of the subject
	 */
	protected String getSubjectName() {
		// The default is the simple class name. Subclasses with a persistence override it.
		return getClass().getSimpleName();
	}

	/**
	 * Indicate if subject name is masculine
	 * 
	 * @return true if subject name is masculine
	 */
	protected boolean getIsSubjectNameMasculine() {
		return true;
	}
}
