/*
 * Drives administrator endpoints over HTTP through the call helper of JobTestSupport. Events and
 * news are created, updated, listed and deleted, a setting is written and read back, and each
 * master data kind under /insert is created by an IP administrator and then enabled. Names carry
 * unique(), so repeated runs don't collide with earlier rows. The master data test needs its
 * order: nodes and a product first, then a project mapped to them, then a second mapping and a
 * flavour. Each later payload refers to ids or types made before, and repositories look up those
 * ids and check the stored flags.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.util.MultiValueMap;

/** News and events, settings, and master data (/insert/*), as the administrator and an IP administrator keep them. */
class AdminDataTest extends JobTestSupport {

	@Autowired
	private ImsNodesRepository nodes;
	@Autowired
	private ImsIpProductsRepository products;
	@Autowired
	private ImsIpProjectsRepository projects;
	@Autowired
	private ImsIpProjectMappingRepository mappings;
	@Autowired
	private ImsIpFlavorsRepository flavors;

	/**
	 * Only the status code is asserted; the body is read as a String and dropped.
	 */
	private void post(User user, String path, Object body, HttpStatus expected) {
		assertEquals(expected, call(user, POST, path, body, String.class).getStatusCode());
	}

	@Test
	void newsItemAndEventAreAddedListedAndUpdatedAndTheNewsDeleted() throws Exception {
		User admin = admin();
		String name = "DAC " + unique();
		// The add endpoint answers with the new event's id, which builds the update path.
		Integer eventId = call(admin, POST, "/imsusers/events/add", Map.of("eventName", name, "location", "SF"), Integer.class).getBody();
		post(admin, "/imsusers/events/" + eventId + "/update", Map.of("eventName", name + " 2", "location", "SF"), HttpStatus.OK);
		// size=2000 asks for a page large enough that the renamed event appears even with many
		// rows from earlier runs.
		assertTrue(call(admin, GET, "/imsusers/events/list?size=2000", null, String.class).getBody().contains(name + " 2"));

		// News goes as multipart form data because it carries a logo file next to the text fields.
		MultiValueMap<String, Object> news = form("companyLogo", file("logo.png", "png"), "title", name, "startDate", "2026-12-01",
				"endDate", "2027-01-31", "description", "New IP");
		Integer newsId = call(admin, POST, "/imsusers/news/add", news, Integer.class).getBody();
		// The same form is reused with only the title replaced, so the update resends the logo,
		// dates and description.
		news.set("title", name + " 2");
		post(admin, "/imsusers/news/" + newsId + "/update", news, HttpStatus.OK);
		assertTrue(call(admin, GET, "/imsusers/news/list", null, String.class).getBody().contains(name + " 2"));
		assertEquals(HttpStatus.OK, call(admin, DELETE, "/imsusers/news/" + newsId + "/delete", null, String.class).getStatusCode());
		// A second delete of the same id gives 404, showing that the first one removed the row.
		assertEquals(HttpStatus.NOT_FOUND, call(admin, DELETE, "/imsusers/news/" + newsId + "/delete", null, String.class).getStatusCode());
	}

	@Test
	void settingIsChanged() throws Exception {
		User admin = admin();
		String notice = "Maintenance " + unique();
		post(admin, "/settings/update", form("key", "PRODUCT_NOTICE_MSG", "value", notice), HttpStatus.OK);
		assertEquals(notice, call(admin, GET, "/settings/PRODUCT_NOTICE_MSG", null, String.class).getBody());
		// An unknown key is refused with 404 rather than being added.
		post(admin, "/settings/update", form("key", "NO_SUCH_SETTING", "value", notice), HttpStatus.NOT_FOUND);
	}

	@Test
	void eachMasterDataKindIsInsertedAndEnabled() throws Exception {
		// This test runs as an IP administrator, not as the administrator, for every /insert and
		// enable call.
		User ipAdmin = imsUser("Business Development", "IP_ADMIN");
		String u = unique();
		post(ipAdmin, "/insert/eng-model", Map.of("engType", "E" + u, "engName", "Eng " + u), HttpStatus.CREATED);
		post(ipAdmin, "/insert/ip-license", Map.of("licType", "L" + u, "licName", "Lic " + u), HttpStatus.CREATED);
		post(ipAdmin, "/insert/query-type", Map.of("typeName", "Type " + u), HttpStatus.CREATED);
		assertTrue(call(ipAdmin, GET, "/queries/types", null, String.class).getBody().contains("Type " + u));
		post(ipAdmin, "/insert/ip-node", Map.of("type", "N" + u, "description", "node"), HttpStatus.CREATED);
		// A second node lets the mapping below add a new project, product and node combination
		// instead of repeating the one made with the project.
		post(ipAdmin, "/insert/ip-node", Map.of("type", "M" + u, "description", "other node"), HttpStatus.CREATED);
		post(ipAdmin, "/insert/ip-product", Map.of("type", "P" + u, "description", "product", "path", "/p"), HttpStatus.CREATED);
		// Ids are read back through the repositories because the insert calls are only checked for
		// 201, not for a returned id.
		Integer node = nodes.findByNodeType("N" + u).getNodeId(), otherNode = nodes.findByNodeType("M" + u).getNodeId();
		Integer product = products.findByProductType("P" + u).getProductId();
		// The project is created with an initial mapping to the product and the first node.
		post(ipAdmin, "/insert/ip-project", Map.of("type", "R" + u, "projectMappingDTO", Map.of("productId", product, "nodeId", node)), HttpStatus.CREATED);
		Integer project = projects.findByProjectType("R" + u).getIpProjectId();
		post(ipAdmin, "/insert/ip-project-mapping", Map.of("projectId", project, "productId", product, "nodeId", otherNode), HttpStatus.CREATED);
		// The flavour refers to its project and node by their type strings, not by ids.
		post(ipAdmin, "/insert/ip-flavor", Map.of("flavorType", "F" + u, "flavourPath", "/f", "ipProject", "R" + u, "node", "N" + u, "sapCode", "S" + u), HttpStatus.CREATED);
		Integer flavor = flavors.findByFlavorType("F" + u).getIpFlavorId();

		post(ipAdmin, "/insert/" + product + "/enableProduct?enable=true", null, HttpStatus.OK);
		post(ipAdmin, "/insert/" + node + "/enableNode?enable=true", null, HttpStatus.OK);
		// Besides the flag, the flavour enable takes a product name and a qualification status,
		// which is stored and checked below.
		post(ipAdmin, "/insert/" + flavor + "/enable?enable=true&productName=P" + u + "&qualificationStatus=QUALIFIED", null, HttpStatus.OK);
		// Sets isActive of the second mapping to 1; the mapping is found below by its composite id
		// of project, product and other node.
		post(ipAdmin, "/insert/update/ip-project", Map.of("projectId", project, "productId", product, "nodeId", otherNode, "isActive", 1), HttpStatus.OK);
		assertTrue(products.findByProductType("P" + u).getEnable() && nodes.findByNodeType("N" + u).getEnable());
		ImsIpFlavorDetails enabled = flavors.findByFlavorType("F" + u);
		assertTrue(enabled.getEnable());
		assertEquals("QUALIFIED", enabled.getQualificationStatus());
		assertEquals(1, mappings.findById(new ImsIpProjectMappingId(project, product, otherNode)).get().getIsActive());
	}

	@Test
	void duplicateEngagementModelOrQueryTypeIsRefused() throws Exception {
		User admin = admin();
		String u = unique();
		post(admin, "/insert/eng-model", Map.of("engType", "E" + u, "engName", "Eng " + u), HttpStatus.CREATED);
		// The same engType with a different name is refused with 409.
		post(admin, "/insert/eng-model", Map.of("engType", "E" + u, "engName", "Other " + u), HttpStatus.CONFLICT);
		// A new engType with a name already in use is also refused, so the name must be unique on
		// its own as well.
		post(admin, "/insert/eng-model", Map.of("engType", "O" + u, "engName", "Eng " + u), HttpStatus.CONFLICT);
		post(admin, "/insert/query-type", Map.of("typeName", "Type " + u), HttpStatus.CREATED);
		post(admin, "/insert/query-type", Map.of("typeName", "Type " + u), HttpStatus.CONFLICT);
	}
}
