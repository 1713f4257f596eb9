/*
 * Holds a user's home and cell phone numbers as strings. The nested PhoneDeserializer builds one
 * from a JSON object by reading its home and cell keys through the Gson context; it works only
 * after being registered with Gson for the Phone type.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class Phone {

    private String home;
    private String cell;

    /**
     * Package-private, so outside code gets instances only through the deserializer.
     */
    Phone() {
    }

    public String getHome() {
        return home;
    }

    public static class PhoneDeserializer implements JsonDeserializer<Phone> {
        public Phone deserialize(JsonElement json,
                                 Type typeOfT,
                                 JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws if the element isn't a JSON object, so a bare string or an
            // array fails here.
            JsonObject jsonObject = json.getAsJsonObject();

            Phone phone = new Phone();
            // A missing key gives null from get, and Gson deserializes that as null, so an absent
            // number leaves the field null and does not throw.
            phone.home = (String) context.deserialize(jsonObject.get("home"), String.class);
            phone.cell = (String) context.deserialize(jsonObject.get("cell"), String.class);

            return phone;
        }
    }
}
