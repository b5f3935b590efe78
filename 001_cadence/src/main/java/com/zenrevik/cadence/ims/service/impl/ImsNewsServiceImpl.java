/*
 * Spring service that hands news-item work straight to the news repository: saving an entity,
 * reading one by id, deleting by id, and listing news as pages of NewsDTO projections. The
 * class-level @Transactional runs each public method in a transaction, so a runtime exception from
 * the repository rolls back that call's work.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.NewsDTO;
import com.zenrevik.cadence.ims.model.ImsNews;
import com.zenrevik.cadence.ims.repos.ImsNewsRepository;
import com.zenrevik.cadence.ims.service.base.ImsNewsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsNewsServiceImpl implements ImsNewsService {

	@Autowired
	private ImsNewsRepository imsNewsRepo;

	@Override
	public ImsNews saveNewsItem(ImsNews imsNews) {
		// Returns the instance that save hands back, which callers should use instead of the
		// argument they passed in.
		return imsNewsRepo.save(imsNews);
	}

	@Override
	public Page<NewsDTO> getNewsItemsList(Pageable pageRequest) {
		return imsNewsRepo.getNewsItemsList(pageRequest);
	}

	@Override
	public ImsNews getNewsItem(Integer newsId) {
		return imsNewsRepo.findByNewsId(newsId);
	}

	@Override
	public void deleteNewsItem(Integer newsId) {
		imsNewsRepo.deleteById(newsId);
	}
}
