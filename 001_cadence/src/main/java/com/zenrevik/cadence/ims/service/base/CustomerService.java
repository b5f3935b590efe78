package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.AddressDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

public interface CustomerService {

	ImsUsers getUser(String userName);

	ImsCustomers getCustomerInfo(String userName);

	List<NotificationListDTO> getCustomerLastLogin(Integer customerId, boolean isCustomer);

	AddressDTO getAddress(Integer integer);

	List<CustomerGroupsDTO> getByCompany(String companyName);

}
