package com.zenrevik.cadence.ims.dto;

/**
 * A release file path read from an upload sheet, with the cell it came from.
 */
public class ReleaseFilePositionDto {

	private int rowNumber;
	private int columnNumber;
	private String filePath;

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
