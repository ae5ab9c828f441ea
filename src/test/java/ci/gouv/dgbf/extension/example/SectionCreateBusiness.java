/*
 * Creates one section by plugging the section persistence and validator into the generic create
 * use case. The Lombok getters supply the abstract getPersistence and getValidator.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCreateBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import lombok.Getter;

@ApplicationScoped
@Getter
public class SectionCreateBusiness extends AbstractIdentifiableCreateBusiness<Section, SectionPersistence, SectionValidator, SectionDto> {
	@Inject SectionPersistence persistence;
	@Inject SectionValidator validator;
}
