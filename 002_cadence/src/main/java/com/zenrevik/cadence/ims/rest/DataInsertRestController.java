/*
 * Exposes POST endpoints under /insert that add lookup records (engagement models, licenses,
 * nodes, products, projects, project mappings, query types, flavors) and switch enable or active
 * flags on existing ones. Insert handlers check for a duplicate through a service, build the
 * entity with DatabaseUtils, save it and answer CONFLICT or CREATED. Most handlers first resolve
 * the caller from the userName request attribute and answer NOT_FOUND if that user is missing.
 * Update handlers also require the IP_ADMIN user type, answer UNAUTHORIZED otherwise, and write an
 * activity record after saving.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.NewEngModelDTO;
import com.zenrevik.cadence.ims.dto.NewImsNodeDTO;
import com.zenrevik.cadence.ims.dto.NewImsProdctDTO;
import com.zenrevik.cadence.ims.dto.NewImsProjectDTO;
import com.zenrevik.cadence.ims.dto.NewImsProjectMappingDTO;
import com.zenrevik.cadence.ims.dto.NewIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.NewQueryTypeDTO;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.model.ImsIpProjects;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;
import com.zenrevik.cadence.ims.model.ImsNodes;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestFlavorsRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.EngagementModelService;
import com.zenrevik.cadence.ims.service.base.ImsIpFlavorService;
import com.zenrevik.cadence.ims.service.base.ImsIpLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsIpProductsService;
import com.zenrevik.cadence.ims.service.base.ImsIpProjectsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsNodesService;
import com.zenrevik.cadence.ims.service.base.ImsQueryTypesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
@RequestMapping(value = "/insert")
public class DataInsertRestController {

	@Autowired
	private EngagementModelService engModelService;

	@Autowired
	private ImsIpLicenseService ipLicenseService;

	@Autowired
	private ImsNodesService imsNodesService;
	@Autowired
	private ImsUsersService imsUsersService;
	@Autowired
	private ImsIpProductsService imsIpProductsService;
	@Autowired
	private ImsIpProjectsService imsIpProjectsService;
	@Autowired
	private ImsQueryTypesService imsQueryTypesService;
	/**
	 * Converts request DTOs into entities and builds the activity records the update handlers
	 * save.
	 */
	@Autowired
	private DatabaseUtils databaseUtils;

	@Autowired
	private ImsIpFlavorService imsIpFlavorService;

	@Autowired
	private ActivityService activityService;
	@Autowired
	private ImsIpRequestService imsIpRequestService;

	@Autowired
	private ImsIpFlavorsRepository imsIpFlavorsRepository;

	/**
	 * Used to keep the "IR-" sequence ids of request-flavor mappings unique when updateIpFlavor
	 * creates them.
	 */
	@Autowired
	private ImsIpRequestFlavorsRepository imsIpRequestFlavorsRepository;

	/**
	 * Supplies the random numbers that become the "IR-" sequence ids.
	 */
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@PostMapping("/eng-model")
	public ResponseEntity<?> insertEngagementModel(@Valid @RequestBody NewEngModelDTO newEngModel) {
		// A clash on either the type or the name is enough to refuse, so both must be unique on
		// their own.
		if (engModelService.existsByEngagementType(newEngModel.getEngType())
				|| engModelService.existsByEngagementName(newEngModel.getEngName())) {
			// 409 with an empty body; nothing is written.
			return new ResponseEntity<Object>(HttpStatus.CONFLICT);
		} else {
			engModelService.insertNewEngagementModel(databaseUtils.getImsEngagementModel(newEngModel));
			return new ResponseEntity<Object>(HttpStatus.CREATED);
		}
	}

	@PostMapping("/ip-license")
	public ResponseEntity<?> insertIpLicense(@Valid @RequestBody NewIpLicenseDTO newIpLicenseDTO) {
		if (ipLicenseService.existsByLicenseType(newIpLicenseDTO.getLicType())
				|| ipLicenseService.existsByLicenseName(newIpLicenseDTO.getLicName())) {
			return new ResponseEntity<Object>(HttpStatus.CONFLICT);
		} else {
			ipLicenseService.insertNewIpLicense(databaseUtils.getImsIpLicense(newIpLicenseDTO));
			return new ResponseEntity<Object>(HttpStatus.CREATED);
		}
	}

	/**
	 * No user check applies to the two endpoints above, but from here on an unknown caller gets
	 * 404, not 401, and the new record is attributed to that user.
	 */
	@PostMapping("/ip-node")
	public ResponseEntity<?> insertIpNode(@RequestAttribute String userName,
			@Valid @RequestBody NewImsNodeDTO newImsNodeDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// Uniqueness is judged on the node type only.
			if (imsNodesService.existsByNodeType(newImsNodeDTO.getType())) {
				return new ResponseEntity<Object>(HttpStatus.CONFLICT);
			} else {
				imsNodesService.insertNewNodeType(databaseUtils.getImsNodes(newImsNodeDTO, imsUser));
				return new ResponseEntity<Object>(HttpStatus.CREATED);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/ip-product")
	public ResponseEntity<?> insertIpProduct(@RequestAttribute String userName,
			@Valid @RequestBody NewImsProdctDTO newImsProdctDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// Uniqueness is judged on the product type only.
			if (imsIpProductsService.existsByProductType(newImsProdctDTO.getType())) {
				return new ResponseEntity<Object>(HttpStatus.CONFLICT);
			} else {
				imsIpProductsService.insertNewProductType(databaseUtils.getImsProduct(newImsProdctDTO, imsUser));
				return new ResponseEntity<Object>(HttpStatus.CREATED);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		}
	}
	
	/**
	 * Only a user whose type equals "IP_ADMIN" exactly (case-sensitive) may toggle a product; a
	 * missing or other type gives 401.
	 */
	@PostMapping("/{productId}/enableProduct")
	public ResponseEntity<?> updateIpProduct(@RequestAttribute String userName, @PathVariable Integer productId,
			@RequestParam Boolean enable) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getUserType() != null && imsUser.getUserType().equals("IP_ADMIN")) {
			ImsIpProducts ipProduct = imsIpProductsService.findByProductId(productId);
			if (ipProduct != null && imsUser != null) {
				ipProduct.setEnable(enable);
				// Update time is stored as epoch milliseconds.
				ipProduct.setDateUpdated((new Date()).getTime());
				ipProduct.setUpdatedBy(imsUser.getUserId());
				// The insert method also saves this already-loaded entity, so it acts as an update
				// here.
				imsIpProductsService.insertNewProductType(ipProduct);
				// The activity reuses the product DTO to carry just the product id and the new
				// flag, tagged "product".
				activityService.saveActivity(databaseUtils.insertIpProductNodeUpdateActivity(imsUser.getUserId(), new NewImsProdctDTO(productId,ipProduct.getEnable()), "product"));
				return new ResponseEntity<Object>(HttpStatus.OK);
			} else {
				return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.UNAUTHORIZED);
		}
	}

	/**
	 * A project type may already exist; then it is reused, and only the project-product-node
	 * mapping decides between 201 and 409.
	 */
	@PostMapping("/ip-project")
	public ResponseEntity<?> insertIpProject(@RequestAttribute String userName,
			@Valid @RequestBody NewImsProjectDTO newImsProjectDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {

			// Example: posting type "A" twice with the same product and node finds the project and
			// the mapping, giving 409; a second post with another node gets 201 and adds a mapping
			// under the same project.
			ImsIpProjects imsProject = imsIpProjectsService.findByIpProjectType(newImsProjectDTO.getType());
			if (imsProject == null) {
				imsProject = imsIpProjectsService
						.insertNewProject(databaseUtils.getImsProject(newImsProjectDTO, imsUser));
			}

			// Overwrites any client-sent project id so the mapping points at the project found or
			// just created.
			newImsProjectDTO.getProjectMappingDTO().setProjectId(imsProject.getIpProjectId());

			// The composite key is project id, product id and node id, in that order.
			ImsIpProjectMapping projectMapping = imsIpProjectsService.findBymappingId(new ImsIpProjectMappingId(
					newImsProjectDTO.getProjectMappingDTO().getProjectId(),
					newImsProjectDTO.getProjectMappingDTO().getProductId(),
					newImsProjectDTO.getProjectMappingDTO().getNodeId()));

			if (projectMapping == null) {
				imsIpProjectsService.insertProjectMapping(databaseUtils
						.getImsProjectMapping(newImsProjectDTO.getProjectMappingDTO(), imsUser.getUserId()));
				return new ResponseEntity<Object>(HttpStatus.CREATED);
			} else {
					return new ResponseEntity<Object>(HttpStatus.CONFLICT);
			}

		} else {
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * All three referenced ids must exist; if any is missing, or the user is unknown, the answer
	 * is 404 without saying which failed.
	 */
	@PostMapping("/ip-project-mapping")
	public ResponseEntity<?> insertIpProjectMapping(@RequestAttribute String userName,
			@Valid @RequestBody NewImsProjectMappingDTO projectMappingDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsIpProjectsService.existsByIpProjectId(projectMappingDTO.getProjectId())
				&& imsIpProductsService.existsByProductId(projectMappingDTO.getProductId())
				&& imsNodesService.existsByNodeId(projectMappingDTO.getNodeId())) {

			if (imsIpProjectsService.existsByMappingId(new ImsIpProjectMappingId(projectMappingDTO.getProjectId(),
					projectMappingDTO.getProductId(), projectMappingDTO.getNodeId()))) {
				return new ResponseEntity<Object>(HttpStatus.CONFLICT);
			} else {
				imsIpProjectsService
						.insertProjectMapping(databaseUtils.getImsProjectMapping(projectMappingDTO, imsUser.getUserId()));
				return new ResponseEntity<Object>(HttpStatus.CREATED);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/query-type")
	public ResponseEntity<?> insertNewQuryType(@RequestAttribute String userName,
			@Valid @RequestBody NewQueryTypeDTO newQueryTypeDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// Uniqueness is judged on the type name only.
			if (imsQueryTypesService.existsByTypeName(newQueryTypeDTO.getTypeName())) {
				return new ResponseEntity<Object>(HttpStatus.CONFLICT);
			} else {
				imsQueryTypesService.insertQueryType(databaseUtils.getImsQueryType(newQueryTypeDTO, imsUser));
				return new ResponseEntity<Object>(HttpStatus.CREATED);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/ip-flavor")
	public ResponseEntity<?> insertIpFlavor(@RequestAttribute String userName,
			@Valid @RequestBody IpFlavorsDTO ipFlavorsDTO) {
		// Checked before the user lookup; a missing SAP code returns 409 with a message body
		// rather than a validation error.
		if (ipFlavorsDTO.getSapCode() == null) {
			return new ResponseEntity<Object>("Product SAP code is mandatory.", HttpStatus.CONFLICT);
		}
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// A flavor is a duplicate only when flavor type, project and node all match, so one
			// flavor type may repeat across projects or nodes.
			if (imsIpFlavorService.existsByFlavorTypeProjectNode(ipFlavorsDTO.getFlavorType(),
					ipFlavorsDTO.getIpProject(), ipFlavorsDTO.getNode())) {
				return new ResponseEntity<Object>(HttpStatus.CONFLICT);
			} else {
				ImsIpFlavorDetails ipFlavorDetails = databaseUtils.getImsFlavor(ipFlavorsDTO, imsUser);
				imsIpFlavorService.insertNewFlavor(ipFlavorDetails);
				return new ResponseEntity<Object>(HttpStatus.CREATED);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Besides setting the enable flag and qualification status, this links the flavor to matching
	 * IP requests that have no mapping for it yet.
	 */
	@PostMapping("/{flavorId}/enable")
	public ResponseEntity<?> updateIpFlavor(@RequestAttribute String userName, @PathVariable Integer flavorId,
			@RequestParam Boolean enable, @RequestParam String productName,
			@RequestParam String qualificationStatus) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getUserType() != null && imsUser.getUserType().equals("IP_ADMIN")) {
			ImsIpFlavorDetails ipFlavor = imsIpFlavorService.getFlavourById(flavorId);
			if (ipFlavor != null && imsUser != null) {
				ipFlavor.setEnable(enable);
				ipFlavor.setQualificationStatus(qualificationStatus);
				ipFlavor.setDateUpdated((new Date()).getTime());
				ipFlavor.setUpdatedBy(imsUser.getUserId());
				imsIpFlavorService.insertNewFlavor(ipFlavor);
							
				// Looks up request-flavor mappings by product name, the flavor's project type,
				// node type and flavor type; productName comes from the request, not the flavor.
				List<Integer> ipRequestsFlavors = imsIpRequestService.getIPRequestDetailsForFlavor(productName, ipFlavor.getImsIpProjects().getProjectType(), ipFlavor.getImsNodes().getNodeType(),ipFlavor.getFlavorType());
							
				// Request mappings are added only when none exist for this flavor; if any exist,
				// no new ones are created, so repeated toggles do not add duplicates.
				if(ipRequestsFlavors.isEmpty()) {
					// Candidate requests match product name, project type and node type, ignoring
					// flavor type.
					List<Integer> ipRequests = imsIpRequestService.getIPRequestDetailsForIP(productName, ipFlavor.getImsIpProjects().getProjectType(), ipFlavor.getImsNodes().getNodeType());
					
					
					for(Integer ipRequest : ipRequests) {
						ImsIpRequestDetails imsIpRequestDetails = imsIpRequestService.findByIpRequestId(ipRequest);
						
						
						// Both lookups give the same result on every pass; the product comes from
						// productName and the project from the flavor's project type.
						ImsIpProducts  imsIpProduct = imsIpProductsService.findByProductType(productName);
						ImsIpProjects  imsIpProject = imsIpProjectsService.findByIpProjectType(ipFlavor.getImsIpProjects().getProjectType());
						int randomInt = 0;
						
						// Draws until "IR-" plus the number is unused, for example drawing 4711
						// while "IR-4711" exists forces another draw; do-while guarantees at least
						// one draw.
						do {
							randomInt = imsGeneralUtils.generateRandomNumber();
						} while(imsIpRequestFlavorsRepository.existsByFlavorSeqId("IR-"+randomInt));
						
						// The new mapping copies the request's current state and takes its
						// assigned CE from the request's customer name mapping.
						RequestState reqState = imsIpRequestDetails.getReqState();
						ImsIpRequestFlavorsMapping flavorsMapping = new ImsIpRequestFlavorsMapping(imsIpProject, imsIpProduct, imsIpRequestDetails, ipFlavor, "IR-"+randomInt, reqState, "", imsIpRequestDetails.getImsCustomers().getImsCustomerNameMapping().getAssignedCe());
						imsIpRequestService.saveIpRequestFlavorMapping(flavorsMapping);
					}
				}
				// Logged whether or not mappings were added, carrying the flavor id, new enable
				// flag and qualification status.
				activityService.saveActivity(databaseUtils.insertIpFlavorUpdateActivity(imsUser.getUserId(), new IpFlavorsDTO(flavorId, ipFlavor.getEnable(), qualificationStatus)));
				return new ResponseEntity<Object>(HttpStatus.OK);
			} else {
				return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.UNAUTHORIZED);
		}
	}
	
	
	@PostMapping("/update/ip-project")
	public ResponseEntity<?> updateIpProject(@RequestAttribute String userName,
			@RequestBody NewImsProjectMappingDTO projectMappingDTO) {
		// A missing isActive gives 406 before any user or mapping lookup.
		if(projectMappingDTO.getIsActive() == null) {
			return new ResponseEntity<Object>(HttpStatus.NOT_ACCEPTABLE);
		}
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getUserType() != null && imsUser.getUserType().equals("IP_ADMIN")) {
			// The mapping is found by the same three-part key used when it was created.
			ImsIpProjectMapping projectMapping = imsIpProjectsService.findBymappingId(new ImsIpProjectMappingId(
					projectMappingDTO.getProjectId(),
					projectMappingDTO.getProductId(),
					projectMappingDTO.getNodeId()));
			if(projectMapping == null) {
				return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
			}	
			// The old flag is read before it is overwritten, so the activity record holds the
			// value before the change.
			Integer activeStatus = projectMapping.getIsActive();
			
			// Activity DTO: mapping key, previous active flag, acting user id and current time in
			// milliseconds.
			NewImsProjectMappingDTO mappingInfoDTO = new NewImsProjectMappingDTO
					(new ImsIpProjectMappingId(projectMappingDTO.getProjectId(),
							projectMappingDTO.getProductId(), projectMappingDTO.getNodeId()),
					activeStatus, imsUser.getUserId(), (new Date()).getTime());
			
			projectMapping.setIsActive(projectMappingDTO.getIsActive());
			projectMapping.setDateUpdated((new Date()).getTime());
			projectMapping.setUpdatedBy(imsUser.getUserId());
			// Saves the loaded mapping, so this updates the existing row rather than adding one.
			imsIpProjectsService.insertProjectMapping(projectMapping);
			activityService.saveActivity(databaseUtils.insertIpProjectUpdateActivity(imsUser.getUserId(), mappingInfoDTO));
			return new ResponseEntity<Object>(HttpStatus.OK);
		} else {
			return new ResponseEntity<Object>(HttpStatus.UNAUTHORIZED);
		}
	}
	
	/**
	 * Toggles a node's enable flag; only IP_ADMIN users may do it.
	 */
	@PostMapping("/{nodeId}/enableNode")
	public ResponseEntity<?> updateNode(@RequestAttribute String userName, @PathVariable Integer nodeId,
			@RequestParam Boolean enable) {
		// The node is read before the user check, but an unauthorized caller still gets 401 before
		// the node result matters.
		ImsNodes node = imsNodesService.findByNodeId(nodeId);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getUserType() != null && imsUser.getUserType().equals("IP_ADMIN")) {
			if (node != null && imsUser != null) {
				node.setEnable(enable);
				node.setDateUpdated((new Date()).getTime());
				node.setUpdatedBy(imsUser.getUserId());
				imsNodesService.insertNewNodeType(node);
				// Reuses the product DTO to carry the node id and new flag, tagged "node" to tell
				// it apart from product updates.
				activityService.saveActivity(databaseUtils.insertIpProductNodeUpdateActivity(imsUser.getUserId(), new NewImsProdctDTO(nodeId,node.getEnable()), "node"));
				return new ResponseEntity<Object>(HttpStatus.OK);
			} else {
				return new ResponseEntity<Object>(HttpStatus.NOT_FOUND);
			}
		} else {
			return new ResponseEntity<Object>(HttpStatus.UNAUTHORIZED);
		}
	}

}
