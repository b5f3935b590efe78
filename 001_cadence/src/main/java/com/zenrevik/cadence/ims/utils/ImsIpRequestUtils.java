/*
 * Turns IP request form data into ImsIpRequestDetails entities, turns those entities back into
 * RequestDetailsDTO views, and edits existing requests in place. createNewIpRequest builds a new
 * request, and every child mapping set it creates points back to that request. getIpRequestDetails
 * and getIpFlavourRequestDetails flatten those sets into DTO lists and maps, and add contract
 * license data for each requested flavor. updateIpRequestDetails compares each stored set with an
 * edited DTO and keeps, changes, removes or adds mappings. The remaining public methods set GF
 * approval and send-to-GF state, build a customer IP license config, report duplicate open flavor
 * requests, and list projects that lack a usable license. No repository save is called anywhere
 * here, so the entities these methods return or change are not persisted by this class.
 */
package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.GfApprovalDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO;
import com.zenrevik.cadence.ims.dto.RequestDetailsDTO;
import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpProjects;
import com.zenrevik.cadence.ims.model.ImsIpRequestAltTechsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestConditionsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestEdaToolOptionsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestEdaToolsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestEngModelMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestExpBenefitsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestMetalStackMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestMetalstackOptionMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestProcessorCoresMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestPurposeMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestSubSystemsMapping;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestAltTechsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestFlavorsRepository;
import com.zenrevik.cadence.ims.service.base.EngagementModelService;
import com.zenrevik.cadence.ims.service.base.ImsContractIpLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpConfigService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.LicenseService;
import com.zenrevik.cadence.ims.service.impl.CssMetalStackService;
import com.zenrevik.cadence.ims.service.impl.ProductService;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Holds no per-request state of its own beyond injected collaborators. Every request-specific
 * value travels through the entity and DTO arguments, and most methods either fill a fresh object
 * or change the one they were given.
 */
@Component
public class ImsIpRequestUtils {

    /**
     * Resolves the customer entity behind a user name. Used when a request is created, and again
     * when a license config is built from an existing request's customer.
     */
    @Autowired
    private ImsCustomersService imsCustomersService;

    @Autowired
    private ProductService productService;

    @Autowired
    private EngagementModelService engModelService;

    /**
     * Supplies the random numbers behind both request and flavor sequence ids. Also supplies the
     * day-level date strings used in license activity checks, and the join and split helpers that
     * store subsystem list fields as single strings.
     */
    @Autowired
    private IMSGeneralUtils imsGeneralUtils;

    @Autowired
    private LicenseService licenseService;

    /**
     * Maps between user records, ids and names. updatedBy is stored as a user id when a request is
     * sent to GF and is shown again as a user name in the detail view.
     */
    @Autowired
    private ImsUsersService userService;

    @Autowired
    private ImsIpConfigService imsIpConfigService;

    /**
     * Serves two roles: checking whether a flavor sequence id is already taken, and returning a
     * user's existing flavor requests for the duplicate check.
     */
    @Autowired
    private ImsIpRequestFlavorsRepository imsIpRequestFlavorsRepository;

    /**
     * findByIpReqId returns one String for a request id. That string is used as the IP package
     * value in contract license lookups and in duplicate matching.
     */
    @Autowired
    private ImsIpRequestAltTechsMappingRepository imsIpRequestAltTechsMappingRepository;

    @Autowired
    private ImsIpFlavorsRepository imsIpFlavorsRepository;

    /**
     * Used in this class only to test whether a generated request sequence id already exists.
     */
    @Autowired
    private ImsIpRequestDetailsRepository ipRequestRepo;

    /**
     * First finds a company's contract IP license for a customer, product, node, project and
     * package. getIpLicenseDetails then loads the detail record that holds the license code.
     */
    @Autowired
    private ImsContractIpLicenseService imsContractIpLicenseService;

    @Autowired
    private CssMetalStackService cssMetalStackService;

    /**
     * Provides the active and approved ELA contracts for a company. These are the fallback used
     * for the contract id when no per-IP license is found.
     */
    @Autowired
    private ImsContractLicenseService imsContractLicenseService;

    /**
     * Builds a new, unsaved request for the customer behind userName. The helper calls must keep
     * their order. setImsCustomers runs first because flavor creation reads the customer's
     * assigned CE. addQuestionaireDetails runs before addProductFlavors because it sets the node
     * that each flavor entity is resolved against. The questionnaire and design details in the DTO
     * must be non-null, because their helpers dereference them without checks.
     */
    public ImsIpRequestDetails createNewIpRequest(String userName, NewIpRequestDTO newIpRequestDTO)
            throws NoSuchAlgorithmException {

        // Create IP Request Object
        ImsIpRequestDetails ipRequestDetails = new ImsIpRequestDetails();

        // Add Customer IMS Details
        ImsCustomers customer = imsCustomersService.getCustomer(userName);
        // The customer must resolve to a non-null entity with a name mapping. That mapping is
        // dereferenced below for the BD and CE assignments and again for every flavor mapping.
        ipRequestDetails.setImsCustomers(customer);
        // Created and updated times are epoch milliseconds from two separate Date calls, so they
        // match except for any clock tick between the two calls.
        ipRequestDetails.setDateCreated((new Date()).getTime());
        ipRequestDetails.setDateUpdated((new Date()).getTime());
        // Release status and request state are separate fields, and both start as NEW. Request
        // state changes later through the GF methods, and release status is read back in the
        // detail views.
        ipRequestDetails.setReleaseStatus(IpFlavorReleaseState.NEW);
        // The creating user is copied only when the DTO supplies one; otherwise the entity keeps
        // its default value.
        if (newIpRequestDTO.getCreatedImsUser() != null) {
            ipRequestDetails.setCreatedImsUser(newIpRequestDTO.getCreatedImsUser());
        }

        // Add IP Request Questionnair Details
        addQuestionaireDetails(ipRequestDetails, newIpRequestDTO.getQuestionnaire());

        // Add Purpose of IP Request
        addPurposeOfRequests(ipRequestDetails, newIpRequestDTO.getPurposeOfIpRequest());

        // Add Expected Benefits
        addExpectedBenefits(ipRequestDetails, newIpRequestDTO.getExpectedBenefits());

        // Add Design Details
        addDesignDetails(ipRequestDetails, newIpRequestDTO.getDesignDetails());

        // Add IP Products Details
        addProductFlavors(ipRequestDetails, newIpRequestDTO.getIpProducts(), newIpRequestDTO.getEfuseSize(),
                newIpRequestDTO.getOtpSize());

        // Add Other Related IPs
        addOtherIps(ipRequestDetails, newIpRequestDTO.getOtherIps());

        // Add EDA Tool Options
        addEdaToolOptions(ipRequestDetails, newIpRequestDTO.getEdaToolSupport());

        // Add Special IP Requirements
        addSpecialRequirements(ipRequestDetails, newIpRequestDTO.getSpecialIpRequirements());

        // Add additional data - GF Details for approval
        ipRequestDetails.setIsGfApproved(false);

        // The commit date is set one day after creation: the current time plus the
        // ImsModelConstants one-day constant, in milliseconds.
        ipRequestDetails.setCommitDate(System.currentTimeMillis() + ImsModelConstants.UNIX_TIME_STAMP_FOR_ONE_DAY_MS);

        // Set the send to GF verififcation status to false
        ipRequestDetails.setIsGfVerification(false);

        // Mark state as New
        ipRequestDetails.setReqState(RequestState.NEW);

        // The BD and CE owners are taken from the customer's name mapping at creation time. Later
        // changes to that mapping do not reach requests that already exist.
        ipRequestDetails.setAssignedTo(customer.getImsCustomerNameMapping().getAssignedBd());

        ipRequestDetails.setAssignedCe(customer.getImsCustomerNameMapping().getAssignedCe());

        // Set the seqId for the request
        int randomInt = 0;
        // Draws random numbers until "IPR-" plus the number is not found by existsBySeqId. For
        // example, if a draw of 4821 is already taken, the loop draws again; otherwise the request
        // gets "IPR-4821". The uniqueness check only sees requests that are already stored.
        do {
            randomInt = imsGeneralUtils.generateRandomNumber();
        } while (ipRequestRepo.existsBySeqId("IPR-" + randomInt));
        ipRequestDetails.setSeqId("IPR-" + randomInt);

        return ipRequestDetails;
    }

    /**
     * Copies the questionnaire onto the request. The node lookup comes first so that
     * request.getImsNodes() is available when flavors are resolved later in createNewIpRequest.
     */
    private void addQuestionaireDetails(ImsIpRequestDetails request, NewIpRequestDTO.Questionnaire questionnaire) {
        request.setImsNodes(productService.getNodeByType(questionnaire.getNodeType()));
        addEngagementModels(request, questionnaire);
        addAlternativeTechnologies(request, questionnaire);
        request.setProjectName(questionnaire.getProjectName());
        request.setSegmentApplication(questionnaire.getMarketSegmentApplication());

    }

    /**
     * Only when at least one engagement model name is given, each name is resolved through
     * engModelService and wrapped in a mapping that points back to the request. A null or empty
     * list leaves the request's set as it was, so it is not created here.
     */
    private void addEngagementModels(ImsIpRequestDetails request, NewIpRequestDTO.Questionnaire questionnaire) {

        if (questionnaire.getEngagementModel() != null && questionnaire.getEngagementModel().size() > 0) {
            Set<ImsIpRequestEngModelMapping> engModelMappings = new HashSet<>();
            for (String engModel : questionnaire.getEngagementModel()) {
                engModelMappings.add(new ImsIpRequestEngModelMapping(engModelService.findByEngagementName(engModel),
                        request));
            }
            request.setImsIpRequestEngModelMappings(engModelMappings);
        }

    }

    /**
     * Stores each alternative technology name as given, with no lookup, which differs from
     * engagement models. The first element of this set is later read as the IP package type in the
     * license checks.
     */
    private void addAlternativeTechnologies(ImsIpRequestDetails request, NewIpRequestDTO.Questionnaire questionnaire) {

        if (questionnaire.getAlternativeTechnologies() != null && questionnaire.getAlternativeTechnologies().size() > 0) {
            Set<ImsIpRequestAltTechsMapping> mappings = new HashSet<>();
            for (String techName : questionnaire.getAlternativeTechnologies()) {
                mappings.add(new ImsIpRequestAltTechsMapping(request, techName));
            }
            request.setImsIpRequestAltTechsMappings(mappings);
        }
    }

    /**
     * A "Decision Pending" choice overrides every other selection: only that option is stored, and
     * it has no description. Otherwise each name becomes an option mapping, and only "Other Metal
     * Stack Option" gets the free-text description, and only when that text is non-empty.
     */
    private void addMetalStackDetails(ImsIpRequestDetails request, NewIpRequestDTO.Metalstack metalstack) {
        if (metalstack.getMetalStackPreference() != null && metalstack.getMetalStackPreference().size() > 0) {

            Set<ImsIpRequestMetalstackOptionMapping> mappings = new HashSet<>();
            // For example, the preferences [X, Decision Pending] produce a single mapping for
            // "Decision Pending"; X is not stored.
            if (metalstack.getMetalStackPreference().contains("Decision Pending")) {
                mappings.add(new ImsIpRequestMetalstackOptionMapping(request,
                        cssMetalStackService.getByMetalstackName("Decision Pending"), null));
            } else {
                for (String metalstackName : metalstack.getMetalStackPreference()) {
                    String descrp = null;
                    if (metalstackName.equals("Other Metal Stack Option")
                            && StringUtils.isNotEmpty(metalstack.getOtherMetalStackDesc())) {
                        descrp = metalstack.getOtherMetalStackDesc();
                    }
                    mappings.add(new ImsIpRequestMetalstackOptionMapping(request,
                            cssMetalStackService.getByMetalstackName(metalstackName), descrp));

                }
            }

            // Pad config type is set only inside the non-empty branch, so a request with no metal
            // stack preference keeps its existing pad config.
            request.setPadConfigType(metalstack.getPadConfigType());
            request.setImsIpRequestMetalstackOptionMapping(mappings);

        }
    }

    /**
     * Each purpose entry becomes one mapping with its name, start and end dates and description. A
     * null or empty list leaves the purpose set unset.
     */
    private void addPurposeOfRequests(ImsIpRequestDetails request,
            List<NewIpRequestDTO.PurposeOfIpRequest> purposes) {
        if (purposes != null && purposes.size() > 0) {
            Set<ImsIpRequestPurposeMapping> purposMappings = new HashSet<>();
            for (NewIpRequestDTO.PurposeOfIpRequest purpose : purposes) {
                purposMappings.add(new ImsIpRequestPurposeMapping(request, purpose.getPurpose(), purpose.getStartDate(),
                        purpose.getEndDate(), purpose.getDescription()));
            }
            request.setImsIpRequestPurposeMappings(purposMappings);
        }
    }

    /**
     * Each map entry becomes one benefit mapping, with the key as the benefit name and the value
     * as the benefit value. A null or empty map leaves the set unset.
     */
    private void addExpectedBenefits(ImsIpRequestDetails request, Map<String, String> benefits) {
        if (benefits != null && !benefits.isEmpty()) {
            Set<ImsIpRequestExpBenefitsMapping> benefitMappings = new HashSet<>();
            for (Map.Entry<String, String> benefit : benefits.entrySet()) {
                benefitMappings.add(new ImsIpRequestExpBenefitsMapping(request, benefit.getKey(), benefit.getValue()));
            }
            request.setImsIpRequestExpBenefitsMappings(benefitMappings);

        }
    }

    /**
     * designDetails must be non-null. Scalar fields are copied as given, including nulls, and the
     * collection parts go through the helpers below.
     */
    private void addDesignDetails(ImsIpRequestDetails request, NewIpRequestDTO.DesignDetails designDetails) {
        request.setSocDesignSize(designDetails.getSocDesignSize());
        request.setFreqOfDesign(designDetails.getFreqOfDesign());
        request.setTotalLogic(designDetails.getTotalLogic());
        request.setTotalMemory(designDetails.getTotalMemory());
        request.setDieSizeXDimen(designDetails.getDieSizeXDimen());
        request.setDieSizeYDimen(designDetails.getDieSizeYDimen());
        // The voltage/temperature, ESD and EM condition maps are passed together because all three
        // are stored in one set on the request.
        addDesignConditions(request, designDetails.getSocDesignVoltageTempConditions(),
                designDetails.getEsdConditions(), designDetails.getEmConditions());
        addSocDesignSubSystems(request, designDetails.getSocDesignSubSystems());
        addProcessorCores(request, designDetails.getProcessorCores());

        request.setOtherProcessorCores(designDetails.getProcessorCoresOther());

        addMetalStackOptions(request, designDetails.getPreferredMetalStack());
        request.setOtherMetalStackOptions(designDetails.getPreferredMetalStackOther());

    }

    /**
     * The three condition maps share one set. The last constructor argument tags each row with the
     * map it came from, so addIpRequestConditions and the three update methods can tell them
     * apart. For example, {vmin:0.9} for voltage and {hbm:2kV} for ESD give two rows tagged
     * socDesignVoltageTempConditions and esdConditions.
     */
    private void addDesignConditions(ImsIpRequestDetails request, Map<String, String> volTemp,
            Map<String, String> esdConditions, Map<String, String> emConditions) {
        Set<ImsIpRequestConditionsMapping> conds = new HashSet<>();
        if (volTemp != null && !volTemp.isEmpty()) {
            for (Map.Entry<String, String> cond : volTemp.entrySet()) {
                conds.add(new ImsIpRequestConditionsMapping(request, cond.getKey(), cond.getValue(),
                        "socDesignVoltageTempConditions"));
            }
        }

        if (esdConditions != null && !esdConditions.isEmpty()) {
            for (Map.Entry<String, String> cond : esdConditions.entrySet()) {
                conds.add(new ImsIpRequestConditionsMapping(request, cond.getKey(), cond.getValue(), "esdConditions"));
            }
        }

        if (emConditions != null && !emConditions.isEmpty()) {
            for (Map.Entry<String, String> cond : emConditions.entrySet()) {
                conds.add(new ImsIpRequestConditionsMapping(request, cond.getKey(), cond.getValue(), "emConditions"));
            }
        }
        // The shared set is assigned only when at least one of the three maps had entries. If all
        // are null or empty, the request's condition set is left as it was.
        if (!conds.isEmpty()) {
            request.setImsIpRequestConditionsMappings(conds);
        }
    }

    /**
     * Voltage, primary and secondary are lists in the DTO but are flattened to single strings with
     * joinArrayListAsString. addIpRequestSubSystems reverses this with splitStringIntoList.
     */
    private void addSocDesignSubSystems(ImsIpRequestDetails request, List<NewIpRequestDTO.SocDesignSubSystems> subSystems) {
        if (subSystems != null && !subSystems.isEmpty()) {
            Set<ImsIpRequestSubSystemsMapping> mappings = new HashSet<>();
            for (NewIpRequestDTO.SocDesignSubSystems system : subSystems) {
                mappings.add(new ImsIpRequestSubSystemsMapping(request, system.getSubBlockName(),
                        system.getMinFreq(), system.getMaxFreq(), system.getLogic(), system.getMemory(),
                        system.getPower(), imsGeneralUtils.joinArrayListAsString(system.getVoltage()),
                        imsGeneralUtils.joinArrayListAsString(system.getPrimary()),
                        imsGeneralUtils.joinArrayListAsString(system.getSecondary())));
            }
            request.setImsIpRequestSubSystemsMappings(mappings);
        }
    }

    /**
     * Each core name is stored as a plain mapping. A null or empty list leaves the set unset.
     */
    private void addProcessorCores(ImsIpRequestDetails request, List<String> cores) {
        if (cores != null && cores.size() > 0) {
            Set<ImsIpRequestProcessorCoresMapping> mappings = new HashSet<>();
            for (String coreName : cores) {
                mappings.add(new ImsIpRequestProcessorCoresMapping(request, coreName));
            }
            request.setImsIpRequestProcessorCoresMappings(mappings);
        }
    }

    /**
     * Each preferred metal stack name is stored as a plain mapping, with no lookup through
     * cssMetalStackService.
     */
    private void addMetalStackOptions(ImsIpRequestDetails request, List<String> metalStacks) {
        if (metalStacks != null && metalStacks.size() > 0) {
            Set<ImsIpRequestMetalStackMapping> mappings = new HashSet<>();
            for (String metalStack : metalStacks) {
                mappings.add(new ImsIpRequestMetalStackMapping(request, metalStack));
            }
            request.setImsIpRequestMetalStackMappings(mappings);
        }
    }

    /**
     * ipProducts maps a product type to IP entries, and each entry names a project and its
     * flavors. Every flavor becomes a mapping with a fresh "IR-" sequence id, state NEW, and the
     * customer's assigned CE. Its flavor entity is found by project id, node id and flavor name,
     * so the node must already be set on the request.
     */
    private void addProductFlavors(ImsIpRequestDetails request,
            Map<String, List<NewIpRequestDTO.IpProductDetails>> ipProducts, String efuseSize, String otpSize)
            throws NoSuchAlgorithmException {
        if (ipProducts != null && !ipProducts.isEmpty()) {
            Set<ImsIpRequestFlavorsMapping> flavors = new HashSet<>();
            for (Map.Entry<String, List<NewIpRequestDTO.IpProductDetails>> entry : ipProducts.entrySet()) {
                ImsIpProducts imsIpProducts = productService
                        .getProductByType(entry.getKey());
                for (NewIpRequestDTO.IpProductDetails product : entry.getValue()) {
                    ImsIpProjects imsIpProject = productService
                            .getProjectByType(product.getIpName());
                    // product.getFlavours() must be non-null. An entry with an empty flavor list
                    // produces no mappings for that project.
                    for (String flavor : product.getFlavours()) {
                        String macroSize = null;
                        // Only "eFuse" and "OTP" carry a macro size, and the match is exact and
                        // case-sensitive. For example, "efuse" or "SRAM" get a null macro size,
                        // "eFuse" gets efuseSize and "OTP" gets otpSize.
                        if (flavor.equals("eFuse")) {
                            macroSize = efuseSize;
                        } else if (flavor.equals("OTP")) {
                            macroSize = otpSize;
                        }
                        // Set the seqId for the flavor
                        int randomInt = 0;
                        // Uses the same retry loop as the request id, but checks "IR-" plus the
                        // number against stored flavor sequence ids. Ids generated within this
                        // call are not checked against each other.
                        do {
                            randomInt = imsGeneralUtils.generateRandomNumber();
                        } while (imsIpRequestFlavorsRepository.existsByFlavorSeqId("IR-" + randomInt));

                        // The flavor entity is fetched per flavor name. If no flavor exists for
                        // that project and node, the mapping gets whatever
                        // getIpFlavorForProjectAndNode returns for a missing row.
                        flavors.add(new ImsIpRequestFlavorsMapping(imsIpProject, imsIpProducts, request,
                                imsIpFlavorsRepository.getIpFlavorForProjectAndNode(imsIpProject.getIpProjectId(),
                                        request.getImsNodes().getNodeId(), flavor),
                                "IR-" + randomInt, RequestState.NEW, macroSize,
                                request.getImsCustomers().getImsCustomerNameMapping().getAssignedCe()));
                    }
                }
            }
            // The set is assigned only if at least one flavor was produced. Products whose entries
            // have no flavors leave the request without a flavor set.
            if (!flavors.isEmpty()) {
                request.setImsIpRequestFlavorsMappings(flavors);
            }
        }
    }

    /**
     * Stores the description only when it is non-empty, so a null object, a null description and
     * an empty description all leave otherIps unset.
     */
    private void addOtherIps(ImsIpRequestDetails request, NewIpRequestDTO.OtherIps otherIps) {
        if (otherIps != null && !StringUtils.isEmpty(otherIps.getDescription())) {
            request.setOtherIps(otherIps.getDescription());
        }
    }

    /**
     * Null or empty special requirements leave the field unset at creation.
     * updateIpRequestDetails, by contrast, overwrites the field with whatever is passed.
     */
    private void addSpecialRequirements(ImsIpRequestDetails request, String specialReqs) {
        if (!StringUtils.isEmpty(specialReqs)) {
            request.setSpecialReqs(specialReqs);
        }
    }

    /**
     * Each tool with at least one option becomes a tool mapping that owns its option mappings;
     * tools with null or empty options are dropped. For example, {toolA:[x,y], toolB:[]} stores
     * only toolA, with two options.
     */
    private void addEdaToolOptions(ImsIpRequestDetails request, Map<String, List<String>> edaTools) {
        if (edaTools != null && !edaTools.isEmpty()) {
            Set<ImsIpRequestEdaToolsMapping> edaToolsMappings = new HashSet<>();
            for (Map.Entry<String, List<String>> entry : edaTools.entrySet()) {
                String toolName = entry.getKey();
                List<String> toolOptions = entry.getValue();

                // Option mappings point to their tool mapping, not to the request, so the tool
                // mapping is built before its options.
                if (toolOptions != null && !toolOptions.isEmpty()) {
                    ImsIpRequestEdaToolsMapping edaToolMapping = new ImsIpRequestEdaToolsMapping(request, toolName);
                    Set<ImsIpRequestEdaToolOptionsMapping> options = new HashSet<>();
                    for (String option : toolOptions) {
                        options.add(new ImsIpRequestEdaToolOptionsMapping(edaToolMapping, option));
                    }
                    edaToolMapping.setImsIpRequestEdaToolOptionsMappings(options);
                    edaToolsMappings.add(edaToolMapping);
                }
            }
            if (!edaToolsMappings.isEmpty()) {
                request.setImsIpRequestEdaToolsMappings(edaToolsMappings);
            }
        }
    }

    /**
     * Builds a reduced view with only the questionnaire and the product flavors. The questionnaire
     * must be filled first because addIpRequestProductDetails reads the node type back from the
     * DTO. Passing false keeps custom flavors in the view.
     */
    public RequestDetailsDTO getIpFlavourRequestDetails(ImsIpRequestDetails request) {
        RequestDetailsDTO detailsDTO = new RequestDetailsDTO();

        addIpRequestQuestionnaireDetails(detailsDTO, request);

        addIpRequestProductDetails(detailsDTO, request, false);

        return detailsDTO;
    }

    /**
     * Builds the full view of a request. The questionnaire must be added before the product
     * details, because the product step reads the node type from detailsDTO.getQuestionnaire().
     * When isCustomer is true, custom flavors are hidden from the product list.
     */
    public RequestDetailsDTO getIpRequestDetails(ImsIpRequestDetails request, boolean isCustomer) {
        RequestDetailsDTO detailsDTO = new RequestDetailsDTO();
        detailsDTO.setIpReqId(request.getIpReqId());
        detailsDTO.setReqState(request.getReqState());
        detailsDTO.setGfStatus(request.getGfStatus());
        detailsDTO.setReason(request.getGfComments());
        detailsDTO.setBdRejReason(request.getRejectReason());
        detailsDTO.setGfUser(request.getGfUser());
        detailsDTO.setReleaseStatus(request.getReleaseStatus());
        // updatedBy holds a user id, which is set by updateIpRequestSendToGf. It is converted to a
        // string, looked up, and shown as that user's name. The lookup must find a user, or
        // getUserName fails.
        if (request.getUpdatedBy() != null) {
            detailsDTO.setUpdatedBy(userService.getUserWithId(request.getUpdatedBy().toString()).getUserName());
        }

        // Add Customer Details
        addCustomerInfo(detailsDTO, request);

        // Add IP Request Questionnair Details
        addIpRequestQuestionnaireDetails(detailsDTO, request);

        // Add Purpose of IP Request
        addIpRequestPurposeDetails(detailsDTO, request);

        // Add IP Products Details
        addIpRequestProductDetails(detailsDTO, request, isCustomer);

        // Add Other Related IPs
        addIpRequestOtherIps(detailsDTO, request);

        // Add Expected Benefits
        addIpRequestExpectedBenefits(detailsDTO, request);

        // Add Design Details
        addIpRequestDesignDetails(detailsDTO, request);

        // Add EDA Tool Options
        addIpRequestEdaTools(detailsDTO, request);

        detailsDTO.setSpecialIpRequirements(request.getSpecialReqs());

        return detailsDTO;

    }

    /**
     * Walks from the customer to its name mapping, its role, and its address, state and country.
     * Every link in that chain must be non-null for the view to build.
     */
    private void addCustomerInfo(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        NewIpRequestDTO.CustomerInfo customerInfo = new NewIpRequestDTO.CustomerInfo();
        customerInfo.setUserName(request.getImsCustomers().getUserName());
        customerInfo.setEmailId(request.getImsCustomers().getEmailId());
        customerInfo.setCompany(request.getImsCustomers().getImsCustomerNameMapping().getCustomerName());
        customerInfo.setRole(request.getImsCustomers().getImsRoles().getRoleName());
        customerInfo.setCountry(request.getImsCustomers().getImsAddress().getState().getCountry().getCountryName());
        detailsDTO.setCustomerInfo(customerInfo);
    }

    /**
     * Reverses addQuestionaireDetails. The node type set here on the DTO is the value that
     * addIpRequestProductDetails passes to the license lookup.
     */
    private void addIpRequestQuestionnaireDetails(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        NewIpRequestDTO.Questionnaire questionnaire = new NewIpRequestDTO.Questionnaire();
        questionnaire.setNodeType(request.getImsNodes().getNodeType());
        addIpRequestEngagementModels(questionnaire, request);
        addIpRequestAltTechnologies(questionnaire, request);
        questionnaire.setProjectName(request.getProjectName());
        questionnaire.setMarketSegmentApplication(request.getSegmentApplication());
        detailsDTO.setQuestionnaire(questionnaire);
    }

    /**
     * Engagement names come from the linked engagement model entities. The list follows the set's
     * iteration order, so its order is not fixed between calls.
     */
    private void addIpRequestEngagementModels(NewIpRequestDTO.Questionnaire questionnaire, ImsIpRequestDetails request) {
        Set<ImsIpRequestEngModelMapping> mappings = request.getImsIpRequestEngModelMappings();
        if (mappings != null && !mappings.isEmpty()) {
            List<String> engagementModels = new ArrayList<>();
            for (ImsIpRequestEngModelMapping mapping : mappings) {
                engagementModels.add(mapping.getImsEngagementModels().getEngagementName());
            }
            questionnaire.setEngagementModel(engagementModels);
        }
    }

    /**
     * Alternative technology names are returned in the set's iteration order. A null or empty set
     * leaves the questionnaire field unset.
     */
    private void addIpRequestAltTechnologies(NewIpRequestDTO.Questionnaire questionnaire, ImsIpRequestDetails request) {
        Set<ImsIpRequestAltTechsMapping> mappings = request.getImsIpRequestAltTechsMappings();
        if (mappings != null && !mappings.isEmpty()) {
            List<String> altTechs = new ArrayList<>();
            for (ImsIpRequestAltTechsMapping mapping : mappings) {
                altTechs.add(mapping.getTechName());
            }
            questionnaire.setAlternativeTechnologies(altTechs);
        }
    }

    /**
     * Each stored purpose is rebuilt as a DTO with its name, dates and description. A null or
     * empty set leaves purposeOfIpRequest unset.
     */
    private void addIpRequestPurposeDetails(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        Set<ImsIpRequestPurposeMapping> mappings = request.getImsIpRequestPurposeMappings();
        if (mappings != null && !mappings.isEmpty()) {
            List<NewIpRequestDTO.PurposeOfIpRequest> purposes = new ArrayList<>();
            for (ImsIpRequestPurposeMapping mapping : mappings) {
                purposes.add(new NewIpRequestDTO.PurposeOfIpRequest(mapping.getPurposeName(), mapping.getStartDate(),
                        mapping.getEndDate(), mapping.getDescription()));
            }
            detailsDTO.setPurposeOfIpRequest(purposes);
        }
    }

    /**
     * Each selected option becomes a Metalstack DTO made of the option's name and its description,
     * which is null except for the free-text option. Pad config type is copied only when options
     * exist.
     */
    private void addIpRequestMetalStackDetails(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        Set<ImsIpRequestMetalstackOptionMapping> metalstackOptons = request.getImsIpRequestMetalstackOptionMapping();
        if (metalstackOptons != null && metalstackOptons.size() > 0) {
            List<NewIpRequestDTO.Metalstack> metalstackDetails = new ArrayList<>();
            for (ImsIpRequestMetalstackOptionMapping metalstackOpton : metalstackOptons) {
                metalstackDetails.add(
                        new NewIpRequestDTO.Metalstack(metalstackOpton.getMetalstackOption().getMetalStackName(),
                                metalstackOpton.getDescription()));
            }
            detailsDTO.setMetalstackOptions(metalstackDetails);
            detailsDTO.setPadConfigType(request.getPadConfigType());
        }
    }

    /**
     * Groups flavor mappings by product type in a TreeMap, so products come out sorted by name.
     * For each flavor it looks up the contract IP license, then builds an IpFlavorDetails that
     * carries the license expiry, status, code and contract id when a license exists.
     */
    private void addIpRequestProductDetails(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request, boolean isCustomer) {
        Set<ImsIpRequestFlavorsMapping> mappings = request.getImsIpRequestFlavorsMappings();
        if (mappings != null && !mappings.isEmpty()) {
            Map<String, List<NewIpRequestDTO.IpProductFlavorDetails>> products = new TreeMap<>();
            for (ImsIpRequestFlavorsMapping mapping : mappings) {
                // Customers do not see custom flavors, while other callers see every flavor.
                if (isCustomer && mapping.getImsIpFlavorDetails().isCustomFlavor()) {
                    continue;
                }
                String product = mapping.getImsIpProducts().getProductType();
                // The lookup key is the customer name, product type, node type taken from the
                // DTO's questionnaire, project type, and the request's package string from the
                // repository with spaces removed, so a value such as "A B" is passed as "AB". It
                // runs once per flavor mapping.
                ContractIpLicensesDTO ipLicense = imsContractIpLicenseService
                        .getCompanyIPLicenses(request.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
                                mapping.getImsIpProducts().getProductType(), detailsDTO.getQuestionnaire().getNodeType(),
                                mapping.getImsIpProjects().getProjectType(),
                                imsIpRequestAltTechsMappingRepository.findByIpReqId(request.getIpReqId()).replace(" ", ""));

                // The expiry date stays null unless the license is active today. The status stays
                // null only when no license is found.
                String licenseExpDate = null;
                String licenseStatus = null;
                ImsCompaniesIpLicense contractIpDetails = new ImsCompaniesIpLicense();
                if (ipLicense != null) {

                    // A license counts as active if it started before now and either ends after
                    // now or ends on today's date. The day-string comparison covers the case where
                    // the end time passed earlier today. For example, with an end at 09:00 today
                    // and the time now at 15:00, before() fails but both yyyyMMdd strings match.
                    if (new Date().after(ipLicense.getLicenseStartDate())
                            && (new Date().before(ipLicense.getLicenseEndDate()) || imsGeneralUtils
                                    .getDateYYYYMMDD(ipLicense.getLicenseEndDate()).equals(imsGeneralUtils
                                            .getDateYYYYMMDD(new Date())))) {
                        licenseExpDate = ipLicense.getLicenseEndDate().toString();
                    }

                    // Status is copied whenever a license exists, even if it is outside its dates.
                    // The expiry date above is set only for an active one.
                    licenseStatus = ipLicense.getStatus();

                    // The detail record supplies the license code through
                    // getImsCompaniesLicense().getIpLicense(). When no license is found,
                    // contractIpDetails stays an empty new object and is not read.
                    contractIpDetails = imsContractIpLicenseService.getIpLicenseDetails(ipLicense.getIpLicenseId());
                }

                if (products.containsKey(product)) {
                    List<NewIpRequestDTO.IpProductFlavorDetails> prodList = products.get(product);
                    NewIpRequestDTO.IpProductFlavorDetails prodFound = null;
                    for (NewIpRequestDTO.IpProductFlavorDetails productDetails : prodList) {
                        if (productDetails.getIpName()
                                .equalsIgnoreCase(mapping.getImsIpProjects().getProjectType())) {
                            prodFound = productDetails;
                            break;
                        }
                    }
                    if (prodFound != null) {
                        List<NewIpRequestDTO.IpFlavorDetails> flavors = new ArrayList<>();
                        // Without a license, the flavor gets an empty license code and no contract
                        // id. With a license, it gets the code from the detail record and the
                        // contract id from the license.
                        if (ipLicense == null) {
                            flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                    mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                    mapping.getRequestState(), mapping.getMacroSize(), mapping.getReleaseStatus(),
                                    licenseExpDate, licenseStatus, mapping.getAssignedTo().getUserName(),
                                    mapping.getImsIpFlavorDetails().getSapCode(), ""));
                        } else {
                            flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                    mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                    mapping.getRequestState(), mapping.getMacroSize(), mapping.getReleaseStatus(),
                                    licenseExpDate, licenseStatus, mapping.getAssignedTo().getUserName(),
                                    mapping.getImsIpFlavorDetails().getSapCode(),
                                    contractIpDetails.getImsCompaniesLicense().getIpLicense().getLicenseCode(),
                                    ipLicense.getContractId()));
                        }
                        NewIpRequestDTO.IpProductFlavorDetails ipProductDetails = new NewIpRequestDTO.IpProductFlavorDetails(
                                mapping.getImsIpProjects().getProjectType(), flavors);
                        prodFound.getFlavours();
                        products.get(product).add(ipProductDetails);

                    } else {
                        List<NewIpRequestDTO.IpFlavorDetails> flavors = new ArrayList<>();
                        if (ipLicense == null) {
                            flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                    mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                    mapping.getRequestState(), mapping.getMacroSize(), mapping.getReleaseStatus(),
                                    licenseExpDate, licenseStatus, mapping.getAssignedTo().getUserName(),
                                    mapping.getImsIpFlavorDetails().getSapCode(), ""));
                        } else {
                            flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                    mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                    mapping.getRequestState(), mapping.getMacroSize(), mapping.getReleaseStatus(),
                                    licenseExpDate, licenseStatus, mapping.getAssignedTo().getUserName(),
                                    mapping.getImsIpFlavorDetails().getSapCode(),
                                    contractIpDetails.getImsCompaniesLicense().getIpLicense().getLicenseCode(),
                                    ipLicense.getContractId()));
                        }
                        NewIpRequestDTO.IpProductFlavorDetails ipProductDetails = new NewIpRequestDTO.IpProductFlavorDetails(
                                mapping.getImsIpProjects().getProjectType(), flavors);
                        products.get(product).add(ipProductDetails);

                    }
                } else {
                    List<NewIpRequestDTO.IpFlavorDetails> flavors = new ArrayList<>();
                    if (ipLicense == null) {
                        // For FE packages, fall back to the company's active ELA contract
                        if (request.getImsIpRequestAltTechsMappings() != null
                                && !request.getImsIpRequestAltTechsMappings().isEmpty()) {

                            // The package type is the first element of the alternative technology
                            // set in iteration order. Only this branch reads it from the entity
                            // rather than through the repository.
                            Set<ImsIpRequestAltTechsMapping> ipPackageTypeSet = request
                                    .getImsIpRequestAltTechsMappings();
                            // The "FE" comparison ignores case, so "fe" takes the ELA path as
                            // well.
                            String ipPackageType = ipPackageTypeSet.iterator().next().getTechName();

                            if (ipPackageType.equalsIgnoreCase("FE")) {
                                List<ImsCompaniesLicense> elaContracts = imsContractLicenseService
                                        .getActiveAndApprovedCompanyElaContracts(
                                                request.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
                                                "ELA");
                                // The first returned ELA contract supplies the contract id,
                                // converted to an int. If the list is empty, or its first entry or
                                // that entry's id is null, the flavor is listed without a contract
                                // id.
                                if (!elaContracts.isEmpty() && elaContracts.get(0) != null
                                        && elaContracts.get(0).getContractId() != null) {
                                    flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                            mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                            mapping.getRequestState(), mapping.getMacroSize(),
                                            mapping.getReleaseStatus(), licenseExpDate, licenseStatus,
                                            mapping.getAssignedTo() != null ? mapping.getAssignedTo().getUserName()
                                                    : null,
                                            mapping.getImsIpFlavorDetails().getSapCode(), "",
                                            elaContracts.get(0).getContractId().intValue()));
                                } else {
                                    flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                            mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                            mapping.getRequestState(), mapping.getMacroSize(),
                                            mapping.getReleaseStatus(), licenseExpDate, licenseStatus,
                                            mapping.getAssignedTo() != null ? mapping.getAssignedTo().getUserName()
                                                    : null,
                                            mapping.getImsIpFlavorDetails().getSapCode(), ""));
                                }
                            } else {
                                flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                        mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                        mapping.getRequestState(), mapping.getMacroSize(), mapping.getReleaseStatus(),
                                        licenseExpDate, licenseStatus,
                                        mapping.getAssignedTo() != null ? mapping.getAssignedTo().getUserName() : null,
                                        mapping.getImsIpFlavorDetails().getSapCode(), ""));
                            }
                        } else {
                            flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(),
                                    mapping.getFlavorSeqId(), mapping.getImsIpFlavorDetails().getFlavorType(),
                                    mapping.getRequestState(), mapping.getMacroSize(), mapping.getReleaseStatus(),
                                    licenseExpDate, licenseStatus,
                                    mapping.getAssignedTo() != null ? mapping.getAssignedTo().getUserName() : null,
                                    mapping.getImsIpFlavorDetails().getSapCode(), ""));
                        }

                    } else {
                        flavors.add(new NewIpRequestDTO.IpFlavorDetails(mapping.getFlavorId(), mapping.getFlavorSeqId(),
                                mapping.getImsIpFlavorDetails().getFlavorType(), mapping.getRequestState(),
                                mapping.getMacroSize(), mapping.getReleaseStatus(), licenseExpDate, licenseStatus,
                                mapping.getAssignedTo() != null ? mapping.getAssignedTo().getUserName() : null,
                                mapping.getImsIpFlavorDetails().getSapCode(),
                                contractIpDetails.getImsCompaniesLicense().getIpLicense().getLicenseCode(),
                                ipLicense.getContractId()));
                    }
                    NewIpRequestDTO.IpProductFlavorDetails ipProductDetails = new NewIpRequestDTO.IpProductFlavorDetails(
                            mapping.getImsIpProjects().getProjectType(), flavors);
                    // A product seen for the first time starts a new list that holds this
                    // project's entry.
                    List<NewIpRequestDTO.IpProductFlavorDetails> prodList = new ArrayList<>();
                    prodList.add(ipProductDetails);
                    products.put(product, prodList);
                }
            }
            // The map is set even if every flavor was skipped as custom. A customer view of an
            // all-custom request therefore gets an empty product map rather than null.
            detailsDTO.setIpProductsFlavors(products);
        }
    }

    /**
     * Always sets an OtherIps object, even when the stored description is null.
     */
    private void addIpRequestOtherIps(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        NewIpRequestDTO.OtherIps otherIps = new NewIpRequestDTO.OtherIps();
        otherIps.setDescription(request.getOtherIps());
        detailsDTO.setOtherIps(otherIps);
    }

    /**
     * Benefit names become map keys. If two stored rows share a name, only the one seen last in
     * iteration survives.
     */
    private void addIpRequestExpectedBenefits(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        Set<ImsIpRequestExpBenefitsMapping> mappings = request.getImsIpRequestExpBenefitsMappings();
        if (mappings != null && !mappings.isEmpty()) {
            Map<String, String> benefits = new HashMap<>();
            for (ImsIpRequestExpBenefitsMapping mapping : mappings) {
                benefits.put(mapping.getBenefitName(), mapping.getBenefitValue());
            }
            detailsDTO.setExpectedBenefits(benefits);
        }
    }

    /**
     * Copies the scalar totals and die sizes back, and rebuilds each collection through the
     * helpers. Unlike addDesignDetails, this always produces a non-null DesignDetails.
     */
    private void addIpRequestDesignDetails(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        NewIpRequestDTO.DesignDetails designDetails = new NewIpRequestDTO.DesignDetails();
        designDetails.setSocDesignSize(request.getSocDesignSize());
        designDetails.setFreqOfDesign(request.getFreqOfDesign());
        designDetails.setTotalLogic(request.getTotalLogic());
        designDetails.setTotalMemory(request.getTotalMemory());
        addIpRequestConditions(designDetails, request);
        addIpRequestSubSystems(designDetails, request);
        addIpRequestProcessorCores(designDetails, request);
        addIpRequestPreferredMetalStack(designDetails, request);

        designDetails.setPreferredMetalStackOther(request.getOtherMetalStackOptions());
        designDetails.setProcessorCoresOther(request.getOtherProcessorCores());

        designDetails.setDieSizeXDimen(request.getDieSizeXDimen());
        designDetails.setDieSizeYDimen(request.getDieSizeYDimen());

        detailsDTO.setDesignDetails(designDetails);
    }

    /**
     * Splits the shared condition set back into three maps by the type tag written at creation.
     * Rows with any other tag are dropped. An empty map leaves its DTO field unset rather than
     * empty.
     */
    private void addIpRequestConditions(NewIpRequestDTO.DesignDetails designDetails, ImsIpRequestDetails request) {
        Set<ImsIpRequestConditionsMapping> mappings = request.getImsIpRequestConditionsMappings();
        if (mappings != null && !mappings.isEmpty()) {
            Map<String, String> voltTempConds = new HashMap<>();
            Map<String, String> esdConds = new HashMap<>();
            Map<String, String> emConds = new HashMap<>();
            for (ImsIpRequestConditionsMapping mapping : mappings) {
                // Tag matching here is case-sensitive through the switch, while the update methods
                // compare tags ignoring case.
                switch (mapping.getConditionType()) {
                    case "socDesignVoltageTempConditions":
                        voltTempConds.put(mapping.getConditionName(), mapping.getConditionValue());
                        break;
                    case "esdConditions":
                        esdConds.put(mapping.getConditionName(), mapping.getConditionValue());
                        break;
                    case "emConditions":
                        emConds.put(mapping.getConditionName(), mapping.getConditionValue());
                        break;
                    default:
                        break;
                }

            }
            // Each condition map is attached only if it has entries, so the DTO shows null for a
            // kind with no rows.
            if (!voltTempConds.isEmpty()) {
                designDetails.setSocDesignVoltageTempConditions(voltTempConds);
            }
            if (!esdConds.isEmpty()) {
                designDetails.setEsdConditions(esdConds);
            }
            if (!emConds.isEmpty()) {
                designDetails.setEmConditions(emConds);
            }

        }
    }

    /**
     * Rebuilds subsystems and turns the joined voltage, primary and secondary strings back into
     * lists with splitStringIntoList.
     */
    private void addIpRequestSubSystems(NewIpRequestDTO.DesignDetails designDetails, ImsIpRequestDetails request) {
        Set<ImsIpRequestSubSystemsMapping> mappings = request.getImsIpRequestSubSystemsMappings();
        if (mappings != null && !mappings.isEmpty()) {
            List<NewIpRequestDTO.SocDesignSubSystems> subSystems = new ArrayList<>();
            for (ImsIpRequestSubSystemsMapping mapping : mappings) {
                subSystems.add(new NewIpRequestDTO.SocDesignSubSystems(mapping.getSubBlockName(),
                        mapping.getSubBlockMinFreq(), mapping.getSubBlockMaxFreq(), mapping.getSubBlockLogic(),
                        mapping.getSubBlockMemory(), mapping.getSubBlockPower(),
                        imsGeneralUtils.splitStringIntoList(mapping.getSubBlockVoltage()),
                        imsGeneralUtils.splitStringIntoList(mapping.getSubBlockPrimary()),
                        imsGeneralUtils.splitStringIntoList(mapping.getSubBlockSecondary())));
            }
            designDetails.setSocDesignSubSystems(subSystems);
        }
    }

    /**
     * Processor core names are returned in set order. A null or empty set leaves the field unset.
     */
    private void addIpRequestProcessorCores(NewIpRequestDTO.DesignDetails designDetails, ImsIpRequestDetails request) {
        Set<ImsIpRequestProcessorCoresMapping> mappings = request.getImsIpRequestProcessorCoresMappings();
        if (mappings != null && !mappings.isEmpty()) {
            List<String> cores = new ArrayList<>();
            for (ImsIpRequestProcessorCoresMapping mapping : mappings) {
                cores.add(mapping.getCoreName());
            }
            designDetails.setProcessorCores(cores);
        }
    }

    /**
     * Preferred metal stack names are read from the plain name mappings, not from the metalstack
     * option mappings.
     */
    private void addIpRequestPreferredMetalStack(NewIpRequestDTO.DesignDetails designDetails, ImsIpRequestDetails request) {
        Set<ImsIpRequestMetalStackMapping> mappings = request.getImsIpRequestMetalStackMappings();
        if (mappings != null && !mappings.isEmpty()) {
            List<String> stacks = new ArrayList<>();
            for (ImsIpRequestMetalStackMapping mapping : mappings) {
                stacks.add(mapping.getMetStackName());
            }
            designDetails.setPreferredMetalStack(stacks);
        }
    }

    /**
     * Tools with no options are left out. The map is set on the DTO only if at least one tool has
     * options.
     */
    private void addIpRequestEdaTools(RequestDetailsDTO detailsDTO, ImsIpRequestDetails request) {
        Set<ImsIpRequestEdaToolsMapping> mappings = request.getImsIpRequestEdaToolsMappings();
        if (mappings != null && !mappings.isEmpty()) {

            Map<String, List<String>> edaTools = new HashMap<>();
            for (ImsIpRequestEdaToolsMapping mapping : mappings) {
                Set<ImsIpRequestEdaToolOptionsMapping> mappingOptions = mapping
                        .getImsIpRequestEdaToolOptionsMappings();
                if (mappingOptions != null && !mappingOptions.isEmpty()) {
                    List<String> options = new ArrayList<>();
                    for (ImsIpRequestEdaToolOptionsMapping optionMapping : mappingOptions) {
                        options.add(optionMapping.getOptionaName());

                    }
                    edaTools.put(mapping.getToolName(), options);
                }
            }
            if (!edaTools.isEmpty()) {
                detailsDTO.setEdaToolSupport(edaTools);
            }
        }
    }

    /**
     * Edits an existing request in place and returns the same object. The questionnaire is updated
     * first because updateIpProducts resolves new flavors against the node it sets. Several
     * helpers remove matched items from the DTO's lists and maps, so after this call those
     * collections hold only the items that were added.
     */
    public ImsIpRequestDetails updateIpRequestDetails(NewIpRequestDTO detailsDTO, ImsIpRequestDetails request)
            throws NoSuchAlgorithmException {
        // Update IP Request Questionnair Details
        updateQuestionaireDetails(request, detailsDTO.getQuestionnaire());

        // Update Purpose of IP Request
        updatePurposeOfIpRequest(request, detailsDTO.getPurposeOfIpRequest());

        // Update Expected Benefits
        updateExpectedBenefits(request, detailsDTO.getExpectedBenefits());

        // Update Design Details
        updateDesignDetails(request, detailsDTO.getDesignDetails());

        // Update IP Products Details
        updateIpProducts(request, detailsDTO.getIpProducts(), detailsDTO.getEfuseSize(), detailsDTO.getOtpSize());

        // Add Other Related IPs
        request.setOtherIps(
                detailsDTO.getOtherIps() != null ? detailsDTO.getOtherIps().getDescription() : StringUtils.EMPTY);

        // Update EDA Tool Options
        updateEdaTools(request, detailsDTO.getEdaToolSupport());

        // Unlike at creation, null or empty special requirements overwrite the stored value here.
        request.setSpecialReqs(detailsDTO.getSpecialIpRequirements());

        request.setDateUpdated((new Date()).getTime());

        return request;
    }

    /**
     * Replaces the node on every update. Stored flavor mappings that are kept do not have their
     * flavor entity looked up again.
     */
    private void updateQuestionaireDetails(ImsIpRequestDetails request,
            NewIpRequestDTO.Questionnaire questionnaire) {
        request.setImsNodes(productService.getNodeByType(questionnaire.getNodeType()));
        updateEngagementModels(request, questionnaire);
        updateAlternativeTechnologies(request, questionnaire);
        request.setProjectName(questionnaire.getProjectName());
        request.setSegmentApplication(questionnaire.getMarketSegmentApplication());
    }

    /**
     * Compares the stored set with the submitted names. A stored mapping whose name is submitted
     * stays, and that name is struck from the list; a mapping whose name is not submitted is
     * removed; names left over are added as new mappings. For example, with {A,B} stored and [B,C]
     * submitted, A is removed, B is kept and C is added.
     */
    private void updateEngagementModels(ImsIpRequestDetails request, NewIpRequestDTO.Questionnaire questionnaire) {
        List<String> engModels = questionnaire.getEngagementModel();
        if (engModels != null && !engModels.isEmpty()) {
            Iterator<ImsIpRequestEngModelMapping> it = request.getImsIpRequestEngModelMappings().iterator();
            while (it.hasNext()) {
                String engModel = it.next().getImsEngagementModels().getEngagementName();
                if (engModels.contains(engModel)) {
                    // Removing the name from the submitted list changes the caller's DTO, and it
                    // keeps a kept name from being added a second time by the loop below.
                    engModels.remove(engModel);
                } else {
                    it.remove();
                }
            }

            // for new objects in list add them
            for (String engModel : engModels) {
                request.getImsIpRequestEngModelMappings()
                        .add(new ImsIpRequestEngModelMapping(engModelService.findByEngagementName(engModel), request));
            }
        } else {
            // A null or empty list clears every engagement model mapping. The request's set must
            // be non-null for both branches.
            request.getImsIpRequestEngModelMappings().clear();
        }
    }

    /**
     * Uses the same keep, remove and add comparison as updateEngagementModels, matching technology
     * names exactly. A null or empty list clears the set.
     */
    private void updateAlternativeTechnologies(ImsIpRequestDetails request,
            NewIpRequestDTO.Questionnaire questionnaire) {
        List<String> altTechs = questionnaire.getAlternativeTechnologies();
        if (altTechs != null && !altTechs.isEmpty()) {
            Iterator<ImsIpRequestAltTechsMapping> it = request.getImsIpRequestAltTechsMappings().iterator();
            while (it.hasNext()) {
                String techName = it.next().getTechName();
                if (altTechs.contains(techName)) {
                    altTechs.remove(techName);
                } else {
                    it.remove();
                }
            }

            for (String altTech : altTechs) {
                request.getImsIpRequestAltTechsMappings().add(new ImsIpRequestAltTechsMapping(request, altTech));
            }
        } else {
            request.getImsIpRequestAltTechsMappings().clear();
        }
    }

    /**
     * Matches purposes by name, ignoring case. A match updates dates and description in place and
     * keeps the stored name's casing. Stored purposes with no match are removed, and submitted
     * purposes with no match are added. A null or empty list clears all purposes.
     */
    private void updatePurposeOfIpRequest(ImsIpRequestDetails request,
            List<NewIpRequestDTO.PurposeOfIpRequest> purposes) {
        if (purposes != null && !purposes.isEmpty()) {
            Iterator<ImsIpRequestPurposeMapping> mappingit = request.getImsIpRequestPurposeMappings().iterator();
            while (mappingit.hasNext()) {
                ImsIpRequestPurposeMapping mapping = mappingit.next();
                String oldPurpose = mapping.getPurposeName();
                NewIpRequestDTO.PurposeOfIpRequest found = null;
                for (NewIpRequestDTO.PurposeOfIpRequest newPurpose : purposes) {
                    if (newPurpose.getPurpose().equalsIgnoreCase(oldPurpose)) {
                        found = newPurpose;
                        break;
                    }
                }
                if (found != null) {
                    // Taking the matched entry out of the submitted list stops it from being added
                    // again as a new mapping below.
                    purposes.remove(found);
                    mapping.setStartDate(found.getStartDate());
                    mapping.setEndDate(found.getEndDate());
                    mapping.setDescription(found.getDescription());
                } else {
                    mappingit.remove();
                }
            }
            for (NewIpRequestDTO.PurposeOfIpRequest newPurpose : purposes) {
                request.getImsIpRequestPurposeMappings()
                        .add(new ImsIpRequestPurposeMapping(request, newPurpose.getPurpose(), newPurpose.getStartDate(),
                                newPurpose.getEndDate(), newPurpose.getDescription()));
            }
        } else {
            request.getImsIpRequestPurposeMappings().clear();
        }
    }

    /**
     * A stored benefit is kept only if its name is submitted and both its name and value are
     * non-null. Its value is overwritten only when it differs ignoring case. For example, with
     * {speed:"High"} stored and {speed:"high", cost:"low"} submitted, speed stays "High" and cost
     * is added.
     */
    private void updateExpectedBenefits(ImsIpRequestDetails request, Map<String, String> newBenefits) {
        if (newBenefits != null && !newBenefits.isEmpty()) {
            Iterator<ImsIpRequestExpBenefitsMapping> it = request.getImsIpRequestExpBenefitsMappings().iterator();
            while (it.hasNext()) {
                ImsIpRequestExpBenefitsMapping mapping = it.next();
                // Matching is case-sensitive on the key through containsKey, even though the value
                // comparison below ignores case.
                if (newBenefits.containsKey(mapping.getBenefitName()) && mapping.getBenefitName() != null
                        && mapping.getBenefitValue() != null) {
                    if (newBenefits.get(mapping.getBenefitName()).equalsIgnoreCase(mapping.getBenefitValue())) {
                        newBenefits.remove(mapping.getBenefitName());
                    } else {
                        mapping.setBenefitValue(newBenefits.get(mapping.getBenefitName()));
                        newBenefits.remove(mapping.getBenefitName());
                    }
                } else {
                    it.remove();
                }
            }
            for (Map.Entry<String, String> benefit : newBenefits.entrySet()) {
                request.getImsIpRequestExpBenefitsMappings()
                        .add(new ImsIpRequestExpBenefitsMapping(request, benefit.getKey(), benefit.getValue()));
            }
        } else {
            request.getImsIpRequestExpBenefitsMappings().clear();
        }
    }

    /**
     * Overwrites the scalar fields, including with nulls, then compares each collection with its
     * helper. The three condition updates all work on the same shared set, one after another.
     */
    private void updateDesignDetails(ImsIpRequestDetails request, NewIpRequestDTO.DesignDetails designDetails) {
        request.setSocDesignSize(designDetails.getSocDesignSize());
        request.setFreqOfDesign(designDetails.getFreqOfDesign());
        request.setTotalLogic(designDetails.getTotalLogic());
        request.setTotalMemory(designDetails.getTotalMemory());

        updateDesignVoltageTempConditions(request, designDetails.getSocDesignVoltageTempConditions());
        updateDesignEsdConditions(request, designDetails.getEsdConditions());
        updateDesignEmConditions(request, designDetails.getEmConditions());
        updateSocDesignSubSystems(request, designDetails.getSocDesignSubSystems());
        updateProcessorCores(request, designDetails.getProcessorCores());
        updatePreferredMetalStack(request, designDetails.getPreferredMetalStack());
        request.setOtherMetalStackOptions(designDetails.getPreferredMetalStackOther());
        request.setOtherProcessorCores(designDetails.getProcessorCoresOther());
        request.setDieSizeXDimen(designDetails.getDieSizeXDimen());
        request.setDieSizeYDimen(designDetails.getDieSizeYDimen());
    }

    /**
     * Works on the shared condition set. A stored row whose name is in newConds gets its value
     * from newConds, compared with StringUtils.equals, which handles nulls. That name is then
     * struck from newConds so it is not added again.
     */
    private void updateDesignVoltageTempConditions(ImsIpRequestDetails request, Map<String, String> newConds) {
        if (newConds != null && !newConds.isEmpty()) {
            Iterator<ImsIpRequestConditionsMapping> it = request.getImsIpRequestConditionsMappings().iterator();
            while (it.hasNext()) {
                ImsIpRequestConditionsMapping mapping = it.next();

                if (newConds.containsKey(mapping.getConditionName())) {
                    if (StringUtils.equals(newConds.get(mapping.getConditionName()), mapping.getConditionValue())) {
                        newConds.remove(mapping.getConditionName());
                    } else {
                        mapping.setConditionValue(newConds.get(mapping.getConditionName()));
                        newConds.remove(mapping.getConditionName());
                    }
                } else {
                    // An unmatched row is removed only if it is tagged for voltage/temperature.
                    // This keeps ESD and EM rows out of this method's removals.
                    if (mapping.getConditionType().equalsIgnoreCase("socDesignVoltageTempConditions")) {
                        it.remove();
                    }
                }
            }
            // Names left in newConds are added as new rows tagged socDesignVoltageTempConditions.
            for (Map.Entry<String, String> condition : newConds.entrySet()) {
                request.getImsIpRequestConditionsMappings()
                        .add(new ImsIpRequestConditionsMapping(request, condition.getKey(), condition.getValue(),
                                "socDesignVoltageTempConditions"));
            }
        } else {
            // With no submitted conditions, only rows of this type are removed; ESD and EM rows
            // stay in the shared set.
            Iterator<ImsIpRequestConditionsMapping> mappingIt = request.getImsIpRequestConditionsMappings().iterator();
            while (mappingIt.hasNext()) {
                ImsIpRequestConditionsMapping mapping = mappingIt.next();
                if (mapping.getConditionType().equalsIgnoreCase("socDesignVoltageTempConditions")) {
                    mappingIt.remove();
                }
            }
        }

    }

    /**
     * Same comparison as the voltage/temperature method, but unmatched removals, additions and the
     * empty-input purge apply only to rows tagged esdConditions.
     */
    private void updateDesignEsdConditions(ImsIpRequestDetails request, Map<String, String> newConds) {
        if (newConds != null && !newConds.isEmpty()) {
            Iterator<ImsIpRequestConditionsMapping> it = request.getImsIpRequestConditionsMappings().iterator();
            while (it.hasNext()) {
                ImsIpRequestConditionsMapping mapping = it.next();

                if (newConds.containsKey(mapping.getConditionName())) {
                    if (StringUtils.equals(newConds.get(mapping.getConditionName()), mapping.getConditionValue())) {
                        newConds.remove(mapping.getConditionName());
                    } else {
                        mapping.setConditionValue(newConds.get(mapping.getConditionName()));
                        newConds.remove(mapping.getConditionName());
                    }
                } else {
                    if (mapping.getConditionType().equalsIgnoreCase("esdConditions")) {
                        it.remove();
                    }
                }
            }
            for (Map.Entry<String, String> condition : newConds.entrySet()) {
                request.getImsIpRequestConditionsMappings()
                        .add(new ImsIpRequestConditionsMapping(request, condition.getKey(), condition.getValue(),
                                "esdConditions"));
            }
        } else {
            Iterator<ImsIpRequestConditionsMapping> mappingIt = request.getImsIpRequestConditionsMappings().iterator();
            while (mappingIt.hasNext()) {
                ImsIpRequestConditionsMapping mapping = mappingIt.next();
                if (mapping.getConditionType().equalsIgnoreCase("esdConditions")) {
                    mappingIt.remove();
                }
            }
        }

    }

    /**
     * Same comparison again, limited to rows tagged emConditions for removal and addition. It runs
     * last of the three condition updates.
     */
    private void updateDesignEmConditions(ImsIpRequestDetails request, Map<String, String> newConds) {
        if (newConds != null && !newConds.isEmpty()) {
            Iterator<ImsIpRequestConditionsMapping> it = request.getImsIpRequestConditionsMappings().iterator();
            while (it.hasNext()) {
                ImsIpRequestConditionsMapping mapping = it.next();

                if (newConds.containsKey(mapping.getConditionName())) {
                    if (StringUtils.equals(newConds.get(mapping.getConditionName()), mapping.getConditionValue())) {
                        newConds.remove(mapping.getConditionName());
                    } else {
                        mapping.setConditionValue(newConds.get(mapping.getConditionName()));
                        newConds.remove(mapping.getConditionName());
                    }
                } else {
                    if (mapping.getConditionType().equalsIgnoreCase("emConditions")) {
                        it.remove();
                    }
                }
            }
            for (Map.Entry<String, String> condition : newConds.entrySet()) {
                request.getImsIpRequestConditionsMappings()
                        .add(new ImsIpRequestConditionsMapping(request, condition.getKey(), condition.getValue(),
                                "emConditions"));
            }
        } else {
            Iterator<ImsIpRequestConditionsMapping> mappingIt = request.getImsIpRequestConditionsMappings().iterator();
            while (mappingIt.hasNext()) {
                ImsIpRequestConditionsMapping mapping = mappingIt.next();
                if (mapping.getConditionType().equalsIgnoreCase("emConditions")) {
                    mappingIt.remove();
                }
            }
        }

    }

    /**
     * Matches subsystems by block name, ignoring case. A null name on either side never matches. A
     * match has its frequencies, logic, memory, power and joined list fields overwritten. Stored
     * subsystems with no match are removed, and submitted ones with no match are added. A null or
     * empty list clears the set.
     */
    private void updateSocDesignSubSystems(ImsIpRequestDetails request,
                                           List<NewIpRequestDTO.SocDesignSubSystems> newSubSystems) {
        if (newSubSystems != null && !newSubSystems.isEmpty()) {
            Iterator<ImsIpRequestSubSystemsMapping> mappingsIt = request.getImsIpRequestSubSystemsMappings().iterator();
            while (mappingsIt.hasNext()) {
                ImsIpRequestSubSystemsMapping mapping = mappingsIt.next();
                NewIpRequestDTO.SocDesignSubSystems found = null;
                for (NewIpRequestDTO.SocDesignSubSystems subSystem : newSubSystems) {
                    // Only the first submitted subsystem with a matching name is used; later
                    // entries with the same name are added as new mappings.
                    if (mapping.getSubBlockName() != null && subSystem.getSubBlockName() != null
                            && subSystem.getSubBlockName().equalsIgnoreCase(mapping.getSubBlockName())) {
                        found = subSystem;
                        break;
                    }
                }
                if (found != null) {
                    // Removing the matched entry from the caller's list keeps it from being added
                    // again below.
                    newSubSystems.remove(found);
                    mapping.setSubBlockMinFreq(found.getMinFreq());
                    mapping.setSubBlockMaxFreq(found.getMaxFreq());
                    mapping.setSubBlockLogic(found.getLogic());
                    mapping.setSubBlockMemory(found.getMemory());
                    mapping.setSubBlockPower(found.getPower());
                    mapping.setSubBlockVoltage(imsGeneralUtils.joinArrayListAsString(found.getVoltage()));
                    mapping.setSubBlockPrimary(imsGeneralUtils.joinArrayListAsString(found.getPrimary()));
                    mapping.setSubBlockSecondary(imsGeneralUtils.joinArrayListAsString(found.getSecondary()));
                } else {
                    mappingsIt.remove();
                }
            }
            for (NewIpRequestDTO.SocDesignSubSystems system : newSubSystems) {
                request.getImsIpRequestSubSystemsMappings()
                        .add(new ImsIpRequestSubSystemsMapping(request, system.getSubBlockName(), system.getMinFreq(),
                                system.getMaxFreq(), system.getLogic(), system.getMemory(), system.getPower(),
                                imsGeneralUtils.joinArrayListAsString(system.getVoltage()),
                                imsGeneralUtils.joinArrayListAsString(system.getPrimary()),
                                imsGeneralUtils.joinArrayListAsString(system.getSecondary())));
            }
        } else {
            request.getImsIpRequestSubSystemsMappings().clear();
        }
    }

    /**
     * Uses the same keep, remove and add scheme on processor core names with exact matching. A
     * null or empty list clears the set.
     */
    private void updateProcessorCores(ImsIpRequestDetails request, List<String> procCores) {
        if (procCores != null && !procCores.isEmpty()) {
            Iterator<ImsIpRequestProcessorCoresMapping> it = request.getImsIpRequestProcessorCoresMappings().iterator();
            while (it.hasNext()) {
                String coreName = it.next().getCoreName();
                if (procCores.contains(coreName)) {
                    procCores.remove(coreName);
                } else {
                    it.remove();
                }
            }
            for (String coreName : procCores) {
                request.getImsIpRequestProcessorCoresMappings()
                        .add(new ImsIpRequestProcessorCoresMapping(request, coreName));
            }
        } else {
            request.getImsIpRequestProcessorCoresMappings().clear();
        }
    }

    /**
     * Uses the same scheme on preferred metal stack names. A null or empty list clears the plain
     * metal stack mappings.
     */
    private void updatePreferredMetalStack(ImsIpRequestDetails request, List<String> metalStacks) {
        if (metalStacks != null && !metalStacks.isEmpty()) {
            Iterator<ImsIpRequestMetalStackMapping> it = request.getImsIpRequestMetalStackMappings().iterator();
            while (it.hasNext()) {
                String stackName = it.next().getMetStackName();
                if (metalStacks.contains(stackName)) {
                    metalStacks.remove(stackName);
                } else {
                    it.remove();
                }
            }
            for (String stackName : metalStacks) {
                request.getImsIpRequestMetalStackMappings().add(new ImsIpRequestMetalStackMapping(request, stackName));
            }
        } else {
            request.getImsIpRequestMetalStackMappings().clear();
        }
    }

    /**
     * Compares metal stack options by name. Kept options keep their stored description, and only
     * newly added "Other Metal Stack Option" entries take the free-text description. Pad config
     * type is overwritten whenever preferences exist. Null or empty input clears the options and
     * sets pad config to null.
     */
    private void updateMetalStackSelected(ImsIpRequestDetails request, NewIpRequestDTO.Metalstack metalstackSelected) {
        if (metalstackSelected != null && metalstackSelected.getMetalStackPreference() != null
                && metalstackSelected.getMetalStackPreference().size() > 0) {
            Iterator<ImsIpRequestMetalstackOptionMapping> it = request.getImsIpRequestMetalstackOptionMapping()
                    .iterator();
            while (it.hasNext()) {
                String metalstackName = it.next().getMetalstackOption().getMetalStackName();
                if (metalstackSelected.getMetalStackPreference().contains(metalstackName)) {
                    metalstackSelected.getMetalStackPreference().remove(metalstackName);
                } else {
                    it.remove();
                }
            }
            for (String stackName : metalstackSelected.getMetalStackPreference()) {
                String descrp = null;
                // The description is attached only to the free-text option, and only when its text
                // is non-empty, as at creation.
                if (stackName.equals("Other Metal Stack Option")
                        && StringUtils.isNotEmpty(metalstackSelected.getOtherMetalStackDesc())) {
                    descrp = metalstackSelected.getOtherMetalStackDesc();
                }
                request.getImsIpRequestMetalstackOptionMapping()
                        .add(new ImsIpRequestMetalstackOptionMapping(request,
                                cssMetalStackService.getByMetalstackName(stackName), descrp));
            }

            // Pad config type is set from the submission even when it is null.
            request.setPadConfigType(metalstackSelected.getPadConfigType());
        } else {
            request.getImsIpRequestMetalstackOptionMapping().clear();

            request.setPadConfigType(null);
        }
    }

    /**
     * A stored flavor mapping is kept only if its product type, its project (ignoring case) and
     * its flavor type are all still submitted. Everything else stored is removed. Flavors left in
     * the DTO are then added with fresh "IR-" ids. For example, with P/X/eFuse stored and
     * P→X:[eFuse, OTP] submitted, eFuse is kept and OTP is added with otpSize.
     */
    private void updateIpProducts(ImsIpRequestDetails request,
                                  Map<String, List<NewIpRequestDTO.IpProductDetails>> newIpProducts, String efuseSize, String otpSize)
            throws NoSuchAlgorithmException {
        if (newIpProducts != null && !newIpProducts.isEmpty()) {
            Iterator<ImsIpRequestFlavorsMapping> flavorsIt = request.getImsIpRequestFlavorsMappings().iterator();
            while (flavorsIt.hasNext()) {
                ImsIpRequestFlavorsMapping mapping = flavorsIt.next();

                if (newIpProducts.containsKey(mapping.getImsIpProducts().getProductType())) {

                    boolean isProjectFound = false;
                    for (NewIpRequestDTO.IpProductDetails productDetails : newIpProducts
                            .get(mapping.getImsIpProducts().getProductType())) {
                        // Only the first submitted entry whose project name matches is consulted,
                        // because of the break below.
                        if (productDetails.getIpName().equalsIgnoreCase(mapping.getImsIpProjects().getProjectType())) {
                            isProjectFound = true;
                            // The flavor match is case-sensitive. The kept flavor's name is
                            // removed from the DTO so it is not created again, and a kept mapping
                            // keeps its stored macro size.
                            if (productDetails.getFlavours().contains(mapping.getImsIpFlavorDetails().getFlavorType())) {
                                productDetails.getFlavours().remove(mapping.getImsIpFlavorDetails().getFlavorType());
                            } else {
                                flavorsIt.remove();
                            }
                            // Leaving the loop after the first project match also leaves
                            // isProjectFound true, so the removal below does not run a second
                            // time.
                            break;
                        }
                    }
                    if (!isProjectFound) {
                        flavorsIt.remove();
                    }
                } else {
                    flavorsIt.remove();
                }
            }

            if (newIpProducts != null && !newIpProducts.isEmpty()) {

                for (Map.Entry<String, List<NewIpRequestDTO.IpProductDetails>> entry : newIpProducts.entrySet()) {
                    ImsIpProducts imsIpProducts = productService
                            .getProductByType(entry.getKey());
                    for (NewIpRequestDTO.IpProductDetails product : entry.getValue()) {
                        ImsIpProjects imsIpProject = productService
                                .getProjectByType(product.getIpName());
                        for (String flavor : product.getFlavours()) {
                            String macroSize = null;
                            if (flavor.equals("eFuse")) {
                                macroSize = efuseSize;
                            } else if (flavor.equals("OTP")) {
                                macroSize = otpSize;
                            }

                            // Set the seqId for the flavor
                            int randomInt = 0;
                            do {
                                randomInt = imsGeneralUtils.generateRandomNumber();
                            } while (imsIpRequestFlavorsRepository.existsByFlavorSeqId("IR-" + randomInt));

                            // New flavors added by an update start in state IN_PROGRESS, whereas
                            // createNewIpRequest starts them as NEW. They also take the customer's
                            // current assigned CE.
                            request.getImsIpRequestFlavorsMappings()
                                    .add(new ImsIpRequestFlavorsMapping(imsIpProject, imsIpProducts, request,
                                            imsIpFlavorsRepository.getIpFlavorForProjectAndNode(
                                                    imsIpProject.getIpProjectId(), request.getImsNodes().getNodeId(), flavor),
                                            "IR-" + randomInt, RequestState.IN_PROGRESS, macroSize,
                                            request.getImsCustomers().getImsCustomerNameMapping().getAssignedCe()));
                        }
                    }
                }

            }
        } else {
            request.getImsIpRequestFlavorsMappings().clear();
        }
    }

    /**
     * Unlike the other update methods, this clears all tool mappings and rebuilds them from the
     * submission. Tools with null or empty option lists are not recreated.
     */
    private void updateEdaTools(ImsIpRequestDetails request, Map<String, List<String>> newEdaTools) {
        if (newEdaTools != null && !newEdaTools.isEmpty()) {
            request.getImsIpRequestEdaToolsMappings().clear();
            for (Map.Entry<String, List<String>> entry : newEdaTools.entrySet()) {
                String toolName = entry.getKey();
                List<String> toolOptions = entry.getValue();
                if (toolOptions != null && !toolOptions.isEmpty()) {
                    ImsIpRequestEdaToolsMapping edaToolMapping = new ImsIpRequestEdaToolsMapping(request, toolName);
                    Set<ImsIpRequestEdaToolOptionsMapping> options = new HashSet<>();
                    for (String option : toolOptions) {
                        options.add(new ImsIpRequestEdaToolOptionsMapping(edaToolMapping, option));
                    }
                    edaToolMapping.setImsIpRequestEdaToolOptionsMappings(options);
                    request.getImsIpRequestEdaToolsMappings().add(edaToolMapping);
                }
            }
        } else {
            request.getImsIpRequestEdaToolsMappings().clear();
        }
    }

    /**
     * Records the GF decision, comments, acting user name and update time. Approval sets only the
     * GF status to GF_APPROVED and leaves the request state as it was. Rejection sets both the GF
     * status and the request state to GF_REJECTED.
     */
    public ImsIpRequestDetails updateIpRequestGfDetails(GfApprovalDTO gfApprovalDTO, ImsIpRequestDetails request,
            String userName) throws NoSuchAlgorithmException {
        request.setIsGfApproved(gfApprovalDTO.getIsGfApproved());
        request.setGfComments(gfApprovalDTO.getComments());
        request.setGfUser(userName);
        request.setDateUpdated((new Date()).getTime());
        // The approval flag decides the status branch; a false value takes the rejection path.
        if (gfApprovalDTO.getIsGfApproved()) {
            request.setGfStatus(RequestState.GF_APPROVED);
        } else {
            request.setGfStatus(RequestState.GF_REJECTED);
            request.setReqState(RequestState.GF_REJECTED);
        }

        return request;
    }

    /**
     * Marks the request as sent for GF verification: state IN_PROGRESS, GF status GF_PENDING, and
     * updatedBy set to the acting user's id. getIpRequestDetails later turns that id back into a
     * user name.
     */
    public ImsIpRequestDetails updateIpRequestSendToGf(String userName, ImsIpRequestDetails requestDetails) {
        requestDetails.setIsGfVerification(true);
        requestDetails.setReqState(RequestState.IN_PROGRESS);
        requestDetails.setGfStatus(RequestState.GF_PENDING);
        requestDetails.setDateUpdated((new Date()).getTime());
        requestDetails.setUpdatedBy(userService.getUserInfo(userName).getUserId());
        return requestDetails;
    }

    /**
     * Builds a new, active, unsaved license config for the request's customer. Product, project,
     * node and flavor are resolved from their names, and the license from the DTO's license type.
     * reqDetails only supplies the customer's user name. Both support dates must be non-null
     * because they are converted to epoch milliseconds.
     */
    public ImsCustomersIpConfig updateIpLicenseDetails(ImsIpRequestDetails reqDetails, String product, String project,
            String node, String flavor, String userName, LicenseDTO licenseDto) {
        ImsCustomersIpConfig ipLicense = new ImsCustomersIpConfig();

        ipLicense.setImsCustomers(
                imsCustomersService.getCustomerByUserName(reqDetails.getImsCustomers().getUserName()));
        ipLicense.setImsIpProducts(productService.getProductByType(product));
        ipLicense.setImsNodes(productService.getNodeByType(node));
        ipLicense.setImsIpProjects(productService.getProjectByType(project));
        ipLicense.setImsIpFlavor(productService.getImsIpFlavor(project, flavor, node));
        ipLicense.setImsIpLicense(licenseService.findByLicenseName(licenseDto.getLicenseType()));
        ipLicense.setSupportExpDate(licenseDto.getSupportExpDate().getTime());
        ipLicense.setSupportStartDate(licenseDto.getSupportStartDate().getTime());

        ipLicense.setDateCreated((new Date()).getTime());
        ipLicense.setCretedBy(userService.getUserInfo(userName));
        ipLicense.setIsActive(true);

        return ipLicense;
    }

    /**
     * Checks every submitted flavor against the user's existing flavor requests and records the
     * first open match for each. A match needs the same flavor name, project and node type, and
     * the first submitted alternative technology equal to the existing request's package string;
     * all comparisons are case-sensitive. reqId is passed to the repository query along with the
     * user name.
     */
    public Map<String, List<Map<String, String>>> getDuplicateRequests(String userName, NewIpRequestDTO newIpRequestDTO,
            Integer reqId) {

        Map<String, List<Map<String, String>>> duplicateRequests = new HashMap<>();
        List<Map<String, String>> duplicateRequestList = new ArrayList<>();

        // Fetched once and scanned again for every submitted flavor. The package string is looked
        // up inside the scan for each existing item.
        List<IpRequestListItemDTO> myRequestedIpList = imsIpRequestFlavorsRepository.getMyRequests(userName, reqId);

        for (Map.Entry<String, List<NewIpRequestDTO.IpProductDetails>> entry : newIpRequestDTO.getIpProducts()
                .entrySet()) {

            for (NewIpRequestDTO.IpProductDetails product : entry.getValue()) {

                List<String> flavours = product.getFlavours();
                for (int i = 0; i < flavours.size(); i++) {

                    // The break after a hit means each submitted flavor is reported at most once,
                    // even if several existing requests match it.
                    for (IpRequestListItemDTO ipRequestListItemDTO : myRequestedIpList) {
                        System.out.println("new flavour " + flavours.get(i) + "  exist flavour "
                                + ipRequestListItemDTO.getFlavorName() + "  "
                                + ipRequestListItemDTO.getFlavourStatus());
                        String altTechOfIP = imsIpRequestAltTechsMappingRepository
                                .findByIpReqId(ipRequestListItemDTO.getRequestId());

                        RequestState status = ipRequestListItemDTO.getFlavourStatus();

                        System.out.println(ipRequestListItemDTO.getFlavorName() + " "
                                + flavours.get(i) + "  " + ipRequestListItemDTO.getProject() + " "
                                + product.getIpName() + "  "
                                + newIpRequestDTO.getQuestionnaire().getNodeType() + " "
                                + ipRequestListItemDTO.getTechnology() + "  " + status);

                        // For example, a submitted OTP flavor on project X, node N and package P
                        // matches an existing OTP request on X, N and P. It does not match an
                        // existing "otp" request, because the comparison is case-sensitive.
                        if (ipRequestListItemDTO.getFlavorName().equals(flavours.get(i))
                                && ipRequestListItemDTO.getProject().equals(product.getIpName())
                                && newIpRequestDTO.getQuestionnaire().getNodeType()
                                        .equals(ipRequestListItemDTO.getTechnology())
                                && newIpRequestDTO.getQuestionnaire().getAlternativeTechnologies().get(0)
                                        .equals(altTechOfIP)) {

                            // Requests rejected by BD or GF do not count as duplicates, so a
                            // flavor can be requested again after a rejection.
                            if (status.equals(RequestState.BD_REJECTED) || status.equals(RequestState.GF_REJECTED)) {

                            } else {
                                // Each duplicate is reported as a string map with reqId, seqId,
                                // productType, nodeType, project and flavourName, taken from the
                                // existing request.
                                Map<String, String> requestdata = new HashMap<>();
                                requestdata.put("reqId", ipRequestListItemDTO.getRequestId().toString());
                                requestdata.put("seqId", ipRequestListItemDTO.getSeqId());
                                requestdata.put("productType", ipRequestListItemDTO.getProduct());
                                requestdata.put("nodeType", ipRequestListItemDTO.getTechnology());
                                requestdata.put("project", ipRequestListItemDTO.getProject());
                                requestdata.put("flavourName", ipRequestListItemDTO.getFlavorName());
                                duplicateRequestList.add(requestdata);
                                break;
                            }
                        }
                    }
                }

            }
        }

        // Returns null rather than an empty map when nothing matches. Otherwise it returns a map
        // whose single key "duplicates" holds the list.
        if (duplicateRequestList.isEmpty()) {
            return null;
        } else {
            duplicateRequests.put("duplicates", duplicateRequestList);
            return duplicateRequests;
        }
    }

    /**
     * Lists by product the projects whose flavors lack a usable license. A project is listed when
     * no contract license exists, when the license is not active today (the same day-level rule as
     * the detail view), or when its license code fails the package rule. The alternative
     * technology set must be non-null.
     */
    public RequestDetailsDTO getIpRequestPendingLicenses(ImsIpRequestDetails request) {

        RequestDetailsDTO detailsDTO = new RequestDetailsDTO();
        Set<ImsIpRequestFlavorsMapping> mappings = request.getImsIpRequestFlavorsMappings();
        Set<ImsIpRequestAltTechsMapping> ipPackages = request.getImsIpRequestAltTechsMappings();

        // The package is the first alternative technology in set order, or empty when there is
        // none. This value comes from the entity, while the detail view reads it from the
        // repository.
        String ipPackage = "";
        if (!ipPackages.isEmpty()) {
            ipPackage = ipPackages.iterator().next().getTechName();
        }

        if (mappings != null && !mappings.isEmpty()) {
            Map<String, Set<String>> products = new TreeMap<>();
            for (ImsIpRequestFlavorsMapping mapping : mappings) {
                String product = mapping.getImsIpProducts().getProductType();

                ContractIpLicensesDTO ipLicnese = imsContractIpLicenseService
                        .getCompanyIPLicenses(request.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
                                mapping.getImsIpProducts().getProductType(), request.getImsNodes().getNodeType(),
                                mapping.getImsIpProjects().getProjectType(), ipPackage.replace(" ", ""));

                boolean shouldAddProject = false;
                // A missing contract is enough to list the project. The license details are then
                // not looked up.
                if (ipLicnese == null) {
                    shouldAddProject = true; // No contract found
                } else {

                    Date today = new Date();

                    // For example, a license that ended at 09:00 today still counts as active at
                    // 15:00, because the yyyyMMdd strings match.
                    boolean isLicenseActive = today.after(ipLicnese.getLicenseStartDate())
                            && (today.before(ipLicnese.getLicenseEndDate()) || imsGeneralUtils
                                    .getDateYYYYMMDD(ipLicnese.getLicenseEndDate()).equals(imsGeneralUtils
                                            .getDateYYYYMMDD(today)));

                    if (!isLicenseActive) {
                        shouldAddProject = true; // License not active today
                    }

                    // Licence check
                    boolean isLicenseThere = true;
                    ImsCompaniesIpLicense contractIpDetails = imsContractIpLicenseService
                            .getIpLicenseDetails(ipLicnese.getIpLicenseId());
                    String licenseCode = contractIpDetails.getImsCompaniesLicense().getIpLicense().getLicenseCode();
                    // License code rule: with no package any code passes; with "FE" any non-null
                    // code passes; with any other package only "LA" passes. The "FE" comparison
                    // here is case-sensitive.
                    if (ipPackage.isEmpty()) {

                    } else if (ipPackage.equals("FE")) {
                        if (licenseCode == null) {
                            isLicenseThere = false;
                        }
                    } else {
                        if (licenseCode == null) {
                            isLicenseThere = false;
                        } else if (!licenseCode.equals("LA")) {
                            isLicenseThere = false;
                        }
                    }
                    if (isLicenseThere == false) {
                        shouldAddProject = true;
                    }

                }

                // Projects are collected in a HashSet, so two unlicensed flavors of the same
                // project, such as X/eFuse and X/OTP, list X only once.
                if (shouldAddProject) {
                    if (products.containsKey(product)) {
                        products.get(product).add(mapping.getImsIpProjects().getProjectType());
                    } else {
                        Set<String> projects = new HashSet<>();
                        projects.add(mapping.getImsIpProjects().getProjectType());
                        products.put(product, projects);
                    }
                }

            }
            // Node type and the project list are set only when the request has flavor mappings.
            // Otherwise an empty DTO is returned.
            detailsDTO.setNodeType(request.getImsNodes().getNodeType());
            // Each product becomes an IpProductDetails made of its name and its project names in
            // HashSet order. Products come out sorted through the TreeMap. For example, {P:[X,Y]}
            // becomes one entry P with projects X and Y.
            List<NewIpRequestDTO.IpProductDetails> list = products.entrySet().stream()
                    .map(e -> new NewIpRequestDTO.IpProductDetails(e.getKey(), new ArrayList<>(e.getValue())))
                    .collect(Collectors.toList());
            detailsDTO.setIpProjects(list);
        }

        return detailsDTO;
    }

}
