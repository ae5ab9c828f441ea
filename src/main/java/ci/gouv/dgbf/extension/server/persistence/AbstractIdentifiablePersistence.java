package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.Collection;

import lombok.Getter;

/**
 * An abstract persistence of identifiables.
 * 
 * @param <I> type of identifiable object.
 */
@Getter
public abstract class AbstractIdentifiablePersistence<I extends AbstractIdentifiable> {
	/**
	 * Lombok getters on this class also supply getEntityManager and getEntityClass for
	 * CodablePersistence.
	 */
	@Inject EntityManager entityManager;
	Class<I> entityClass;
	String name;
	/**
	 * Chooses the feminine "e" ending in business messages, as in "section a été créée".
	 */
	boolean masculine;

	/**
	 * @param name      of the entity, used in messages
	 * @param masculine true if the name is masculine
	 */
	protected AbstractIdentifiablePersistence(Class<I> entityClass, String name, boolean masculine) {
		this.entityClass = entityClass;
		this.name = name;
		this.masculine = masculine;
	}

	public void create(I identifiable) {
		entityManager.persist(identifiable);
	}

	/**
	 * Persist the identifiables, flushing and clearing after each batch.
	 * 
	 * @param batchSize number of identifiables of a batch
	 */
	public void createByBatchIfNotEmpty(Collection<I> identifiables, Integer batchSize) {
		// Null or empty input returns without touching the EntityManager.
		if (Core.isCollectionEmpty(identifiables))
			return;
		var count = 0;
		for (I identifiable : identifiables) {
			entityManager.persist(identifiable);
			// batchSize must be non-null and positive. Example: 5 items with a size of 2 flush
			// after items 2 and 4. The 5th is flushed at commit.
			if (++count % batchSize == 0) {
				entityManager.flush();
				// Clearing detaches every managed entity, keeping the context small. Later changes
				// to earlier entities are not tracked.
				entityManager.clear();
			}
		}
	}
}
