// Plain stand-in for the user program's trends service (the global tracking screen's pillars), run on this machine;
// the app reaches it through the networking setting "global_tracking_base_url" (GLOBAL_TRACKING_BASE_URL,
// com.belvarex.tracking.global.di.GlobalTrackingModule). It holds what each member tracked per pillar and day, with
// the pillar's daily target, and answers GET /user-program/v1/trends/{userId}?pillars=a,b&startDate=d with one daily
// interval per pillar asked for: the value tracked that day (0 when none) and the target (1 when none was given).
package standin.globaltracking;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalTrackingServer extends StandInServer {

    private static final String PATH = "/user-program/v1/trends/";

    private final Map<String, Integer> tracked = new ConcurrentHashMap<>();
    private final Map<String, Integer> targets = new ConcurrentHashMap<>();

    public GlobalTrackingServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds what the member tracked of a pillar ("water", "food", ...) on a day (yyyy-MM-dd), against its target. */
    public GlobalTrackingServer track(String userId, String pillar, String day, int value, int target) {
        tracked.merge(userId + "/" + pillar + "/" + day, value, Integer::sum);
        targets.put(userId + "/" + pillar, target);
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        String pillars = query.get("pillars");
        String day = query.get("startDate");
        if (!exchange.getRequestMethod().equals("GET") || !path.startsWith(PATH) || pillars == null || day == null) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        String userId = path.substring(PATH.length());
        try {
            JSONArray list = new JSONArray();
            for (String pillar : pillars.split(",")) {
                if (pillar.isEmpty()) continue;
                JSONObject interval = new JSONObject().put("interval", "daily").put("start", day)
                        .put("end", query.getOrDefault("endDate", day)).put("unit", "count")
                        .put("value", tracked.getOrDefault(userId + "/" + pillar + "/" + day, 0))
                        .put("target", targets.getOrDefault(userId + "/" + pillar, 1));
                list.put(new JSONObject().put("type", pillar).put("status", "OK").put("message", "")
                        .put("success", true).put("value", new JSONObject().put("intervals", new JSONArray().put(interval))));
            }
            reply(exchange, 200, new JSONObject().put("status", "OK").put("message", "").put("success", true)
                    .put("callId", userId + "/" + day).put("value", new JSONObject().put("pillars", list)).toString());
        } catch (JSONException e) {
            reply(exchange, 500, JSONObject.quote(String.valueOf(e.getMessage())));
        }
    }
}
