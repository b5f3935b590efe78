/*
 * Defines two user type constants: CUSTOMER and IMS_USER.
 */
package com.zenrevik.cadence.ims.enums;

public enum UserType {
    CUSTOMER,
    IMS_USER;
}
