// Plain stand-in for the push preferences service (the member's push notification opt-ins), run on this machine; the
// app reaches it through the networking setting "notification_preferences_base_url" (see NotificationModule). It
// holds the preferences it is given, each member's opt-ins (off until set), and answers
// /preferences/v3/member/{uuid}?channel=push: GET lists them ({"preferences":[{id, optin (1 or 0), title,
// description}]}); PATCH ({preferences:[{id, optin}]}) sets those given; PUT ({oneTouchOptin}) sets all of them.
// Another channel answers 400, as does a body without its fields.
package standin.notificationpreferences;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class NotificationPreferencesServer extends StandInServer {

    private static final String PATH = "/preferences/v3/member/";

    /** Held preferences: id to {title, description}. */
    private final Map<Integer, String[]> preferences = new ConcurrentSkipListMap<>();
    /** Each member's opt-ins: member uuid to (preference id to opted in). */
    private final Map<String, Map<Integer, Boolean>> optIns = new ConcurrentHashMap<>();

    public NotificationPreferencesServer() throws IOException {
        route(PATH, this::handle);
    }

    /** Holds a push preference [id] with its [title] and [description]. */
    public NotificationPreferencesServer addPreference(int id, String title, String description) {
        preferences.put(id, new String[] {title, description});
        return this;
    }

    /** Whether [member] has opted in to preference [id]; null while it was never set. */
    public Boolean optedIn(String member, int id) {
        Map<Integer, Boolean> memberOptIns = optIns.get(member);
        return memberOptIns == null ? null : memberOptIns.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String member = exchange.getRequestURI().getPath().substring(PATH.length());
        String method = exchange.getRequestMethod();
        try {
            if (member.isEmpty() || !"push".equals(query(exchange).get("channel"))) {
                reply(exchange, 400, "{\"message\":\"Bad request\"}");
                return;
            }
            Map<Integer, Boolean> held = optIns.computeIfAbsent(member, key -> new ConcurrentHashMap<>());
            if ("PUT".equals(method)) {
                boolean all = new JSONObject(body(exchange)).getBoolean("oneTouchOptin");
                for (Integer id : preferences.keySet()) held.put(id, all);
            } else if ("PATCH".equals(method)) {
                JSONArray given = new JSONObject(body(exchange)).getJSONArray("preferences");
                for (int i = 0; i < given.length(); i++) {
                    JSONObject preference = given.getJSONObject(i);
                    held.put(preference.getInt("id"), preference.getInt("optin") == 1);
                }
            } else if (!"GET".equals(method)) {
                reply(exchange, 405, "{\"message\":\"Method not allowed\"}");
                return;
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String[]> preference : preferences.entrySet()) {
                list.put(new JSONObject().put("id", preference.getKey())
                        .put("optin", Boolean.TRUE.equals(held.get(preference.getKey())) ? 1 : 0)
                        .put("title", preference.getValue()[0]).put("description", preference.getValue()[1]));
            }
            reply(exchange, 200, new JSONObject().put("preferences", list).toString());
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }
}
