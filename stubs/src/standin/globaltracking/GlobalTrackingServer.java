// Plain stand-in for the user program's trends service (the global tracking screen's pillars), run on this machine;
// the app reaches it through the networking setting "global_tracking_base_url" (GLOBAL_TRACKING_BASE_URL,
// com.belvarex.tracking.global.di.GlobalTrackingModule). It holds what each member tracked per pillar and day, with
// the pillar's daily target, and answers GET /user-program/v1/trends/{userId}?pillars=a,b&startDate=d with one daily
// interval per pillar asked for: the value tracked that day (0 when none) and the target (1 when none was given).
// Asked by weeks (interval=weekly&intervalBreakdown=daily&intervalCount=n&endDate=d, the program trends of My Day's
// points budget card: "ProgramTrendsApiService" reaches it through the same setting), it answers n weeks back from d,
// the latest first, each day's entry keyed IN_RANGE (tracked, within the target), OUT_RANGE (over it) or NO_DATA.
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
        if ("weekly".equals(query.get("interval")) && query.containsKey("endDate") && path.startsWith(PATH)) {
            weeks(exchange, path.substring(PATH.length()), pillars, query);
            return;
        }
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

    /** The [pillars]' weeks up to the query's endDate, the latest first, each with its days' values and zones. */
    private void weeks(HttpExchange exchange, String userId, String pillars, Map<String, String> query) throws IOException {
        try {
            java.time.LocalDate end = java.time.LocalDate.parse(query.get("endDate"));
            int count = Integer.parseInt(query.getOrDefault("intervalCount", "1"));
            JSONArray list = new JSONArray();
            for (String pillar : pillars.split(",")) {
                int target = targets.getOrDefault(userId + "/" + pillar, 1);
                JSONArray intervals = new JSONArray();
                for (int w = 0; w < count; w++) {
                    java.time.LocalDate last = end.minusWeeks(w);
                    java.time.LocalDate first = last.minusDays(6);
                    JSONArray days = new JSONArray();
                    int total = 0;
                    for (java.time.LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                        Integer value = tracked.get(userId + "/" + pillar + "/" + d);
                        total += value == null ? 0 : value;
                        days.put(new JSONObject().put("interval", "daily").put("start", d.toString()).put("end", d.toString())
                                .put("value", value == null ? 0 : value).put("unit", "points").put("target", target)
                                .put("key", value == null ? "NO_DATA" : value <= target ? "IN_RANGE" : "OUT_RANGE"));
                    }
                    intervals.put(new JSONObject().put("interval", "weekly").put("start", first.toString())
                            .put("end", last.toString()).put("value", total).put("unit", "points")
                            .put("target", target * 7).put("breakdown", days));
                }
                list.put(new JSONObject().put("type", pillar).put("status", "OK").put("message", "").put("success", true)
                        .put("value", new JSONObject().put("intervals", intervals)));
            }
            JSONObject params = new JSONObject().put("pillars", new JSONArray(pillars.split(",")))
                    .put("requestStartDate", end.minusWeeks(count).plusDays(1).toString()).put("requestEndDate", end.toString())
                    .put("interval", new JSONArray().put("weekly")).put("intervalCount", count)
                    .put("intervalBreakdown", query.getOrDefault("intervalBreakdown", "daily"))
                    .put("trendsType", query.getOrDefault("trendsType", "default")).put("calendarMode", "rolling");
            reply(exchange, 200, new JSONObject().put("status", "OK").put("message", "").put("success", true)
                    .put("callId", userId + "/" + end).put("value", new JSONObject().put("params", params).put("pillars", list))
                    .toString());
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 400, JSONObject.quote(String.valueOf(e.getMessage())));
        }
    }
}
