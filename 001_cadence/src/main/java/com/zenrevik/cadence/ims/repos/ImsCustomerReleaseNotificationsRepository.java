/*
 * Looks up release-notification settings by company: each ImsCustomerReleaseNotifications row ties
 * a company mapping to a notifyEmail string. Company filters go through company.customerName, an
 * inner-joined path.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseNotifications;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerReleaseNotificationsRepository extends CrudRepository<ImsCustomerReleaseNotifications, Integer> {

    /**
     * Redeclares CrudRepository.findById for the Integer key; it returns an empty Optional when no
     * row exists.
     */
    @Override
    Optional<ImsCustomerReleaseNotifications> findById(Integer customerId);


    /**
     * Expects at most one settings row per company name; null when none matches.
     */
    @Query("select notify from ImsCustomerReleaseNotifications notify where notify.company.customerName=:company ")
    ImsCustomerReleaseNotifications findByCompanyName(@Param("company") String company);


    @Query("select emails.notifyEmail from ImsCustomerReleaseNotifications emails where emails.company.customerName=:company ")
    String getEmailIds(@Param("company") String company);

    /**
     * Returns the notifyEmail of every row, one string per company entry.
     */
    @Query("select emails.notifyEmail from ImsCustomerReleaseNotifications emails ")
    List<String> getEmailIds();

    @Query("select emails.company.customerName from ImsCustomerReleaseNotifications emails ")
    List<String> getReleaseCompanyList();

    /**
     * Paged distinct company and email pairs; a null company returns every company.
     */
    @Query("select  distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(emails.company.customerName,emails.notifyEmail)  from ImsCustomerReleaseNotifications emails where (:company is null or emails.company.customerName = :company)")
    Page<CustomerReleasesDTO> getRelNotificationDetails(@Param("company") String company, Pageable pageable);
}
