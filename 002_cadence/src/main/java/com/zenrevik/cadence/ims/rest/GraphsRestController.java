package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.IssueCountDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.jira.model.dto.JiraChartDTO;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.JiraChartService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/graphs")
@Transactional
public class GraphsRestController {
    @Autowired
    public ImsCustomerQueriesService queryService;

    @Autowired
    private ImsCustomersNdaRequestService imsCustomersNdaRequestService;

    @Autowired
    private ImsCustomerReleaseDetailsService imsCustomerReleaseDetailsService;

    @Autowired
    private JiraChartService jiraChartService;

    @Autowired
    private ImsIpRequestService imsIpRequestService;



    @PutMapping("/queryChartByAssignee")
    public ResponseEntity<?> getChartListByAssignee(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = queryService.getQueriesChartByAssignee(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    @PutMapping("/queryChartByCompany")
    public ResponseEntity<?> getChartListByCompany(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = queryService.getQueriesChartByCompany(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    @PutMapping("/queryChartByRange")
    public ResponseEntity<?> getChartListByStatus( @RequestAttribute String userName, @RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = queryService.getChartQueryStatusByRange(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /*************************************Jira Graph Services****************************************/

    /**
     * @param userName
     * @param graphsDTO
     * @return List<IssueCountDTO>
     */
    @PutMapping("/allIssues")
    public ResponseEntity<?> getIssuesStatus( @RequestAttribute String userName,@RequestBody GraphsDTO graphsDTO) {
        List<IssueCountDTO> response =jiraChartService.getIssueStatus(graphsDTO);
        return new  ResponseEntity<>(response,response.isEmpty() ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * @param graphsDTO
     * @return List<JiraChartDTO.Assignee>
     */
    @PutMapping("/issuesAssignee")
    public ResponseEntity<?> getIssuesAssignee( @RequestBody GraphsDTO graphsDTO) {
        List<JiraChartDTO.Assignee> response =jiraChartService.getIssueStatusAssignee(graphsDTO).getAssignee();
        return new  ResponseEntity<>(response,response.isEmpty() ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * @param assignee
     * @param graphsDTO
     * @return  List<IssueCountDTO>
     */
    @PutMapping("/{assignee}/issuesAssignee")
    public ResponseEntity<?> getIssuesAssignee( @PathVariable String assignee,@RequestBody GraphsDTO graphsDTO) {
        List<IssueCountDTO> response =jiraChartService.getIssuesByAssignee(assignee,graphsDTO);
        return new  ResponseEntity<>(response,response.isEmpty() ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * @param graphsDTO
     * @return List<JiraChartDTO.Components>
     */
    @PutMapping("/issuesComponent")
    public ResponseEntity<?> getIssuesComponent(@RequestBody GraphsDTO graphsDTO) {
        List<JiraChartDTO.Components> response =jiraChartService.getIssueStatusComponent(graphsDTO);
        return new  ResponseEntity<>(response,response.isEmpty() ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * @param component
     * @param userName
     * @param graphsDTO
     * @return List<IssueCountDTO>
     */
    @PutMapping("/{component}/issuesComponent")
    public ResponseEntity<?> getIssuesComponent(@PathVariable String component, @RequestAttribute String userName,@RequestBody GraphsDTO graphsDTO) {
        List<IssueCountDTO> response =jiraChartService.getIssuesByComponent(component,graphsDTO);
        return new  ResponseEntity<>(response,response.isEmpty() ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /*************************************Jira Graph Services****************************************/

    /**
     * The below method is used to display the Nda Request List.
     * @return list of nda requests
     */
    @PutMapping("/ndaRequestsChart")
    public ResponseEntity<?> getNdaRequests(@RequestBody GraphsDTO graphsDTO) {
        List<NdaRequestDTO> ndaList = imsCustomersNdaRequestService.getAllNdaRequestDetails(graphsDTO);
        return new ResponseEntity<>(ndaList, ndaList.isEmpty() ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is used to display the ipReleases Chart details.
     *
     * @return releases list based chart DTO
     */
   
    @PutMapping("/ipReleasesChart")
    public ResponseEntity<?> getIPReleasesChart(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = imsCustomerReleaseDetailsService.getAllIPReleasesDetails(graphsDTO.getStartDate(), graphsDTO.getEndDate());
        return new ResponseEntity<>(graphDTO, graphDTO.getReleasesList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is used for getting the ip Released Chart based on Companies.
     *
     * @return graphsDTO
     */

    @PutMapping("/ipReleasesCompaniesChart")
    public ResponseEntity<?> ipReleasesCompaniesChart(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = imsCustomerReleaseDetailsService.getIPReleasesCompaniesCount(graphsDTO.getStartDate(), graphsDTO.getEndDate());
        return new ResponseEntity<>(graphDTO, graphDTO.getReleasesList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is for getting all ip requests products count.
     * @param graphsDTO
     * @return graphsDTO
     */
    @PutMapping("/ipRequestsChart")
    public ResponseEntity<?> getAllIpRequestChart(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = imsIpRequestService.getIPRequestsProductsCount(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is for getting the ip requests based on Nodes.
     * @param graphsDTO
     * @return graphsDTO
     */
    @PutMapping("/ipRequestsChartByNodes")
    public ResponseEntity<?> getAllIpRequestChartByNodes(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = imsIpRequestService.getIPRequestsByNodes(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below Method is for getting ip requests products count, based on product Type.
     * @param productType
     * @param graphsDTO
     * @return graphsDTO
     */
    @PutMapping("/ipRequestsChartByProduct")
    public ResponseEntity<?> getIpRequestsChartByProduct(@RequestParam String productType, @RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = imsIpRequestService.getIPRequestsByProduct(productType, graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is for getting ip requests products count, based on project Type
     * @param projectType
     * @param graphsDTO
     * @return graphsDTO
     */
    @PutMapping("/ipRequestsChartByProject")
    public ResponseEntity<?> standarCellsIpRequestsChart(@RequestParam String projectType, @RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = this.imsIpRequestService.getIPRequestsByProject(projectType, graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is for getting ip requests products count, based on companies
     * @param graphsDTO
     * @return ResponseEntity<?>
     */
    @PutMapping("/ipRequestsChartByCompany")
    public ResponseEntity<?> getIpRequestsChartByCompany(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = this.imsIpRequestService.getIPRequestsByCompany(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is for getting ip requests products count, based on country
     * @param graphsDTO
     * @return ResponseEntity<?>
     */
    @PutMapping("/ipRequestsChartByCountry")
    public ResponseEntity<?> getIpRequestsChartByCountry(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = this.imsIpRequestService.getIPRequestsByCountry(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }

    /**
     * The below method is for getting all ip requests products count, based on projects and company
     * @param graphsDTO
     * @return ResponseEntity<?>
     */
    @PutMapping("/ipRequestsChartProjectsByCompany")
    public ResponseEntity<?>  getIpRequestsChartProjectsByCompany(@RequestBody GraphsDTO graphsDTO) {
        GraphsDTO graphDTO = this.imsIpRequestService.getIPRequestsProjectsByCompany(graphsDTO);
        return new ResponseEntity<>(graphDTO, graphDTO.getRequestChartList().isEmpty()
                ? HttpStatus.NO_CONTENT : HttpStatus.OK);
    }
}
