// Plain stand-in for the blood glucose service, run on this machine; the app reaches it through the networking
// setting "diabetes_base_url" (see DiabetesModule). It keeps one member's tracked blood glucose entries by id:
// POST /v1/health-tracking/blood-glucose (a new entry), GET/PUT/DELETE /v1/health-tracking/blood-glucose/{id}
// (an unknown id: 404); GET /v1/health-tracking/diabetes/glucometrics/summary (the member's time in range, as the
// sensor readings give it; none: 404).
package standin.diabetes;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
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
        route("/v1/health-tracking/diabetes/glucometrics/summary",
                exchange -> reply(exchange, summary == null ? 404 : 200, summary == null ? "{}" : summary));
    }

    /** The member's sensor readings put today's time in range at [percent]. */
    public BloodGlucoseServer timeInRangeToday(int percent) {
        summary = "{\"daily\":{\"value\":" + percent + "}}";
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
}
