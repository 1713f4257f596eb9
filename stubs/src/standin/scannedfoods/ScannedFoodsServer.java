// Plain stand-in for the member's scanned foods list (CMX's composed members lists), run on this machine; the app
// reaches it through the networking setting "scanned_foods_base_url" (SCANNED_FOODS_BASE_URL,
// com.belvarex.e2etrackingflow.di.ApiServiceModule). It holds the foods it is given, as the service's food JSON (each
// with its "_id", "_displayName", "points" and "portions"), newest first as given, and answers
// GET /api/v3/cmx/operations/composed/members/~/lists/scannedfoods[?offset=n] with a page of PAGE of them from the
// offset, as {"hits": [...], "totalHits": n}.
package standin.scannedfoods;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScannedFoodsServer extends StandInServer {

    private static final String PATH = "/api/v3/cmx/operations/composed/members/~/lists/scannedfoods";
    private static final int PAGE = 20;

    private final List<JSONObject> foods = new CopyOnWriteArrayList<>();

    public ScannedFoodsServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a scanned food. */
    public ScannedFoodsServer add(JSONObject food) {
        foods.add(food);
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().equals(PATH)) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        String offsetParam = query(exchange).get("offset");
        int offset;
        try {
            offset = offsetParam == null ? 0 : Integer.parseInt(offsetParam);
        } catch (NumberFormatException e) {
            reply(exchange, 400, "{\"message\":\"Bad offset\"}");
            return;
        }
        JSONArray hits = new JSONArray();
        for (int i = Math.max(offset, 0); i < Math.min(offset + PAGE, foods.size()); i++) hits.put(foods.get(i));
        try {
            reply(exchange, 200, new JSONObject().put("hits", hits).put("totalHits", foods.size()).toString());
        } catch (JSONException e) {
            reply(exchange, 500, JSONObject.quote(String.valueOf(e.getMessage())));
        }
    }
}
