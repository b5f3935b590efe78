package com.zenrevik.cadence.ims.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.sql.Blob;

public class BlobDataSerializer extends JsonSerializer<Blob>{

	@Override
	public void serialize(Blob blob, JsonGenerator generator, SerializerProvider provider)
			throws IOException, JsonProcessingException {
		// Writes nothing for the blob value.
	}
	
}
