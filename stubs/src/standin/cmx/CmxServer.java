// Plain stand-in for the content service's help search (CMX), run on this machine; the app reaches it through the
// networking setting "cmx_base_url" (see the help centre's ApiServiceModule). It holds the help articles it is given
// and answers GET /api/v2/search/generic?cmxIndex=HELP&query=&facetFilters=&page=&hitsPerPage= from them: the
// articles whose title, summary or body holds the query (any case; an empty query matches all), less one excluded
// by a facet filter "id:-<id>", a page of hitsPerPage at a time. The activity part's CMX calls: GET
// /api/V{n}/search/segmented (query, hitsPerPage; the activity search) answers, as "activities", the activities
// given (addActivity) whose name holds every word of the query (any case), the first hitsPerPage; GET
// /api/v2/cmx/members/~ answers the member's activity settings (showGoal, activityGoalSettings: none until set), and
// PUT /api/v4/cmx/members/~/profile keeps the activityGoalSettings sent (400 without them) and answers the settings.
// The help centre's contacts file (the web host, setting "www_base_url"): GET /assets/cmx/<country>/messages/contacts.json
// answers the contacts given for that country (addContact), 404 for a country without any.
// Invite a friend: GET /api/v1/onboarding/members/~/iaf/token issues the member's invitation token once (kept) and
// answers it with its link (this server's /iaf/<token>) and no payment type.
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
import java.util.UUID;

public class CmxServer extends StandInServer {

    private static final String PATH = "/api/v2/search/generic";

    private final List<JSONObject> articles = new ArrayList<>();
    private final List<JSONObject> activities = new ArrayList<>();
    private JSONObject goalSettings;
    private final Map<String, JSONArray> contacts = new java.util.HashMap<>();
    private String invitationToken;

    public CmxServer() throws IOException {
        route(PATH, this::handle);
        route("/api/", this::activity);
        route("/assets/cmx/", this::contacts);
    }

    /** Holds a contact of the help centre's list for [country] (a market, lower case); a null email or phone is left out. */
    public synchronized CmxServer addContact(String country, String type, String title, String email, String phone,
                                             String message1, String message2, int position) {
        try {
            contacts.computeIfAbsent(country, c -> new JSONArray()).put(new JSONObject().put("type", type).put("title", title)
                    .putOpt("email", email).putOpt("phone", phone).put("subject", title).put("contact_msg_1", message1)
                    .put("contact_msg_2", message2).put("position", String.valueOf(position)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    private synchronized void contacts(HttpExchange exchange) throws IOException {
        java.util.regex.Matcher path = java.util.regex.Pattern.compile("/assets/cmx/([^/]+)/messages/contacts\\.json")
                .matcher(exchange.getRequestURI().getPath());
        JSONArray list = path.matches() && "GET".equals(exchange.getRequestMethod()) ? contacts.get(path.group(1)) : null;
        if (list == null) {
            reply(exchange, 404, "{}");
            return;
        }
        try {
            reply(exchange, 200, new JSONObject().put("contacts", list).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }

    /** Holds an activity that the activity search can find. */
    public CmxServer addActivity(String id, String code, String name, String descriptor) {
        try {
            activities.add(new JSONObject().put("_id", id).put("eid", id).put("code", code).put("name", name)
                    .put("descriptor", descriptor).put("isSteps", false));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The member's activity goal settings as last saved, or null. */
    public synchronized JSONObject goalSettings() {
        return goalSettings;
    }

    /** The member's invitation link, once the member asked for a token; else null. */
    public synchronized String invitationLink() {
        return invitationToken == null ? null : baseUrl() + "/iaf/" + invitationToken;
    }

    private synchronized void activity(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.matches("/api/V\\d+/search/segmented") && "GET".equals(method)) {
                Map<String, String> query = query(exchange);
                String[] words = query.getOrDefault("query", "").trim().toLowerCase(Locale.US).split("\\s+");
                int perPage = Math.max(1, parse(query.get("hitsPerPage"), 20));
                JSONArray found = new JSONArray();
                for (JSONObject activity : activities) {
                    String name = activity.getString("name").toLowerCase(Locale.US);
                    boolean all = true;
                    for (String word : words) all &= name.contains(word);
                    if (all && found.length() < perPage) found.put(activity);
                }
                reply(exchange, 200, new JSONObject().put("foodAndMeals", new JSONArray()).put("recipes", new JSONArray())
                        .put("activities", found).toString());
            } else if (path.equals("/api/v1/onboarding/members/~/iaf/token") && "GET".equals(method)) {
                if (invitationToken == null) invitationToken = UUID.randomUUID().toString();
                reply(exchange, 200, new JSONObject().put("iafLink", invitationLink()).put("invitationToken", invitationToken)
                        .put("paymentType", "").toString());
            } else if (path.equals("/api/v2/cmx/members/~") && "GET".equals(method)) {
                reply(exchange, 200, settings().toString());
            } else if (path.equals("/api/v4/cmx/members/~/profile") && "PUT".equals(method)) {
                JSONObject sent = new JSONObject(body(exchange)).optJSONObject("activityGoalSettings");
                if (sent == null) {
                    reply(exchange, 400, "{}");
                    return;
                }
                goalSettings = sent;
                reply(exchange, 200, settings().toString());
            } else {
                reply(exchange, 404, "{}");
            }
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 400, "{}");
        }
    }

    private JSONObject settings() throws JSONException {
        JSONObject settings = new JSONObject().put("showGoal", goalSettings != null);
        return goalSettings == null ? settings : settings.put("activityGoalSettings", goalSettings);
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
