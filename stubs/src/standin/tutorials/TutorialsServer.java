// Plain stand-in for the onboarding tutorials service, run on this machine (setting "tutorials_base_url", see
// PluginsOnboardingComponent). It keeps the signed-in member's ("~") tutorials by id:
// - GET /api/v3/onboarding/members/~/tutorials: {"tutorials": [...]}, the tutorials it holds;
// - PATCH /api/v1/onboarding/members/~/tutorials/{id}/: stores the tutorial sent (its seen, skipped and completed
//   flags) under {id} and answers it back; a body whose tutorialId is not {id} is refused (400).
package standin.tutorials;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TutorialsServer {

    private static final Pattern ONE = Pattern.compile("/api/v1/onboarding/members/~/tutorials/(\\d+)/?");
    private static final String ALL = "/api/v3/onboarding/members/~/tutorials";

    private final HttpServer server;
    private final Map<Integer, JSONObject> tutorials = new ConcurrentSkipListMap<>();

    public TutorialsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stores the member's tutorial [id] with its flags, as a patch from another device would. */
    public TutorialsServer setTutorial(int id, boolean seen, boolean skipped, boolean completed) throws JSONException {
        tutorials.put(id, new JSONObject().put("tutorialId", id).put("seen", seen).put("skipped", skipped).put("completed", completed));
        return this;
    }

    /** The tutorial stored under [id], or null. */
    public JSONObject tutorial(int id) {
        return tutorials.get(id);
    }

    /** The base address of this server, the value of the "tutorials_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (ALL.equals(path) && "GET".equals(method)) {
                reply(exchange, 200, new JSONObject().put("tutorials", new JSONArray(tutorials.values())).toString());
                return;
            }
            Matcher m = ONE.matcher(path);
            if (m.matches() && "PATCH".equals(method)) {
                int id = Integer.parseInt(m.group(1));
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (body.optInt("tutorialId", -1) != id) {
                    reply(exchange, 400, "{\"message\":\"tutorialId does not match the path\"}");
                    return;
                }
                tutorials.put(id, body);
                reply(exchange, 200, body.toString());
                return;
            }
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad JSON\"}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
