/*
 * Describes one flavor release entry for an IP request: the request and mapping ids, the release
 * state, the assignee and a flavor id. The four-argument constructor fills all but flavorId, and
 * the empty constructor leaves every field null for the setters to fill.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;

public class IPFlavourReleaseDetailsDTO {

    private Integer ipReqID;
    private Integer ipFlavorMappingID;
    private IpFlavorReleaseState releaseState;
    private String assignedTo;
    /**
     * Neither constructor sets this; only setFlavorId assigns it.
     */
    private String flavorId;

    public IPFlavourReleaseDetailsDTO() {}

    /**
     * The ids are wrapper Integers, so null is accepted here and passed through unchanged by the
     * getters.
     */
    public IPFlavourReleaseDetailsDTO(Integer ipReqID, Integer ipFlavorMappingID, IpFlavorReleaseState releaseState, String assignedTo) {
        
        this.ipReqID = ipReqID;
        this.ipFlavorMappingID = ipFlavorMappingID;
        this.releaseState = releaseState;
        this.assignedTo = assignedTo;
    }

    public Integer getIpReqID() {
        return ipReqID;
    }

    public void setIpReqID(Integer ipReqID) {
        this.ipReqID = ipReqID;
    }

    public Integer getIpFlavorMappingID() {
        return ipFlavorMappingID;
    }

    public void setIpFlavorMappingID(Integer ipFlavorMappingID) {
        this.ipFlavorMappingID = ipFlavorMappingID;
    }

    public IpFlavorReleaseState getReleaseState() {
        return releaseState;
    }

    public void setReleaseState(IpFlavorReleaseState releaseState) {
        this.releaseState = releaseState;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getFlavorId() {
        return flavorId;
    }

    public void setFlavorId(String flavorId) {
        this.flavorId = flavorId;
    }
}
