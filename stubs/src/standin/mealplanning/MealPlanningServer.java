// Plain stand-in for the meal planning service, run on this machine (setting "meal_planning_base_url", see
// AddToYourPlanModule and MealPlanningModule). It holds the premade plans it is given (each the service's JSON,
// with its "id") and answers from them:
// GET /v1/members/~/meal-planning/premade-meal-plans: {"hits": [the plans, in the order given]};
// GET /v1/members/~/meal-planning/premade-meal-plans/{id}: that plan, 404 for one it does not hold.
// The member's active meal plan, over the foods, recipes and meals it is given (addItem, each with its "_id"):
// PUT /v1/members/~/meal-planning/meal-plans/active {"plan": {"MONDAY": {"items": [{"itemId", "versionId",
// "portionId", "portionSize", "itemType"}]}, ...}} keeps the plan (a new id for an entry without one; 400, and
// nothing kept, for an item it does not hold); GET answers it by day, each entry with its item's details at the
// entry's portion and size (the portion's points times the size), the day's points and counts, 404 with no plan;
// DELETE drops it (404 with no plan).
package standin.mealplanning;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MealPlanningServer extends StandInServer {

    private static final String PREMADE = "/v1/members/~/meal-planning/premade-meal-plans";
    private static final String ACTIVE = "/v1/members/~/meal-planning/meal-plans/active";
    private static final String[] DAYS = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};

    /** The premade plans by the order they were given in, each with its id. */
    private final Map<Integer, JSONObject> premade = new ConcurrentSkipListMap<>();
    private final AtomicInteger order = new AtomicInteger();
    /** The foods, recipes and meals a plan can name, by id. */
    private final Map<String, JSONObject> items = new java.util.concurrent.ConcurrentHashMap<>();
    /** The member's active plan: per day, its entries as kept; null with no plan. */
    private volatile JSONObject active;
    private final AtomicInteger planItemIds = new AtomicInteger(1);

    public MealPlanningServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a premade meal plan. */
    public MealPlanningServer addPremadePlan(JSONObject plan) {
        premade.put(order.getAndIncrement(), plan);
        return this;
    }

    /** Holds a food, recipe or meal (the service's JSON, with its "_id" and "sourceType") that a plan can name. */
    public MealPlanningServer addItem(JSONObject item) throws JSONException {
        items.put(item.getString("_id"), item);
        return this;
    }

    /** Keeps [request] ({"plan": {...}}, as the PUT's body) as the member's active plan; false, and nothing kept, if it names an item it does not hold. */
    public boolean putActivePlan(JSONObject request) throws JSONException {
        JSONObject plan = request.getJSONObject("plan");
        JSONObject kept = new JSONObject();
        for (String day : DAYS) {
            JSONArray entries = plan.has(day) ? plan.getJSONObject(day).optJSONArray("items") : null;
            JSONArray keptEntries = new JSONArray();
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
                if (!items.containsKey(entry.optString("itemId"))) return false;
                if (entry.optString("id").isEmpty()) entry.put("id", "plan-item-" + planItemIds.getAndIncrement());
                keptEntries.put(entry.put("dayOfTheWeek", day).put("sortOrder", i));
            }
            kept.put(day, keptEntries);
        }
        active = kept;
        return true;
    }

    /** The member's active plan as kept (per day, its entries), null with no plan. */
    public JSONObject activePlan() {
        return active;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(ACTIVE)) {
            active(exchange);
        } else if (!"GET".equals(exchange.getRequestMethod()) || !path.startsWith(PREMADE)) {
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

    private void active(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        JSONObject plan = active;
        try {
            if ("PUT".equals(method)) {
                boolean kept = putActivePlan(new JSONObject(body(exchange)));
                reply(exchange, kept ? 200 : 400, kept ? "{}" : "{\"message\":\"Item not found\"}");
            } else if (plan == null || !List.of("GET", "DELETE").contains(method)) {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            } else if ("DELETE".equals(method)) {
                active = null;
                reply(exchange, 204, null);
            } else {
                reply(exchange, 200, response(plan).toString());
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** The plan by day: each entry with its item's details at the entry's portion and size, the day's points and counts. */
    private JSONObject response(JSONObject plan) throws JSONException {
        JSONObject days = new JSONObject();
        int count = 0;
        int plannedDays = 0;
        for (String day : DAYS) {
            JSONArray entries = plan.getJSONArray(day);
            JSONArray out = new JSONArray();
            int points = 0;
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
                JSONObject details = new JSONObject(items.get(entry.getString("itemId")).toString());
                for (String key : List.of("versionId", "portionId", "portionSize")) {
                    if (entry.has(key)) details.put(key, entry.get(key));
                }
                details.put("planItemId", entry.getString("id")).put("points", points(details));
                points += details.getInt("points");
                out.put(entry.put("itemDetails", details));
            }
            count += out.length();
            plannedDays += out.length() > 0 ? 1 : 0;
            days.put(day, new JSONObject().put("pointsUsed", points).put("numberOfItems", out.length()).put("items", out));
        }
        return new JSONObject().put("numberOfItems", count).put("numberOfDays", plannedDays)
                .put("aggregatedIngredients", new JSONArray()).put("plan", days);
    }

    /** The item's points at its portion (else its own) times its portion size. */
    private static int points(JSONObject item) throws JSONException {
        JSONObject source = item;
        JSONArray portions = item.optJSONArray("portions");
        for (int p = 0; portions != null && p < portions.length(); p++) {
            if (portions.getJSONObject(p).optString("_id").equals(item.optString("portionId"))) {
                source = portions.getJSONObject(p);
            }
        }
        return (int) Math.round(source.optDouble("pointsPrecise", source.optDouble("points", 0))
                * item.optDouble("portionSize", 1));
    }
}
