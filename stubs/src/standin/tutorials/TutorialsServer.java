// Plain stand-in for the onboarding tutorials service, run on this machine (setting "tutorials_base_url", see
// PluginsOnboardingComponent). It keeps the signed-in member's ("~") tutorials by id:
// - GET /api/v3/onboarding/members/~/tutorials: {"tutorials": [...]}, the tutorials it holds;
// - PATCH /api/v1/onboarding/members/~/tutorials/{id}/: stores the tutorial sent (its seen, skipped and completed
//   flags) under {id} and answers it back; a body whose tutorialId is not {id} is refused (400).
package standin.tutorials;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TutorialsServer extends StandInServer {

    private static final Pattern ONE = Pattern.compile("/api/v1/onboarding/members/~/tutorials/(\\d+)/?");
    private static final String ALL = "/api/v3/onboarding/members/~/tutorials";

    private final Map<Integer, JSONObject> tutorials = new ConcurrentSkipListMap<>();

    public TutorialsServer() throws IOException {
        route("/", this::handle);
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
                JSONObject body = new JSONObject(body(exchange));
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
}
