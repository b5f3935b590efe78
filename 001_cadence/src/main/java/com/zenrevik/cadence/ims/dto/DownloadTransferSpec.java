/*
 * Collects transfer requests in a list that starts empty; add and addAll append in call order,
 * keep duplicates and return the list's own boolean result.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.ArrayList;
import java.util.List;

public class DownloadTransferSpec {
    List<TransferRequest> transfer_requests;

    public DownloadTransferSpec() {
        this.transfer_requests = new ArrayList<TransferRequest>();
    }

    public boolean add(TransferRequest transfer_request) {
        return this.transfer_requests.add(transfer_request);
    }

    public boolean addAll(List<TransferRequest> transfer_requests) {
        return this.transfer_requests.addAll(transfer_requests);
    }
}
