/*
 * Gives Spring Data access to project templates, looked up by project type.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsProjectTemplate;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ImsProjectTemplatesRepository extends CrudRepository <ImsProjectTemplate, Integer>{

	/**
	 * Returns an empty list, not null, when no template has this type.
	 */
	List<ImsProjectTemplate> findByProjectType(String type);
	 
}
