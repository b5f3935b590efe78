/*
 * Declares the events service: it creates an event from a NewEventDTO for a user name, saves an
 * existing ImsEvents entity, fetches one event by id, and lists events as a page of EventDTO.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.EventDTO;
import com.zenrevik.cadence.ims.dto.NewEventDTO;
import com.zenrevik.cadence.ims.model.ImsEvents;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsEventsService {

	ImsEvents saveEvent(String userName, NewEventDTO newEventDTO);

	Page<EventDTO> getEventsList(Pageable pageRequest);

	ImsEvents getEvent(Integer eventId);

	ImsEvents saveEvent(ImsEvents imsEvent);

}
