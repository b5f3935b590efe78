/*
 * Defines five query states, from NEW and RE_OPEN through CLOSE.
 */
package com.zenrevik.cadence.ims.enums;

public enum QueryState {
    NEW,
    RE_OPEN,
    IN_PROGRESS,
    CUSTOMER_PENDING,
    CLOSE;
}
