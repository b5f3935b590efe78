/*
 * Records and reads events through ImsEventsRepository, with every method running in a class-level
 * transaction. One saveEvent overload turns a user name and NewEventDTO into an entity via
 * IMSDatabaseUtils. The other saves an entity the caller already holds, such as one fetched by
 * getEvent and then changed.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.EventDTO;
import com.zenrevik.cadence.ims.dto.NewEventDTO;
import com.zenrevik.cadence.ims.model.ImsEvents;
import com.zenrevik.cadence.ims.repos.ImsEventsRepository;
import com.zenrevik.cadence.ims.service.base.ImsEventsService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsEventsServiceImpl implements ImsEventsService {

	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;   
	
	@Autowired
	private ImsEventsRepository eventsRepo;
	
	@Override
	public ImsEvents saveEvent(String userName, NewEventDTO newEventDTO) {
		// Builds the entity from the DTO and saves it in one transaction; use the instance save()
		// returns.
		return eventsRepo.save(imsDatabaseUtils.createImsEvent(userName, newEventDTO)); 
	}

	/**
	 * Paging and sort come entirely from pageRequest, and rows come back as EventDTO projections.
	 */
	@Override
	public Page<EventDTO> getEventsList(Pageable pageRequest) {
	
		return eventsRepo.getEventsList(pageRequest);
	}

	/**
	 * Returns the derived query's result directly, with no Optional wrapper around it.
	 */
	@Override
	public ImsEvents getEvent(Integer eventId) {
		return eventsRepo.findByEventId(eventId);
	}

	@Override
	public ImsEvents saveEvent(ImsEvents imsEvent) {
		return eventsRepo.save(imsEvent);
	}

}
