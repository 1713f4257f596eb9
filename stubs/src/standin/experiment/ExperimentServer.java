// Plain stand-in for the experiment service (the feature flags and A/B experiments that the app fetches at its
// start and at each sign-in), run on this machine; the app reaches it through the networking setting
// "experiment_base_url" (see ExperimentService). It holds the flags and experiments it is given for a market
// (locale, e.g. "en-US") and answers from them: GET /xs-edge/v1/features?locale=&visitorId=&userId=... gives the
// market's flags with their values and, for each experiment, the one variation that the member (userId, else
// the visitor) falls in, the same one on each call, with its attributes (its name as "variation", and those a test
// gives it) ({"experiments":[...],"flags":[...]}); POST
// /xs-edge/v1/features/exposures ({featureId, variationId, visitId, visitorId, userId}) records an exposure.
// A request without locale or visitorId, or an exposure without its ids, answers 400.
package standin.experiment;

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
import java.util.concurrent.CopyOnWriteArrayList;

public class ExperimentServer extends StandInServer {

    private static final String PATH = "/xs-edge/v1/features";

    /** Per market: the flags (text id to {"id", "text_id", "value"}). */
    private final Map<String, Map<String, JSONObject>> flags = new ConcurrentHashMap<>();
    /** Per market: the experiments (text id to their variations, each a Variation's JSON). */
    private final Map<String, Map<String, List<JSONObject>>> experiments = new ConcurrentHashMap<>();
    private final List<JSONObject> exposures = new CopyOnWriteArrayList<>();

    public ExperimentServer() throws IOException {
        route(PATH, this::handle);
    }

    /** Holds the flag [textId] (numeric [id]) with [value] for [market]. */
    public ExperimentServer setFlag(String market, long id, String textId, boolean value) throws JSONException {
        flags.computeIfAbsent(market, m -> new ConcurrentHashMap<>())
                .put(textId, new JSONObject().put("id", id).put("text_id", textId).put("value", value));
        return this;
    }

    /** Holds the experiment [textId] (numeric [id]) for [market] with one variation per name, ids 1, 2, ... */
    public ExperimentServer addExperiment(String market, long id, String textId, String... variationNames)
            throws JSONException {
        List<JSONObject> variations = new ArrayList<>();
        for (int i = 0; i < variationNames.length; i++) {
            variations.add(new JSONObject().put("id", id).put("text_id", textId).put("variation_id", i + 1)
                    .put("variation_name", variationNames[i])
                    .put("attributes", new JSONArray().put(new JSONObject().put("name", "variation")
                            .put("value", variationNames[i]))));
        }
        experiments.computeIfAbsent(market, m -> new ConcurrentHashMap<>()).put(textId, variations);
        return this;
    }

    /** Gives the variation [variationName] of the experiment [textId] held for [market] the attribute [name] = [value]. */
    public ExperimentServer putAttribute(String market, String textId, String variationName, String name, String value)
            throws JSONException {
        for (JSONObject variation : experiments.get(market).get(textId)) {
            if (variation.getString("variation_name").equals(variationName)) {
                variation.getJSONArray("attributes").put(new JSONObject().put("name", name).put("value", value));
            }
        }
        return this;
    }

    /** The exposures recorded so far, as posted. */
    public List<JSONObject> exposures() {
        return new ArrayList<>(exposures);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.equals(PATH) && "GET".equals(method)) {
                Map<String, String> query = query(exchange);
                String locale = query.get("locale");
                String visitor = query.get("visitorId");
                if (locale == null || visitor == null) {
                    reply(exchange, 400, "{\"message\":\"locale and visitorId are required\"}");
                    return;
                }
                String market = locale.replace('_', '-');
                String subject = query.containsKey("userId") ? query.get("userId") : visitor;
                JSONArray flagList = new JSONArray();
                for (JSONObject flag : flags.getOrDefault(market, Map.of()).values()) flagList.put(flag);
                JSONArray variationList = new JSONArray();
                for (Map.Entry<String, List<JSONObject>> experiment : experiments.getOrDefault(market, Map.of()).entrySet()) {
                    List<JSONObject> variations = experiment.getValue();
                    if (variations.isEmpty()) continue;
                    int bucket = Math.floorMod((experiment.getKey() + ":" + subject).hashCode(), variations.size());
                    variationList.put(variations.get(bucket));
                }
                reply(exchange, 200, new JSONObject().put("experiments", variationList).put("flags", flagList).toString());
            } else if (path.equals(PATH + "/exposures") && "POST".equals(method)) {
                JSONObject exposure = new JSONObject(body(exchange));
                exposure.getLong("featureId");
                exposure.getLong("variationId");
                exposure.getString("visitorId");
                exposures.add(exposure);
                reply(exchange, 204, null);
            } else {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }
}
