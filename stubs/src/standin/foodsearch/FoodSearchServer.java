// Plain stand-in for the food search service (the CMX search of foods, meals and recipes), run on this machine; the
// app reaches it through the networking setting "food_search_base_url" (FOOD_SEARCH_BASE_URL,
// com.belvarex.search.dagger.SegmentedSearchAnalyticsModule). It holds the search hits it is given, as the service's
// JSON (each with its "_id", "sourceType", "_displayName", "points"), in the order given, and answers from them:
// GET /api/v1/cmx-search/segments and /api/V{n}/search/segmented (query, page, hitsPerPage, sourceTypes) the hits whose name holds every word of the
// query, split into foodAndMeals and recipes (by source type) and paged; GET /api/v1/cmx-search/search-recommendations
// (limit) the first hits; GET /api/{version}/search/foods (query, page/hitsPerPage or offset/length, fromPoints,
// toPoints, facetFilters) the matching foods (not "Restaurant" hits) of a points range and of the filters'
// "restaurant.brandId:" values, paged (an offset request is answered with its offset and length)
// ("*" matches every name); GET /api/V{n}/search/generic (query, facetFilters, page,
// hitsPerPage) the matching hits of the facet filters' "type:" values (a hit's "type"), paged.
package standin.foodsearch;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FoodSearchServer extends StandInServer {

    private final List<JSONObject> hits = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public FoodSearchServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a search hit (a food, meal or recipe; a "sourceType" ending in RECIPE makes it a recipe). */
    public FoodSearchServer add(JSONObject hit) {
        hits.add(hit);
        return this;
    }

    /** The requests answered so far, as "path?query". */
    public List<String> requests() {
        return List.copyOf(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(path + (rawQuery == null ? "" : "?" + rawQuery));
        Map<String, List<String>> params = params(rawQuery);
        try {
            if (path.equals("/api/v1/cmx-search/segments") || path.matches("/api/V\\d+/search/segmented")) {
                segments(exchange, params);
            } else if (path.equals("/api/v1/cmx-search/search-recommendations")) {
                int limit = intParam(params, "limit", 20);
                List<JSONObject> first = hits.subList(0, Math.min(limit, hits.size()));
                reply(exchange, 200, results(first, first.size(), 0, limit).toString());
            } else if (path.matches("/api/v\\d+/search/foods")) {
                search(exchange, params);
            } else if (path.matches("/api/V\\d+/search/generic")) {
                generic(exchange, params);
            } else {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } catch (Exception e) {
            reply(exchange, 400, JSONObject.quote(String.valueOf(e.getMessage())));
        }
    }

    private void segments(HttpExchange exchange, Map<String, List<String>> params) throws Exception {
        String query = first(params, "query");
        List<String> sourceTypes = new ArrayList<>();
        for (String types : params.getOrDefault("sourceTypes", List.of())) {
            for (String type : types.split(",")) if (!type.isBlank()) sourceTypes.add(type.trim());
        }
        int page = intParam(params, "page", 0);
        int perPage = intParam(params, "hitsPerPage", 20);
        List<JSONObject> foodAndMeals = new ArrayList<>();
        List<JSONObject> recipes = new ArrayList<>();
        for (JSONObject hit : matching(query)) {
            String type = hit.optString("sourceType");
            if (!sourceTypes.isEmpty() && sourceTypes.stream().noneMatch(type::equalsIgnoreCase)) continue;
            (type.endsWith("RECIPE") ? recipes : foodAndMeals).add(hit);
        }
        JSONObject body = new JSONObject()
                .put("foodAndMeals", new JSONArray(page(foodAndMeals, page * perPage, perPage)))
                .put("recipes", new JSONArray(page(recipes, page * perPage, perPage)))
                .put("analytics", new JSONArray());
        reply(exchange, 200, body.toString());
    }

    private void search(HttpExchange exchange, Map<String, List<String>> params) throws Exception {
        String from = first(params, "fromPoints");
        String to = first(params, "toPoints");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject hit : matching(first(params, "query"))) {
            int points = hit.optInt("points", 0);
            if (from != null && points < Integer.parseInt(from)) continue;
            if (to != null && points > Integer.parseInt(to)) continue;
            if ("Restaurant".equals(hit.optString("type")) || !ofBrand(hit, first(params, "facetFilters"))) continue;
            found.add(hit);
        }
        int perPage = intParam(params, "hitsPerPage", 20);
        int page = intParam(params, "page", 0);
        int start = params.containsKey("offset") ? intParam(params, "offset", 0) : page * perPage;
        JSONObject body = results(page(found, start, perPage), found.size(), page, perPage);
        if (params.containsKey("offset")) body.put("offset", start).put("length", perPage);
        reply(exchange, 200, body.toString());
    }

    /** The generic search (the browse lists): the matching hits of every "type:" facet filter given, paged. */
    private void generic(HttpExchange exchange, Map<String, List<String>> params) throws Exception {
        String facets = first(params, "facetFilters");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject hit : matching(first(params, "query"))) {
            if (facets == null || !facets.contains("\"type:") || facets.contains("\"type:" + hit.optString("type") + "\"")) found.add(hit);
        }
        int perPage = intParam(params, "hitsPerPage", 20);
        int page = intParam(params, "page", 0);
        reply(exchange, 200, results(page(found, page * perPage, perPage), found.size(), page, perPage).toString());
    }

    /** Whether [hit] passes the facet filters' "restaurant.brandId:" values (a "-" one excludes that brand). */
    private static boolean ofBrand(JSONObject hit, String facets) {
        if (facets == null) return true;
        JSONObject restaurant = hit.optJSONObject("restaurant");
        String brand = restaurant == null ? "" : restaurant.optString("brandId");
        Matcher filter = Pattern.compile("\"restaurant\\.brandId:(-?)([^\"]*)\"").matcher(facets);
        while (filter.find()) {
            if (filter.group(1).isEmpty() != brand.equals(filter.group(2))) return false;
        }
        return true;
    }

    /** The held hits whose "_displayName" holds every word of [query] (all of them for a blank query or "*"). */
    private List<JSONObject> matching(String query) {
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject hit : hits) {
            String name = hit.optString("_displayName").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) if (!word.isEmpty() && !word.equals("*") && !name.contains(word)) all = false;
            if (all) found.add(hit);
        }
        return found;
    }

    private static List<JSONObject> page(List<JSONObject> all, int start, int size) {
        if (start >= all.size()) return List.of();
        return all.subList(start, Math.min(all.size(), start + size));
    }

    private static JSONObject results(List<JSONObject> page, int total, int pageNumber, int perPage) throws Exception {
        return new JSONObject()
                .put("hits", new JSONArray(page))
                .put("nbHits", total)
                .put("page", pageNumber)
                .put("hitsPerPage", perPage)
                .put("nbPages", perPage <= 0 ? 0 : (total + perPage - 1) / perPage);
    }

    private static Map<String, List<String>> params(String rawQuery) {
        Map<String, List<String>> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int intParam(Map<String, List<String>> params, String key, int fallback) {
        String value = first(params, key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
