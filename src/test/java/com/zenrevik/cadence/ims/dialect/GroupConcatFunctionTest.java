/*
 * Runs one repository query in the JPA-only context of ImsJpaTest, where each test's inserts are
 * rolled back. Three countries are saved and two are looked up by name. The comma-joined id string
 * is split and compared as a set, so the order of the ids in it does not matter. A name that
 * matches no row must give null.
 */
package com.zenrevik.cadence.ims.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zenrevik.cadence.ImsJpaTest;
import com.zenrevik.cadence.ims.model.ImsCountry;
import com.zenrevik.cadence.ims.repos.ImsCountriesRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class GroupConcatFunctionTest extends ImsJpaTest {

	@Autowired
	private ImsCountriesRepository countriesRepository;

	/** ImsCountriesRepository.getCountryIds joins the ids of the named countries with group_concat. */
	@Test
	void groupConcatJoinsTheIdsOfTheMatchingRows() {
		Integer first = save("Group Concat Land A").getCountryId();
		Integer second = save("Group Concat Land B").getCountryId();
		// The third row must not appear in the result, so the name filter is tested too.
		save("Group Concat Land C");

		String ids = countriesRepository.getCountryIds(Arrays.asList("Group Concat Land A", "Group Concat Land B"));
		assertEquals(new HashSet<>(Arrays.asList(first + "", second + "")), new HashSet<>(Arrays.asList(ids.split(","))));
		assertNull(countriesRepository.getCountryIds(Collections.singletonList("No Such Land")));
	}

	/**
	 * The save returns the entity with its generated id, which the test reads.
	 */
	private ImsCountry save(String name) {
		ImsCountry country = new ImsCountry();
		country.setCountryName(name);
		return countriesRepository.save(country);
	}
}
