package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class RequestValidator {
	private static final Logger LOGGER = Logger.getLogger(RequestValidator.class.getName());

	/**
	 * Validate the request.
	 * 
	 * @param klass     the class of the business use case
	 * @param validator fills the messages of a request that is not null
	 * @throws IllegalArgumentException carrying all the messages, if any
	 */
	public void validate(Class<?> klass, Object request, Consumer<StringList> validator) {
		var messages = new StringList();
		// The validator runs only when the request is not null, so it need not check for null.
		if (!messages.addIfNull(request, "La requête est obligatoire"))
			validator.accept(messages);
		// Messages are logged at FINER even when empty.
		LOGGER.log(Level.FINER, "Requête validée. classe = {0}, messages = {1}", new Object[] { klass.getName(), messages });
		// All messages are reported at once, joined by ", ".
		if (!messages.isEmpty())
			throw new IllegalArgumentException(String.join(", ", messages));
	}
}
