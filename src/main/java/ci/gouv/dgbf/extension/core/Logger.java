/*
 * Logs the start and the end of a named step, with key-value details, through a java.util.logging
 * logger. logTerminated reports the milliseconds since the last logStarted, so call them in that
 * order, and set name before either call.
 */
package ci.gouv.dgbf.extension.core;

import java.util.logging.Level;

import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A logger of the start and the termination of a named step.
 *
 */
@Accessors(fluent = true)
public class Logger {
	java.util.logging.Logger logger;
	@Setter String name;
	@Setter Level level = Level.INFO;
	long start;

	public Logger(Class<?> klass) {
		logger = java.util.logging.Logger.getLogger(klass.getName());
	}

	public void logStarted(Object... keysAndValues) {
		start = System.currentTimeMillis();
		log("démarré", keysAndValues);
	}

	public void logTerminated(Object... keysAndValues) {
		log(String.format("terminé en %s ms", System.currentTimeMillis() - start), keysAndValues);
	}

	void log(String state, Object[] keysAndValues) {
		var builder = new StringBuilder(name).append(' ').append(state);
		// Reads the arguments in pairs, and a trailing key without a value is dropped: ("a", 1,
		// "b") gives ", a = 1".
		for (int index = 0; index + 1 < keysAndValues.length; index += 2)
			builder.append(", ").append(keysAndValues[index]).append(" = ").append(keysAndValues[index + 1]);
		logger.log(level, builder.toString());
	}
}
