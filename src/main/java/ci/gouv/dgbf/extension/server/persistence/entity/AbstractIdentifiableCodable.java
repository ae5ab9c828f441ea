/*
 * Mapped base that adds a string code column to identifiable entities. It meets CodableByString
 * through the Lombok accessors, and CodablePersistence queries on this code.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;

import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * An abstract identifiable entity with a code.
 *
 */
@MappedSuperclass
@Getter
@Setter
public abstract class AbstractIdentifiableCodable extends AbstractIdentifiable implements CodableByString {
	String code;
}
