/*
 * Creates many sections from a collection of DTOs. buildInstances checks each DTO's code and name
 * into the shared message list and keeps the DTO in the instance's array. setFields then copies
 * the code and name from that stored DTO onto the instance's section.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCreateManyBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Collection;

import lombok.Getter;

@ApplicationScoped
@Getter
public class SectionCreateManyBusiness extends AbstractIdentifiableCreateManyBusiness<Section, SectionPersistence, SectionValidator, Collection<SectionDto>> {
	@Inject SectionPersistence persistence;
	@Inject SectionValidator validator;

	@Override
	protected Collection<Instance> buildInstances(Collection<SectionDto> request, Object object, StringList messages) {
		return request.stream().map(dto -> {
			// Both checks run even when the first one fails, so one DTO can report two messages.
			validator.validateCode(dto.getCode(), messages);
			validator.validateName(dto.getName(), messages);
			var instance = new Instance();
			instance.setArray(new Object[] { dto });
			return instance;
		}).toList();
	}

	@Override
	protected void setFields(Collection<Instance> instances, Collection<SectionDto> request) {
		instances.forEach(instance -> {
			// Index 0 holds the DTO that buildInstances stored for this instance.
			var dto = (SectionDto) instance.getArray()[0];
			instance.getIdentifiable().setCode(dto.getCode());
			instance.getIdentifiable().setName(dto.getName());
		});
	}
}
