/*
 * Persists sections and finds them by code. Messages name the entity "section" and mark it
 * feminine, so done messages end in "créée".
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.CodablePersistence;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class SectionPersistence extends AbstractIdentifiablePersistence<Section> implements CodablePersistence {

	public SectionPersistence() {
		super(Section.class, "section", false);
	}
}
