/*
 * Wraps one status string, set by the constructor and exposed read-only.
 */
package com.zenrevik.cadence.ims.servu.rest.model;

public class GroupResponse {

  private String status;

  public GroupResponse(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }
}
