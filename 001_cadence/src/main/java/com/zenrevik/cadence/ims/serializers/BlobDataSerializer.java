/*
 * Jackson serializer that writes the whole content of a JDBC Blob into the JSON output with
 * writeBinary, which Jackson emits as base64 text by default.
 */
package com.zenrevik.cadence.ims.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.sql.Blob;
import java.sql.SQLException;

public class BlobDataSerializer extends JsonSerializer<Blob>{

	@Override
	public void serialize(Blob blob, JsonGenerator generator, SerializerProvider provider)
			throws IOException, JsonProcessingException {
		// Writes the blob content as binary data.
		try {
			// Blob positions are 1-based, so reading from 1 for length bytes takes the entire
			// content.
			generator.writeBinary(blob.getBytes(1, (int) blob.length()));
		} catch (SQLException e) {
			// Wrapping the SQLException lets it leave through the IOException that serialize
			// declares.
			throw new IOException(e);
		}
	}
	
}
