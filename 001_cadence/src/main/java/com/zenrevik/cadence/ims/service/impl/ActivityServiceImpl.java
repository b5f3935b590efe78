/*
 * Reads and writes customer activity records through two repositories: one for activity history
 * rows and one for activity type definitions. Every method hands its arguments straight to a
 * repository query. The single-record lookups ask the repository for a page holding at most one
 * row and return that row, or null. No state is kept between calls.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.LicenceHistoryDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsActivityTypes;
import com.zenrevik.cadence.ims.repos.ImsActivityHistoryRepository;
import com.zenrevik.cadence.ims.repos.ImsActivityTypesRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ActivityServiceImpl implements ActivityService {
	@Autowired
	private ImsActivityHistoryRepository activityRepo;

	@Autowired
	private ImsActivityTypesRepository activityTypeRepo;

	@Override
	public void saveActivity(ImsActivityHistory activityInfo) {
		activityRepo.save(activityInfo);

	}

	@Override
	public ImsActivityTypes getActivityInfo(Integer activityId) {
		return activityTypeRepo.findByActivityId(activityId);
	}

	@Override
	public ImsActivityHistory getLastLoginDate(Integer customerId, boolean isCustomer) {
		// A fixed value of 1 is passed as the second query argument, between the caller's id and
		// the customer flag.
		return activityRepo.findLastLogin(customerId, 1, isCustomer);
	}

	@Override
	public ImsActivityTypes getActivityInfo(String activityType) {
		return activityTypeRepo.findByActivityType(activityType);
	}

	@Override
	public ImsActivityHistory getActivityInfo(String activityInfoId, String activityInfoType, String activityType) {
		// Page 0 with size 1 fetches at most one row. Which row comes first depends only on the
		// ordering inside the repository query.
		Page<ImsActivityHistory> data = activityRepo.getActivityBy(activityInfoId, activityInfoType, activityType,
				PageRequest.of(0, 1));

		// A null page or a total of zero gives null, so callers must check for null instead of
		// expecting an exception.
		return (data != null && data.getTotalElements() > 0) ? data.getContent().get(0) : null;
	}

	@Override
	public List<LicenceHistoryDTO> getLicenceUpdateHistory(Integer customerid, Integer configurationId) {
		// The fixed activity type "Change ELA" narrows the history to these entries for the given
		// customer and configuration.
		return activityRepo.getELALicenceHistory(customerid, configurationId, "Change ELA");
	}

	@Override
	public List<LicenceHistoryDTO> getContractUpdateHistory(Integer contractid) {

		return activityRepo.getContractHistory(contractid, "Change ELA");
	}

	@Override
	public ImsActivityHistory getLatestActivityHistory(String query, Integer id, String type) {

		// Only the query text and type reach the repository. As above, at most one row comes back.
		Page<ImsActivityHistory> data = activityRepo.getLatestActivityHistory(query, type,
				PageRequest.of(0, 1));

		return (data != null && data.getTotalElements() > 0) ? data.getContent().get(0) : null;
	}

}
