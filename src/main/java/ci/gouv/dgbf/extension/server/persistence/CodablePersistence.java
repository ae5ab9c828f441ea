package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.EntityManager;

/**
 * A persistence of codable identifiables. The persistence of a codable entity only declares it.
 *
 */
public interface CodablePersistence {
	EntityManager getEntityManager();

	Class<?> getEntityClass();

	default boolean isExistByCode(String code) {
		return getByCode(code) != null;
	}

	/**
	 * @return the instance of the code, null if none
	 */
	default Object getByCode(String code) {
		// JPQL uses the entity name, which can differ from the class name, so it comes from the
		// metamodel.
		var entityName = getEntityManager().getMetamodel().entity(getEntityClass()).getName();
		// The code is bound as a parameter. The entity needs an attribute named code. The first
		// match wins, and none gives null.
		return getEntityManager().createQuery(String.format("SELECT t FROM %s t WHERE t.code = :code", entityName)).setParameter("code", code)
				.getResultList().stream().findFirst().orElse(null);
	}
}
