/*
 * Example entity whose identifier, audit and code come from the codable base; only the name column
 * is added here.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodable;

import jakarta.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class Section extends AbstractIdentifiableCodable implements NamableByString {
	String name;
}
