/*
 * Holds the FTP connection details for one customer (user name, URL and password) as a mutable
 * bean that callers read and change through its getters and setters.
 */
package com.zenrevik.cadence.ims.dto;

public class CustomerFtpDetailsDTO {

    private String userName;
    private String ftpUrl;
    private String password;

    public CustomerFtpDetailsDTO(String userName, String ftpUrl, String password) {
        this.userName = userName;
        this.ftpUrl = ftpUrl;
        this.password = password;
    }

    /**
     * Leaves password null, so getPassword returns null until setPassword is called.
     */
    public CustomerFtpDetailsDTO(String userName, String ftpUrl) {
        this.userName = userName;
        this.ftpUrl = ftpUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFtpUrl() {
        return ftpUrl;
    }

    public void setFtpUrl(String ftpUrl) {
        this.ftpUrl = ftpUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
