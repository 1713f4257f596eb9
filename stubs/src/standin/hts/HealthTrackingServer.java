// Plain stand-in for the health tracking service (the API host's /v1/health-tracking/providers), run on this
// machine; the app reaches it through the networking setting "hts_base_url" (see HealthTrackingService). It offers
// the providers added to it, each with its supported scopes, and holds the member's connections: GET .../providers
// lists those offered, GET .../providers/connections the connected ones with their enabled scopes; POST
// .../providers/{id} connects one with the scopes sent (404 for one not offered; no redirect), PATCH changes its
// enabled scopes and DELETE drops the connection (404 for one not connected). It also holds the member's body
// measurements (a scale's body analysis): GET /v1/health-tracking/body-analysis?startDate&endDate (yyyy-MM-dd) answers,
// for each kind, the readings of those days, oldest first, and their first, last and change.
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
    private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"");

    private final Map<String, List<String>> offered = new LinkedHashMap<>();
    private final Map<String, List<String>> connected = new LinkedHashMap<>();
    /** Body measurements by kind (bodyFat, bodyWater, boneMass, muscleMass): recordedAt and value of each reading. */
    private final Map<String, Map<String, Float>> measurements = new LinkedHashMap<>();

    public HealthTrackingServer() throws IOException {
        route(PATH, this::providers);
        route("/v1/health-tracking/body-analysis", this::bodyAnalysis);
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

    /** The member's connections: each provider's id and its enabled scopes. */
    public synchronized Map<String, List<String>> connections() {
        return new LinkedHashMap<>(connected);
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
            connected.put(id, strings(body(exchange)));
            reply(exchange, 200, "{\"redirectUrl\":null}");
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

    private String connection(String id) {
        List<String> enabled = connected.get(id);
        return "{\"providerId\":\"" + id + "\",\"supportedScopes\":" + array(offered.getOrDefault(id, enabled))
            + ",\"enabledScopes\":" + array(enabled) + ",\"grantedScopes\":" + array(enabled) + ",\"statusCode\":\"\"}";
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
