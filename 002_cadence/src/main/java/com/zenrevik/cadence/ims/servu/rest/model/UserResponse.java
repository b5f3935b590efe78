/*
 * Holds one status string given at construction, with only a getter.
 */
package com.zenrevik.cadence.ims.servu.rest.model;

public class UserResponse {

  private String status;

  public UserResponse(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }
}
