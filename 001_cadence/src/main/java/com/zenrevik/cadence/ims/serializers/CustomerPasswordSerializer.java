/*
 * Spring-managed Jackson serializer for String properties that writes the value returned by
 * AESCryptService.decrypt instead of the stored string.
 */
package com.zenrevik.cadence.ims.serializers;

import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.springframework.stereotype.Component;

@Component
public class CustomerPasswordSerializer extends JsonSerializer<String>{

	@Override
	public void serialize(String password, JsonGenerator generator, SerializerProvider provider)
			throws IOException, JsonProcessingException {
		try {
			generator.writeObject(AESCryptService.decrypt(password));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from decryption ends here, so one bad value becomes JSON null instead
			// of failing the whole response.
			generator.writeNull();
		}
	}

}
