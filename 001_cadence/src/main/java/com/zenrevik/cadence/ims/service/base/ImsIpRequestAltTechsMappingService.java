/*
 * Declares a single look-up that returns a String mapping for a numeric request id.
 */
package com.zenrevik.cadence.ims.service.base;

public interface ImsIpRequestAltTechsMappingService {

	String getMappingByRequestId(Integer requestId);
}
