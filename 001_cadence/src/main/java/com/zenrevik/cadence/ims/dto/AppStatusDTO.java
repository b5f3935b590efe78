package com.zenrevik.cadence.ims.dto;

/**
 * There is no no-arg constructor, so Jackson cannot build this class from JSON without extra
 * setup.
 */
public class AppStatusDTO {
	private String appMaintenanceFlag;
	private String appMaintenanceMsg;
	private String appVersion;
	
	/**
	 * The order is version, flag, message. All three are Strings, so a swapped call still
	 * compiles.
	 */
	public AppStatusDTO(String appVersion, String appMaintenanceFlag, String appMaintenanceMsg) {
		super();
		this.appVersion = appVersion;
		this.appMaintenanceFlag = appMaintenanceFlag;
		this.appMaintenanceMsg = appMaintenanceMsg;
	}

	/**
	 * @return the appMaintenanceFlag
	 */
	public String getAppMaintenanceFlag() {
		return appMaintenanceFlag;
	}

	/**
	 * @param appMaintenanceFlag the appMaintenanceFlag to set
	 */
	public void setAppMaintenanceFlag(String appMaintenanceFlag) {
		this.appMaintenanceFlag = appMaintenanceFlag;
	}

	/**
	 * @return the appMaintenanceMsg
	 */
	public String getAppMaintenanceMsg() {
		return appMaintenanceMsg;
	}

	/**
	 * @param appMaintenanceMsg the appMaintenanceMsg to set
	 */
	public void setAppMaintenanceMsg(String appMaintenanceMsg) {
		this.appMaintenanceMsg = appMaintenanceMsg;
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @param appVersion the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
