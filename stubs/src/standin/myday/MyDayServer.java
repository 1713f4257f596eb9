// Plain stand-in for the My Day summary service, run on this machine (setting "myday_base_url", see
// MyDaySummaryModule). It holds the food log it is given, a member's entries by day and time of day, and the
// member's daily points target, and answers from them:
// - GET /api/v4/cmx/operations/composed/members/{uuid}/my-day-summary/{date}: the day's points (target, used =
//   the sum of the day's entries, remaining = target - used) and protein (the entries' sum) and the day's entries by time of day, each part
//   with its own points; a part with no entries is left out (null). Given a food stand-in (foodLog), a member's day
//   also lists the foods tracked there on that day, by their entry ids, with their source types and item ids.
package standin.myday;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDayServer extends StandInServer {

    private static final Pattern SUMMARY = Pattern.compile(".*/members/([^/]+)/my-day-summary/([^/]+)");
    private static final String[] PARTS = {"MORNING", "MIDDAY", "EVENING", "ANYTIME"};

    /** Entries by member and day ("uuid/yyyy-MM-dd"): {timeOfDay, name, points, proteinGrams or null}. */
    private final Map<String, List<Object[]>> log = new ConcurrentHashMap<>();
    private final Map<String, Integer> targets = new ConcurrentHashMap<>();
    /** Per member: the food stand-in whose tracked foods are also the member's log. */
    private final Map<String, standin.food.FoodServer> foodLogs = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger requests = new AtomicInteger();

    public MyDayServer() throws IOException {
        route("/", this::handle);
    }

    /** The member's daily points target. */
    public MyDayServer setTarget(String uuid, int dailyPoints) {
        targets.put(uuid, dailyPoints);
        return this;
    }

    /** Logs [name] worth [points] on [date] (yyyy-MM-dd) at [timeOfDay] (MORNING, MIDDAY, EVENING or ANYTIME). */
    public MyDayServer track(String uuid, String date, String timeOfDay, String name, int points) {
        return track(uuid, date, timeOfDay, name, points, null);
    }

    /** As [track], the entry also carrying its protein in grams. */
    public MyDayServer track(String uuid, String date, String timeOfDay, String name, int points, Double proteinGrams) {
        log.computeIfAbsent(uuid + "/" + date, k -> new ArrayList<>()).add(new Object[] {timeOfDay, name, points, proteinGrams});
        return this;
    }

    /** The member's log also holds the foods tracked on [food] (the food service's own log of the signed-in member). */
    public MyDayServer foodLog(String uuid, standin.food.FoodServer food) {
        foodLogs.put(uuid, food);
        return this;
    }

    /** How many summaries were asked for. */
    public int requests() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher m = SUMMARY.matcher(exchange.getRequestURI().getPath());
        if (!m.matches() || !"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        requests.incrementAndGet();
        try {
            reply(exchange, 200, summary(m.group(1), m.group(2)).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{\"message\":\"Server error\"}");
        }
    }

    private JSONObject summary(String uuid, String date) throws JSONException {
        List<Object[]> entries = new ArrayList<>(log.getOrDefault(uuid + "/" + date, new ArrayList<>()));
        if (foodLogs.containsKey(uuid)) {
            for (JSONObject f : foodLogs.get(uuid).tracked(date)) {
                entries.add(new Object[] {f.getString("timeOfDay").toUpperCase(), f.getString("name"), f.getInt("points"),
                        f.has("proteinGrams") ? f.getDouble("proteinGrams") : null, f.getString("entryId"),
                        f.optString("sourceType", null), f.optString("_id", null)});
            }
        }
        JSONObject tracked = new JSONObject();
        int used = 0;
        double protein = 0;
        for (String part : PARTS) {
            JSONArray items = new JSONArray();
            int points = 0;
            for (Object[] e : entries) {
                if (!part.equals(e[0])) continue;
                int p = (Integer) e[2];
                points += p;
                protein += e[3] == null ? 0 : (Double) e[3];
                items.put(new JSONObject().put("entryId", e.length > 4 ? e[4] : "entry-" + ids.incrementAndGet()).put("_displayName", e[1])
                        .put("points", p).put("pointsPrecise", (double) p).put("portionSize", 1).putOpt("proteinGrams", e[3])
                        .putOpt("sourceType", e.length > 5 ? e[5] : null).putOpt("itemId", e.length > 6 ? e[6] : null));
            }
            used += points;
            tracked.put(part.toLowerCase(), items.length() == 0 ? JSONObject.NULL
                    : new JSONObject().put("points", points).put("items", items));
        }
        int target = targets.getOrDefault(uuid, 0);
        JSONObject points = new JSONObject().put("dailyPointTarget", target).put("dailyPointsUsed", used)
                .put("dailyPointsRemaining", target - used).put("totalPointsUsed", used).put("weightDate", "")
                .put("proteinGrams", protein);
        return new JSONObject().put("pointsDetails", points).put("trackedSummary", tracked);
    }
}
