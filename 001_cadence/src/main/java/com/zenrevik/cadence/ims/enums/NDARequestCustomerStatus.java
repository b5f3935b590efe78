/*
 * Defines three customer-facing NDA request states: IN_PROGRESS, APPROVED, REJECTED.
 */
package com.zenrevik.cadence.ims.enums;

public enum NDARequestCustomerStatus {
IN_PROGRESS,
APPROVED,
REJECTED


}
