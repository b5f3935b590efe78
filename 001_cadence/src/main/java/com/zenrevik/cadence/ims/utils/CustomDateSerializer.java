package com.zenrevik.cadence.ims.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomDateSerializer extends StdSerializer<Date> {

	/**
	 * Jackson needs this no-argument constructor to instantiate the serializer.
	 */
	public CustomDateSerializer() {
		this(null);
	}

	public CustomDateSerializer(Class<Date> t) {
		super(t);
	}

	/**
	 * Writes the date as day-month-year text, the pattern CustomDateDeserializer reads. For example,
	 * 5 March 2021 gives "05-03-2021".
	 */
	@Override
	public void serialize(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		gen.writeString(formatter.format(value));
	}
}
