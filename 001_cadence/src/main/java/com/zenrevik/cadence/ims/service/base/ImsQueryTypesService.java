/*
 * Declares insertion, existence checks and look-up of query types by name, plus listing every type
 * name as Strings.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsQueryTypes;

import java.util.List;

public interface ImsQueryTypesService {

	ImsQueryTypes insertQueryType(ImsQueryTypes imsQueryType);

	List<String> getQueryTypesList();

	ImsQueryTypes getQueryType(String typeName);

	boolean existsByTypeName(String typeName);

}
