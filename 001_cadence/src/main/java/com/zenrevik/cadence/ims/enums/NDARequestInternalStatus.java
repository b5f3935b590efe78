/*
 * Defines six internal NDA request states with LT and BD outcomes.
 */
package com.zenrevik.cadence.ims.enums;

public enum NDARequestInternalStatus {
IN_PROGRESS,
LT_PENDING,
LT_APPROVED,
LT_REJECTED,
BD_APPROVED,
BD_REJECTED

}
