/*
 * Hands each engagement-model request straight to the repository. The class-level @Transactional
 * makes each public method run in a transaction started by Spring's proxy, so a call made inside
 * another service's transaction joins it.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsEngagementModels;
import com.zenrevik.cadence.ims.repos.ImsEngagementModelRepository;
import com.zenrevik.cadence.ims.service.base.EngagementModelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EngagementModelServiceImpl implements EngagementModelService {

	@Autowired
	private ImsEngagementModelRepository imsEngagementModelRepo;

	@Override
	public List<ImsEngagementModels> getEngModelList() {
		return imsEngagementModelRepo.getEngModelList();
	}

	@Override
	public ImsEngagementModels findByEngagementName(String engType) {
		return imsEngagementModelRepo.findByEngagementName(engType);
	}

	/**
	 * Checks the type column; existsByEngagementName below checks the name column, so the two
	 * answer different questions.
	 */
	@Override
	public boolean existsByEngagementType(String engType) {
		return imsEngagementModelRepo.existsByEngagementType(engType);
	}

	@Override
	public boolean existsByEngagementName(String engName) {
		return imsEngagementModelRepo.existsByEngagementName(engName);
	}

	/**
	 * save inserts when the model has no id yet and updates the stored row otherwise.
	 */
	@Override
	public void insertNewEngagementModel(ImsEngagementModels engModel) {
		imsEngagementModelRepo.save(engModel);
	}
}
