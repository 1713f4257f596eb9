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
// in that week; fewer than two entries: not enough data.
package standin.weight;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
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

    public WeightServer() throws IOException {
        route(PATH, this::weightEntries);
        // GLP-1's weight service names the API version by its enum constant (V1); the same service answers it.
        route(PATH.replace("v1", "V1"), this::weightEntries);
        route("/api/v2/cmx/members/~/settings/weight", this::weightSettings);
        route("/milestones/users/", this::milestones);
        route("/v1/weights/trends", this::trends);
    }

    private void trends(HttpExchange exchange) throws IOException {
        LocalDate start;
        try {
            start = LocalDate.parse(query(exchange).getOrDefault("currentDate", "")).with(DayOfWeek.MONDAY);
        } catch (DateTimeParseException e) {
            reply(exchange, 400, "{\"status\":\"BAD_REQUEST\"}");
            return;
        }
        String end = start.plusDays(6).toString();
        List<Map<String, String>> held = new ArrayList<>();
        for (Map<String, String> entry : entries()) if (entry.get("weighDate").compareTo(end) <= 0) held.add(0, entry);
        int weighed = 0;
        for (Map<String, String> entry : held) if (entry.get("weighDate").compareTo(start.toString()) >= 0) weighed++;
        StringBuilder weight = new StringBuilder("{\"targetDays\":1,\"achieved\":").append(weighed);
        String message = "WEIGHT_NOT_ENOUGH_DATA";
        StringBuilder extra = new StringBuilder("{\"weightAverageType\":\"WEEKLY\"");
        if (!held.isEmpty()) {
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
                + "\",\"weekStartsIn\":\"monday\",\"weight\":" + weight + "}}");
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
