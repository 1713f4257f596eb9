// Plain stand-in for the member feedback service (CMX), run on this machine; the app reaches it through the networking
// setting "feedback_base_url" (see FeedbackModule). A feedback post (POST /api/v1/public/members/~/feedback, the
// FeedbackRequest's JSON) is kept, in the order received, and answered 204; any other request answers 404.
package standin.feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer {

    private final HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address of this server, the value of the "feedback_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The feedback bodies posted so far (JSON), oldest first. */
    public List<String> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean feedback = "POST".equals(exchange.getRequestMethod())
                && exchange.getRequestURI().getPath().equals("/api/v1/public/members/~/feedback");
        if (feedback) received.add(body);
        exchange.sendResponseHeaders(feedback ? 204 : 404, -1);
        exchange.close();
    }
}
