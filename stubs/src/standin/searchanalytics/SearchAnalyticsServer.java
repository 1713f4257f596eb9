// Plain stand-in for the search analytics service (CMX's member search-analytics endpoint), run on this machine; the
// app reaches it through the networking setting "search_analytics_base_url" (SEARCH_ANALYTICS_BASE_URL,
// com.belvarex.tracking.dagger.module.ApiModule). POST /api/v2/cmx/members/~/search-analytics takes one search
// session as JSON and keeps it (204); a body that is no JSON object with a "sessionId" is refused (400).
package standin.searchanalytics;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchAnalyticsServer extends StandInServer {

    private static final String PATH = "/api/v2/cmx/members/~/search-analytics";

    private final List<JSONObject> sessions = new CopyOnWriteArrayList<>();

    public SearchAnalyticsServer() throws IOException {
        route("/", this::handle);
    }

    /** The sessions received so far. */
    public List<JSONObject> sessions() {
        return List.copyOf(sessions);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        int code = 404;
        if ("POST".equals(exchange.getRequestMethod()) && PATH.equals(exchange.getRequestURI().getPath())) {
            code = 400;
            try {
                JSONObject session = new JSONObject(body);
                if (!session.optString("sessionId").isEmpty()) {
                    sessions.add(session);
                    code = 204;
                }
            } catch (JSONException ignored) {
                // not a session: refused
            }
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }
}
