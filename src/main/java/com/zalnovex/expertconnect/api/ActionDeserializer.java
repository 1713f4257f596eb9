/*
 * Gson deserializer that turns an action JSON object into the Action subclass registered for its
 * type. It first reads the shared fields as an UnknownAction, then looks the type up in the
 * injected map. It builds that subclass from the nested "configuration" object and copies the
 * shared fields onto it. Types absent from the map come back as an UnknownAction.
 */
package com.zalnovex.expertconnect.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.UnknownAction;

import java.lang.reflect.Type;
import java.util.Map;

public class ActionDeserializer implements JsonDeserializer<Action> {

    private Map<String, Class<? extends Action>> actionMap;

    public ActionDeserializer(Map<String, Class<? extends Action>> actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public Action deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        UnknownAction base = context.deserialize(json, UnknownAction.class);
        Class<? extends Action> type = actionMap.get(base.getType());
        if(type != null) {
            Action action = createFromConfig(json, context, type);
            action.copyFrom(base);
            return action;
        }
        return context.deserialize(json, UnknownAction.class);
    }

    private Action createFromConfig(JsonElement json, JsonDeserializationContext context, Class<? extends Action> actionClass) {
        // A missing or JSON-null "configuration" becomes an empty object, so the subclass is still
        // built, holding only its default field values.
        JsonElement config = json.getAsJsonObject().get("configuration");
        if(config == null || config.isJsonNull()) {
            config = new JsonObject();
        }
        return context.deserialize(config, actionClass);
    }
}
