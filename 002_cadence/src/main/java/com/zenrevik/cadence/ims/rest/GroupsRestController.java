/*
 * Exposes the /groups endpoints for creating customer groups, changing their status or
 * description, listing them, reading their roles and details, and assigning an FAE user to them.
 * Each write first resolves the acting user from the userName request attribute through
 * ImsUsersService and answers 404 when that lookup returns null. Existing groups are fetched by
 * name from IMSUserGroupService, changed in place and written back with saveGroup. Creation also
 * calls SupportService to make the matching group in Jira before the local insert. Reads turn a
 * null or empty result into 204 instead of an empty body, and the class-level @Transactional runs
 * each handler in a Spring transaction.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.AssignFaeGroupsDTO;
import com.zenrevik.cadence.ims.dto.GroupDetailsDTO;
import com.zenrevik.cadence.ims.dto.GroupStatusDTO;
import com.zenrevik.cadence.ims.dto.NewGroupDTO;
import com.zenrevik.cadence.ims.dto.UpdateGroupDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerGroups;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.service.impl.IMSUserGroupService;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
@RequestMapping("/groups")
public class GroupsRestController {
    @Autowired
    private ImsUsersService imsUsersService;

    @Autowired
    private IMSUserGroupService imsUserGroupService;

    @Autowired
    private SupportService supportService;

    /**
     * The checks run in a fixed order, each with its own status: an unknown caller gives 404, an
     * existing group name gives 409, and a false result from the Jira call gives 424. Only when
     * all three pass is the group inserted locally and 201 returned. Because insertGroup runs
     * after the Jira call, a failed Jira call leaves no local row.
     */
    @PostMapping("/create")
    public ResponseEntity<?> createCustomerGroup(@RequestAttribute String userName, @RequestBody @Valid NewGroupDTO newGroupDTO) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        if (imsUser != null) {
            if (!imsUserGroupService.isGroupExists(newGroupDTO.getGroupName())) {
                if(supportService.createUserGroupInJira(userName, newGroupDTO.getGroupName())) {
                    imsUserGroupService.insertGroup(userName, newGroupDTO);
                    return new ResponseEntity<>(HttpStatus.CREATED);
                } else {
                    return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
                }
            } else {
                return new ResponseEntity<>(HttpStatus.CONFLICT);
            }
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    @PostMapping("/status")
    public ResponseEntity<?> updateGroupStatus(@RequestAttribute String userName, @RequestBody @Valid GroupStatusDTO statusDTO) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        if (imsUser != null) {
            ImsCustomerGroups imsGroup = imsUserGroupService.getGroupWithName(statusDTO.getGroupName());
            if (imsGroup != null) {
                // parseBoolean gives true only for the text "true" in any letter case, so "yes",
                // "1", an empty string or null all make the group inactive.
                boolean status = Boolean.parseBoolean(statusDTO.getStatus());
                imsGroup.setIsActive(status);
                imsGroup.setImsUsersByUpdatedBy(imsUser);
                // The update time is stored as a long count of milliseconds since the epoch, taken
                // from Date.getTime().
                imsGroup.setDateUpdated(new Date().getTime());
                imsUserGroupService.saveGroup(imsGroup);
                return new ResponseEntity<>(HttpStatus.OK);
            } else {
                return new ResponseEntity<>(HttpStatus.NOT_FOUND);
            }
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * Only the description changes; the group name in the body is the lookup key, so a group
     * cannot be renamed here. A missing caller and a missing group both answer 404, so the status
     * alone does not tell which one was absent.
     */
    @PostMapping("/update")
    public ResponseEntity<?> updateGroupDetails(@RequestAttribute String userName, @RequestBody @Valid UpdateGroupDTO groupDTO) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        if (imsUser != null) {
            ImsCustomerGroups imsGroup = imsUserGroupService.getGroupWithName(groupDTO.getGroupName());
            if (imsGroup != null) {
                imsGroup.setDescription(groupDTO.getDescription());
                imsGroup.setDateUpdated(new Date().getTime());
                imsGroup.setImsUsersByUpdatedBy(imsUser);
                imsUserGroupService.saveGroup(imsGroup);
                return new ResponseEntity<>(HttpStatus.OK);
            } else {
                return new ResponseEntity<>(HttpStatus.NOT_FOUND);
            }
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * Spring binds Pageable from request parameters such as page and size. getNumberOfElements
     * counts only the items on the requested page, so asking for page 5 when only two pages exist
     * returns 204 even though groups are stored.
     */
    @GetMapping("/list")
    public ResponseEntity<?> groupsList(Pageable pageRequest) {
        Page<GroupDetailsDTO> groupsList = imsUserGroupService.getAllGroups(pageRequest);
        if (groupsList != null && groupsList.getNumberOfElements() > 0) {
            return new ResponseEntity<>(groupsList, HttpStatus.OK);
        } else {
            return new ResponseEntity<>( HttpStatus.NO_CONTENT);
        }
    }

    @GetMapping("/all")
    public ResponseEntity<?> allGroupsList() {
        List<String> groupsList = imsUserGroupService.getAllGroups();
        if (groupsList != null && groupsList.size() > 0) {
            return new ResponseEntity<>(groupsList, HttpStatus.OK);
        } else {
            return new ResponseEntity<>( HttpStatus.NO_CONTENT);
        }
    }

    /**
     * Uses the same 200/204 rule as /all, through the getAllGroups overload that takes the
     * customer name from the path.
     */
    @GetMapping("/{customerName}/all")
    public ResponseEntity<?> allCustomerGroupsList(@PathVariable String customerName) {
        List<String> groupsList = imsUserGroupService.getAllGroups(customerName);
        if (groupsList != null && groupsList.size() > 0) {
            return new ResponseEntity<>(groupsList, HttpStatus.OK);
        } else {
            return new ResponseEntity<>( HttpStatus.NO_CONTENT);
        }
    }

    /**
     * A null or empty roles list gives 204, so a client cannot tell an unknown group from a group
     * that has no roles.
     */
    @GetMapping("/{groupName}/userRoles")
    public ResponseEntity<?> getGroupUserRoles(@PathVariable String groupName) {
        List<String> rolesList = imsUserGroupService.getGroupUserRoles(groupName);
        if (rolesList != null && !rolesList.isEmpty()) {
            return new ResponseEntity<>(rolesList, HttpStatus.OK);
        } else {
            return new ResponseEntity<>( HttpStatus.NO_CONTENT);
        }
    }

    @GetMapping("/{customerName}/companyUserRoles")
    public ResponseEntity<?> getCompanyUserRoles(@PathVariable String customerName) {
        List<String> rolesList = imsUserGroupService.getCompanyUserRoles(customerName);
        if (rolesList != null && !rolesList.isEmpty()) {
            return new ResponseEntity<>(rolesList, HttpStatus.OK);
        } else {
            return new ResponseEntity<>( HttpStatus.NO_CONTENT);
        }
    }

    /**
     * A null from getGroupDetails gives 204 here, not the 404 that the write endpoints use for a
     * missing group.
     */
    @GetMapping("/{groupName}/details")
    public ResponseEntity<?> groupDetails(@PathVariable String groupName) {
        GroupDetailsDTO groupDetailsDTO = imsUserGroupService.getGroupDetails(groupName);
        if (groupDetailsDTO != null) {
            return new ResponseEntity<>(groupDetailsDTO, HttpStatus.OK);
        } else {
            return new ResponseEntity<>( HttpStatus.NO_CONTENT);
        }
    }

    /**
     * All three lookups run before the check, and any null among the FAE, the caller and the group
     * gives one shared 404. The FAE comes from the faeName query parameter, and the authenticated
     * caller is recorded separately on the group as the assigner.
     */
    @PostMapping("/{groupName}/assignfae")
    public ResponseEntity<?> assignGroupFae(@PathVariable String groupName, @RequestParam String faeName, @RequestAttribute String userName) {
        ImsUsers faeUser = imsUsersService.getUserInfo(faeName);
        ImsUsers assigningUser = imsUsersService.getUserInfo(userName);
        ImsCustomerGroups imsGroup = imsUserGroupService.getGroupWithName(groupName);
        if (faeUser != null && imsGroup != null && assigningUser != null) {
            imsGroup.setImsUsersByFaeId(faeUser);
            imsGroup.setImsUsersByAssignedBy(assigningUser);
            imsUserGroupService.saveGroup(imsGroup);
            return new ResponseEntity<>(HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * Bulk form of the single-group assignment: the service receives both users and the DTO and
     * returns the names of the groups it could not assign. A non-empty list is sent back as the
     * body with 405; null or empty gives 200.
     */
    @PostMapping("/assignfae")
    public ResponseEntity<?> assignFaeToGroups(@RequestAttribute String userName, @RequestBody @Valid AssignFaeGroupsDTO groupsDTO) {
        ImsUsers faeUser = imsUsersService.getUserInfo(groupsDTO.getFaeName());
        ImsUsers assigningUser = imsUsersService.getUserInfo(userName);
        if (faeUser != null && assigningUser != null) {
            List<String> failedGroups = imsUserGroupService.assignFaeToGroups(assigningUser, faeUser, groupsDTO);
            if (failedGroups != null && !failedGroups.isEmpty()) {
                return new ResponseEntity<>(failedGroups, HttpStatus.METHOD_NOT_ALLOWED);
            }
            return new ResponseEntity<>(HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

}
