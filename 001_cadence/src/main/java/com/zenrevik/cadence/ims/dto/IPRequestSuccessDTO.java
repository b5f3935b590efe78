/*
 * Pairs a numeric IP request id with a node type string; with no no-argument constructor both
 * values are given at creation, and the int id can never be null.
 */
package com.zenrevik.cadence.ims.dto;

public class IPRequestSuccessDTO {

    private int ipRequestId;
    private String nodeType;

    public IPRequestSuccessDTO(int ipRequestId, String nodeType) {
        super();
        this.ipRequestId = ipRequestId;
        this.nodeType = nodeType;
    }

    public int getIpRequestId() {
        return ipRequestId;
    }

    public void setIpRequestId(int ipRequestId) {
        this.ipRequestId = ipRequestId;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

}
