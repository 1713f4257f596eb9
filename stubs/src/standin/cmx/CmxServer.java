// Plain stand-in for the content service's help search (CMX), run on this machine; the app reaches it through the
// networking setting "cmx_base_url" (see the help centre's ApiServiceModule). It holds the help articles it is given
// and answers GET /api/v2/search/generic?cmxIndex=HELP&query=&facetFilters=&page=&hitsPerPage= from them: the
// articles whose title, summary or body holds the query (any case; an empty query matches all), less one excluded
// by a facet filter "id:-<id>", a page of hitsPerPage at a time.
package standin.cmx;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CmxServer extends StandInServer {

    private static final String PATH = "/api/v2/search/generic";

    private final List<JSONObject> articles = new ArrayList<>();

    public CmxServer() throws IOException {
        route(PATH, this::handle);
    }

    /** Holds a help article filed under [category], with [tags]. */
    public CmxServer addArticle(String id, String title, String summary, String body, String category, String... tags) {
        try {
            JSONArray tagList = new JSONArray();
            for (String tag : tags) tagList.put(tag);
            articles.add(new JSONObject().put("id", id).put("title", title).put("summary", summary).put("body", body)
                    .put("vote_sum", 0).put("_tags", tagList).put("category", new JSONObject().put("title", category))
                    .put("fullHtml", "<p>" + body + "</p>"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{}");
                return;
            }
            Map<String, String> query = query(exchange);
            String text = query.getOrDefault("query", "").trim().toLowerCase(Locale.US);
            String excluded = null;
            for (String filter : query.getOrDefault("facetFilters", "").split(",")) {
                if (filter.trim().startsWith("id:-")) excluded = filter.trim().substring(4);
            }
            int page = parse(query.get("page"), 0);
            int perPage = Math.max(1, parse(query.get("hitsPerPage"), 20));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject article : articles) {
                if (article.getString("id").equals(excluded)) continue;
                String all = (article.getString("title") + " " + article.getString("summary") + " " + article.getString("body"))
                        .toLowerCase(Locale.US);
                if (text.isEmpty() || all.contains(text)) found.add(article);
            }
            JSONArray hits = new JSONArray();
            for (int i = page * perPage; i < Math.min(found.size(), (page + 1) * perPage); i++) hits.put(found.get(i));
            JSONObject body = new JSONObject().put("hits", hits).put("nbHits", found.size()).put("page", page)
                    .put("nbPages", (found.size() + perPage - 1) / perPage).put("hitsPerPage", perPage)
                    .put("processingTimeMS", 1).put("exhaustiveNbHits", true).put("query", query.getOrDefault("query", ""))
                    .put("params", exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
            reply(exchange, 200, body.toString());
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 500, "{}");
        }
    }

    private static int parse(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
