/*
 * Maps one row of ims_ip_request_queries_history, an entry in an IP request's history. Each entry
 * carries comment text, an optional attachment held as a database Blob or a file path, and the
 * customer or user who wrote it. The request link is loaded eagerly while customer and user are
 * lazy, so loading entries always includes the request but fetches the author only on access. The
 * populated constructor sets the content and creation time. It leaves dateUpdated at 0 and
 * filePath, isInternal and isVisible null, so those are filled through setters.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.sql.Blob;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ims_ip_request_queries_history")
public class ImsIpRequestHistory implements Serializable {

    private static final long serialVersionUID = -93522224921546398L;
    private Integer reqHistoryId;
    private ImsIpRequestDetails ipRequestDetails;
    private String comments;
    private String fileName;
    private String contentType;
    private Blob attachmentFile;
    private long dateCreated;
    private long dateUpdated;
    private ImsCustomers customer;
    private ImsUsers user;
    private String filePath;
    private Boolean isInternal;
    private Boolean isVisible;

    public ImsIpRequestHistory() {
    }

    /**
     * Both customer and user are accepted here. Neither join column is declared not null, so the
     * entity neither requires either one nor rules out both.
     */
    public ImsIpRequestHistory(ImsIpRequestDetails ipRequestDetails,
            String comments, String fileName, String contentType,
            Blob attachmentFile, long dateCreated, ImsCustomers customer,
            ImsUsers user) {
        this.ipRequestDetails = ipRequestDetails;
        this.comments = comments;
        this.fileName = fileName;
        this.contentType = contentType;
        this.attachmentFile = attachmentFile;
        this.dateCreated = dateCreated;
        this.customer = customer;
        this.user = user;
    }

    /**
     * Null until the insert, which assigns it through the table's identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "req_history_id", unique = true, nullable = false)
    public Integer getReqHistoryId() {
        return this.reqHistoryId;
    }

    public void setReqHistoryId(Integer reqHistoryId) {
        this.reqHistoryId = reqHistoryId;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ip_req_id")
    public ImsIpRequestDetails getIpRequestDetails() {
        return this.ipRequestDetails;
    }

    public void setIpRequestDetails(
            ImsIpRequestDetails ipRequestDetails) {
        this.ipRequestDetails = ipRequestDetails;
    }

    @Column(name = "comments", columnDefinition = "LONGTEXT", length = 2050)
    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @Column(name = "file_name", length = 255)
    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Column(name = "content_type", length = 255)
    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Column(name = "attachment_file")
    @Lob
    public Blob getAttachmentFile() {
        return this.attachmentFile;
    }

    public void setAttachmentFile(Blob attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    /**
     * Primitive long, so an entry reads 0 here until a value is given; the constructor sets it,
     * unlike dateUpdated below.
     */
    @Column(name = "date_created", length = 11)
    public long getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Column(name = "date_updated", length = 11)
    public long getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id")
    public ImsCustomers getCustomer() {
        return this.customer;
    }

    public void setCustomer(ImsCustomers customer) {
        this.customer = customer;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ims_user_id")
    public ImsUsers getUser() {
        return this.user;
    }

    public void setUser(ImsUsers user) {
        this.user = user;
    }

    @Column(name = "file_path",columnDefinition = "LONGTEXT", length = 755)
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Boolean wrappers, so each flag can be null as well as true or false; callers must handle
     * null before unboxing.
     */
    @Column(name = "is_internal")
    public Boolean getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(Boolean isInternal) {
        this.isInternal = isInternal;
    }

    @Column(name = "is_visible")
    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }
}
