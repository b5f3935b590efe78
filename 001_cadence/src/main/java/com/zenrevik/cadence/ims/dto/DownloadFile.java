package com.zenrevik.cadence.ims.dto;

/**
 * One entry of a transfer request's paths; Gson writes the field, giving {"source":"..."}.
 */
public class DownloadFile {

	private String source;

	public DownloadFile(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
