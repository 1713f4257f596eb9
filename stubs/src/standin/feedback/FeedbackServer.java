// Plain stand-in for the member feedback service (CMX), run on this machine; the app reaches it through the networking
// setting "feedback_base_url" (see FeedbackModule). A feedback post (POST /api/v1/public/members/~/feedback, the
// FeedbackRequest's JSON) is kept, in the order received, and answered 204; any other request answers 404.
package standin.feedback;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer extends StandInServer {

    private final List<String> received = new CopyOnWriteArrayList<>();

    public FeedbackServer() throws IOException {
        route("/", this::handle);
    }

    /** The feedback bodies posted so far (JSON), oldest first. */
    public List<String> received() {
        return received;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        boolean feedback = "POST".equals(exchange.getRequestMethod())
                && exchange.getRequestURI().getPath().equals("/api/v1/public/members/~/feedback");
        if (feedback) received.add(body);
        reply(exchange, feedback ? 204 : 404, null);
    }
}
