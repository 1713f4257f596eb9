// Plain stand-in for the food service (the CMX food catalogue: foods, recipes and meals, the public ones and the
// member's own), run on this machine; the app reaches it through the networking setting "food_base_url" (FOOD_BASE_URL,
// com.belvarex.food.common.RecipeApiModule). It holds the items it is given, as the service's JSON (each with
// its "_id", "versionId" and "sourceType"), and answers from them:
// GET /api/v3/public/{foods|recipes|meals}/{id}[/{versionId}] gives a public item (WW* source types; a food also by a
// portion's id, as the barcode scanner names a scanned food),
// GET /api/v3/cmx/members/~/custom-foods/{foods|recipes|meals}/{id}[/{versionId}] a member item (MEMBER* types);
// POST /api/v3/cmx/members/~/custom-foods/foods creates a member food ("name", "portions") with a new id, each portion
// priced from its nutrients by the calculator's rule below (the food by its default portion), or answers
// 400 with the failed nutrition check's message (a part greater than its whole, protein's energy above the calories);
// DELETE /api/v3/cmx/operations/members/~/foods/{id} and /api/v3/cmx/members/~/custom-foods/recipes/{id} delete a
// member food or recipe. An item it does not hold (or not in that version) answers 404.
// The member's favourites: POST /api/v3/cmx/members/~/favorite-foods with an item it holds ("_id", "sourceType") gives
// a new entry id; DELETE /api/v3/cmx/members/~/favorite-foods/{id}/{sourceType}/{entryId} removes that entry (404
// for an entry it does not hold for that item).
// The builders' totals: POST /api/v3/cmx/operations/business/~/calculate-points/meal {"items"} and .../recipe
// {"servingSize", "ingredients"}, each entry an "itemId" it holds with a "portionId" and a "quantity": the entry's
// portion's (a recipe without one: the item's own) pointsPrecise and vegetableServings times the quantity, added up
// (for a recipe, per serving), "points" rounded; 404 for an item it does not hold.
// The calculator's points for a food's nutrients: POST /api/v3/cmx/operations/business/~/calculate-points/food {"name",
// "size", "portionName", "nutrition"} answers "points" = round(calories / 50), never below 0, and "pointsPrecise"
// (calories / 50, two decimals): a plain stand-in rule, not the product's formula (that formula is the maker's
// server's own and cannot be had); nutrients that fail the create check below answer 400 with its message.
// The member's tracked foods, kept by day: POST /api/v4/cmx/members/~/trackedFoods/{date} with a quick add ("name",
// "points", "timeOfDay") or a list of items it holds ("_id", "timeOfDay", "portionId", "portionSize": the portion's
// points times the size) logs each with a new entry id (404, and nothing logged, for an item it does not hold);
// PATCH /api/v3/... changes the held entries by "entryId" (name, points, time of day, portion, size); DELETE /api/v3/...
// removes them (404 for an entry it does not hold). My Day's stand-in lists the day's log (MyDayServer.foodLog).
// A scanned barcode: GET /api/v3/cmx/operations/composed/scanned-foods/{barcode} gives the held foods given with that
// "upc", the public ones as "wwFoods" and the members' as "memberFoods" (both empty for a barcode no food has);
// POST /api/v3/cmx/members/~/scanned-foods ("foodId", "gtin") gives a held food that barcode (the scanner names a scanned
// food by its default portion's id), and
// POST /api/v3/crowdsourced-foods/{id}/{versionId}/activities (a member's select or report) answers {} for a held
// food (both 404 for a food it does not hold).
// The member's food settings: GET /api/v3/cmx/members/~/settings/food gives those held, PUT sets the fields the body
// gives (null ones left as they are); GET /api/v2/cmx/members/~/ gives the member's profile held (weightLossMode, ...).
// The member's recent foods: GET /api/v3/cmx/operations/composed/members/~/lists/recent lists the items tracked
// ("_id"; quick adds are no item), newest first, one entry an item, within "numOfDays" days back from today and at
// "timeOfDay" when given, paged by "offset" and "limit".
// The day's log at one meal time: GET /api/v3/cmx/operations/composed/members/~/my-day-log/{date}/{timeOfDay} gives
// "trackedFoods" ("today": that date's entries at that time, "yesterday": the day before's) and "frequentFoods" (the
// items tracked at that time on other days, most often first), each entry with its "_displayName", active.
// What's in your fridge, over the public recipes it holds (a recipe's ingredient tags: its ingredients' names, in lower
// case): GET /v1/datascience/meal-planning/initial-tags gives all their tags, recommended-tags?tags= those of the
// recipes with any of the given tags, less the given ones (most used first); recipe-ranker?tags=&min_points=
// [&max_points=]&exclude_tags=&recipe_limit= the recipes with a given tag, none excluded and points in range, best
// share of their tags given first, each with its included and missing tags and its search hit ("hydrated_data").
package standin.food;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FoodServer extends StandInServer {

    private static final String PUBLIC = "/api/v3/public/";
    private static final String MEMBER = "/api/v3/cmx/members/~/custom-foods/";
    private static final String MEMBER_FOOD_DELETE = "/api/v3/cmx/operations/members/~/foods/";
    private static final String FAVORITES = "/api/v3/cmx/members/~/favorite-foods";
    private static final String POINTS = "/api/v3/cmx/operations/business/~/calculate-points/";
    private static final String RECENT = "/api/v3/cmx/operations/composed/members/~/lists/recent";
    private static final String SETTINGS = "/api/v3/cmx/members/~/settings/food";
    private static final String PROFILE = "/api/v2/cmx/members/~/";
    private static final String SCANNED = "/api/v3/cmx/operations/composed/scanned-foods/";
    private static final String FRIDGE = "/v1/datascience/meal-planning/";
    private static final java.util.regex.Pattern CROWDSOURCED =
            java.util.regex.Pattern.compile("/api/v3/crowdsourced-foods/([^/]+)/[^/]+/activities");
    private static final java.util.regex.Pattern DAY_LOG =
            java.util.regex.Pattern.compile("/api/v3/cmx/operations/composed/members/~/my-day-log/([^/]+)/([^/]+)");
    private static final java.util.regex.Pattern TRACKED =
            java.util.regex.Pattern.compile("/api/v[34]/cmx/members/~/trackedFoods/([^/]+)");

    /** Per kind ("foods", "recipes", "meals"): the public items by id. */
    private final Map<String, Map<String, JSONObject>> publicItems = new ConcurrentHashMap<>();
    /** Per kind: the member's own items by id. */
    private final Map<String, Map<String, JSONObject>> memberItems = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The member's favourites: entry id to "id/sourceType". */
    private final Map<String, String> favorites = new ConcurrentHashMap<>();
    private final AtomicInteger nextEntry = new AtomicInteger(1);
    /** The tracked foods by day (yyyy-MM-dd): "entryId", "name", "points", "timeOfDay" and what was tracked. */
    private final Map<String, List<JSONObject>> tracked = new ConcurrentHashMap<>();

    /** The member's food settings and profile. */
    private volatile JSONObject settings = new JSONObject();
    private volatile JSONObject profile = new JSONObject();

    public FoodServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a food; its "sourceType" (MEMBERFOOD, else public) says whose. */
    public FoodServer addFood(JSONObject food) throws JSONException {
        return add("foods", food);
    }

    /** Holds a recipe; its "sourceType" (MEMBERRECIPE, else public) says whose. */
    public FoodServer addRecipe(JSONObject recipe) throws JSONException {
        return add("recipes", recipe);
    }

    /** Holds a meal; its "sourceType" (MEMBERMEAL, else public) says whose. */
    public FoodServer addMeal(JSONObject meal) throws JSONException {
        return add("meals", meal);
    }

    /** Holds the member's food settings and profile. */
    public FoodServer settings(JSONObject settings, JSONObject profile) {
        this.settings = settings;
        this.profile = profile;
        return this;
    }

    /** The member's food settings held now. */
    public JSONObject settings() throws JSONException {
        return new JSONObject(settings.toString());
    }

    /** The member's favourites, as "id/sourceType" by entry id. */
    public Map<String, String> favorites() {
        return Map.copyOf(favorites);
    }

    /** The requests answered so far, as "METHOD path". */
    public List<String> requests() {
        return List.copyOf(requests);
    }

    /** The foods tracked on [date] (yyyy-MM-dd), in the order they were tracked. */
    public List<JSONObject> tracked(String date) {
        return List.copyOf(tracked.getOrDefault(date, List.of()));
    }

    private FoodServer add(String kind, JSONObject item) throws JSONException {
        boolean member = item.optString("sourceType").startsWith("MEMBER");
        (member ? memberItems : publicItems).computeIfAbsent(kind, k -> new ConcurrentHashMap<>())
                .put(item.getString("_id"), item);
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path);
        java.util.regex.Matcher dayLogPath = DAY_LOG.matcher(path);
        if ("GET".equals(method) && path.startsWith(PUBLIC)) {
            answer(exchange, publicItems, path.substring(PUBLIC.length()));
        } else if ("GET".equals(method) && path.startsWith(MEMBER)) {
            answer(exchange, memberItems, path.substring(MEMBER.length()));
        } else if ("POST".equals(method) && path.equals(MEMBER + "foods")) {
            createFood(exchange);
        } else if ("DELETE".equals(method) && path.startsWith(MEMBER_FOOD_DELETE)) {
            delete(exchange, "foods", path.substring(MEMBER_FOOD_DELETE.length()));
        } else if ("DELETE".equals(method) && path.startsWith(MEMBER + "recipes/")) {
            delete(exchange, "recipes", path.substring((MEMBER + "recipes/").length()));
        } else if ("POST".equals(method) && path.equals(FAVORITES)) {
            addFavorite(exchange);
        } else if ("DELETE".equals(method) && path.startsWith(FAVORITES + "/")) {
            removeFavorite(exchange, path.substring(FAVORITES.length() + 1).split("/"));
        } else if ("POST".equals(method) && (path.equals(POINTS + "meal") || path.equals(POINTS + "recipe"))) {
            points(exchange, path.endsWith("recipe"));
        } else if ("POST".equals(method) && path.equals(POINTS + "food")) {
            foodPoints(exchange);
        } else if ("GET".equals(method) && path.equals(RECENT)) {
            recent(exchange);
        } else if ("GET".equals(method) && dayLogPath.matches()) {
            dayLog(exchange, dayLogPath.group(1), dayLogPath.group(2));
        } else if ("GET".equals(method) && (path.equals(SETTINGS) || path.equals(PROFILE))) {
            reply(exchange, 200, (path.equals(SETTINGS) ? settings : profile).toString());
        } else if ("PUT".equals(method) && path.equals(SETTINGS)) {
            updateSettings(exchange);
        } else if ("POST".equals(method) && (path.equals("/api/v3/cmx/members/~/scanned-foods") || CROWDSOURCED.matcher(path).matches())) {
            crowdsourced(exchange, path);
        } else if ("GET".equals(method) && path.startsWith(SCANNED)) {
            scanned(exchange, path.substring(SCANNED.length()));
        } else if ("GET".equals(method) && path.startsWith(FRIDGE)) {
            fridge(exchange, path.substring(FRIDGE.length()));
        } else if (TRACKED.matcher(path).matches() && List.of("POST", "PATCH", "DELETE").contains(method)) {
            java.util.regex.Matcher m = TRACKED.matcher(path);
            m.matches();
            track(exchange, method, path.startsWith("/api/v4/"), m.group(1));
        } else {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        }
    }

    /** Logs (POST, v4), changes (PATCH, v3) or removes (DELETE, v3) the member's tracked foods of [date]. */
    private void track(HttpExchange exchange, String method, boolean v4, String date) throws IOException {
        if ("POST".equals(method) != v4) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        List<JSONObject> day = tracked.computeIfAbsent(date, k -> new CopyOnWriteArrayList<>());
        try {
            String text = body(exchange).trim();
            JSONArray entries = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            List<JSONObject> logged = new java.util.ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                JSONObject held = null;
                for (JSONObject e : day) {
                    if (e.getString("entryId").equals(entry.optString("entryId"))) held = e;
                }
                if ("POST".equals(method) ? !logEntry(entry, logged) : held == null) {
                    reply(exchange, 404, "{\"message\":\"Item not found\"}");
                    return;
                }
                if ("DELETE".equals(method)) {
                    day.remove(held);
                } else if ("PATCH".equals(method)) {
                    for (String key : List.of("name", "points", "timeOfDay", "portionId", "portionSize")) {
                        if (entry.has(key)) held.put(key, entry.get(key));
                    }
                    JSONObject item = held.has("_id") ? held(held.getString("_id")) : null;
                    if (item != null) priceEntry(held, item);
                }
            }
            day.addAll(logged);
            reply(exchange, "DELETE".equals(method) ? 204 : 200, "DELETE".equals(method) ? null : "{}");
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** Sets the food settings' fields that the request gives. */
    private void updateSettings(HttpExchange exchange) throws IOException {
        try {
            JSONObject given = new JSONObject(body(exchange));
            JSONObject held = settings();
            for (java.util.Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!given.isNull(key)) held.put(key, given.get(key));
            }
            settings = held;
            reply(exchange, 204, null);
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** A barcode given to a held food (scanned-foods), or a member's activity on a held crowdsourced food. */
    private void crowdsourced(HttpExchange exchange, String path) throws IOException {
        try {
            java.util.regex.Matcher activity = CROWDSOURCED.matcher(path);
            JSONObject scanned = activity.matches() ? null : new JSONObject(body(exchange));
            String id = activity.matches() ? activity.group(1) : scanned.getString("foodId");
            JSONObject food = held(id);
            for (Map<String, Map<String, JSONObject>> items : List.of(publicItems, memberItems)) {
                if (food == null) food = byPortion(items.getOrDefault("foods", Map.of()), id);
            }
            if (food == null) {
                reply(exchange, 404, "{\"message\":\"Item not found\"}");
                return;
            }
            if (scanned != null) food.put("upc", scanned.getString("gtin"));
            reply(exchange, 200, "{}");
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** The held foods with [upc]: the public ones as "wwFoods", the members' as "memberFoods". */
    private void scanned(HttpExchange exchange, String upc) throws IOException {
        JSONArray ww = new JSONArray();
        JSONArray members = new JSONArray();
        for (Map<String, Map<String, JSONObject>> items : List.of(publicItems, memberItems)) {
            for (JSONObject food : items.getOrDefault("foods", Map.of()).values()) {
                if (upc.equals(food.optString("upc"))) (items == publicItems ? ww : members).put(food);
            }
        }
        try {
            reply(exchange, 200, new JSONObject().put("wwFoods", ww).put("memberFoods", members).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }

    /** Holds the request's food as a new member food, each portion with an id and the points of its nutrients (as
     *  calculate-points gives them; the food those of its default portion), and answers it. */
    private void createFood(HttpExchange exchange) throws IOException {
        try {
            JSONObject food = new JSONObject(body(exchange));
            String id = "mf-" + nextEntry.getAndIncrement();
            food.put("_id", id).put("versionId", id + "-v1").put("sourceType", "MEMBERFOOD")
                    .put("_displayName", food.getString("name"));
            JSONArray portions = food.getJSONArray("portions");
            for (int p = 0; p < portions.length(); p++) {
                JSONObject portion = portions.getJSONObject(p).put("_id", id + "-p" + p);
                String failed = failedCheck(portion.optJSONObject("nutrition"));
                if (failed != null) {
                    reply(exchange, 400, "{\"message\":\"NUTRITION_VALIDATION_ERROR_" + failed + "\"}");
                    return;
                }
                if (portion.has("nutrition")) price(portion, portion.getJSONObject("nutrition"));
                if (p == 0 || portion.optBoolean("default")) food.put("points", portion.opt("points")).put("pointsPrecise", portion.opt("pointsPrecise"));
            }
            addFood(food);
            reply(exchange, 200, food.toString());
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** The nutrition check [n] fails (a part greater than its whole, protein's energy above the calories), or null. */
    private static String failedCheck(JSONObject n) {
        return n == null ? null
                : n.optDouble("saturatedFat", 0) > n.optDouble("fat", 0) ? "FAT_SMALLER_THAN_SAT_FAT"
                : n.optDouble("sugar", 0) > n.optDouble("carbs", 0) ? "SUGAR_GREATER_THAN_CARB"
                : n.optDouble("fiber", 0) > n.optDouble("carbs", 0) ? "FIBER_GREATER_THAN_CARB"
                : n.optDouble("addedSugar", 0) > n.optDouble("sugar", 0) ? "ADDED_SUGAR_GREATER_THAN_SUGAR"
                : n.optDouble("protein", 0) * 4 > n.optDouble("calories", 0) ? "PROTEIN_GREATER_THAN_CALORIE" : null;
    }

    /** A food's points from its nutrients' calories: a plain stand-in rule, not the product's formula. */
    private void foodPoints(HttpExchange exchange) throws IOException {
        try {
            JSONObject nutrition = new JSONObject(body(exchange)).getJSONObject("nutrition");
            String failed = failedCheck(nutrition);
            if (failed != null) {
                reply(exchange, 400, "{\"message\":\"NUTRITION_VALIDATION_ERROR_" + failed + "\"}");
                return;
            }
            JSONObject points = price(new JSONObject(), nutrition);
            reply(exchange, 200, new JSONObject().put("points", points.getString("points"))
                    .put("pointsPrecise", points.getString("pointsPrecise")).toString());
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** Puts [nutrition]'s points on [item]: "pointsPrecise" = calories / 50 (never below 0, two decimals), "points" that
     *  rounded: a plain stand-in rule, not the product's formula. */
    private static JSONObject price(JSONObject item, JSONObject nutrition) throws JSONException {
        double precise = Math.max(0, nutrition.optDouble("calories", 0) / 50);
        return item.put("points", Math.round(precise)).put("pointsPrecise", Math.round(precise * 100) / 100.0);
    }

    /** The items tracked, newest first, one entry an item, by the query's days back, meal time and page. */
    private void recent(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String since = query.containsKey("numOfDays")
                ? java.time.LocalDate.now().minusDays(Integer.parseInt(query.get("numOfDays"))).toString() : "";
        List<String> days = new java.util.ArrayList<>(tracked.keySet());
        days.sort(java.util.Comparator.reverseOrder());
        List<JSONObject> hits = new java.util.ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String day : days) {
            if (day.compareTo(since) < 0) continue;
            List<JSONObject> entries = new java.util.ArrayList<>(tracked.get(day));
            java.util.Collections.reverse(entries);
            for (JSONObject entry : entries) {
                if (entry.has("_id") && (!query.containsKey("timeOfDay")
                        || query.get("timeOfDay").equals(entry.optString("timeOfDay")))
                        && seen.add(entry.optString("_id"))) {
                    hits.add(entry);
                }
            }
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(hits.size())));
        try {
            reply(exchange, 200, new JSONObject()
                    .put("hits", new JSONArray(hits.subList(Math.min(offset, hits.size()),
                            Math.min(offset + limit, hits.size()))))
                    .put("totalHits", hits.size()).put("offset", offset).put("limit", limit).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{\"message\":\"Server error\"}");
        }
    }

    /** [date]'s and the day before's entries at [timeOfDay], and the items most often tracked then on other days. */
    private void dayLog(HttpExchange exchange, String date, String timeOfDay) throws IOException {
        try {
            String yesterday = java.time.LocalDate.parse(date).minusDays(1).toString();
            Map<String, Integer> uses = new java.util.LinkedHashMap<>();
            Map<String, JSONObject> items = new java.util.HashMap<>();
            for (Map.Entry<String, List<JSONObject>> day : tracked.entrySet()) {
                for (JSONObject entry : day.getValue()) {
                    if (!day.getKey().equals(date) && entry.has("_id") && timeOfDay.equals(entry.optString("timeOfDay"))) {
                        uses.merge(entry.getString("_id"), 1, Integer::sum);
                        items.put(entry.getString("_id"), shown(entry));
                    }
                }
            }
            List<String> frequent = new java.util.ArrayList<>(uses.keySet());
            frequent.sort((a, b) -> uses.get(b) - uses.get(a));
            JSONArray hits = new JSONArray();
            for (String id : frequent) hits.put(items.get(id));
            reply(exchange, 200, new JSONObject()
                    .put("trackedFoods", new JSONObject().put("today", atTime(date, timeOfDay))
                            .put("yesterday", atTime(yesterday, timeOfDay)))
                    .put("frequentFoods", new JSONObject().put("totalHits", hits.length()).put("hits", hits)).toString());
        } catch (JSONException | java.time.format.DateTimeParseException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    private JSONArray atTime(String date, String timeOfDay) throws JSONException {
        JSONArray entries = new JSONArray();
        for (JSONObject entry : tracked.getOrDefault(date, List.of())) {
            if (timeOfDay.equals(entry.optString("timeOfDay"))) entries.put(shown(entry));
        }
        return entries;
    }

    /** A log entry as the service lists it: with its display name, active (a removed entry is no longer held). */
    private static JSONObject shown(JSONObject entry) throws JSONException {
        return new JSONObject(entry.toString()).put("_displayName", entry.optString("name")).put("isActive", true);
    }

    /** Adds [entry] as a new log entry to [logged]: a quick add as it is, an item it holds priced; false for another. */
    private boolean logEntry(JSONObject entry, List<JSONObject> logged) throws JSONException {
        JSONObject entryOut = new JSONObject(entry.toString()).put("entryId", "track-" + nextEntry.getAndIncrement())
                .put("timeOfDay", entry.optString("timeOfDay", "anytime").toLowerCase());
        if (!entry.has("_id")) {
            entryOut.getString("name");
            entryOut.getInt("points");
        } else {
            JSONObject item = held(entry.getString("_id"));
            if (item == null) return false;
            entryOut.put("name", item.optString("_displayName", item.optString("name")));
            priceEntry(entryOut, item);
        }
        logged.add(entryOut);
        return true;
    }

    /** The entry's points: its portion's (else the item's own) points times its portion size. */
    private static void priceEntry(JSONObject entry, JSONObject item) throws JSONException {
        JSONObject source = item;
        JSONArray portions = item.optJSONArray("portions");
        for (int p = 0; portions != null && p < portions.length(); p++) {
            if (portions.getJSONObject(p).optString("_id").equals(entry.optString("portionId"))) {
                source = portions.getJSONObject(p);
            }
        }
        entry.put("points", (int) Math.round(source.optDouble("pointsPrecise", source.optDouble("points", 0))
                * entry.optDouble("portionSize", 1)));
    }

    /** [rest] is "kind/id" or "kind/id/versionId". */
    private void answer(HttpExchange exchange, Map<String, Map<String, JSONObject>> items, String rest)
            throws IOException {
        String[] parts = rest.split("/");
        JSONObject item = parts.length >= 2 ? items.getOrDefault(parts[0], Map.of()).get(parts[1]) : null;
        // The barcode scanner names a scanned food by its default portion's id.
        if (item == null && parts.length == 2 && parts[0].equals("foods")) {
            item = byPortion(items.getOrDefault("foods", Map.of()), parts[1]);
        }
        if (item == null || parts.length > 3
                || (parts.length == 3 && !parts[2].equals(item.optString("versionId")))) {
            reply(exchange, 404, "{\"message\":\"Item not found\"}");
            return;
        }
        reply(exchange, 200, item.toString());
    }

    private void delete(HttpExchange exchange, String kind, String id) throws IOException {
        if (memberItems.getOrDefault(kind, Map.of()).remove(id) == null) {
            reply(exchange, 404, "{\"message\":\"Item not found\"}");
            return;
        }
        reply(exchange, 204, null);
    }

    private void addFavorite(HttpExchange exchange) throws IOException {
        String id;
        String sourceType;
        try {
            JSONObject request = new JSONObject(body(exchange));
            id = request.has("_id") ? request.getString("_id") : request.getString("id");
            sourceType = request.getString("sourceType");
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
            return;
        }
        boolean held = false;
        for (Map<String, Map<String, JSONObject>> items : List.of(publicItems, memberItems)) {
            for (Map<String, JSONObject> kind : items.values()) {
                JSONObject item = kind.get(id);
                held |= item != null && sourceType.equals(item.optString("sourceType"));
            }
        }
        if (!held) {
            reply(exchange, 404, "{\"message\":\"Item not found\"}");
            return;
        }
        String entryId = "fav-" + nextEntry.getAndIncrement();
        favorites.put(entryId, id + "/" + sourceType);
        reply(exchange, 200, "{\"success\":{\"entryId\":\"" + entryId + "\"}}");
    }

    /** A meal's items, or a recipe's ingredients per serving: each one's points for its portion and quantity, added up. */
    private void points(HttpExchange exchange, boolean recipe) throws IOException {
        double precise = 0;
        double vegetables = 0;
        try {
            JSONObject request = new JSONObject(body(exchange));
            JSONArray entries = request.optJSONArray(recipe ? "ingredients" : "items");
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                JSONObject item = held(entry.optString("itemId"));
                if (item == null) {
                    reply(exchange, 404, "{\"message\":\"Item not found\"}");
                    return;
                }
                JSONObject source = item;
                JSONArray portions = item.optJSONArray("portions");
                for (int p = 0; portions != null && p < portions.length(); p++) {
                    if (portions.getJSONObject(p).optString("_id").equals(entry.optString("portionId"))) {
                        source = portions.getJSONObject(p);
                    }
                }
                double quantity = entry.optDouble("quantity", 0);
                precise += source.optDouble("pointsPrecise", source.optDouble("points", 0)) * quantity;
                vegetables += source.optDouble("vegetableServings", 0) * quantity;
            }
            if (recipe) {
                int servings = request.getInt("servingSize");
                precise /= servings;
                vegetables /= servings;
            }
            reply(exchange, 200, new JSONObject().put("points", String.valueOf(Math.round(precise)))
                    .put("pointsPrecise", String.valueOf(Math.round(precise * 100) / 100.0))
                    .put("vegetableServings", vegetables).toString());
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** The food of [foods] with a portion of [id], or null. */
    private static JSONObject byPortion(Map<String, JSONObject> foods, String id) {
        for (JSONObject food : foods.values()) {
            JSONArray portions = food.optJSONArray("portions");
            for (int p = 0; portions != null && p < portions.length(); p++) {
                JSONObject portion = portions.optJSONObject(p);
                if (portion != null && id.equals(portion.optString("_id"))) return food;
            }
        }
        return null;
    }

    /** The food or recipe (public or the member's) held under [id], or null. */
    private JSONObject held(String id) {
        for (Map<String, Map<String, JSONObject>> items : List.of(publicItems, memberItems)) {
            for (String kind : List.of("foods", "recipes")) {
                JSONObject item = items.getOrDefault(kind, Map.of()).get(id);
                if (item != null) return item;
            }
        }
        return null;
    }

    /** What's in your fridge's tags and recipe ranker ([route]), over the public recipes held. */
    private void fridge(HttpExchange exchange, String route) throws IOException {
        Map<String, List<String>> query = new java.util.HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.computeIfAbsent(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                    k -> new java.util.ArrayList<>()).add(
                    java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8).toLowerCase());
        }
        List<String> given = query.getOrDefault("tags", List.of());
        List<String> excluded = query.getOrDefault("exclude_tags", List.of());
        Map<JSONObject, List<String>> recipes = new java.util.LinkedHashMap<>();
        try {
            for (JSONObject recipe : publicItems.getOrDefault("recipes", Map.of()).values()) {
                List<String> tags = new java.util.ArrayList<>();
                JSONArray ingredients = recipe.optJSONArray("ingredients");
                for (int i = 0; ingredients != null && i < ingredients.length(); i++) {
                    String tag = ingredients.getJSONObject(i).optString("name").toLowerCase();
                    if (!tag.isEmpty() && !tags.contains(tag)) tags.add(tag);
                }
                recipes.put(recipe, tags);
            }
            if (route.equals("initial-tags")) {
                reply(exchange, 200, new JSONObject().put("tags", new JSONArray(byUse(recipes.values(), List.of())))
                        .toString());
            } else if (route.equals("recommended-tags")) {
                List<List<String>> with = new java.util.ArrayList<>();
                for (List<String> tags : recipes.values()) {
                    if (tags.stream().anyMatch(given::contains)) with.add(tags);
                }
                reply(exchange, 200, new JSONObject().put("recommended_tags", new JSONArray(byUse(with, given)))
                        .toString());
            } else if (route.equals("recipe-ranker")) {
                int min = Integer.parseInt(query.get("min_points").get(0));
                Integer max = query.containsKey("max_points") ? Integer.valueOf(query.get("max_points").get(0)) : null;
                int limit = Integer.parseInt(query.get("recipe_limit").get(0));
                List<JSONObject> ranked = new java.util.ArrayList<>();
                List<List<String>> rankedTags = new java.util.ArrayList<>();
                for (Map.Entry<JSONObject, List<String>> entry : recipes.entrySet()) {
                    JSONObject recipe = entry.getKey();
                    List<String> tags = entry.getValue();
                    List<String> included = new java.util.ArrayList<>(tags);
                    included.retainAll(given);
                    int points = recipe.optInt("points");
                    if (included.isEmpty() || tags.stream().anyMatch(excluded::contains) || points < min
                            || (max != null && points > max)) continue;
                    List<String> missing = new java.util.ArrayList<>(tags);
                    missing.removeAll(given);
                    ranked.add(new JSONObject().put("recipe_id", recipe.getString("_id"))
                            .put("recipe_score", (double) included.size() / tags.size())
                            .put("included_tags", new JSONArray(included)).put("missing_tags", new JSONArray(missing))
                            .put("hydrated_data", new JSONObject().put("_id", recipe.getString("_id"))
                                    .put("versionId", recipe.optString("versionId"))
                                    .put("sourceType", recipe.optString("sourceType", "WWRECIPE"))
                                    .put("_displayName", recipe.optString("name"))
                                    .put("points", points)
                                    .put("pointsPrecise", recipe.optDouble("pointsPrecise", points))));
                    rankedTags.add(tags);
                }
                ranked.sort(java.util.Comparator.comparingDouble((JSONObject r) -> -r.optDouble("recipe_score"))
                        .thenComparing(r -> r.optString("recipe_id")));
                reply(exchange, 200, new JSONObject().put("queryId", "fridge-" + nextEntry.getAndIncrement())
                        .put("indexName", "recipes").put("processingTimeMS", 0)
                        .put("searchParamString", raw == null ? "" : raw)
                        .put("recipes", new JSONArray(ranked.subList(0, Math.min(limit, ranked.size()))))
                        .put("recommended_tags", new JSONArray(byUse(rankedTags, given))).toString());
            } else {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    /** The tags of [recipes] less [given], those in the most recipes first (then by name). */
    private static List<String> byUse(java.util.Collection<List<String>> recipes, List<String> given) {
        Map<String, Integer> uses = new java.util.TreeMap<>();
        for (List<String> tags : recipes) {
            for (String tag : tags) {
                if (!given.contains(tag)) uses.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = new java.util.ArrayList<>(uses.keySet());
        tags.sort((a, b) -> uses.get(b) - uses.get(a));
        return tags;
    }

    /** [parts] is id, sourceType, entryId. */
    private void removeFavorite(HttpExchange exchange, String[] parts) throws IOException {
        if (parts.length != 3 || !favorites.remove(parts[2], parts[0] + "/" + parts[1])) {
            reply(exchange, 404, "{\"message\":\"Favorite not found\"}");
            return;
        }
        reply(exchange, 204, null);
    }
}
