/*
 * Contract for saving an address, returning the stored entity, and listing addresses.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsAddress;

import java.util.List;

public interface ImsAddressService {

	ImsAddress insertAddress(ImsAddress imsAddress);

	List<ImsAddress> listAddresses();

}
