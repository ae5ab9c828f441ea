/*
 * Exercises the section example end to end under Quarkus: single and bulk creation, rejection
 * messages, filtered counts, lookups by code and batch sizes read from configuration. Each test
 * starts from an empty table, and results are read back through the entity manager, ordered by
 * code. An observer counts the transactions begun, so the bulk test can check how many
 * transactions its batches used.
 */
package ci.gouv.dgbf.extension.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.BatchConfigurationController;
import ci.gouv.dgbf.extension.server.service.api.request.GetCountRequestDto;

import io.quarkus.narayana.jta.QuarkusTransaction;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;
import jakarta.persistence.EntityManager;
import jakarta.transaction.TransactionScoped;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

@QuarkusTest
class SectionTest {
	@Inject SectionCreateBusiness createBusiness;
	@Inject SectionCreateManyBusiness createManyBusiness;
	@Inject SectionReadCountBusiness readCountBusiness;
	@Inject SectionValidator validator;
	@Inject BatchConfigurationController transactionController;
	@Inject BatchConfigurationController statementController;
	@Inject TransactionCounter transactionCounter;
	@Inject EntityManager entityManager;

	@BeforeEach
	void deleteAll() {
		// Deletes in a new transaction that commits before the test body runs, so no rows leak
		// between tests.
		QuarkusTransaction.requiringNew().run(() -> entityManager.createQuery("DELETE FROM Section").executeUpdate());
	}

	List<Section> sections() {
		// Ordering by code keeps positions stable, so S1 comes first.
		return entityManager.createQuery("SELECT s FROM Section s ORDER BY s.code", Section.class).getResultList();
	}

	static void assertFails(String message, Executable executable) {
		// Expects the IllegalArgumentException that RequestValidator throws. It checks only that
		// the message contains the text, because the messages of several failures are joined with
		// commas.
		var exception = assertThrows(IllegalArgumentException.class, executable);
		assertTrue(exception.getMessage().contains(message), exception.getMessage());
	}

	@Test
	void create() {
		// Section is feminine, so the done message gets the trailing "e" after the past
		// participle.
		assertEquals("section a été créée", createBusiness.process(new SectionDto("S1", "Section 1")).getMessage());
		var section = sections().get(0);
		// Checks the fields copied from the DTO and the audit set during creation: the
		// functionality is the action name plus the subject, and what is CREATE.
		assertEquals(List.of("S1", "Section 1", "Création section", "CREATE"), List.of(section.getCode(), section.getName(), section.getAudit().getFunctionality(), section.getAudit().getWhat()));
		assertNotNull(section.getIdentifier());
		assertNotNull(section.getAudit().getWhen());
	}

	@Test
	void createRejectsInvalidRequests() {
		createBusiness.process(new SectionDto("S1", "Section 1"));
		// A blank code counts as missing, the same as null.
		assertFails("Code section est obligatoire", () -> createBusiness.process(new SectionDto(" ", "Section")));
		// S1 was created at the start of the test, so a second S1 is rejected as existing.
		assertFails("S1 existe déja", () -> createBusiness.process(new SectionDto("S1", "Section")));
		assertFails("Nom section est obligatoire", () -> createBusiness.process(new SectionDto("S2", "")));
		assertFails("La requête est obligatoire", () -> createBusiness.process(null));
		// Only the first creation is persisted; each rejected request left the table unchanged.
		assertEquals(1, sections().size());
	}

	@Test
	void createMany() {
		// Takes a baseline first, because the singleton counter keeps counting across tests.
		var transactions = transactionCounter.count;
		createManyBusiness.process(List.of(new SectionDto("S1", "Section 1"), new SectionDto("S2", "Section 2"), new SectionDto("S3", "Section 3")));
		// With the transaction batch size of 2 checked below, three items split into batches of 2
		// and 1, which matches two transactions.
		assertEquals(2, transactionCounter.count - transactions);
		var sections = sections();
		assertEquals(List.of("S1", "S2", "S3"), sections.stream().map(Section::getCode).toList());
		// Three distinct identifiers show that each section got its own key.
		assertEquals(3, sections.stream().map(Section::getIdentifier).distinct().count());
		// An empty collection is rejected before anything is inserted.
		assertFails("La collection d'instances à créer ne doit pas être vide.", () -> createManyBusiness.process(List.of()));
	}

	@Test
	void count() {
		createManyBusiness.process(List.of(new SectionDto("S1", "Section 1"), new SectionDto("S2", "Section 2")));
		var request = new GetCountRequestDto();
		// A request with no filter counts both sections.
		assertEquals(2L, readCountBusiness.process(request));
		request.setFilter(Map.of("code", "S1"));
		// The filter maps an attribute name to a value, and code S1 matches one row.
		assertEquals(1L, readCountBusiness.process(request));
	}

	@Test
	void validateCode() {
		createBusiness.process(new SectionDto("S1", "Section 1"));
		var messages = new StringList();
		assertEquals("S1", validator.validateInstanceByCode("S1", messages).getCode());
		assertNull(validator.validateInstanceByCode("S9", messages));
		// true means a message was reported, here because S9 must exist but does not.
		assertTrue(validator.validateInstanceExistenceByCode("S9", true, messages));
		assertTrue(validator.validateInstanceExistenceByCode("S1", false, messages));
		// false: S1 exists as required, so no message is added.
		assertFalse(validator.validateInstanceExistenceByCode("S1", true, messages));
		// One message came from each of the three failed checks above, all collected in the same
		// list.
		assertEquals(List.of("section n'existe pas", "section n'existe pas", "section n'existe pas"), messages);
	}

	@Test
	void batchSizesFromConfiguration() {
		// The entity class and type are set before initialize, which then reads the size from
		// configuration.
		transactionController.setEntityClass(Section.class);
		transactionController.setType("transaction");
		transactionController.initialize();
		assertEquals(2, transactionController.getSize());
		statementController.setEntityClass(Section.class);
		statementController.setType("statement");
		statementController.initialize();
		assertEquals(100, statementController.getSize());
	}

	/**
	 * A singleton, so one counter sees every transaction in every test; its count only grows.
	 */
	@Singleton
	static class TransactionCounter {
		int count;

		/**
		 * Fires each time a transaction scope is initialized, once for each transaction begun.
		 */
		void onBegin(@Observes @Initialized(TransactionScoped.class) Object transaction) {
			count++;
		}
	}
}
