/*
 * Contract for customer lookups: a user by user name, a customer by company name, last-login
 * notifications for an id, an address by id, and groups by company.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.AddressDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

public interface CustomerService {

	ImsUsers getUser(String userName);

	ImsCustomers getCustomerInfo(String customerCompanyName);

	List<NotificationListDTO> getCustomerLastLogin(Integer id, boolean isCustomer);

	AddressDTO getAddress(Integer addressId);

	List<CustomerGroupsDTO> getByCompany(String company);

}
