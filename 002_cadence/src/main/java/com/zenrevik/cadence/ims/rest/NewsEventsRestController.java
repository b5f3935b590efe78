/*
 * Provides create, list and update endpoints for events and news items, plus delete for news. The
 * class-level @Transactional runs each handler in one Spring transaction, so a runtime exception
 * rolls back its writes, while the declared checked exceptions do not trigger a rollback by
 * default. Adding an item requires a known caller name from the userName request attribute. The
 * list reads take no caller and are paged with Spring Data's Pageable.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.EventDTO;
import com.zenrevik.cadence.ims.dto.NewEventDTO;
import com.zenrevik.cadence.ims.dto.NewNewsItemDTO;
import com.zenrevik.cadence.ims.dto.NewsDTO;
import com.zenrevik.cadence.ims.model.ImsEvents;
import com.zenrevik.cadence.ims.model.ImsNews;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsEventsService;
import com.zenrevik.cadence.ims.service.base.ImsNewsService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
public class NewsEventsRestController {
	@Autowired
	private ImsEventsService imsEventsService;
	@Autowired
	private ImsUsersService imsUsersService;
	@Autowired
	private ImsNewsService imsNewsService;
	@Autowired
	private IMSDatabaseUtils datbaseUtils;

	@PostMapping("/imsusers/events/add")
	public ResponseEntity<?> addNewEvent(@RequestAttribute String userName,
			@RequestBody @Valid NewEventDTO newEventDTO) {
		// Only an existing user can add an event, and the id assigned on save is returned as the
		// body.
		if (imsUsersService.existsByUserName(userName)) {
			ImsEvents imsEvent = imsEventsService.saveEvent(userName, newEventDTO);
			return new ResponseEntity<>(imsEvent.getEventId(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/imsusers/events/list")
	public ResponseEntity<?> getEventsList(Pageable pageRequest) {
		Page<EventDTO> eventsList = imsEventsService.getEventsList(pageRequest);
		// A null page or a page with no elements answers 204.
		if (eventsList != null && eventsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(eventsList, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping("/imsusers/events/{eventId}/update")
	public ResponseEntity<?> updateEvent(@RequestAttribute String userName, @PathVariable Integer eventId,
			@RequestBody @Valid NewEventDTO eventDTO) {
		ImsEvents imsEvent = imsEventsService.getEvent(eventId);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Both the event and the caller must exist, or the request gets 404. Only the name,
		// location and URL are copied from the DTO. The update time is set in epoch millis and the
		// caller is recorded as updater.
		if (imsEvent != null && imsUser != null) {
			imsEvent.setEventName(eventDTO.getEventName());
			imsEvent.setLocation(eventDTO.getLocation());
			imsEvent.setUrl(eventDTO.getUrl());
			imsEvent.setDateUpdated(new Date().getTime());
			imsEvent.setUpdatedBy(imsUser);
			imsEventsService.saveEvent(imsEvent);
			return new ResponseEntity<>(imsEvent.getEventId(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/imsusers/news/add")
	public ResponseEntity<?> addNewNewsItem(@RequestAttribute String userName,
			@Valid NewNewsItemDTO newNewsItemDTO) throws SerialException, SQLException, IOException {
		if (imsUsersService.existsByUserName(userName)) {
			ImsNews imsNews = imsNewsService
					.saveNewsItem(datbaseUtils.getNewsItem(userName, newNewsItemDTO));
			return new ResponseEntity<>(imsNews.getNewsId(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/imsusers/news/list")
	public ResponseEntity<?> getNewsItemsList(Pageable pageRequest) {
		Page<NewsDTO> itemsList = imsNewsService.getNewsItemsList(pageRequest);
		if (itemsList != null && itemsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(itemsList, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping("/imsusers/news/{newsId}/update")
	public ResponseEntity<?> updateNewsItem(@RequestAttribute String userName, @PathVariable Integer newsId,
			@Valid NewNewsItemDTO newsItemDTO) throws SerialException, SQLException, IOException {
		ImsNews imsNews = imsNewsService.getNewsItem(newsId);
		if (imsNews != null) {
			// updateNewsItem applies the DTO to the loaded entity, and the entity it returns is
			// what gets saved.
			imsNewsService.saveNewsItem(datbaseUtils.updateNewsItem(imsNews, newsItemDTO));
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@DeleteMapping("/imsusers/news/{newsId}/delete")
	public ResponseEntity<?> deleteNewsItem(@RequestAttribute String userName, @PathVariable Integer newsId) {
		// Existence is checked first, so a missing id answers 404 instead of reaching
		// deleteNewsItem.
		ImsNews imsNews = imsNewsService.getNewsItem(newsId);
		if (imsNews != null) {
			imsNewsService.deleteNewsItem(newsId);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
}
