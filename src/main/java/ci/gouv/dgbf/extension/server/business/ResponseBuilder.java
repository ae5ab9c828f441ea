package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import lombok.Getter;
import lombok.Setter;

@ApplicationScoped
public class ResponseBuilder {
	@Inject ClassHelper classHelper;

	/**
	 * Build a response of the class, which has a constructor taking the message.
	 */
	public <O> O build(Class<O> responseClass, Arguments arguments) {
		// The response class needs an accessible constructor with one String parameter. Without
		// one, IllegalStateException is thrown.
		return classHelper.instantiate(responseClass, new Class<?>[] { String.class }, new Object[] { arguments.message });
	}

	@Getter
	@Setter
	public static class Arguments {
		String message;
	}
}
