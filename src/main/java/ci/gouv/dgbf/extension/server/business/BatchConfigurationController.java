/*
 * Resolves a batch size for one entity class and batch type from configuration. Callers set
 * entityClass, type and defaultSize, then call initialize, which builds propertyName from
 * propertyNameFormat before reading size through configurationHelper, falling back to defaultSize.
 * A propertyName or size already set is kept as is.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ConfigurationHelper;
import ci.gouv.dgbf.extension.core.Core;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Dependent
@Getter
@Setter
public class BatchConfigurationController {

	Class<?> entityClass;
	String type;
	String propertyNameFormat = "dgbf.persistence.%s.jdbc.%s-batch-size";
	String propertyName;
	Integer size;
	Integer defaultSize = 100;
	@Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @Inject ConfigurationHelper configurationHelper;
	
	public void initialize() {
		computePropertyName();
		computeSize();
	}
	
	void computePropertyName() {
		if(Core.isStringBlank(propertyName)) {
			Core.doThrowIfNull(IllegalStateException.class, "La classe de l'entité est requise", entityClass);
			Core.doThrowIfBlank(IllegalStateException.class, "Le format du nom de la propriété est requis", propertyNameFormat);
			Core.doThrowIfBlank(IllegalStateException.class, "Le type est requis", type);
			// For an entity class named Budget with type "statement", this yields
			// dgbf.persistence.budget.jdbc.statement-batch-size.
			propertyName = propertyNameFormat.formatted(entityClass.getSimpleName().toLowerCase(),type);
		}
	}
	
	void computeSize() {
		if(size == null)
			size = configurationHelper.getValue(Integer.class, propertyName, defaultSize,true);
	}
}
