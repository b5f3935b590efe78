/*
 * Groups a name, a count and a list of notification items. The count is passed in separately and
 * is not derived from or checked against the list's size.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

public class LoginNotificationDTO {

	private String name;
	private Long count;
	private List<NotificationListDTO> notificationList;

	
	
	/**
	 * This is the only constructor. The list reference is stored as given.
	 */
	public LoginNotificationDTO(String name, Long count, List<NotificationListDTO> notificationList) {
		super();
		this.name = name;
		this.count = count;
		this.notificationList = notificationList;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public List<NotificationListDTO> getNotificationList() {
		return notificationList;
	}
	public void setNotificationList(List<NotificationListDTO> notificationList) {
		this.notificationList = notificationList;
	}
	public Long getCount() {
		return count;
	}
	public void setCount(Long count) {
		this.count = count;
	}

	
	
	
}
