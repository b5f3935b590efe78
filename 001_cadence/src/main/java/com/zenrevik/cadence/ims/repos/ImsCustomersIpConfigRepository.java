/*
 * Spring Data repository for customer IP license configurations; Spring generates every method at
 * runtime from the JPQL in its @Query or from its derived name. Most queries count only configs
 * with isActive = 1 and reach the product, node, project, flavor and customer through the config's
 * associations. Support dates are held as millisecond epoch values, so the projections divide them
 * by 1000 before FROM_UNIXTIME turns them into datetimes. Single-entity methods return null when
 * nothing matches and raise an exception when several rows match.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Paging and sorting come from the parent interface; the entity id is an Integer.
 */
public interface ImsCustomersIpConfigRepository extends PagingAndSortingRepository<ImsCustomersIpConfig, Integer> {
	/**
	 * Derived lookup by configId; returns null when no config has that id.
	 */
	ImsCustomersIpConfig findByConfigId(Integer configId);

	/**
	 * The joins are written as left joins, but the WHERE clause tests a column of every joined
	 * entity, so configs lacking any of these associations never match. The caller must pass all
	 * five ids for one active config to be found.
	 */
	@Query("select config from ImsCustomersIpConfig config left join config.imsCustomers customer "
			+ "left join config.imsIpProducts prod left join config.imsNodes node "
			+ "left join config.imsIpProjects proj where customer.customerId = :customerAdminId and "
			+ " prod.productId=:productId and node.nodeId=:nodeId and proj.ipProjectId=:projId "
			+ "and config.imsIpFlavor.ipFlavorId=:flavorId and config.isActive=1")
	ImsCustomersIpConfig getCustomerIpConfig(@Param("customerAdminId") Integer customerAdminId,
			@Param("productId") Integer productId, @Param("nodeId") Integer nodeId, @Param("projId") Integer projId,
			@Param("flavorId") Integer flavorId);

	/**
	 * Finds the latest support expiry among active configs matching the customer user name and the
	 * product, node and project type names. coalesce turns the null max of an empty match into 0,
	 * so the primitive long return never receives null. Example: expiries 1000 and 2000 give 2000;
	 * no match gives 0.
	 */
	@Query("select coalesce(max(config.supportExpDate), 0) from ImsCustomersIpConfig config  where config.imsCustomers.userName = :customerName "
			+ "and config.imsIpProducts.productType = :productName and config.imsNodes.nodeType=:nodeName "
			+ "and config.imsIpProjects.projectType=:projName and config.isActive = 1 ")
	long getCustomerIpConfigByGroup(@Param("customerName") String customerName,
			@Param("productName") String productName, @Param("nodeName") String nodeName,
			@Param("projName") String projName);

	/**
	 * ImsUsers and ImsIpProjectMapping are cross-joined and tied back through the WHERE clause. A
	 * row is kept only when the project/node mapping has isActive > 0, the flavor is enabled and
	 * belongs to the config's project, and the user is the config's creator (cretedBy). distinct
	 * removes repeats when several mapping rows match. Newest configs come first.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO"
			+ "(cust.customerId, config.configId, flavor.flavorType, projects.projectType, "
			+ "nodes.nodeType, products.productType, license.licenseName, cust.userName, FROM_UNIXTIME(config.supportStartDate/1000), "
			+ "FROM_UNIXTIME(config.supportExpDate/1000), user.userName) "
			+ "from ImsCustomersIpConfig config LEFT JOIN config.imsIpProducts products "
			+ "LEFT JOIN config.imsIpProjects projects  " + "LEFT JOIN config.imsNodes nodes "
			+ "LEFT JOIN config.imsIpLicense license " + "LEFT JOIN config.imsIpFlavor flavor "
			+ "LEFT JOIN config.imsCustomers cust, ImsUsers user, ImsIpProjectMapping map  "
			+ "where map.imsIpProjects.ipProjectId = projects.ipProjectId and map.imsNodes.nodeId = nodes.nodeId and "
			+ "map.isActive > 0 and projects.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable = 1 "
			+ "and cust.imsCustomerNameMapping.customerName = :companyName and config.isActive=1 and user.userId = config.cretedBy "
			+ "order by config.dateCreated desc ")
	Page<GroupIpLicenseDTO> getGroupLicenses(@Param("companyName") String companyName, Pageable pageable);

	/**
	 * Same filters as getGroupLicenses, narrowed to one customer group by name. The DTO is filled
	 * with group id and name, license type and engagement name rather than customer and flavor
	 * fields.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO(groups.groupId, config.configId, groups.groupName, "
			+ "projects.projectType, nodes.nodeType, products.productType,"
			+ "license.licenseType,engagement.engagementName,"
			+ "FROM_UNIXTIME(config.supportStartDate/1000),FROM_UNIXTIME(config.supportExpDate/1000), user.userName) "
			+ "from ImsCustomersIpConfig config LEFT JOIN config.imsCustomerGroups groups "
			+ "LEFT JOIN config.imsIpProducts products " + "LEFT JOIN config.imsIpProjects projects "
			+ "LEFT JOIN config.imsNodes nodes " + "LEFT JOIN config.imsIpFlavor flavor "
			+ "LEFT JOIN config.imsIpLicense license " + "LEFT JOIN config.imsEngagementModels engagement "
			+ "LEFT JOIN config.imsCustomers cust, ImsUsers user, ImsIpProjectMapping map  "
			+ "where map.imsIpProjects.ipProjectId = projects.ipProjectId and map.imsNodes.nodeId = nodes.nodeId and "
			+ "map.isActive > 0 and projects.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable = 1 "
			+ "and cust.imsCustomerNameMapping.customerName = :companyName "
			+ "AND groups.groupName = :groupName and config.isActive = 1 and user.userId = config.cretedBy order by groups.groupName desc")
	Page<GroupIpLicenseDTO> getGroupLicensesByGroupName(@Param("companyName") String companyName,
			@Param("groupName") String groupName, Pageable pageable);

	/**
	 * Lists the distinct group names on the company's active configs. Because groups is
	 * left-joined, a config with no group adds a null entry.
	 */
	@Query("SELECT DISTINCT groups.groupName from ImsCustomersIpConfig config "
			+ "LEFT JOIN config.imsCustomerGroups groups  LEFT JOIN config.imsCustomers cust "
			+ "WHERE cust.imsCustomerNameMapping.customerName = :companyName and config.isActive=1 ")
	List<String> getGroupNamesHavinfLicense(@Param("companyName") String companyName);

	/**
	 * Matches by type names rather than ids. The node name is bound twice, so the flavor must
	 * itself belong to a node of the same type as the config's node.
	 */
	@Query("select config from ImsCustomersIpConfig config left join config.imsCustomers customer "
			+ "left join config.imsIpProducts prod left join config.imsNodes node left join config.imsIpProjects proj left join config.imsIpFlavor flavor"
			+ " where customer.customerId = :custId and  prod.productType=:product and node.nodeType=:node and proj.projectType=:project and flavor.flavorType=:flavor and flavor.imsNodes.nodeType= :node and config.isActive=1")
	ImsCustomersIpConfig getFlavorLicenseDetails(@Param("custId") Integer customerAdminId,
			@Param("product") String product, @Param("project") String project, @Param("node") String node,
			@Param("flavor") String flavor);

	/**
	 * Returns the distinct user names in a company that hold an active config for this product,
	 * node, project and flavor. The config's expiry must be on or after endDate, and the
	 * customer's role id must be above 7.
	 */
	@Query("SELECT  DISTINCT cust.userName from ImsCustomersIpConfig config LEFT JOIN "
			+ "config.imsIpProducts prod LEFT JOIN config.imsNodes node  LEFT JOIN config.imsIpProjects "
			+ "proj LEFT JOIN config.imsIpFlavor flavor LEFT JOIN config.imsCustomers cust WHERE prod.productId = :prodId  and node.nodeId=:nodeId "
			+ "and proj.ipProjectId=:projId and flavor.ipFlavorId=:flavorId and  cust.imsCustomerNameMapping.customerName=:company "
			+ " and config.supportExpDate>=:endDate and cust.imsRoles.roleId>7 and config.isActive=1 ")
	List<String> getCustomerList(@Param("prodId") Integer prodId, @Param("nodeId") Integer nodeId,
			@Param("projId") Integer projId, @Param("flavorId") Integer flavorId, @Param("company") String companyName,
			@Param("endDate") long endDate);

	/**
	 * Company names are sorted ascending; "order by 1" refers to the first selected column.
	 */
	@Query("SELECT  DISTINCT cust.imsCustomerNameMapping.customerName from ImsCustomersIpConfig config LEFT JOIN "
			+ "config.imsIpProducts prod LEFT JOIN config.imsNodes node  LEFT JOIN config.imsIpProjects "
			+ "proj LEFT JOIN config.imsIpFlavor flavor LEFT JOIN config.imsCustomers cust WHERE prod.productId = :prodId  and node.nodeId=:nodeId "
			+ "and proj.ipProjectId=:projId and flavor.ipFlavorId=:flavorId and config.isActive=1 order by 1 asc")
	List<String> getCustomerCompanyList(@Param("prodId") Integer prodId, @Param("nodeId") Integer nodeId,
			@Param("projId") Integer projId, @Param("flavorId") Integer flavorId);

	/**
	 * Returns the customer's single active config; a customer with several active configs makes
	 * the call raise an exception.
	 */
	@Query("select config from ImsCustomersIpConfig config left join config.imsCustomers customer "
			+ " where customer.customerId = :customerId and config.isActive=1")
	ImsCustomersIpConfig getCustomerLicenseDetails(@Param("customerId") Integer customerId);

	/**
	 * Collects the distinct name-mapping ids of the groups on the customer's active configs.
	 */
	@Query("SELECT DISTINCT groups.imsCustomerNameMapping.nameId from ImsCustomersIpConfig config "
			+ "LEFT JOIN config.imsCustomerGroups groups LEFT JOIN config.imsCustomers customer "
			+ "where customer.customerId = :customerId and config.isActive=1")
	List<String> getAllCompanies(@Param("customerId") Integer customerId);

	/**
	 * count > 0 turns into a boolean. This query has no isActive filter, so any config of a
	 * customer under nameId whose expiry is strictly after the given timestamp makes it true.
	 */
	@Query("select count(conf) > 0 from ImsCustomersIpConfig conf "
			+ "left outer join conf.imsCustomers customer where customer.imsCustomerNameMapping.nameId = :nameId "
			+ "and conf.supportExpDate > :ndaNdaDate")
	boolean isIpFlavorExistsAfterNda(@Param("nameId") Integer nameId, @Param("ndaNdaDate") long ndaNdaDate);
}
