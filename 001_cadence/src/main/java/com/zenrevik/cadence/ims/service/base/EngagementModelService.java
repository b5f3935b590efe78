/*
 * Contract for listing engagement models, looking one up by name, checking existence by type or by
 * name, and inserting a new one.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsEngagementModels;

import java.util.List;

public interface EngagementModelService {

	List<ImsEngagementModels> getEngModelList();

	ImsEngagementModels findByEngagementName(String engType);

	boolean existsByEngagementType(String engType);

	boolean existsByEngagementName(String engName);

	void insertNewEngagementModel(ImsEngagementModels engModel);

}
