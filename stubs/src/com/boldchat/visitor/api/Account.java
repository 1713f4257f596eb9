/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the visitor's account on the chat server. The server is reached at the address of the system
 * property "boldchat.api.url" (the stand-in server stubs/src/standin/boldchat on this machine; this machine's
 * port 80 when unset); each call is a blocking HTTP request, so callers make them off the main thread.
 */
package com.boldchat.visitor.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Account {

    private final String token;
    private final Map<String, Object> extraData = new HashMap<>();

    public Account(String token) {
        this.token = token;
    }

    public void setExtraData(Map<String, Object> data) {
        extraData.clear();
        if (data != null) extraData.putAll(data);
    }

    public void getChatAvailability(ChatAvailabilityListener listener) {
        try {
            Response response = call("GET", "/availability", null);
            if (response.code != 200) {
                listener.onChatAvailabilityFailed(response.code, response.body.optString("error"));
            } else if (response.body.optBoolean("available")) {
                listener.onChatAvailable();
            } else {
                listener.onChatUnavailable(reason(response.body));
            }
        } catch (IOException e) {
            listener.onChatAvailabilityFailed(-1, e.getMessage());
        }
    }

    public void createChat(CreateChatListener listener) {
        try {
            Response response = call("POST", "/chats", new JSONObject(extraData));
            if (response.code == 200) {
                listener.onChatCreated(new PreChat(null), new Chat(this, response.body.getLong("chatId")));
            } else if (response.code == 503) {
                listener.onChatUnavailable(null, reason(response.body), new UnavailableForm(null), Collections.emptyMap());
            } else {
                listener.onChatCreateFailed(response.code, response.body.optString("error"));
            }
        } catch (IOException | JSONException e) {
            listener.onChatCreateFailed(-1, e.getMessage());
        }
    }

    static UnavailableReason reason(JSONObject body) {
        try {
            return UnavailableReason.valueOf(body.optString("reason", "Unknown"));
        } catch (IllegalArgumentException e) {
            return UnavailableReason.Unknown;
        }
    }

    static List<FormField> fields(JSONArray array) {
        List<FormField> fields = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject f = array.optJSONObject(i);
            List<String> options = new ArrayList<>();
            JSONArray o = f.optJSONArray("options");
            for (int j = 0; o != null && j < o.length(); j++) options.add(o.optString(j));
            fields.add(new FormField(f.optString("key"), f.optString("label"),
                    FormFieldType.valueOf(f.optString("type", "Text")), f.optBoolean("required"), options));
        }
        return fields;
    }

    static final class Response {
        final int code;
        final JSONObject body;

        Response(int code, JSONObject body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One request to the chat server: [body] as JSON (none when null); the answer's status and JSON body. */
    Response call(String method, String path, JSONObject body) throws IOException {
        String base = System.getProperty("boldchat.api.url", "http://localhost");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            try {
                return new Response(code, text.isEmpty() ? new JSONObject() : new JSONObject(text));
            } catch (JSONException e) {
                throw new IOException("Not JSON: " + text, e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
