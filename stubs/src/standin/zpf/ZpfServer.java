// Plain stand-in for the zero-point foods' categories service (CMX), run on this machine; the app reaches it through
// the networking setting "zpf_base_url" (food's ZeroPointFoodsModule.ZPF_BASE_URL). It holds the categories it is
// given and answers GET /api/v3/cmx/members/~/zpf-subcategories (and /api/v4/...) with them, in the order given:
// when the request's "x-zpf-mix" header names a non-empty list of categories (the member's mix), only those.
// The same setting points onboarding's ZPF results (ZpfServiceModule) here: GET /api/v3/cmx/members/~/dpts/{date}
// ?zpfMix=a,b answers, per program plan it holds, the daily points total given for that mix (else none).
package standin.zpf;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZpfServer extends StandInServer {

    private final List<JSONObject> categories = new ArrayList<>();
    /** Daily points totals by "programName/mix" (the mix as the request's comma-joined zpfMix). */
    private final Map<String, Integer> dailyPoints = new ConcurrentHashMap<>();

    public ZpfServer() throws IOException {
        route("/api/v3/cmx/members/~/zpf-subcategories", this::handle);
        route("/api/v4/cmx/members/~/zpf-subcategories", this::handle);
        route("/api/v3/cmx/members/~/dpts/", this::dailyPointTotals);
    }

    /** Holds [dpt], the daily points of the program [programName] (e.g. "maxPoints") for the mix [zpfMix]. */
    public ZpfServer setDailyPoints(String programName, List<String> zpfMix, int dpt) {
        dailyPoints.put(programName + "/" + String.join(",", zpfMix), dpt);
        return this;
    }

    private void dailyPointTotals(HttpExchange exchange) throws IOException {
        String mix = query(exchange).getOrDefault("zpfMix", "");
        JSONArray answer = new JSONArray();
        try {
            for (Map.Entry<String, Integer> e : dailyPoints.entrySet()) {
                int slash = e.getKey().indexOf('/');
                if (e.getKey().substring(slash + 1).equals(mix)) {
                    answer.put(new JSONObject().put("programName", e.getKey().substring(0, slash)).put("dpt", e.getValue()));
                }
            }
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
            return;
        }
        reply(exchange, 200, answer.toString());
    }

    /** Holds the category [name] (a server name such as "fruit"), whose foods the search finds by [filter]. */
    public ZpfServer addCategory(String name, String filter) {
        try {
            categories.add(new JSONObject().put("name", name).put("filter", filter)
                    .put("images", new JSONArray()).put("estimatedCount", ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
            return;
        }
        Set<String> mix = new HashSet<>();
        String header = exchange.getRequestHeaders().getFirst("x-zpf-mix");
        if (header != null && header.trim().startsWith("[")) {
            try {
                JSONArray names = new JSONArray(header);
                for (int i = 0; i < names.length(); i++) mix.add(names.getString(i));
            } catch (JSONException e) {
                reply(exchange, 400, "{}");
                return;
            }
        }
        JSONArray answer = new JSONArray();
        for (JSONObject category : categories) {
            if (mix.isEmpty() || mix.contains(category.optString("name"))) answer.put(category);
        }
        try {
            reply(exchange, 200, new JSONObject().put("categories", answer).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }
}
