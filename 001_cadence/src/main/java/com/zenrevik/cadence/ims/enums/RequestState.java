/*
 * Defines ten request states covering BD, CM and GF approval steps.
 */
package com.zenrevik.cadence.ims.enums;

public enum RequestState {
    NEW,
    IN_PROGRESS,
    BD_APPROVED,
    BD_REJECTED,
    CM_APPROVED,
    CM_REJECTED,
    GF_PENDING,
    GF_APPROVED,
    GF_REJECTED,
    CLOSED;
}
