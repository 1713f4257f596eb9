// Plain stand-in for the universal analytics (UAS) back end, run on this machine; the app reaches it
// through the manifest setting com.belvarex.analytics.uas.BASE_URL. POST /uas takes a JSON array of
// events with "Authorization: Bearer <key>": an unknown key gets 401; an event without "eventType",
// "uuid" or "timestamp" is refused with 422 and {"errors":[{"index":..,"field":..,"error":..}]}, the
// others are kept; a body that is no JSON array gets 400. Failing(n) answers the next n posts with 503.
package standin.uas;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UasServer extends StandInServer {

    private static final String[] REQUIRED = {"eventType", "uuid", "timestamp"};

    private final String apiKey;
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> batches = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger posts = new AtomicInteger();
    private final AtomicInteger failing = new AtomicInteger();

    /** Listens on the loopback address at [port] (0: any free port) and accepts [apiKey]. */
    public UasServer(int port, String apiKey) throws IOException {
        super(port);
        this.apiKey = apiKey;
        route("/uas", this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The events kept so far, in the order they came. */
    public List<JSONObject> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The number of events in each post that was taken, in order. */
    public List<Integer> getBatches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }

    /** How many posts came, refused ones included. */
    public int getPosts() {
        return posts.get();
    }

    /** The next [count] posts are answered 503, as a back end that is down. */
    public void failing(int count) {
        failing.set(count);
    }

    private void handle(HttpExchange exchange) throws IOException {
        posts.incrementAndGet();
        String body = body(exchange);
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
        } else if (failing.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            reply(exchange, 503, "{}");
        } else if (!("Bearer " + apiKey).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply(exchange, 401, "{}");
        } else {
            try {
                JSONArray events = new JSONArray(body);
                JSONArray errors = new JSONArray();
                List<JSONObject> accepted = new ArrayList<>();
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.optJSONObject(i);
                    String missing = missingField(event);
                    if (missing == null) {
                        accepted.add(event);
                    } else {
                        errors.put(new JSONObject().put("index", i).put("field", missing).put("error", "required"));
                    }
                }
                received.addAll(accepted);
                batches.add(events.length());
                reply(exchange, errors.length() == 0 ? 200 : 422, new JSONObject().put("errors", errors).toString());
            } catch (JSONException e) {
                reply(exchange, 400, "{}");
            }
        }
    }

    private static String missingField(JSONObject event) {
        if (event == null) return "event";
        for (String field : REQUIRED) {
            if (!event.has(field)) return field;
        }
        return null;
    }

    /** Runs the stand-in on its own: java standin.uas.UasServer [port] [key]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        UasServer server = new UasServer(port, args.length > 1 ? args[1] : "local-uas-key");
        System.out.println("UAS stand-in on http://localhost:" + server.getPort() + "/uas");
    }
}
