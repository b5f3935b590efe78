package com.zenrevik.cadence.ims.dto;

import java.util.List;

/**
 * The attachments of a query or query comment. It is stored as JSON in the filePath column, and
 * read back to find one file by name.
 */
public class Attachments {

	private List<FileAttachment> fileAttachments;

	public List<FileAttachment> getFileAttachments() {
		return fileAttachments;
	}

	public void setFileAttachments(List<FileAttachment> fileAttachments) {
		this.fileAttachments = fileAttachments;
	}

	public static class FileAttachment {

		private String fileName;
		private String filePath;
		private String contentType;
		private long size;

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public String getContentType() {
			return contentType;
		}

		public void setContentType(String contentType) {
			this.contentType = contentType;
		}

		public long getSize() {
			return size;
		}

		public void setSize(long size) {
			this.size = size;
		}
	}
}
