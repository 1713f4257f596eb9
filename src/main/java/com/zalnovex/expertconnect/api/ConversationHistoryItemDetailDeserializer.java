/*
 * Gson deserializer for a history entry. It reads the shared fields into a Base and asks
 * ConversationEvent for the event class matching its type. It deserializes the "request" and
 * "response" objects as that class and hands all three to a new ConversationHistoryItemDetail. An
 * unmatched type leaves both events null.
 */
package com.zalnovex.expertconnect.api;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.RemoveParticipant;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryItemDetail;

import java.lang.reflect.Type;

public class ConversationHistoryItemDetailDeserializer implements JsonDeserializer<ConversationHistoryItemDetail> {
    @Override
    public ConversationHistoryItemDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement request = json.getAsJsonObject().get("request");
        JsonElement response = json.getAsJsonObject().get("response");

        ConversationHistoryItemDetail.Base base = context.deserialize(json, ConversationHistoryItemDetail.Base.class);

        ConversationEvent requestEvent = null;
        ConversationEvent responseEvent = null;
        Class<? extends ConversationEvent> type = ConversationEvent.getClassType(base.getType());
        if(type != null) {
            // A parse failure keeps any event already built: if the request parses and the
            // response then fails, the detail gets the request and a null response.
            try {
                // An absent "request" or "response" leaves that event null; only
                // JsonParseException is caught.
                if (request != null && request.isJsonObject()) {
                    requestEvent = context.deserialize(request, type);
                }
                if (response != null && response.isJsonObject()) {
                    responseEvent = context.deserialize(response, type);
                }

                // For RemoveParticipant the response may also be a string holding JSON. It is
                // parsed with a fresh Gson, so adapters registered on the context's Gson do not
                // apply. An object response is deserialized again here, with the same result as
                // above.
                if (type == RemoveParticipant.class && response != null && !response.isJsonNull()) {
                    if (response.isJsonObject()) {
                        responseEvent = context.deserialize(response, type);
                    } else {
                        String string = response.getAsString();
                        responseEvent = new Gson().fromJson(string, type);
                    }
                }
            } catch (JsonParseException e) {
            }
        }

        ConversationHistoryItemDetail detail = new ConversationHistoryItemDetail();
        detail.copyFrom(base, requestEvent, responseEvent);

        return detail;

    }
}
