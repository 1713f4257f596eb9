package com.sydalio.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A branch of the translation project: its id, its name and the id of the mobile app it belongs
 * to.
 */
public class Branch {
    public final String id;
    public final String name;
    public final String mobileApp;

    public Branch(String id, String name, String mobileApp) {
        this.id = id;
        this.name = name;
        this.mobileApp = mobileApp;
    }

    /**
     * A JSON object with the fields "id", "name" and "mobileApp".
     */
    public String serialize() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("mobileApp", mobileApp);
        } catch (JSONException e) {
            Logger2.error("Could not serialize branch %s", name, e);
        }
        return json.toString();
    }

    /**
     * The branch written by {@link #serialize}; null for null or unreadable text.
     */
    public static Branch deserialize(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new Branch(json.optString("id", null), json.optString("name", null), json.optString("mobileApp", null));
        } catch (JSONException e) {
            Logger2.warn("Stored branch could not be read: %s", e.getMessage());
            return null;
        }
    }

    /**
     * The name, as shown in the branch lists.
     */
    @Override
    public String toString() {
        return name;
    }
}
