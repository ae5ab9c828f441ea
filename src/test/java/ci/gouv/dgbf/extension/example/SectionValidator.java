/*
 * Validates sections. Code checks come from the codable validator base, and this class adds a
 * check that the name is not blank.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCodableValidator;
import ci.gouv.dgbf.extension.server.business.NamableValidator;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import lombok.Getter;

@ApplicationScoped
public class SectionValidator extends AbstractIdentifiableCodableValidator<Section> implements NamableValidator {
	@Inject @Getter SectionPersistence persistence;

	@Override
	public boolean validateName(String name, StringList messages) {
		// this.name is the entity name taken from the base, which gives "Nom section est
		// obligatoire". The method returns true only when the message was added.
		return messages.addIfBlank(name, String.format("Nom %s est obligatoire", this.name));
	}
}
