/*
 * Declares a class with no fields, constructors or methods.
 */
package com.zenrevik.cadence.ims.dto;

public class ImsIpDownloadsDTO {

}
