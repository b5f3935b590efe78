/*
 * Holds a maintenance flag string and a message. Its only constructor requires both values, so the
 * class has no no-argument constructor.
 */
package com.zenrevik.cadence.ims.dto;

public class ServerDTO {
	
	private String maintainanceFlag;
	private String message;
	
	public ServerDTO(String maintainanceFlag, String message){
		this.maintainanceFlag = maintainanceFlag;
		this.message = message;
	}
	
	public String getMaintainanceFlag() {
		return maintainanceFlag;
	}
	public void setMaintainanceFlag(String maintainanceFlag) {
		this.maintainanceFlag = maintainanceFlag;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

}
