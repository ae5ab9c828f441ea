/*
 * Appends either an identifier or an item count to a done-action message before it is logged.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collection;

@ApplicationScoped
public class LogMessageFormatter {

	public String formatDoneFunctionality(String message, Collection<?> identifiables) {
		// A message "section a été créée" with three items gives "section a été créée.
		// #identifiables = 3".
		return String.format("%s. #identifiables = %s", message, identifiables.size());
	}

	public String formatDoneFunctionality(String message, AbstractIdentifiable identifiable) {
		return String.format("%s. identifiant = %s", message, identifiable.getIdentifier());
	}
}
