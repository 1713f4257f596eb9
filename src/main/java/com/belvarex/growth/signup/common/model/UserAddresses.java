/*
 * Holds a user's home and shipping addresses. The nested UserAddressesDeserializer builds an
 * instance from a JSON object by passing its home and shipping entries back to the Gson context as
 * Address, so any adapter registered for Address is used. It takes effect only once registered
 * with Gson for UserAddresses.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belvarex.foundation.auth.user.model.Address;

import java.lang.reflect.Type;

public class UserAddresses {

    private Address home;
    private Address shipping;

    /**
     * Package-private, so instances normally come from the deserializer.
     */
    UserAddresses() {
    }

    public Address getHome() {
        return home;
    }

    public static class UserAddressesDeserializer implements JsonDeserializer<UserAddresses> {
        public UserAddresses deserialize(JsonElement json,
                                         Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {
            // Throws if the JSON element isn't an object, so an array or a primitive is rejected.
            JsonObject jsonObject = json.getAsJsonObject();

            UserAddresses userAddresses = new UserAddresses();
            // A missing key gives null from get, and Gson deserializes that as null, so the
            // address simply stays null.
            userAddresses.home = (Address) context.deserialize(jsonObject.get("home"), Address.class);
            userAddresses.shipping = (Address) context.deserialize(jsonObject.get("shipping"), Address.class);

            return userAddresses;
        }
    }
}
