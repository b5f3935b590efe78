package com.zenrevik.cadence.ims.dto;

/**
 * Body of a browse call; Gson writes the field, giving {"path":"..."}.
 */
public class BrowsePath {

	private String path;

	public BrowsePath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
