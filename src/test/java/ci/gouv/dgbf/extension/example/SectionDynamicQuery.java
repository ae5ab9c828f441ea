/*
 * Counts sections by attribute filters by binding the generic dynamic query to the Section entity.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class SectionDynamicQuery extends AbstractDynamicQuery<Section> {

	public SectionDynamicQuery() {
		super(Section.class);
	}
}
