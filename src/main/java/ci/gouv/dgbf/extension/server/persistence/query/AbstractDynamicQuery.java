package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.core.Core;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.criteria.Predicate;

import java.util.Map;

/**
 * An abstract query built from parameters.
 * 
 * @param <I> type of identifiable object.
 */
public abstract class AbstractDynamicQuery<I> {
	@Inject EntityManager entityManager;
	Class<I> entityClass;

	protected AbstractDynamicQuery(Class<I> entityClass) {
		this.entityClass = entityClass;
	}

	/**
	 * Count the instances whose attributes equal the values of the filter.
	 * 
	 * @return the number of instances, all of them without filter
	 */
	public long count(DynamicQueryParameters<I> parameters) {
		// parameters must not be null.
		var builder = entityManager.getCriteriaBuilder();
		var query = builder.createQuery(Long.class);
		var root = query.from(entityClass);
		// A null filter counts every instance, because no predicates means no restriction.
		var filter = Core.getOrDefaultIfNull(parameters.getFilter(), Map.<String, Object>of());
		// Keys must be attribute names of the entity, else root.get throws. Entries are combined
		// with AND. Example: {code=S1} counts 1 in SectionTest.
		query.select(builder.count(root)).where(filter.entrySet().stream().map(entry -> builder.equal(root.get(entry.getKey()), entry.getValue())).toArray(Predicate[]::new));
		return entityManager.createQuery(query).getSingleResult();
	}
}
