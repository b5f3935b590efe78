/*
 * Paging repository for ImsNews with a lookup by newsId and a paged listing built as NewsDTO.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.NewsDTO;
import com.zenrevik.cadence.ims.model.ImsNews;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsNewsRepository extends PagingAndSortingRepository<ImsNews, Integer> {

    /**
     * startDate, endDate and dateCreated are stored in milliseconds and divided by 1000 for
     * FROM_UNIXTIME. The newest newsId comes first, and createdBy.userName is read through an
     * implicit join.
     */
    @Query("select new com.zenrevik.cadence.ims.dto.NewsDTO(news.companyLogo, news.title, FROM_UNIXTIME(news.startDate/1000), "
            + "FROM_UNIXTIME(news.endDate/1000), news.description,news.createdBy.userName, FROM_UNIXTIME(news.dateCreated/1000)) from "
            + "ImsNews news order by news.newsId desc")
    Page<NewsDTO> getNewsItemsList(Pageable pageable);

    ImsNews findByNewsId(Integer newsId);

}
