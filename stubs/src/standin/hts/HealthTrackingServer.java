// Plain stand-in for the health tracking service (the API host's /v1/health-tracking/providers), run on this
// machine; the app reaches it through the networking setting "hts_base_url" (see HealthTrackingService). It offers
// the providers added to it, each with its supported scopes, and holds the member's connections: GET .../providers
// lists those offered, GET .../providers/connections the connected ones with their enabled scopes; POST
// .../providers/{id} asks to connect one with the scopes sent (404 for one not offered) and answers the provider's
// page where the member allows it (GET .../providers/{id}/authorize), which connects it and sends the member back to
// the app's connected devices link for that provider; PATCH changes its
// enabled scopes and DELETE drops the connection (404 for one not connected). GET /v1/health-tracking/exercises/weekly
// (the sign-in sync, the weekly chart) and GET /v1/health-tracking/my-day (the dashboard), startDate yyyy-MM-dd, answer
// the member's week: the exercises held on its seven days, their minutes, steps and points by day and in all, with the
// connections; GET /v1/health-tracking/recents answers the exercises held, the last tracked first. POST
// /v1/health-tracking/manual-sync?startDate&totalDays (the dashboard's device sync) counts a sync of the connected
// providers (204; 404 with none connected). The
// activity catalogue is what a test adds (id, name, descriptor, points a minute): GET /v1/health-tracking/activities/{id}
// reads one, POST .../calculate-points/activity gives a duration's points; POST /v1/health-tracking/exercises keeps a
// tracked activity (its id, minutes, day and time, points; 404 for an activity not in the catalogue) and DELETE
// .../exercises/{id} drops it (404 for one not held). Steps: POST .../calculate-points/steps gives a step count's points
// (one for each whole stepsAPoint steps, 2000 unless a test sets it), POST /v1/health-tracking/steps keeps a step count
// as an exercise with those points. The member's favorites: POST and DELETE
// /v1/health-tracking/activities/{id}/favorite save and drop a catalogue activity (404 for one not in it), which then
// reads as a favorite; GET /v1/health-tracking/favorites?limit&offset lists them, in the order saved, with their total. It also holds the member's body measurements (a scale's body
// analysis): GET /v1/health-tracking/body-analysis?startDate&endDate (yyyy-MM-dd) answers, for each kind, the readings of those days, oldest first, and their first, last and change.
package standin.hts;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthTrackingServer extends StandInServer {

    private static final String PATH = "/v1/health-tracking/providers";
    private static final String WEEKLY = "/v1/health-tracking/exercises/weekly";
    private static final String EXERCISES = "/v1/health-tracking/exercises";
    private static final String ACTIVITIES = "/v1/health-tracking/activities/";
    private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"");

    private final Map<String, List<String>> offered = new LinkedHashMap<>();
    private final Map<String, List<String>> connected = new LinkedHashMap<>();
    private final Map<String, String> statuses = new LinkedHashMap<>();
    /** The scopes asked for, by provider, until the member allows them on the provider's page. */
    private final Map<String, List<String>> asked = new LinkedHashMap<>();
    private final Map<String, String[]> activities = new LinkedHashMap<>();
    private final Map<String, Integer> rates = new LinkedHashMap<>();
    private final Map<String, String> exercises = new LinkedHashMap<>();
    private final java.util.Set<String> favorites = new java.util.LinkedHashSet<>();
    private final List<String> syncs = new ArrayList<>();
    private int lastId;
    private int stepsAPoint = 2000;

    /** Body measurements by kind (bodyFat, bodyWater, boneMass, muscleMass): recordedAt and value of each reading. */
    private final Map<String, Map<String, Float>> measurements = new LinkedHashMap<>();

    public HealthTrackingServer() throws IOException {
        route(PATH, this::providers);
        route(WEEKLY, this::weekly);
        route("/v1/health-tracking/my-day", this::weekly);
        route("/v1/health-tracking/recents", this::recents);
        route("/v1/health-tracking/manual-sync", this::manualSync);
        route(EXERCISES, this::exercises);
        route(ACTIVITIES, this::activity);
        route("/v1/health-tracking/calculate-points/activity", this::points);
        route("/v1/health-tracking/calculate-points/steps", this::stepsPoints);
        route("/v1/health-tracking/steps", this::steps);
        route("/v1/health-tracking/body-analysis", this::bodyAnalysis);
        route("/v1/health-tracking/favorites", this::favorites);
    }

    /** The ids of the member's favorite activities, in the order saved. */
    public synchronized List<String> favorites() {
        return new ArrayList<>(favorites);
    }

    private synchronized void favorites(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        List<String> rows = new ArrayList<>();
        for (String id : favorites.stream().skip(offset).limit(limit).toArray(String[]::new)) {
            String[] activity = activities.get(id);
            rows.add("{\"activityId\":\"" + id + "\",\"name\":\"" + activity[0] + "\",\"descriptor\":\"" + activity[1]
                    + "\",\"isFavorite\":true,\"isSteps\":false}");
        }
        reply(exchange, 200, "{\"summary\":{\"total\":" + favorites.size() + "},\"rows\":[" + String.join(",", rows) + "]}");
    }

    /** Holds a body measurement the member's scale took: kind (bodyFat, ...), recordedAt "yyyy-MM-dd HH:mm:ss+0000", value in %. */
    public synchronized HealthTrackingServer measure(String kind, String recordedAt, float value) {
        measurements.computeIfAbsent(kind, k -> new java.util.TreeMap<>()).put(recordedAt, value);
        return this;
    }

    private synchronized void bodyAnalysis(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String start = query.getOrDefault("startDate", "");
        String end = query.getOrDefault("endDate", "9999-12-31") + "~";
        List<String> kinds = new ArrayList<>();
        for (String kind : new String[] {"bodyFat", "bodyWater", "boneMass", "muscleMass"}) {
            List<String> range = new ArrayList<>();
            Float first = null, last = null;
            for (Map.Entry<String, Float> reading : measurements.getOrDefault(kind, Map.of()).entrySet()) {
                if (reading.getKey().compareTo(start) >= 0 && reading.getKey().compareTo(end) <= 0) {
                    range.add("{\"recordedAt\":\"" + reading.getKey() + "\",\"value\":" + reading.getValue() + ",\"unit\":\"%\"}");
                    first = first == null ? reading.getValue() : first;
                    last = reading.getValue();
                }
            }
            String delta = range.isEmpty() ? "null" : "{\"initial\":" + range.get(0) + ",\"latest\":" + range.get(range.size() - 1)
                    + ",\"delta\":" + (last - first) + "}";
            kinds.add("\"" + kind + "\":{\"delta\":" + delta + ",\"rangeData\":[" + String.join(",", range) + "]}");
        }
        reply(exchange, 200, "{" + String.join(",", kinds) + "}");
    }

    /** Offers a provider (e.g. "fitbit") with the scopes it supports (e.g. "activity", "sleep"). */
    public synchronized HealthTrackingServer offer(String id, String... scopes) {
        offered.put(id, Arrays.asList(scopes));
        return this;
    }

    /** Connects the member to an offered provider with these scopes enabled, as a connection made before. */
    public synchronized HealthTrackingServer connect(String id, String... scopes) {
        connected.put(id, Arrays.asList(scopes));
        return this;
    }

    /** Gives a connection the status the service reports for it (e.g. "TOKEN_PROBLEM"); "" until then. */
    public synchronized HealthTrackingServer status(String id, String statusCode) {
        statuses.put(id, statusCode);
        return this;
    }

    /** The member's connections: each provider's id and its enabled scopes. */
    public synchronized Map<String, List<String>> connections() {
        return new LinkedHashMap<>(connected);
    }

    /** Adds an activity to the catalogue, earning this many points a minute. */
    public synchronized HealthTrackingServer activity(String id, String name, String descriptor, int pointsAMinute) {
        activities.put(id, new String[] {name, descriptor});
        rates.put(id, pointsAMinute);
        return this;
    }

    /** Steps earn one point for each whole [steps] of them. */
    public synchronized HealthTrackingServer stepsAPoint(int steps) {
        stepsAPoint = steps;
        return this;
    }

    /** The exercises held, by id: each as the JSON the service answers. */
    public synchronized Map<String, String> exercises() {
        return new LinkedHashMap<>(exercises);
    }

    private synchronized void providers(HttpExchange exchange) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring(PATH.length());
        String id = rest.startsWith("/") ? rest.substring(1) : rest;
        String method = exchange.getRequestMethod();
        if (id.isEmpty() && "GET".equals(method)) {
            List<String> all = new ArrayList<>();
            offered.forEach((key, scopes) -> all.add("{\"id\":\"" + key + "\",\"supportedScopes\":" + array(scopes) + "}"));
            reply(exchange, 200, "[" + String.join(",", all) + "]");
        } else if ("connections".equals(id) && "GET".equals(method)) {
            List<String> all = new ArrayList<>();
            connected.forEach((key, scopes) -> all.add(connection(key)));
            reply(exchange, 200, "[" + String.join(",", all) + "]");
        } else if ("POST".equals(method) && offered.containsKey(id)) {
            asked.put(id, strings(body(exchange)));
            reply(exchange, 200, "{\"redirectUrl\":\"" + baseUrl() + PATH + "/" + id + "/authorize\"}");
        } else if ("GET".equals(method) && id.endsWith("/authorize") && asked.containsKey(id = id.substring(0, id.indexOf('/')))) {
            connected.put(id, asked.remove(id));
            exchange.getResponseHeaders().add("Location", "belvarex://app/connected-devices?providerId=" + id);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if ("PATCH".equals(method) && connected.containsKey(id)) {
            connected.put(id, strings(body(exchange)));
            reply(exchange, 200, connection(id));
        } else if ("DELETE".equals(method) && connected.containsKey(id)) {
            connected.remove(id);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            reply(exchange, 404, "{\"message\":\"no such provider\"}");
        }
    }

    /** The member's week from startDate (today unless given): the exercises held on its seven days, their minutes, steps and points; and the connections. */
    private synchronized void weekly(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, "{\"message\":\"no such route\"}");
            return;
        }
        java.time.LocalDate start = java.time.LocalDate.parse(query(exchange).getOrDefault("startDate", java.time.LocalDate.now().toString()));
        List<String> week = new ArrayList<>();
        Map<String, Map<String, Integer>> days = new LinkedHashMap<>();
        for (String exercise : exercises.values()) {
            String day = field(exercise, "trackDate");
            if (day == null || day.compareTo(start.toString()) < 0 || day.compareTo(start.plusDays(6).toString()) > 0) continue;
            week.add(exercise);
            for (String kind : new String[] {"minutes", "steps", "points"}) {
                days.computeIfAbsent(kind, k -> new java.util.TreeMap<>()).merge(day, number(exercise, kind), Integer::sum);
            }
        }
        List<String> metrics = new ArrayList<>();
        for (String kind : new String[] {"minutes", "steps", "points"}) {
            List<String> daily = new ArrayList<>();
            days.getOrDefault(kind, Map.of()).forEach((day, value) -> daily.add("\"" + day + "\":" + value));
            int total = days.getOrDefault(kind, Map.of()).values().stream().mapToInt(Integer::intValue).sum();
            metrics.add("\"" + kind + "\":{\"weeklyGoal\":0,\"weeklyValue\":" + total + ",\"dailyValues\":{" + String.join(",", daily) + "}}");
        }
        List<String> all = new ArrayList<>();
        connected.forEach((key, scopes) -> all.add(connection(key)));
        reply(exchange, 200, "{\"metrics\":{" + String.join(",", metrics) + "},\"exercises\":[" + String.join(",", week)
                + "],\"connections\":[" + String.join(",", all) + "]}");
    }

    /** The manual syncs asked for, each its startDate. */
    public synchronized List<String> syncs() {
        return new ArrayList<>(syncs);
    }

    private synchronized void manualSync(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || connected.isEmpty()) {
            reply(exchange, 404, "{\"message\":\"no provider to sync\"}");
            return;
        }
        syncs.add(query(exchange).get("startDate"));
        reply(exchange, 204, null);
    }

    /** The exercises held, the last tracked first. */
    private synchronized void recents(HttpExchange exchange) throws IOException {
        List<String> recent = new ArrayList<>(exercises.values());
        java.util.Collections.reverse(recent);
        reply(exchange, 200, "[" + String.join(",", recent) + "]");
    }

    /** Keeps an exercise of a catalogue activity, tracked for [minutes] on [trackDate] (yyyy-MM-dd) at noon. */
    public synchronized HealthTrackingServer exercise(String activityId, int minutes, String trackDate) {
        keep(activityId, minutes, trackDate, "12:00:00");
        return this;
    }

    /** POST keeps a tracked activity, DELETE .../{id} drops one. */
    private synchronized void exercises(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(EXERCISES.length()).replaceFirst("^/", "");
        String method = exchange.getRequestMethod();
        if ("POST".equals(method) && id.isEmpty()) {
            String body = body(exchange);
            String activityId = field(body, "activityId");
            if (!activities.containsKey(activityId)) {
                reply(exchange, 404, "{\"message\":\"no such activity\"}");
                return;
            }
            reply(exchange, 200, keep(activityId, number(body, "minutes"), field(body, "trackDate"), field(body, "trackTime")));
        } else if ("DELETE".equals(method) && exercises.remove(id) != null) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            reply(exchange, 404, "{\"message\":\"no such exercise\"}");
        }
    }

    /** Keeps an exercise of a catalogue activity, with its points; answers it. */
    private String keep(String activityId, int minutes, String trackDate, String trackTime) {
        String exerciseId = "exercise-" + (++lastId);
        exercises.put(exerciseId, "{\"id\":\"" + exerciseId + "\",\"memberId\":null,\"activityId\":\"" + activityId
                + "\",\"name\":\"" + activities.get(activityId)[0] + "\",\"providerId\":\"cmx\",\"minutes\":" + minutes
                + ",\"steps\":0,\"points\":" + minutes * rates.get(activityId) + ",\"createdAt\":null,\"descriptor\":\""
                + activities.get(activityId)[1] + "\",\"calories\":0,\"providerSource\":null,\"trackDate\":\""
                + trackDate + "\",\"trackTime\":\"" + trackTime + "\",\"isEditable\":true,\"category\":null}");
        return exercises.get(exerciseId);
    }

    /** An activity of the catalogue. */
    private synchronized void activity(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(ACTIVITIES.length());
        boolean favorite = id.endsWith("/favorite");
        if (favorite) id = id.substring(0, id.length() - "/favorite".length());
        String[] activity = activities.get(id);
        if (activity == null) {
            reply(exchange, 404, "{\"message\":\"no such activity\"}");
            return;
        }
        if (favorite) {
            String method = exchange.getRequestMethod();
            if ("POST".equals(method)) favorites.add(id);
            else if ("DELETE".equals(method)) favorites.remove(id);
            reply(exchange, "POST".equals(method) || "DELETE".equals(method) ? 204 : 405, null);
            return;
        }
        reply(exchange, 200, "{\"id\":\"" + id + "\",\"isActive\":true,\"metValue\":0,\"isSteps\":false,\"locale\":\"en-US\",\"name\":\""
                + activity[0] + "\",\"descriptor\":\"" + activity[1] + "\",\"isFavorite\":" + favorites.contains(id) + "}");
    }

    /** The points of a duration of a catalogue activity: its points a minute times the minutes. */
    private synchronized void points(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        Integer rate = rates.get(field(body, "activityId"));
        if (rate == null) {
            reply(exchange, 404, "{\"message\":\"no such activity\"}");
            return;
        }
        int minutes = Integer.parseInt(body.replaceAll("(?s).*\"minutes\"\\s*:\\s*(\\d+).*", "$1"));
        reply(exchange, 200, "{\"points\":" + minutes * rate + "}");
    }

    /** The points of a step count. */
    private synchronized void stepsPoints(HttpExchange exchange) throws IOException {
        reply(exchange, 200, "{\"points\":" + number(body(exchange), "steps") / stepsAPoint + "}");
    }

    /** Keeps a step count as an exercise, with its points. */
    private synchronized void steps(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        int steps = number(body, "steps");
        String exerciseId = "exercise-" + (++lastId);
        exercises.put(exerciseId, "{\"id\":\"" + exerciseId + "\",\"memberId\":null,\"activityId\":\"steps\",\"name\":\"Steps\","
                + "\"providerId\":\"cmx\",\"minutes\":0,\"steps\":" + steps + ",\"points\":" + steps / stepsAPoint
                + ",\"createdAt\":null,\"descriptor\":\"\",\"calories\":0,\"providerSource\":null,\"trackDate\":\""
                + field(body, "trackDate") + "\",\"trackTime\":\"" + field(body, "trackTime") + "\",\"isEditable\":true,\"category\":null}");
        reply(exchange, 200, exercises.get(exerciseId));
    }

    /** A whole-number field of a flat JSON body. */
    private static int number(String body, String name) {
        return Integer.parseInt(body.replaceAll("(?s).*\"" + name + "\"\\s*:\\s*(\\d+).*", "$1"));
    }

    /** A string field of a flat JSON body, or null. */
    private static String field(String body, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private String connection(String id) {
        List<String> enabled = connected.get(id);
        return "{\"providerId\":\"" + id + "\",\"supportedScopes\":" + array(offered.getOrDefault(id, enabled))
            + ",\"enabledScopes\":" + array(enabled) + ",\"grantedScopes\":" + array(enabled) + ",\"statusCode\":\"" + statuses.getOrDefault(id, "") + "\"}";
    }

    /** The strings of a body holding one array of scopes, e.g. {"scopes":["activity"]}: the key aside. */
    private static List<String> strings(String body) {
        List<String> values = new ArrayList<>();
        Matcher m = STRING.matcher(body.substring(Math.max(0, body.indexOf('['))));
        while (m.find()) values.add(m.group(1));
        return values;
    }

    private static String array(List<String> values) {
        List<String> quoted = new ArrayList<>();
        for (String v : values) quoted.add("\"" + v + "\"");
        return "[" + String.join(",", quoted) + "]";
    }
}
