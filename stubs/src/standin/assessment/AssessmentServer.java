// Plain stand-in for the assessment service's completion statuses (CMX), run on this machine; the app reaches it
// through the networking setting "assessment_base_url" (onboarding's ProfileComponent.ASSESSMENT_BASE_URL, the
// WelcomeApi). It holds the assessment variants it is given, each with its slug and whether the member completed it,
// and answers GET /api/v1/assessments/all-statuses with them: {"variants":[{"id","slug","isCompleted"}]}.
package standin.assessment;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssessmentServer extends StandInServer {

    /** Completion by variant slug; the variant's id is "variant-" + slug. */
    private final Map<String, Boolean> variants = new ConcurrentHashMap<>();

    public AssessmentServer() throws IOException {
        route("/api/v1/assessments/all-statuses", this::statuses);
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
            reply(exchange, 200, new JSONObject().put("variants", answer).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }
}
