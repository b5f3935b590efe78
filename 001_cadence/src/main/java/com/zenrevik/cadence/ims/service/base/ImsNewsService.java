/*
 * Declares saving, reading by numeric id, deleting and paged listing of news items, with the
 * listing returned as NewsDTO pages.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.NewsDTO;
import com.zenrevik.cadence.ims.model.ImsNews;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsNewsService {

	ImsNews saveNewsItem(ImsNews imsNews);

	Page<NewsDTO> getNewsItemsList(Pageable pageRequest);

	ImsNews getNewsItem(Integer newsId);

	void deleteNewsItem(Integer newsId);

}
