/*
 * Defines seven bulk email states, from NEW through PUBLISHED and CANCELLED.
 */
package com.zenrevik.cadence.ims.enums;

public enum BulkEmailStatusEnum {

    NEW,IN_REVIEW,REJECTED,APPROVED,SCHEDULED,PUBLISHED,CANCELLED
    
}
