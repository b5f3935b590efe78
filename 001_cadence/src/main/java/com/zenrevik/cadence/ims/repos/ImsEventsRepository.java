/*
 * Paged repository for events. getEventsList projects each event into an EventDTO with its
 * creator's user name, newest id first. findByEventId loads one entity, or null.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.EventDTO;
import com.zenrevik.cadence.ims.model.ImsEvents;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsEventsRepository extends PagingAndSortingRepository<ImsEvents, Integer> {

	/**
	 * dateCreated is in milliseconds, so it is divided by 1000 for FROM_UNIXTIME.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.EventDTO(event.eventId, event.eventName, event.location, event.url, FROM_UNIXTIME(event.dateCreated/1000), event.createdBy.userName) "
			+ "from ImsEvents event " + "order by event.eventId desc")
	Page<EventDTO> getEventsList(Pageable pageable);

	ImsEvents findByEventId(Integer eventId);

}
