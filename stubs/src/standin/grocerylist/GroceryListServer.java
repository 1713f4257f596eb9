// Plain stand-in for the member's grocery list service, run on this machine; the app reaches it through the networking
// setting "grocery_list_base_url" (GROCERY_LIST_BASE_URL, com.belvarex.food.dagger.ApiServiceModule). It holds the
// ingredients and recipes it is given (the service's JSON: an ingredient's "id" and its "recipeId", a recipe's
// "recipeId") and answers from them:
// GET /api/v1/member/grocery-list gives {"ingredients": [...], "recipes": [...]};
// DELETE /api/v1/member/grocery-list/ingredients with {"ids": [...]} drops those ingredients, and
// DELETE /api/v1/member/grocery-list/recipes with {"ids": [...]} drops those recipes with their ingredients; both
// answer the list that is left. GET /api/v1/member/grocery-list/instacart gives a shop address on this server.
package standin.grocerylist;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroceryListServer extends StandInServer {

    private static final String LIST = "/api/v1/member/grocery-list";

    private final List<JSONObject> ingredients = new CopyOnWriteArrayList<>();
    private final List<JSONObject> recipes = new CopyOnWriteArrayList<>();

    public GroceryListServer() throws IOException {
        route("/", this::handle);
    }

    public GroceryListServer addIngredient(JSONObject ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    public GroceryListServer addRecipe(JSONObject recipe) {
        recipes.add(recipe);
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.equals(LIST)) {
            reply(exchange, 200, list());
        } else if ("GET".equals(method) && path.equals(LIST + "/instacart")) {
            reply(exchange, 200, "{\"url\":\"" + baseUrl() + "/shop\",\"status\":\"OK\"}");
        } else if ("DELETE".equals(method) && path.equals(LIST + "/ingredients")) {
            Set<String> ids = ids(exchange);
            ingredients.removeIf(it -> ids.contains(it.optString("id")));
            reply(exchange, 200, list());
        } else if ("DELETE".equals(method) && path.equals(LIST + "/recipes")) {
            Set<String> ids = ids(exchange);
            recipes.removeIf(it -> ids.contains(it.optString("recipeId")));
            ingredients.removeIf(it -> ids.contains(it.optString("recipeId")));
            reply(exchange, 200, list());
        } else {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        }
    }

    private String list() {
        try {
            return new JSONObject().put("ingredients", new JSONArray(ingredients)).put("recipes", new JSONArray(recipes)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Set<String> ids(HttpExchange exchange) throws IOException {
        Set<String> ids = new HashSet<>();
        try {
            JSONArray array = new JSONObject(body(exchange)).getJSONArray("ids");
            for (int i = 0; i < array.length(); i++) ids.add(array.getString(i));
        } catch (JSONException e) {
            // no ids: nothing is dropped
        }
        return ids;
    }
}
