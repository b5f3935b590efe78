/*
 * Paging repository for ImsMigratedCustomers with a lookup by userName and one query that builds
 * CustomerRegistrationDTOs.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.CustomerRegistrationDTO;
import com.zenrevik.cadence.ims.model.ImsMigratedCustomers;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsMigratedCustomerRepository extends PagingAndSortingRepository<ImsMigratedCustomers, Integer> {

    ImsMigratedCustomers findByUserName(String userName);

    /**
     * Returns only customers whose sentMail is 0, sorted by emailId ascending. Once a row's
     * sentMail changes from 0, it drops out of this list.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.CustomerRegistrationDTO(customer.FName, customer.LName,customer.emailId, customer.userName, customer.status,customer.country, customer.phone, customer.company, "
            + "customer.jobTitle, customer.roleId) "
            + " FROM ImsMigratedCustomers customer where customer.sentMail =0 order by customer.emailId asc ")
    List<CustomerRegistrationDTO> getMigCustEmailList();
}
