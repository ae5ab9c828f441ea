package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.request.GetCountRequestDto;

import jakarta.annotation.PostConstruct;

/**
 * An implementation of business use case that counts objects.
 * 
 * @param <I> type of identifiable object.
 * @param <P> type of identifiable object persistence.
 * @param <Q> type of identifiable object dynamic query.
 */
abstract public class AbstractIdentifiableReadCountBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>,Q extends AbstractDynamicQuery<I>>
		extends AbstractIdentifiableReadCountOnlyBusiness<GetCountRequestDto, I, P> {
	
	@Override
	protected long doCount(GetCountRequestDto request) {
		// COUNT mode makes the dynamic query return a count. The request filter is passed on
		// unchanged.
		DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
		parameters.setResultMode(DynamicQueryParameters.ResultMode.COUNT);
		parameters.setFilter(request.getFilter());
		return getDynamicQuery().count(parameters);
	}
	
	protected abstract Q getDynamicQuery();

	@PostConstruct
	@Override
	void postConstruct() {
		// functionality labels the audit, and message begins the log line written after counting.
		functionality = String.format("Obtention nombre %s", getPersistence().getName());
		message = String.format("nombre %s a été %s", getPersistence().getName(), "obtenu");
	}
	
}
