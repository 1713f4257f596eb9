// Plain stand-in for the meal planning service's premade meal plans, run on this machine (setting
// "meal_planning_base_url", see AddToYourPlanModule). It holds the premade plans it is given (each the service's JSON,
// with its "id") and answers from them:
// GET /v1/members/~/meal-planning/premade-meal-plans: {"hits": [the plans, in the order given]};
// GET /v1/members/~/meal-planning/premade-meal-plans/{id}: that plan, 404 for one it does not hold.
package standin.mealplanning;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MealPlanningServer extends StandInServer {

    private static final String PREMADE = "/v1/members/~/meal-planning/premade-meal-plans";

    /** The premade plans by the order they were given in, each with its id. */
    private final Map<Integer, JSONObject> premade = new ConcurrentSkipListMap<>();
    private final AtomicInteger order = new AtomicInteger();

    public MealPlanningServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a premade meal plan. */
    public MealPlanningServer addPremadePlan(JSONObject plan) {
        premade.put(order.getAndIncrement(), plan);
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod()) || !path.startsWith(PREMADE)) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        } else if (path.equals(PREMADE)) {
            try {
                reply(exchange, 200, new JSONObject().put("hits", new JSONArray(premade.values())).toString());
            } catch (JSONException e) {
                reply(exchange, 500, "{\"message\":\"Server error\"}");
            }
        } else {
            String id = path.substring(PREMADE.length() + 1);
            JSONObject plan = premade.values().stream().filter(p -> id.equals(p.optString("id"))).findFirst().orElse(null);
            reply(exchange, plan == null ? 404 : 200, plan == null ? "{\"message\":\"Plan not found\"}" : plan.toString());
        }
    }
}
