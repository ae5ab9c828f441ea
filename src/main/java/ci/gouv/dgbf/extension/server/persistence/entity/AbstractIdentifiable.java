/*
 * Mapped base for entities with a string primary key and an embedded audit. No generation is
 * mapped for the key, so callers set it, for example with generateIdentifier.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Embedded;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

/**
 * An abstract identifiable entity.
 *
 */
@MappedSuperclass
@Getter
@Setter
public abstract class AbstractIdentifiable {
	@Id String identifier;
	@Embedded Audit audit;

	/**
	 * Set a random identifier.
	 */
	public void generateIdentifier() {
		// Each call replaces the key with a new random UUID string.
		identifier = UUID.randomUUID().toString();
	}
}
