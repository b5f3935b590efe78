package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The two-argument constructor leaves company null, and NON_NULL then omits it from the JSON.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class WatermarkDTO {

	private Integer docId;
	
	/**
	 * The getter is getWaterMark, so the JSON property is waterMark even though the constructor
	 * parameters say watermark.
	 */
	private String waterMark;
	
	private String company;

	public WatermarkDTO(Integer docId, String watermark) {
		super();
		this.docId = docId;
		this.waterMark = watermark;
	}
	
	/**
	 * @param docId
	 * @param watermark
	 * @param company
	 */
	public WatermarkDTO(Integer docId, String watermark,String company) {
		super();
		this.docId = docId;
		this.waterMark = watermark;
		this.company = company;
	}

	/**
	 * @return the docId
	 */
	public Integer getDocId() {
		return docId;
	}

	/**
	 * @param docId the docId to set
	 */
	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	/**
	 * @return the waterMark
	 */
	public String getWaterMark() {
		return waterMark;
	}

	/**
	 * @param waterMark the waterMark to set
	 */
	public void setWaterMark(String waterMark) {
		this.waterMark = waterMark;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	
}
