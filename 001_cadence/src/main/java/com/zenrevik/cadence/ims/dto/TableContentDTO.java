/*
 * Row data for a table-style listing, built through one of several constructors that fill
 * different subsets of fields; anything a constructor does not take stays null until a setter is
 * called. company has no constructor parameter and is set only through setCompany.
 */
package com.zenrevik.cadence.ims.dto;

public class TableContentDTO {

	private String seqId;
	private Integer reqId;
	private String firstName;
	private String company;
	private String table;
	private String imsUser;
	private String gfComments;
	private String reqLink;

	public TableContentDTO() {

	}

	/**
	 * The only constructor that sets reqId, and the only one that replaces a null table with an
	 * empty string: new TableContentDTO(7, "s", "f", "l", null) stores table as "". Here reqLink
	 * comes before table.
	 */
	public TableContentDTO(final Integer reqId, final String seqId, final String firstName,final String reqLink, final String table) {
		this.reqId = reqId;
		this.seqId = seqId;
		this.firstName = firstName;
		this.reqLink = reqLink;
		this.table = table != null ? table : "";
	}

	public TableContentDTO(final String seqId, final String firstName, final String table) {
		this.seqId = seqId;
		this.firstName = firstName;
		this.table = table;
	}

	/**
	 * Overloads are told apart by argument count and types: three Strings select (seqId,
	 * firstName, table), four select this one with imsUser first, and five add gfComments.
	 */
	public TableContentDTO(final String imsUser, final String seqId, final String firstName, final String table) {
		this.imsUser = imsUser;
		this.seqId = seqId;
		this.firstName = firstName;
		this.table = table;
	}

	public TableContentDTO(final String imsUser, final String seqId, final String firstName, final String gfComments,
			final String table) {
		this.imsUser = imsUser;
		this.seqId = seqId;
		this.firstName = firstName;
		this.gfComments = gfComments;
		this.table = table;
	}
	
	/**
	 * Takes six Strings; unlike the Integer constructor, table precedes reqLink in the argument
	 * order, and a null table is stored as null.
	 */
	public TableContentDTO(final String imsUser, final String seqId, final String firstName, final String gfComments,
			final String table,final String reqLink) {
		this.imsUser = imsUser;
		this.seqId = seqId;
		this.firstName = firstName;
		this.gfComments = gfComments;
		this.table = table;
		this.reqLink = reqLink;
	}

	public TableContentDTO(final String firstName, final String reqLink) {
		this.firstName = firstName;
		this.reqLink = reqLink;
	}
	
	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getImsUser() {
		return imsUser;
	}

	public void setImsUser(String imsUser) {
		this.imsUser = imsUser;
	}

	public String getGfComments() {
		return gfComments;
	}

	public void setGfComments(String gfComments) {
		this.gfComments = gfComments;
	}

	public Integer getReqId() {
		return reqId;
	}

	public void setReqId(Integer reqId) {
		this.reqId = reqId;
	}

	public String getReqLink() {
		return reqLink;
	}

	public void setReqLink(String reqLink) {
		this.reqLink = reqLink;
	}
	

}
