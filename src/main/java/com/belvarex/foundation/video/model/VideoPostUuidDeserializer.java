/*
 * Reduces a JSON object to the string value of its uuid member, for the Video post UUID field.
 */
package com.belvarex.foundation.video.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class VideoPostUuidDeserializer implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json.getAsJsonObject().get("uuid").getAsString();
    }
}
