/*
 * A Jackson deserializer for Date whose framework entry point, the two-argument deserialize,
 * returns null for every input. The one-argument deserialize reads the "formatted" field of a JSON
 * object and parses it as day-month-year.
 */
package com.zenrevik.cadence.ims.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomDateDeserializer extends StdDeserializer<Date> {
	
	public CustomDateDeserializer() { 
        this(null); 
    } 
 
    public CustomDateDeserializer(Class<?> vc) {
        super(vc); 
    }
 
    public Date deserialize(JsonParser jp) throws IOException, JsonProcessingException, ParseException {
       
    	JsonNode node = jp.getCodec().readTree(jp);
        // For {"formatted":"05-03-2021"} this yields 5 March 2021 at local midnight. If the field
        // is absent, node.get returns null and the asText call throws NullPointerException.
        String date = node.get("formatted").asText();
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy"); 
        return  formatter.parse(date);
        
    } 
    
	@Override
	public Date deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		return null;
	}
}
