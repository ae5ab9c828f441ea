/*
 * Embedded trace of an action. It holds its own random identifier, the functionality name, the
 * kind of action and a timestamp, stored in audit_-prefixed columns of the owning entity's table.
 */
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The trace of an action on identifiables.
 *
 */
@Embeddable
@Getter
@Setter
@ToString
public class Audit {
	@Column(name = "audit_identifier") String identifier;
	@Column(name = "audit_functionality") String functionality;
	@Column(name = "audit_what") String what;
	@Column(name = "audit_when") LocalDateTime when;

	/**
	 * Create an audit of the functionality, identified and dated now.
	 */
	public static Audit instantiate(String functionality, Object request) {
		// The kind of action is left unset here; chain whatIsCreate or whatIsRead to fill it in.
		var audit = new Audit();
		audit.identifier = UUID.randomUUID().toString();
		audit.functionality = functionality;
		audit.when = LocalDateTime.now();
		return audit;
	}

	/**
	 * Returns this, so it can be chained right after instantiate.
	 */
	public Audit whatIsCreate() {
		what = "CREATE";
		return this;
	}

	public Audit whatIsRead() {
		what = "READ";
		return this;
	}

	/**
	 * Attaches the audit to the entity, replacing any earlier one.
	 */
	public static void set(AbstractIdentifiable identifiable, Audit audit) {
		identifiable.setAudit(audit);
	}
}
