/*
 * Serves the /imsusers endpoints that page through users, enable or disable an account, list role
 * names and change a user's role. Each per-user action first loads the user by name through
 * ImsUsersService and answers 404 when that returns null. A status change goes back through the
 * service by name, while a role change edits the loaded entity and saves it with updateUserInfo.
 * Null or empty lists answer 204, and the class-level @Transactional runs each handler in a Spring
 * transaction.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.model.ImsRoles;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
@RequestMapping("/imsusers")
public class ImsUsersRestController {
    @Autowired
    private ImsUsersService imsUsersService;

    @Autowired
    private ImsRolesService imsRolesService;

    /**
     * getNumberOfElements counts only the current page, so a page index past the last page gives
     * 204.
     */
    @GetMapping("/list")
    public ResponseEntity<?> getImsUsersList(Pageable pageRequest) {
        Page<ImsUserLoginDTO> imsUsersList = imsUsersService.getUsers(pageRequest);
        if (imsUsersList != null && imsUsersList.getNumberOfElements() > 0) {
            return new ResponseEntity<>(imsUsersList, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }


    /**
     * The lookup only checks that the user exists, and changeUserStatus then gets the name again
     * with true. The disable handler below differs only in passing false, and enabling a user who
     * is already enabled still returns 200.
     */
    @PostMapping("/{userName}/enable")
    public ResponseEntity<?> enableImsUser(@PathVariable String userName) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        if (imsUser != null) {
            imsUsersService.changeUserStatus(userName, true);
            return new ResponseEntity<>( HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    @PostMapping("/{userName}/disable")
    public ResponseEntity<?> disableImsUser(@PathVariable String userName) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        if (imsUser != null) {
            imsUsersService.changeUserStatus(userName, false);
            return new ResponseEntity<>( HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }
    /**
     * Unlike the other handlers, this one declares a List<String> body type instead of a wildcard.
     * A null or empty role list from the service gives 204.
     */
    @GetMapping("/roles")
    public ResponseEntity<List<String>> getAllRolesList() {
        List<String> roles = imsRolesService.listImsUserRoles();
        if (roles != null && roles.size() > 0) {
            return new ResponseEntity<>(roles, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }

    /**
     * The user and the role are both looked up before the check, and if either is missing the
     * response is 404. The role name comes from a query parameter, and the role entity is set on
     * the loaded user before it is saved.
     */
    @PostMapping("/{userName}/changeRole")
    public ResponseEntity<?> changeUserRole(@PathVariable String userName, @RequestParam  String roleName) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        ImsRoles imsRole = imsRolesService.getRole(roleName);
        if (imsUser != null && imsRole != null) {
            imsUser.setImsRoles(imsRole);
            imsUsersService.updateUserInfo(imsUser);
            return new ResponseEntity<>(HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }
}
