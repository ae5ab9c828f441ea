package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.core.Logger;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateManyResponseDto;

import jakarta.transaction.Transactional;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

import lombok.Getter;
import lombok.Setter;

/**
 * An abstract create many business use case implementation for identifiable
 * objects.
 * 
 * @param <I> type of identifiable object.
 * @param <V> type of identifiable object validator.
 * @param <P> type of identifiable object persistence.
 * @param <R> type of request
 */
public abstract class AbstractIdentifiableCreateManyBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R> extends AbstractIdentifiablesTransactionBusiness<I, P, V, R, CreateManyResponseDto> {

	/**
	 * When true, an empty instance collection ends with an "Aucune donnée" response and nothing is
	 * persisted. When false, validation adds a message for it. Defaults to false.
	 */
	protected boolean instancesEmptiable;
	
	protected AbstractIdentifiableCreateManyBusiness() {
		super(CreateManyResponseDto.class);
	}

	@Override
	public CreateManyResponseDto process(R request) {
		var logger = new Logger(getClass()).name("Instantiation").level(Level.INFO);
		logger.logStarted("fonctionnalité",functionality);
		var instances = validate(request);
		// A null result from validation is treated as an empty collection.
		instances = Optional.ofNullable(instances).orElse(Collections.emptyList());
		logger.logTerminated("#instances",instances.size());
		// Only empty and emptiable together skip persistence; every other case takes the normal
		// path.
		return Core.and(Core.isCollectionEmpty(instances), instancesEmptiable) ? processWhenInstancesEmpty()
				: processWhenInstancesNotEmpty(request, instances);
	}

	CreateManyResponseDto processWhenInstancesEmpty() {
		var response = new CreateManyResponseDto();
		response.setMessage("Aucune donnée");
		return response;
	}

	CreateManyResponseDto processWhenInstancesNotEmpty(R request,Collection<Instance> instances) {
		// Entities must exist before they are collected, since the mapping below reads each
		// Instance.identifiable. Identifiers are generated before audit and setFields run.
		instantiate(request, instances);
		// toList gives a List, which transact requires because it casts the collection to List.
		Collection<I> identifiables = instances.stream().map(i -> i.identifiable).toList();
		identifiables.stream().forEach(identifiable -> identifiable.generateIdentifier());
		var audit = audit(identifiables, request);
		setFields(instances,request);
		transact(identifiables);
		listenAfterTransaction(identifiables,request);
		log(identifiables,audit);
		return respond(identifiables);
	}

	Collection<Instance> validate(R request) {
		var array = new Object[] {null};
		// Same one-element array hand-back as in single creation. It is null if the callback never
		// runs, which process treats as empty.
		requestValidator.validate(this.getClass(),request, messages -> array[0] = validate(request, messages));
		return (Collection<Instance>) array[0];
	}
	
	/**
	 * Extract object from request then validate it.
	 * 
	 * @param request
	 * @param messages for reporting errors. 
	 * @return collection of instances that will be used through all the request processing
	 */
	protected Collection<Instance> validate(R request,StringList messages) {
		var object = getObject(request);
		return object == null ? List.of() : validateWhenObjectNotNull(request,object,messages);
	}
	
	/**
	 * Extract the object to validate from the specified request.
	 * 
	 * @param request
	 * @return default implementation is to return request
	 */
	Object getObject(R request) {
		// Unlike single creation, container requests are not unwrapped here.
		return request;
	}
	
	/**
	 * Validate extracted object.
	 * 
	 * @param request
	 * @param object to validate
	 * @param messages for reporting errors. 
	 * @return collection of instances that will be used through all the request processing
	 */
	protected Collection<Instance> validateWhenObjectNotNull(R request,Object object,StringList messages) {
		var instances = buildInstances(request,object,messages);
		validateInstancesEmpty(instances,messages);
		return instances;
	}
	
	protected void validateInstancesEmpty(Collection<Instance> instances,StringList messages) {
		if(instancesEmptiable == Boolean.FALSE)
			messages.addIfCollectionEmpty(instances, "La collection d'instances à créer ne doit pas être vide.");
	}
	
	/**
	 * Prepare the collection of instances from the validated extracted object.
	 * 
	 * @param request
	 * @param object to build instances from
	 * @param messages for reporting errors.
	 * @return the collection of instances
	 */
	protected abstract Collection<Instance> buildInstances(R request,Object object,StringList messages);

	void instantiate(R request,Collection<Instance> instances) {
		// Every instance gets a new entity, replacing any set earlier.
		instances.forEach(instance -> instance.identifiable = classHelper.instantiate(getPersistence().getEntityClass(), null, null));
	}

	/**
	 * Sets required fields.
	 * 
	 * @param instances to be persisted
	 * @param request
	 */
	protected void setFields(Collection<Instance> instances,R request) {
	}

	@Override
	protected Audit audit(Collection<I> identifiables, R request) {
		return super.audit(identifiables, request).whatIsCreate();
	}
	
	@Transactional
	@Override
	protected void doTransact(Collection<I> identifiables) {
		// Called once per transaction batch, passing the configured statement batch size to
		// persistence.
		getPersistence().createByBatchIfNotEmpty(identifiables,statementBatchConfigurationController.size);
	}

	@Override
	protected String getActionName() {
		return "Création de plusieurs";
	}
	
	@Override
	protected String getActionDone() {
		return "créé";
	}
	
	@Getter
	@Setter
	public class Instance {
		/**
		 * Holds per-instance data from buildInstances; identifiable is filled by instantiate.
		 */
		Object[] array;
		I identifiable;
	}
	
	
}
