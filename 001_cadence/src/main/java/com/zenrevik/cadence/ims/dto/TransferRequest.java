/*
 * Wraps a Downloads object in the field transfer_request; the list overload of setTransferRequest
 * builds a new Downloads from the given files.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

public class TransferRequest {
	private Downloads transfer_request;

	public Downloads getTransferRequest() {
		return transfer_request;
	}

	public void setTransferRequest(Downloads transferRequest) {
		this.transfer_request = transferRequest;
	}

	public void setTransferRequest(List<DownloadFile> downloadFile) {
		this.transfer_request = new Downloads(downloadFile);
	}
}
