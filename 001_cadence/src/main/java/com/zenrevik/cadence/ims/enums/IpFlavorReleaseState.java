/*
 * Defines seven flavor release states, from NEW through combined FE_FB_RELEASED.
 */
package com.zenrevik.cadence.ims.enums;

public enum IpFlavorReleaseState {

    NEW,
    IN_PROGRESS,
    FE_RELEASED,
    FB_RELEASED,
    FE_FB_RELEASED,
    REJECTED,
    RELEASED
}
