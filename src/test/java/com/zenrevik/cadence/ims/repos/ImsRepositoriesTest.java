/*
 * Runs JPA checks in the context set up by ImsJpaTest. The first check is that each Spring Data
 * repository interface under the base package became exactly one bean. The second is that a
 * customer with a new address survives a flush and clear and is read back by user name. The third
 * is that the NDA update history query matches a request id exactly.
 */
package com.zenrevik.cadence.ims.repos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenrevik.cadence.ImsJpaTest;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCustomers;

import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.data.repository.Repository;

class ImsRepositoriesTest extends ImsJpaTest {

	@Autowired
	private ApplicationContext context;
	@Autowired
	private EntityManager entityManager;
	@Autowired
	private ImsCustomersRepository customersRepository;
	@Autowired
	private ImsActivityHistoryRepository activityHistoryRepository;
	@Autowired
	private ImsActivityTypesRepository activityTypesRepository;
	@Autowired
	private ImsCustomerNdaRequestRepository ndaRequestRepository;

	/** The context started, so each query was checked: here every repository interface is a bean. */
	@Test
	void everyRepositoryIsCreated() throws Exception {
		// The default scanner accepts only concrete, independent classes, so isCandidateComponent
		// is overridden to accept interfaces. The false argument turns off the default annotation
		// filters, leaving only the Repository filter added below.
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
			@Override
			protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
				return definition.getMetadata().isInterface();
			}
		};
		scanner.addIncludeFilter(new AssignableTypeFilter(Repository.class));
		Set<String> names = scanner.findCandidateComponents("com.zenrevik.cadence").stream()
				.map(definition -> definition.getBeanClassName()).collect(Collectors.toSet());
		// The lower bound stops a scan that finds nothing from letting the loop pass vacuously;
		// the message lists the names found.
		assertTrue(names.size() > 60, names::toString);
		for (String name : names) {
			// Zero beans would mean no repository was created for the interface, and two would
			// mean the type is defined twice.
			assertEquals(1, context.getBeanNamesForType(Class.forName(name)).length, name);
		}
	}

	/** A customer saved with a new address (cascade ALL) is found again by user name with it. */
	@Test
	void customerIsSavedWithItsNewAddressAndFoundByUserName() {
		ImsAddress address = new ImsAddress();
		address.setCity("Springfield");
		ImsCustomers customer = new ImsCustomers();
		customer.setUserName("jpa.tester");
		customer.setPassword("secret");
		customer.setEmailId("jpa.tester@localhost");
		customer.setPhone("123");
		customer.setFName("Jpa");
		customer.setJobTitle("Tester");
		customer.setImsAddress(address);
		customersRepository.save(customer);
		// flush writes the customer and, through the cascade, its address; clear empties the
		// persistence context, so the lookup below reads from the database instead of returning
		// the cached instance.
		entityManager.flush();
		entityManager.clear();

		ImsCustomers found = customersRepository.findByUserName("jpa.tester");
		assertEquals("jpa.tester@localhost", found.getEmailId());
		assertEquals("Springfield", found.getImsAddress().getCity());
		// A non-null id shows that the address row was inserted and given a key, not just kept on
		// the object.
		assertNotNull(found.getImsAddress().getAddressId());
	}

	/** Activity is matched on the whole request id: request 9 is not given the updates of request 91. */
	@Test
	void ndaUpdateHistoryHoldsOnlyTheRequestsOwnUpdates() throws Exception {
		// The clock varies the id between runs. The second id starts with the same digits, for
		// example 900123 and 9001231, so a text match on the prefix would count two rows instead
		// of one.
		int ndaReqId = 900000 + (int) (System.nanoTime() % 90000);
		for (int id : new int[] { ndaReqId, ndaReqId * 10 + 1 }) {
			ImsActivityHistory activity = new ImsActivityHistory();
			activity.setImsActivityTypes(activityTypesRepository.findByActivityType("NDA_ACTIVITY_UPDATE"));
			// The activity info holds the JSON of an NdaRequestDTO, so the query has to find the
			// id inside that text.
			activity.setActivityInfo(new ObjectMapper().writeValueAsString(new NdaRequestDTO(id, "UPDATE_NDA_DETAILS")));
			activityHistoryRepository.save(activity);
		}
		assertEquals(1, ndaRequestRepository.getNdaUpdatesHistory(ndaReqId).size());
	}
}
