// Plain stand-in for the assessment service's completion statuses (CMX), run on this machine; the app reaches it
// through the networking setting "assessment_base_url" (onboarding's ProfileComponent.ASSESSMENT_BASE_URL, the
// WelcomeApi). It holds the assessment variants it is given, each with its slug and whether the member completed it,
// and answers GET /api/v1/assessments/all-statuses with them: {"variants":[{"id","slug","isCompleted"}]}. The ZPF
// questions (AssessmentApi, same setting): the question variants it is given by slug and locale (GET
// /api/v1/assessments/{slug}/variants, GET /api/v2/assessments/~/variants/{id}: their questions), and the member's
// answers, which a POST of /api/v1/assessments/~/variants/{id}/answers keeps (answer by question) and GET .../results
// gives back (404 before any); a variant answered counts as completed in the statuses. The member's assessment
// profile (PUT /api/v4/cmx/members/~/profile: zpfMix, hasDiabetes, activity goal and additional settings) is kept as
// sent, 400 without a zpfMix.
package standin.assessment;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssessmentServer extends StandInServer {

    /** Completion by variant slug; the variant's id is "variant-" + slug. */
    private final Map<String, Boolean> variants = new ConcurrentHashMap<>();

    /** Question variants by id ("variant-" + slug + "-" + locale): {_id, slug, name, locale, questions}. */
    private final Map<String, JSONObject> questionVariants = new ConcurrentHashMap<>();
    /** The member's answers by variant id, then by question id. */
    private final Map<String, Map<String, JSONObject>> answers = new ConcurrentHashMap<>();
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
            profile = sent;
            reply(exchange, 200, "{}");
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
                reply(exchange, 200, new JSONObject().put("result", "completed").toString());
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
