package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

/**
 * Built by hand in Core.doThrowIfNull as well as injected, so it must keep a public no-argument
 * constructor.
 */
@ApplicationScoped
public class ClassHelper {

	/**
	 * Instantiate the class by reflection.
	 * 
	 * @param parameterTypes of the constructor, null for the one without parameter
	 * @param arguments      of the constructor
	 * @return the new instance
	 */
	public <T> T instantiate(Class<T> klass, Class<?>[] parameterTypes, Object[] arguments) {
		try {
			return klass.getDeclaredConstructor(parameterTypes).newInstance(arguments);
		} catch (ReflectiveOperationException exception) {
			// A constructor that throws arrives here as InvocationTargetException, so its failure
			// also surfaces as IllegalStateException, cause kept.
			throw new IllegalStateException(String.format("Impossible d'instancier %s", klass.getName()), exception);
		}
	}
}
