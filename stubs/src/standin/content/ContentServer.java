// Plain stand-in for the content server (the content hub's pages, "Mole" projects, and their search), run on this
// machine; the app reaches it through the networking setting "mole_base_url" (see MoleNetworkModule). It serves the
// pages it is given: GET /mole/projects/{slug} answers the page held for the slug (404 when none);
// GET /mole/search/{slug} without a query answers the search screen held for the slug, and with ?query=&page=
// searches the blocks of every page it holds: a block matches when one of its texts contains the query (case
// ignored), ten results a page ({"results":[{"block","resultId"}],"query","page","totalResults","totalPages"}).
// Space's secondary pages (setting "content_hub_base_url"): GET /api/v1/space/projects/{path}/published?format=
// answers {"data":[spaces],"requestId"} with the held spaces whose contentType is the format (all without one);
// GET /api/v1/space/projects/content-hub answers the landing's held spaces ({"data":{"spaces":[...]},"requestId"}).
// GET /api/v1/space/card/{id} answers the space media card held under the id ({"data":{"contentData","projectSlug"}};
// 404 when none). GET /api/v1/space/search/content?query=&page=&requestId= (space's search) searches the cards it holds
// (the landing's, the secondary pages' and the media cards with a title, by their texts) and the pages (by their blocks, each
// answered as a card that opens it), the query's text case ignored, ten hits a page, as small article cards
// ({"hits":[{"contentType","contentData","_rankingInfo"}],"nbHits","page","nbPages","hitsPerPage","query","requestId"});
// a later page keeps the first page's requestId.
package standin.content;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer extends StandInServer {

    private static final int PAGE_SIZE = 10;

    private final Map<String, JSONObject> pages = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> searchScreens = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> secondaryPages = new ConcurrentHashMap<>();
    private volatile JSONArray landingSpaces;
    private final Map<String, JSONObject> mediaCards = new ConcurrentHashMap<>();

    public ContentServer() throws IOException {
        route("/mole/projects/", this::project);
        route("/mole/search/", this::search);
        route("/api/v1/space/projects/", this::secondaryPage);
        route("/api/v1/space/card/", this::mediaCard);
        route("/api/v1/space/search/content", this::spaceSearch);
    }

    private void spaceSearch(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        try {
            int page = Integer.parseInt(query.getOrDefault("page", "0"));
            List<JSONArray> spaces = new ArrayList<>(secondaryPages.values());
            if (landingSpaces != null) spaces.add(landingSpaces);
            List<JSONObject> cards = new ArrayList<>();
            for (JSONArray held : spaces) for (int i = 0; i < held.length(); i++) cards.add(held.getJSONObject(i).optJSONObject("contentData"));
            for (JSONObject card : mediaCards.values()) cards.add(card.optJSONObject("contentData"));
            List<JSONObject> matches = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (JSONObject card : cards) {
                if (card != null && card.has("title") && !text.isEmpty() && contains(card, text) && !ids.contains(card.optString("id"))) {
                    ids.add(card.optString("id"));
                    matches.add(card);
                }
            }
            for (Map.Entry<String, JSONObject> held : pages.entrySet()) {
                if (!text.isEmpty() && contains(held.getValue().optJSONArray("blocks"), text)) {
                    matches.add(new JSONObject().put("id", held.getKey()).put("title", held.getValue().optString("projectName", held.getKey()))
                            .put("action", new JSONObject().put("type", "app").put("url", "/mole/" + held.getKey())));
                }
            }
            JSONArray hits = new JSONArray();
            for (int i = page * PAGE_SIZE; i < Math.min(matches.size(), (page + 1) * PAGE_SIZE); i++) {
                hits.put(new JSONObject().put("contentType", "SmallArticleCard").put("contentData", matches.get(i))
                        .put("_rankingInfo", new JSONObject().put("nbTypos", 0).put("words", text.split("\\s+").length).put("promoted", false)));
            }
            reply(exchange, 200, new JSONObject().put("hits", hits).put("nbHits", matches.size()).put("page", page)
                    .put("nbPages", (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE).put("hitsPerPage", PAGE_SIZE)
                    .put("query", query.get("query")).put("requestId", query.getOrDefault("requestId", UUID.randomUUID().toString())).toString());
        } catch (JSONException | NumberFormatException e) {
            reply(exchange, 400, new JSONObject().toString());
        }
    }

    /** Holds the media card [contentData] of the project [projectSlug] under its "id". */
    public ContentServer putMediaCard(String projectSlug, JSONObject contentData) throws JSONException {
        mediaCards.put(contentData.getString("id"), new JSONObject().put("contentData", contentData).put("projectSlug", projectSlug));
        return this;
    }

    private void mediaCard(HttpExchange exchange) throws IOException {
        JSONObject card = mediaCards.get(exchange.getRequestURI().getPath().substring("/api/v1/space/card/".length()));
        reply(exchange, card == null ? 404 : 200, card == null ? new JSONObject().toString() : "{\"data\":" + card + "}");
    }

    /** Holds [spaces] (a secondary page's spaces, each {"contentType","contentData"}) under [path]. */
    public ContentServer putSecondaryPage(String path, JSONArray spaces) {
        secondaryPages.put(path, spaces);
        return this;
    }

    /** Holds [spaces] (the landing's spaces, each {"contentType","contentData","projectSlug"}). */
    public ContentServer putLanding(JSONArray spaces) {
        landingSpaces = spaces;
        return this;
    }

    private void secondaryPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/v1/space/projects/".length());
        if (path.equals("content-hub") && landingSpaces != null) {
            reply(exchange, 200, "{\"data\":{\"spaces\":" + landingSpaces + "},\"requestId\":\"request-landing\"}");
            return;
        }
        JSONArray spaces = path.endsWith("/published") ? secondaryPages.get(path.substring(0, path.length() - "/published".length())) : null;
        if (spaces == null) { reply(exchange, 404, new JSONObject().toString()); return; }
        String format = query(exchange).get("format");
        try {
            JSONArray data = new JSONArray();
            for (int i = 0; i < spaces.length(); i++) {
                JSONObject space = spaces.getJSONObject(i);
                if (format == null || format.equals(space.optString("contentType"))) data.put(space);
            }
            reply(exchange, 200, new JSONObject().put("data", data).put("requestId", "request-" + path).toString());
        } catch (JSONException e) {
            reply(exchange, 500, new JSONObject().toString());
        }
    }

    /** Holds [page] (a project response's JSON) under [slug]. */
    public ContentServer putPage(String slug, JSONObject page) {
        pages.put(slug, page);
        return this;
    }

    /** Holds [screen] (a search screen response's JSON) under [slug]. */
    public ContentServer putSearchScreen(String slug, JSONObject screen) {
        searchScreens.put(slug, screen);
        return this;
    }

    private void project(HttpExchange exchange) throws IOException {
        String slug = exchange.getRequestURI().getPath().substring("/mole/projects/".length());
        JSONObject page = pages.get(slug);
        if (page == null) reply(exchange, 404, new JSONObject().toString());
        else reply(exchange, 200, page.toString());
    }

    private void search(HttpExchange exchange) throws IOException {
        String slug = exchange.getRequestURI().getPath().substring("/mole/search/".length());
        Map<String, String> query = query(exchange);
        try {
            if (!query.containsKey("query")) {
                JSONObject screen = searchScreens.get(slug);
                if (screen == null) reply(exchange, 404, new JSONObject().toString());
                else reply(exchange, 200, screen.toString());
                return;
            }
            String text = query.get("query").toLowerCase(Locale.ROOT);
            int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject held : pages.values()) {
                JSONArray blocks = held.optJSONArray("blocks");
                for (int i = 0; blocks != null && i < blocks.length(); i++) {
                    JSONObject block = blocks.getJSONObject(i);
                    if (!text.isEmpty() && contains(block, text)) matches.add(block);
                }
            }
            JSONArray results = new JSONArray();
            for (int i = page * PAGE_SIZE; i < Math.min(matches.size(), (page + 1) * PAGE_SIZE); i++) {
                results.put(new JSONObject().put("block", matches.get(i)).put("resultId", String.valueOf(i)));
            }
            reply(exchange, 200, new JSONObject().put("results", results).put("query", query.get("query"))
                    .put("page", page).put("totalResults", matches.size())
                    .put("totalPages", (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE).toString());
        } catch (JSONException | NumberFormatException e) {
            reply(exchange, 400, new JSONObject().toString());
        }
    }

    /** Whether one of the texts of [value] (at any depth) contains [text]. */
    private static boolean contains(Object value, String text) throws JSONException {
        if (value instanceof String) return ((String) value).toLowerCase(Locale.ROOT).contains(text);
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("id") && !key.equals("type") && contains(object.get(key), text)) return true;
            }
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) if (contains(array.get(i), text)) return true;
        }
        return false;
    }
}
