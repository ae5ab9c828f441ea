package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.microprofile.config.ConfigProvider;

@ApplicationScoped
public class ConfigurationHelper {
	private static final Logger LOGGER = Logger.getLogger(ConfigurationHelper.class.getName());

	/**
	 * Read a configuration value.
	 * 
	 * @param logged log the name and the value used if true
	 * @return the configured value, the default value if none
	 */
	public <T> T getValue(Class<T> klass, String name, T defaultValue, boolean logged) {
		// Falls back to defaultValue when the property is absent; klass needs a MicroProfile
		// Config converter.
		var value = ConfigProvider.getConfig().getOptionalValue(name, klass).orElse(defaultValue);
		// When logged is true, the value is written in plain text at INFO level, and a null value
		// shows as "null".
		if (logged)
			LOGGER.log(Level.INFO, "Configuration lue. nom = {0}, valeur = {1}", new Object[] { name, String.valueOf(value) });
		return value;
	}
}
