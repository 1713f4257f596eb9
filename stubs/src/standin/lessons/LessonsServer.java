// Plain stand-in for the onboarding lessons' services, run on this machine (setting "lessons_base_url", see
// OnbLessonModule). It holds the lessons it is given, by slug, and the member's things-to-do statuses:
// - GET /api/v1/space/spaces/{slug}: the lesson stored under {slug} ({"data": [...]}), else 404;
// - PUT /v1/my-day/things-to-do/{slug}: stores the body's status for {slug} and answers 204; a body without a
//   status is refused (400).
package standin.lessons;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LessonsServer extends StandInServer {

    private static final Pattern LESSON = Pattern.compile("/api/v1/space/spaces/([^/]+)");
    private static final Pattern THING_TO_DO = Pattern.compile("/v1/my-day/things-to-do/([^/]+)");

    private final Map<String, String> lessons = new ConcurrentHashMap<>();
    private final Map<String, String> statuses = new ConcurrentHashMap<>();

    public LessonsServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds the lesson [json] (the content service's form) under [slug]. */
    public LessonsServer putLesson(String slug, String json) {
        lessons.put(slug, json);
        return this;
    }

    /** The status last stored for the thing to do [slug], or null. */
    public String status(String slug) {
        return statuses.get(slug);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher lesson = LESSON.matcher(path);
        if (lesson.matches() && "GET".equals(method)) {
            String json = lessons.get(lesson.group(1));
            reply(exchange, json == null ? 404 : 200, json == null ? "{\"message\":\"Not found\"}" : json);
            return;
        }
        Matcher thing = THING_TO_DO.matcher(path);
        if (thing.matches() && "PUT".equals(method)) {
            try {
                JSONObject body = new JSONObject(body(exchange));
                statuses.put(thing.group(1), body.getString("status"));
                reply(exchange, 204, null);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"message\":\"status is missing\"}");
            }
            return;
        }
        reply(exchange, 404, "{\"message\":\"Not found\"}");
    }
}
