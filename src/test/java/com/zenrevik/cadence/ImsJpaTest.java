package com.zenrevik.cadence;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Base of the tests of the JPA layer alone: every entity and every repository of the program
 * against MariaDB (database IMS_TEST_DB, default ims_test) with the program's dialect and schema
 * update, so each derived query and each @Query (constructor expressions included) is checked when
 * the context starts. Each test runs in a transaction that is rolled back.
 */
@DataJpaTest(showSql = false)
@AutoConfigureTestDatabase(replace = AutoConfigureTestDatabase.Replace.NONE)
@ContextConfiguration(classes = ImsJpaTest.Jpa.class)
public abstract class ImsJpaTest {

	/**
	 * Entities and repositories as the program finds them, without the rest of CadenceApplication.
	 * Not a @Configuration, so the full context's component scan does not pick it up.
	 */
	@EntityScan("com.zenrevik.cadence")
	@EnableJpaRepositories("com.zenrevik.cadence")
	static class Jpa {
	}

	@DynamicPropertySource
	static void properties(DynamicPropertyRegistry registry) {
		String db = System.getenv("IMS_TEST_DB");
		registry.add("spring.datasource.url", () -> "jdbc:mariadb://127.0.0.1:3306/"
				+ (db == null || db.isEmpty() ? "ims_test" : db) + "?createDatabaseIfNotExist=true");
	}
}
