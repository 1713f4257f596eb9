// Plain stand-in for the assessment service's completion statuses (CMX), run on this machine; the app reaches it
// through the networking setting "assessment_base_url" (onboarding's ProfileComponent.ASSESSMENT_BASE_URL, the
// WelcomeApi). It holds the assessment variants it is given, each with its slug and whether the member completed it,
// and answers GET /api/v1/assessments/all-statuses with them: {"variants":[{"id","slug","isCompleted"}]}. The ZPF
// questions (AssessmentApi, same setting): the question variants it is given by slug and locale (GET
// /api/v1/assessments/{slug}/variants, GET /api/v2/assessments/~/variants/{id}: their questions), and the member's
// answers, which a POST of /api/v1/assessments/~/variants/{id}/answers keeps (answer by question) and GET .../results
// gives back (404 before any); a variant answered counts as completed in the statuses. The answers' result is a text
// ("completed"), but for a ZPF variant (one whose answers pick the member's mix) it is the mix they pick (the values
// of the answers chosen) and its delta from the mix of the member's assessment profile; POST .../results-only takes
// the same answers without keeping them and answers that result alone. The member's assessment profile (PUT
// /api/v4/cmx/members/~/profile: zpfMix, hasDiabetes, activity goal and additional settings) is kept as sent, 400
// without a zpfMix, and handed on as StandInServer.keepProfilesOn says.
package standin.assessment;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AssessmentServer extends StandInServer {

    /** Completion by variant slug; the variant's id is "variant-" + slug. */
    private final Map<String, Boolean> variants = new ConcurrentHashMap<>();

    /** Question variants by id ("variant-" + slug + "-" + locale): {_id, slug, name, locale, questions}. */
    private final Map<String, JSONObject> questionVariants = new ConcurrentHashMap<>();
    /** The member's answers by variant id, then by question id. */
    private final Map<String, Map<String, JSONObject>> answers = new ConcurrentHashMap<>();
    /** The ids of the question variants whose answers pick the member's mix. */
    private final Set<String> mixVariants = ConcurrentHashMap.newKeySet();
    private volatile JSONObject profile;

    public AssessmentServer() throws IOException {
        route("/api/v1/assessments/all-statuses", this::statuses);
        route("/api/v1/assessments/", this::variants);
        route("/api/v2/assessments/~/variants/", this::variants);
        route("/api/v4/cmx/members/~/profile", this::profile);
    }

    /** The member's assessment profile as last sent, or null. */
    public JSONObject profile() {
        return profile;
    }

    private void profile(HttpExchange exchange) throws IOException {
        try {
            JSONObject sent = "PUT".equals(exchange.getRequestMethod()) ? new JSONObject(body(exchange)) : null;
            if (sent == null || !sent.has("zpfMix")) {
                reply(exchange, sent == null ? 405 : 400, "{}");
                return;
            }
            if (profileHandedOn(exchange, sent.toString())) {
                profile = sent;
                reply(exchange, 200, "{}");
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{}");
        }
    }

    /** Holds the variant [slug] in [locale] (e.g. "en-US") asking [questions] (the service's question objects). */
    public AssessmentServer addQuestions(String slug, String locale, JSONArray questions) {
        try {
            String id = "variant-" + slug + "-" + locale;
            questionVariants.put(id, new JSONObject().put("_id", id).put("isActive", true).put("slug", slug)
                    .put("name", slug).put("locale", locale).put("questions", questions));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Holds the ZPF variant [slug] in [locale] asking [questions]: the values of the answers chosen are the mix. */
    public AssessmentServer addZpfQuestions(String slug, String locale, JSONArray questions) {
        mixVariants.add("variant-" + slug + "-" + locale);
        return addQuestions(slug, locale, questions);
    }

    /** The value of the member's answer to [questionId] of the variant [slug] in [locale], or null. */
    public String answerOf(String slug, String locale, String questionId) {
        JSONObject response = answers.getOrDefault("variant-" + slug + "-" + locale, Map.of()).get(questionId);
        JSONArray given = response == null ? null : response.optJSONArray("answers");
        return given == null || given.length() == 0 ? null : given.optJSONObject(0).optString("value", null);
    }

    private void variants(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        try {
            if (path.length == 6 && path[5].equals("variants") && method.equals("GET")) {
                JSONArray list = new JSONArray();
                for (JSONObject v : questionVariants.values()) {
                    JSONObject listed = new JSONObject(v.toString());
                    listed.remove("questions");
                    if (v.getString("slug").equals(path[4])) list.put(listed);
                }
                reply(exchange, 200, list.toString());
                return;
            }
            String id = path.length >= 7 ? path[6] : "";
            JSONObject variant = questionVariants.get(id);
            if (variant == null) {
                reply(exchange, 404, "{}");
            } else if (path.length == 7 && method.equals("GET")) {
                reply(exchange, 200, variant.toString());
            } else if (path.length == 8 && path[7].equals("answers") && method.equals("POST")) {
                JSONArray posted = new JSONArray(body(exchange));
                Map<String, JSONObject> kept = answers.computeIfAbsent(id, k -> new LinkedHashMap<>());
                for (int i = 0; i < posted.length(); i++) kept.put(posted.getJSONObject(i).getString("questionId"), posted.getJSONObject(i));
                reply(exchange, 200, new JSONObject().put("result", mixVariants.contains(id) ? result(posted) : "completed").toString());
            } else if (path.length == 8 && path[7].equals("results-only") && method.equals("POST")) {
                reply(exchange, 200, result(new JSONArray(body(exchange))).toString());
            } else if (path.length == 8 && path[7].equals("results") && method.equals("GET") && answers.containsKey(id)) {
                reply(exchange, 200, new JSONObject().put("result", "completed")
                        .put("answers", new JSONArray(answers.get(id).values())).toString());
            } else {
                reply(exchange, 404, "{}");
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{}");
        }
    }

    /**
     * The result of the [posted] answers ([{questionId, answers:[{text, value}]}]): the mix the chosen answers' values
     * pick, and its delta from the assessment profile's mix (newZPF: not in it, oldZPF: left out, currentZPF: kept).
     */
    private JSONObject result(JSONArray posted) throws JSONException {
        Set<String> mix = new LinkedHashSet<>();
        for (int i = 0; i < posted.length(); i++) {
            JSONArray chosen = posted.getJSONObject(i).getJSONArray("answers");
            for (int j = 0; j < chosen.length(); j++) mix.add(chosen.getJSONObject(j).getString("value"));
        }
        JSONObject kept = profile;
        JSONArray before = kept == null ? new JSONArray() : kept.optJSONArray("zpfMix");
        Set<String> old = new LinkedHashSet<>();
        for (int i = 0; before != null && i < before.length(); i++) old.add(before.getString(i));
        JSONArray added = new JSONArray(), dropped = new JSONArray(), retained = new JSONArray();
        for (String food : mix) (old.contains(food) ? retained : added).put(new JSONObject().put("name", food));
        for (String food : old) if (!mix.contains(food)) dropped.put(new JSONObject().put("name", food));
        return new JSONObject().put("zpfMix", new JSONArray(mix))
                .put("zpfDelta", new JSONObject().put("newZPF", added).put("oldZPF", dropped).put("currentZPF", retained))
                .put("hasDiabetes", kept != null && kept.optBoolean("hasDiabetes"));
    }

    /** Holds the variant [slug] (e.g. "food2022v2"), [completed] or not by the member. */
    public AssessmentServer setVariant(String slug, boolean completed) {
        variants.put(slug, completed);
        return this;
    }

    private void statuses(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
            return;
        }
        JSONArray answer = new JSONArray();
        try {
            for (Map.Entry<String, Boolean> v : variants.entrySet()) {
                answer.put(new JSONObject().put("id", "variant-" + v.getKey()).put("slug", v.getKey()).put("isCompleted", v.getValue()));
            }
            for (JSONObject v : questionVariants.values()) {
                answer.put(new JSONObject().put("id", v.getString("_id")).put("slug", v.getString("slug"))
                        .put("isCompleted", answers.containsKey(v.getString("_id"))));
            }
            reply(exchange, 200, new JSONObject().put("variants", answer).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }
}
