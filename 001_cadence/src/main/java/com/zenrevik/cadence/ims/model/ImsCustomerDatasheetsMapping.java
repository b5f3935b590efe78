package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/*
    This table contains the datasheet that a Customer is interested in. 
    It is maintained mapping between the datasheet id, customer id and the users 
    list. 
    row => each row is an explicit customer - datasheet mapping which user is in
    charge of that.
    
    The customer id and datasheet id may be duplicated across the rows. 
*/

@Entity
@Table(name = "ims_customer_datasheets_mapping")
public class ImsCustomerDatasheetsMapping implements Serializable 
{

	private static final long serialVersionUID = 1L;
	private ImsCustomers customer;
        private ImsDatasheetDocuments datasheet; 
        private ImsUsers assignedUser;
        private long updatedAt;
	/**
	 * Starts at 0 rather than null. The identity column supplies the real value when the row is
	 * inserted.
	 */
	private Integer id = 0;
	
	public ImsCustomerDatasheetsMapping() {}
	
	/**
	 * Builds a mapping that carries only its id. Customer, datasheet and user stay null.
	 */
	public ImsCustomerDatasheetsMapping(Integer id) { this.id = id; }



	/**
	 * All three references use MERGE cascade and eager fetch. Merging a mapping also merges the
	 * attached customer, datasheet and user, and loading one mapping loads all three.
	 */
	@ManyToOne(targetEntity = ImsCustomers.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getCustomer () { return customer; }

	public void setCustomer (final ImsCustomers customer) { this.customer = customer; }
	
	@ManyToOne(targetEntity = ImsDatasheetDocuments.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
        @JoinColumn(name = "datasheet_id")
	public ImsDatasheetDocuments getDatasheet() { return datasheet; }

	public void setDatasheet (final ImsDatasheetDocuments datasheet) { this.datasheet = datasheet; }

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() { return id; }

	public void setId(final Integer id) { this.id = id; }

        @ManyToOne(targetEntity = ImsUsers.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
        @JoinColumn(name = "assigned_user")
        public ImsUsers getAssignedUser(){
            return assignedUser;
        }
        
        public void setAssignedUser(ImsUsers assignedUser){
            this.assignedUser = assignedUser;
        }

        /**
         * Primitive long, so an unset value is stored as 0, and a NULL column cannot be read back
         * into it.
         */
        @Column(name = "updated_at")
        public long getUpdatedAt(){
            return updatedAt;
        }
        
        public void setUpdatedAt(long updatedAt){
            this.updatedAt = updatedAt;
        }
        
}
