// Plain stand-in for the weight entries' service (the CMX host's /api/v1/cmx/members/~/weightEntries), run on this
// machine; the app reaches it through the networking setting "weight_base_url" (see WeightModule). It holds the
// entries posted to it, each under a new id: GET lists those of the days from startDate to endDate (yyyy-MM-dd),
// newest first; POST takes a new entry and answers its link, ending in the new id (400 without a weighDate or weight); PUT .../{date}/{id} replaces an entry
// and DELETE .../{date}/{id} drops it (404 for an id not held). The member's weight settings (/api/v2/cmx/members/~/settings/weight):
// GET answers those held (404 before any), PUT replaces them. The member's milestones (/milestones/users/{uuid}, the older
// journey's milestones row): GET lists those held for that member, each by the name of its drawable. The trends
// service (/v1/weights/trends?currentDate=yyyy-MM-dd, setting "trends_base_url", see TrendsModule) answers the week
// (Monday to Sunday) of currentDate from the entries held up to its end: the start weight (the first entry), the
// current one (the last), the weekly averages of those between, their difference and its message, the days weighed
// in that week; fewer than two entries: not enough data (none: a start weight of 0 on the asked day). Its other parts
// come from where the app tracks them (trendsOf: the health tracking, water and food stand-ins) and the goals a test
// gives (goals), for that week and the one before:
// activity, the minutes of the exercises held; food, the days with foods tracked; water, each day's servings times their
// size and the days at the daily goal; points, each day's zone (IN_RANGE up to the daily points, OUT_RANGE above, NONE
// untracked) and what is left of the asked day's and the week's points; each with its trend (NO_DATA, GOAL_MET, else
// UP, DOWN or STABLE against the week before, "_MID" while the week runs).
package standin.weight;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;
import standin.food.FoodServer;
import standin.hts.HealthTrackingServer;
import standin.water.WaterServer;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeightServer extends StandInServer {

    private static final String PATH = "/api/v1/cmx/members/~/weightEntries";
    private static final Pattern STRING_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern NUMBER_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(-?[0-9.]+)");

    /** The entries held, by id: weighDate, weight, units, notes, source. */
    private final Map<String, Map<String, String>> entries = new ConcurrentHashMap<>();
    /** The milestones' drawable names held, by member uuid. */
    private final Map<String, List<String>> milestones = new ConcurrentHashMap<>();
    /** The member's weight settings as JSON, null before any are held. */
    private volatile String settings;
    /** Where the member's activity, water and food are tracked (null: none), and the goals of the trends (see goals). */
    private volatile HealthTrackingServer activities;
    private volatile WaterServer water;
    private volatile FoodServer foods;
    private volatile int[] goals = new int[4];

    public WeightServer() throws IOException {
        route(PATH, this::weightEntries);
        // GLP-1's weight service names the API version by its enum constant (V1); the same service answers it.
        route(PATH.replace("v1", "V1"), this::weightEntries);
        route("/api/v2/cmx/members/~/settings/weight", this::weightSettings);
        route("/milestones/users/", this::milestones);
        route("/v1/weights/trends", this::trends);
    }

    private void trends(HttpExchange exchange) throws IOException {
        LocalDate asked;
        try {
            asked = LocalDate.parse(query(exchange).getOrDefault("currentDate", ""));
        } catch (DateTimeParseException e) {
            reply(exchange, 400, "{\"status\":\"BAD_REQUEST\"}");
            return;
        }
        LocalDate start = asked.with(DayOfWeek.MONDAY);
        String end = start.plusDays(6).toString();
        List<Map<String, String>> held = new ArrayList<>();
        for (Map<String, String> entry : entries()) if (entry.get("weighDate").compareTo(end) <= 0) held.add(0, entry);
        int weighed = 0;
        for (Map<String, String> entry : held) if (entry.get("weighDate").compareTo(start.toString()) >= 0) weighed++;
        StringBuilder weight = new StringBuilder("{\"targetDays\":1,\"achieved\":").append(weighed);
        String message = "WEIGHT_NOT_ENOUGH_DATA";
        StringBuilder extra = new StringBuilder("{\"weightAverageType\":\"WEEKLY\"");
        // No entry yet: a start weight of 0 (none) on the asked day, which the app reads as no start weight.
        if (held.isEmpty()) extra.append(",\"startWeight\":").append(point(Map.of("weighDate", asked.toString(), "weight", "0")));
        else {
            Map<String, String> first = held.get(0), last = held.get(held.size() - 1);
            weight.append(",\"unit\":\"").append(last.getOrDefault("units", "")).append('"');
            extra.append(",\"startWeight\":").append(point(first));
            if (held.size() > 1) {
                Map<String, double[]> weeks = new TreeMap<>();
                for (Map<String, String> entry : held.subList(1, held.size() - 1)) {
                    double[] sum = weeks.computeIfAbsent(LocalDate.parse(entry.get("weighDate")).with(DayOfWeek.MONDAY).toString(), k -> new double[2]);
                    sum[0] += Double.parseDouble(entry.get("weight"));
                    sum[1]++;
                }
                StringBuilder averages = new StringBuilder();
                weeks.forEach((week, sum) -> averages.append(averages.length() == 0 ? "" : ",")
                        .append("{\"key\":\"").append(week).append("\",\"value\":").append(sum[0] / sum[1]).append('}'));
                double change = Math.round((Double.parseDouble(last.get("weight")) - Double.parseDouble(first.get("weight"))) * 10) / 10.0;
                message = change < 0 ? "WEIGHT_LOST" : change > 0 ? "WEIGHT_GAINED" : "WEIGHT_STABLE";
                extra.append(",\"averageWeights\":[").append(averages).append("],\"currentWeight\":").append(point(last))
                        .append(",\"fluctuation\":").append(change);
            }
        }
        weight.append(",\"appMessages\":{\"key\":\"").append(message).append("\"},\"extraWeightData\":").append(extra).append("}}");
        reply(exchange, 200, "{\"status\":\"OK\",\"message\":\"\",\"value\":{\"startDate\":\"" + start + "\",\"endDate\":\"" + end
                + "\",\"weekStartsIn\":\"monday\",\"weight\":" + weight + "," + others(start, asked) + "}}");
    }

    /** Reads the trends' activity, water and food from the stand-ins the app tracks them to (each may be null: none tracked). */
    public WeightServer trendsOf(HealthTrackingServer activities, WaterServer water, FoodServer foods) {
        this.activities = activities;
        this.water = water;
        this.foods = foods;
        return this;
    }

    /** The member's goals the trends measure against: activity minutes a week, water a day (the log's unit), points a day and a week. */
    public WeightServer goals(int weeklyMinutes, int dailyWater, int dailyPoints, int weeklyPoints) {
        goals = new int[] {weeklyMinutes, dailyWater, dailyPoints, weeklyPoints};
        return this;
    }

    /** The activity, food, water and points parts of the week from [start] (asked on [asked]) and the week before. */
    private String others(LocalDate start, LocalDate asked) {
        int[][] minutes = new int[2][7], drunk = new int[2][7], points = new int[2][7];
        String[][] zones = new String[2][7];
        int foodDays = 0, waterDays = 0, overage = 0, today = asked.getDayOfWeek().getValue() - 1;
        String unit = "";
        for (int w = 0; w < 2; w++) {
            for (int d = 0; d < 7; d++) {
                String day = start.minusWeeks(w).plusDays(d).toString();
                for (String exercise : activities == null ? List.<String>of() : activities.exercises().values()) {
                    JSONObject e = json(exercise);
                    if (day.equals(e.optString("trackDate"))) minutes[w][d] += e.optInt("minutes");
                }
                JSONObject log = json(water == null ? null : water.day(day));
                drunk[w][d] = log.optInt("amount") * log.optInt("servingSize");
                unit = log.optString("unit", unit);
                List<JSONObject> eaten = foods == null ? List.of() : foods.tracked(day);
                for (JSONObject entry : eaten) points[w][d] += entry.optInt("points");
                zones[w][d] = eaten.isEmpty() ? "NONE" : points[w][d] <= goals[2] ? "IN_RANGE" : "OUT_RANGE";
                if (w == 0) {
                    foodDays += eaten.isEmpty() ? 0 : 1;
                    waterDays += goals[1] > 0 && drunk[0][d] >= goals[1] ? 1 : 0;
                    if (d <= today) overage += Math.max(0, points[0][d] - goals[2]);
                }
            }
        }
        boolean mid = !start.plusDays(6).isBefore(LocalDate.now());
        int[] inRange = new int[2];
        for (int w = 0; w < 2; w++) for (String zone : zones[w]) inRange[w] += "IN_RANGE".equals(zone) ? 1 : 0;
        return "\"activity\":{\"currentWeek\":" + sum(minutes[0]) + ",\"lastWeek\":" + sum(minutes[1]) + ",\"unit\":\"minutes\",\"weeklyGoal\":"
                + goals[0] + ",\"appMessages\":" + message(sum(minutes[0]), sum(minutes[1]), goals[0], mid)
                + "},\"food\":{\"targetDays\":7,\"achieved\":" + foodDays
                + "},\"water\":{\"targetDays\":7,\"achieved\":" + waterDays + ",\"unit\":\"" + unit + "\",\"totalAmountPerDay\":" + goals[1]
                + ",\"currentWeek\":" + Arrays.toString(drunk[0]) + ",\"lastWeek\":" + Arrays.toString(drunk[1])
                + ",\"appMessages\":" + message(sum(drunk[0]), sum(drunk[1]), goals[1] * 7, mid)
                + "},\"points\":{\"currentWeek\":" + new JSONArray(Arrays.asList(zones[0])) + ",\"lastWeek\":" + new JSONArray(Arrays.asList(zones[1]))
                + ",\"pointsBudget\":{\"weeklyPointAllowanceRemaining\":" + (goals[3] - overage) + ",\"dailyPointTarget\":" + goals[2]
                + ",\"dailyPointsRemaining\":" + (goals[2] - points[0][today])
                + "},\"appMessages\":" + message(inRange[0], inRange[1], 7, mid) + "}";
    }

    /** The trend of a week's [current] total against the week before's [last] and the week's [goal] (0: none). */
    private static String message(int current, int last, int goal, boolean midWeek) {
        String key = current == 0 && last == 0 ? "NO_DATA" : goal > 0 && current >= goal ? "GOAL_MET"
                : (current > last ? "UP" : current < last ? "DOWN" : "STABLE") + (midWeek ? "_MID" : "");
        return "{\"key\":\"" + key + "\"}";
    }

    private static int sum(int[] values) {
        return Arrays.stream(values).sum();
    }

    /** [text] as a JSON object; nothing (or not JSON): an empty one. */
    private static JSONObject json(String text) {
        try {
            return new JSONObject(text == null ? "{}" : text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String point(Map<String, String> entry) {
        return "{\"date\":\"" + entry.get("weighDate") + "\",\"value\":" + entry.get("weight") + "}";
    }

    /** Holds a milestone the member reached, by the name of its drawable. */
    public WeightServer milestone(String uuid, String drawableName) {
        milestones.computeIfAbsent(uuid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(drawableName);
        return this;
    }

    private void milestones(HttpExchange exchange) throws IOException {
        String uuid = exchange.getRequestURI().getPath().substring("/milestones/users/".length());
        StringBuilder json = new StringBuilder("[");
        for (String name : milestones.getOrDefault(uuid, List.of())) {
            if (json.length() > 1) json.append(',');
            json.append("{\"milestoneDrawableName\":\"").append(name).append("\"}");
        }
        reply(exchange, 200, json.append(']').toString());
    }

    /** Holds the member's weight settings (JSON: weightStart, weightGoal, weighInDay, units). */
    public WeightServer settings(String json) {
        settings = json;
        return this;
    }

    public String settings() {
        return settings;
    }

    private void weightSettings(HttpExchange exchange) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            settings = body(exchange);
            reply(exchange, 200, "{}");
        } else if (settings == null) {
            reply(exchange, 404, "{}");
        } else {
            reply(exchange, 200, settings);
        }
    }

    /** Holds an entry the member tracked before (weighDate yyyy-MM-dd, weight in units). */
    public WeightServer add(String weighDate, double weight, String units) {
        Map<String, String> fields = new HashMap<>();
        fields.put("weighDate", weighDate);
        fields.put("weight", String.valueOf(weight));
        fields.put("units", units);
        entries.put(UUID.randomUUID().toString(), fields);
        return this;
    }

    /** The entries held, each as its fields (id, weighDate, weight, units, notes, source). */
    public List<Map<String, String>> entries() {
        List<Map<String, String>> all = new ArrayList<>();
        entries.forEach((id, fields) -> {
            Map<String, String> entry = new HashMap<>(fields);
            entry.put("id", id);
            all.add(entry);
        });
        all.sort(Comparator.comparing((Map<String, String> e) -> e.get("weighDate")).reversed());
        return all;
    }

    private void weightEntries(HttpExchange exchange) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring(PATH.length());
        String method = exchange.getRequestMethod();
        if (rest.isEmpty() && "GET".equals(method)) {
            Map<String, String> query = query(exchange);
            String start = query.getOrDefault("startDate", "");
            String end = query.getOrDefault("endDate", "9999-12-31");
            StringBuilder json = new StringBuilder("[");
            for (Map<String, String> entry : entries()) {
                String day = entry.get("weighDate");
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    if (json.length() > 1) json.append(',');
                    json.append(toJson(entry));
                }
            }
            reply(exchange, 200, json.append(']').toString());
        } else if (rest.isEmpty() && "POST".equals(method)) {
            Map<String, String> fields = fields(body(exchange));
            if (fields.getOrDefault("weighDate", "").isEmpty() || !fields.containsKey("weight")) {
                reply(exchange, 400, "{\"message\":\"weighDate and weight are required\"}");
                return;
            }
            String id = UUID.randomUUID().toString();
            entries.put(id, fields);
            reply(exchange, 200, "\"" + PATH + "/" + fields.get("weighDate") + "/" + id + "\"");
        } else if (rest.matches("/[^/]+/[^/]+") && ("PUT".equals(method) || "DELETE".equals(method))) {
            String id = rest.substring(rest.lastIndexOf('/') + 1);
            if (!entries.containsKey(id)) {
                reply(exchange, 404, "{}");
            } else if ("PUT".equals(method)) {
                entries.put(id, fields(body(exchange)));
                reply(exchange, 200, "{\"id\":\"" + id + "\"}");
            } else {
                entries.remove(id);
                reply(exchange, 204, null);
            }
        } else {
            reply(exchange, 405, "{}");
        }
    }

    private static String toJson(Map<String, String> entry) {
        return "{\"id\":\"" + entry.get("id") + "\",\"source\":\"" + entry.getOrDefault("source", "") + "\",\"notes\":\""
                + entry.getOrDefault("notes", "") + "\",\"weighDate\":\"" + entry.get("weighDate") + "\",\"weight\":"
                + entry.getOrDefault("weight", "0") + ",\"units\":\"" + entry.getOrDefault("units", "") + "\"}";
    }

    private static Map<String, String> fields(String json) {
        Map<String, String> fields = new HashMap<>();
        for (Pattern pattern : new Pattern[] {STRING_FIELD, NUMBER_FIELD}) {
            Matcher m = pattern.matcher(json);
            while (m.find()) {
                if (List.of("weighDate", "weight", "units", "notes", "source").contains(m.group(1))) {
                    fields.put(m.group(1), m.group(2));
                }
            }
        }
        return fields;
    }
}
