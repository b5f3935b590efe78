/*
 * Spring-managed Jackson serializer that replaces a String timestamp with the result of
 * formatJiraDateTimeValue from the injected IMSJiraUtils bean. It writes that result through
 * writeObject, so the result's own type decides its JSON form.
 */
package com.zenrevik.cadence.ims.serializers;

import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JiraTimeStampSerializer  extends JsonSerializer<String>{

	/**
	 * Spring fills this field only when the serializer instance is created by the Spring context.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;
	
	@Override
	public void serialize(String timeStamp, JsonGenerator generator, SerializerProvider provider)
			throws IOException, JsonProcessingException {
		generator.writeObject(imsJiraUtils.formatJiraDateTimeValue(timeStamp));
	}

}
