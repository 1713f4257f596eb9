// Plain stand-in for the blood glucose service, run on this machine; the app reaches it through the networking
// setting "diabetes_base_url" (see DiabetesModule). It keeps one member's tracked blood glucose entries by id:
// POST /v1/health-tracking/blood-glucose (a new entry), GET/PUT/DELETE /v1/health-tracking/blood-glucose/{id}
// (an unknown id: 404); GET /v1/health-tracking/blood-glucose/daily-range (the entries of each day from startDate to
// endDate, by day); GET /v1/health-tracking/diabetes/glucometrics/summary (the member's time in range, as the
// sensor readings give it; none: 404).
package standin.diabetes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BloodGlucoseServer extends StandInServer {

    private static final String ENTRIES = "/v1/health-tracking/blood-glucose";

    /** The entries as the service answers them, by id. */
    private final Map<String, String> entries = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private volatile String summary;

    public BloodGlucoseServer() throws IOException {
        route(ENTRIES, this::entries);
        route(ENTRIES + "/daily-range", this::dailyRange);
        route("/v1/health-tracking/diabetes/glucometrics/summary",
                exchange -> reply(exchange, summary == null ? 404 : 200, summary == null ? "{}" : summary));
    }

    /** The member's sensor readings put today's time in range at [percent]. */
    public BloodGlucoseServer timeInRangeToday(int percent) {
        summary = "{\"daily\":{\"value\":" + percent + "}}";
        return this;
    }

    /** An entry the member tracked before: [value] in [units] on [trackDate] (yyyy-MM-dd) at [trackTime] (HH:mm:ss), tagged [tag]. */
    public BloodGlucoseServer tracked(String trackDate, String trackTime, float value, String units, String tag) {
        JsonObject tracked = new JsonObject();
        tracked.addProperty("bloodGlucoseValue", value);
        tracked.addProperty("units", units);
        tracked.addProperty("trackDate", trackDate);
        tracked.addProperty("trackTime", trackTime);
        JsonArray tags = new JsonArray();
        tags.add(tag);
        tracked.add("trackTags", tags);
        String id = String.valueOf(lastId.incrementAndGet());
        entries.put(id, entry(id, tracked.toString()));
        return this;
    }

    /** The entries tracked so far (JSON, with their ids), by id. */
    public Map<String, String> entries() {
        return entries;
    }

    private static String entry(String id, String tracked) {
        return "{\"id\":\"" + id + "\",\"memberId\":\"~\"," + tracked.trim().substring(1);
    }

    private void entries(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.length() > ENTRIES.length() + 1 ? path.substring(ENTRIES.length() + 1) : null;
        String method = exchange.getRequestMethod();
        if (id == null) {
            if (!"POST".equals(method)) {
                reply(exchange, 405, "{}");
                return;
            }
            String newId = String.valueOf(lastId.incrementAndGet());
            entries.put(newId, entry(newId, body(exchange)));
            reply(exchange, 201, entries.get(newId));
            return;
        }
        if (!entries.containsKey(id)) {
            reply(exchange, 404, "{}");
            return;
        }
        switch (method) {
            case "GET":
                reply(exchange, 200, entries.get(id));
                break;
            case "PUT":
                entries.put(id, entry(id, body(exchange)));
                reply(exchange, 200, entries.get(id));
                break;
            case "DELETE":
                entries.remove(id);
                reply(exchange, 204, null);
                break;
            default:
                reply(exchange, 405, "{}");
        }
    }

    /**
     * GET daily-range?startDate=&endDate=&emptyDates=: the entries tracked on each day from startDate to endDate
     * (yyyy-MM-dd, both in), keyed by day, each day's in time order; with emptyDates, each day without one too.
     */
    private void dailyRange(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(String.valueOf(query.get("startDate")));
            end = LocalDate.parse(String.valueOf(query.get("endDate")));
        } catch (DateTimeParseException e) {
            reply(exchange, 400, "{}");
            return;
        }
        Map<String, List<JsonObject>> days = new TreeMap<>();
        if (Boolean.parseBoolean(query.get("emptyDates"))) {
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) days.put(day.toString(), new ArrayList<>());
        }
        for (String json : entries.values()) {
            JsonObject entry = JsonParser.parseString(json).getAsJsonObject();
            LocalDate day = LocalDate.parse(entry.get("trackDate").getAsString());
            if (!day.isBefore(start) && !day.isAfter(end)) days.computeIfAbsent(day.toString(), d -> new ArrayList<>()).add(entry);
        }
        JsonObject answer = new JsonObject();
        days.forEach((day, tracked) -> {
            tracked.sort(Comparator.comparing(entry -> entry.get("trackTime").getAsString()));
            JsonArray list = new JsonArray();
            tracked.forEach(list::add);
            answer.add(day, list);
        });
        reply(exchange, 200, answer.toString());
    }
}
