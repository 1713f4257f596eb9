// Plain stand-in for the recipe points service, run on this machine (setting "recipe_points_base_url", see
// recipe.RecipeApi). It holds the recipes it is given by their address (serving size, ingredients with their
// amount, grams and points) and answers from them:
// - POST /recipe-ingredient-extractor/ {"url"}: the recipe's ingredients (name to amount) and serving size;
// - POST /recipe-points-estimator/ {"url"}: each ingredient's grams and points, and the recipe's points per
//   serving (the ingredients' points added up, divided by the servings; an ingredient without points adds none).
// A recipe it does not hold is answered 404.
package standin.recipepoints;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RecipePointsServer extends StandInServer {

    /** Recipes by address: the serving size, and the ingredients {name, amount, grams, points or null}. */
    private final Map<String, Integer> servings = new ConcurrentHashMap<>();
    private final Map<String, List<Object[]>> ingredients = new ConcurrentHashMap<>();

    public RecipePointsServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds the recipe at [url], for [servingSize] servings. */
    public RecipePointsServer recipe(String url, int servingSize) {
        servings.put(url, servingSize);
        ingredients.put(url, new ArrayList<>());
        return this;
    }

    /** Adds an ingredient to the recipe at [url]; [points] null when the service knows none for it. */
    public RecipePointsServer ingredient(String url, String name, String amount, double grams, Double points) {
        ingredients.get(url).add(new Object[] {name, amount, grams, points});
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            String body = body(exchange);
            String url = new JSONObject(body.isEmpty() ? "{}" : body).optString("url");
            if (!"POST".equals(exchange.getRequestMethod()) || !servings.containsKey(url)) {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            } else if (path.startsWith("/recipe-ingredient-extractor")) {
                JSONObject found = new JSONObject();
                for (Object[] i : ingredients.get(url)) found.put((String) i[0], i[1]);
                reply(exchange, 200, new JSONObject().put("ingredients", found).put("serving_size", servings.get(url)).toString());
            } else if (path.startsWith("/recipe-points-estimator")) {
                reply(exchange, 200, estimate(url).toString());
            } else {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    private JSONObject estimate(String url) throws JSONException {
        JSONArray breakdown = new JSONArray();
        double total = 0;
        int id = 0;
        for (Object[] i : ingredients.get(url)) {
            Double points = (Double) i[3];
            if (points != null) total += points;
            breakdown.put(new JSONObject().put("recipe_similar_ing_wine_id", "ing-" + (++id))
                    .put("recipe_ingredient_name", i[0]).put("recipe_portion_in_gms", i[2])
                    .put("recipe_ing_points", points == null ? JSONObject.NULL : points));
        }
        int serving = servings.get(url);
        return new JSONObject().put("recipe_url", url).put("recipe_points", total / Math.max(serving, 1))
                .put("serving_size", serving).put("recipe_points_breakdown", breakdown);
    }
}
