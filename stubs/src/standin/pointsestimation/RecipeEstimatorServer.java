// Plain stand-in for the recipe points estimation service, run on this machine; the app reaches it through the
// networking setting "recipe_estimator_base_url" (RECIPE_ESTIMATOR_BASE_URL,
// com.belvarex.pointsestimation.recipe.network.RecipeEstimationService). No recipe page can be fetched and no
// estimation model can be had here, so it holds recipe pages (address, name, servings, and their ingredients each
// matched to a food with its points, in the service's breakdown form) and for GET /recipe-points-estimator/?recipe_url=
// (the address without its scheme, as the app sends it) estimates a held page's points per serving: the sum of its
// ingredients' points over its servings. A page it does not hold answers 404.
package standin.pointsestimation;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RecipeEstimatorServer extends StandInServer {

    private final Map<String, JSONObject> pages = new ConcurrentHashMap<>();
    private final AtomicInteger estimations = new AtomicInteger();

    public RecipeEstimatorServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds the recipe page at [url]: its [name], [servings] and [ingredients] (recipe_points_breakdown items). */
    public RecipeEstimatorServer add(String url, String name, int servings, JSONArray ingredients) throws JSONException {
        URI uri = URI.create(url);
        pages.put(uri.getHost() + uri.getPath(),
                new JSONObject().put("name", name).put("servings", servings).put("ingredients", ingredients));
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String url = query(exchange).get("recipe_url");
        JSONObject page = url == null ? null : pages.get(url);
        if (!"GET".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().equals("/recipe-points-estimator/") || page == null) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        try {
            JSONArray ingredients = page.getJSONArray("ingredients");
            double points = 0;
            for (int i = 0; i < ingredients.length(); i++) {
                points += ingredients.getJSONObject(i).getDouble("recipe_ingredient_points");
            }
            int servings = page.getInt("servings");
            JSONObject answer = new JSONObject()
                    .put("raw_url", url)
                    .put("normalized_url", url)
                    .put("estimation_id", "estimation-" + estimations.incrementAndGet())
                    .put("recipe_name", page.getString("name"))
                    .put("recipe_points", points / servings)
                    .put("serving_size", String.valueOf(servings))
                    .put("total_recipe_ingredients_extracted", ingredients.length())
                    .put("total_similar_ingredients_found", ingredients.length())
                    .put("recipe_points_breakdown", ingredients);
            reply(exchange, 200, answer.toString());
        } catch (JSONException e) {
            reply(exchange, 500, JSONObject.quote(String.valueOf(e.getMessage())));
        }
    }
}
