/*
 * Base for identifiable validators. After injection it copies the entity name from the persistence
 * that subclasses supply, for use in messages.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;

/**
 * An abstract validator for identifiable.
 *
 */
public abstract class AbstractIdentifiableValidator<T extends AbstractIdentifiable> {
	protected String name;

	@PostConstruct
	void postConstruct() {
		// getPersistence can depend on injected fields, so this runs after injection and not in
		// the constructor.
		name = getPersistence().getName();
	}

	protected abstract AbstractIdentifiablePersistence<T> getPersistence();
}
