/*
 * Counts sections through the generic read-count use case, wired with the section persistence and
 * dynamic query that the Lombok getters expose.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadCountBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import lombok.Getter;

@ApplicationScoped
@Getter
public class SectionReadCountBusiness extends AbstractIdentifiableReadCountBusiness<Section, SectionPersistence, SectionDynamicQuery> {
	@Inject SectionPersistence persistence;
	@Inject SectionDynamicQuery dynamicQuery;
}
