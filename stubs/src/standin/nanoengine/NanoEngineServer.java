// Plain stand-in for the NanoEngine bot server, run on this machine; a BotAccount reaches it through
// its "host" setting. It opens conversations for the API keys it is given
// (GET <path>/api/conversation/v1/create, an unknown key gets 401) and answers statements of an open
// conversation (GET <path>/api/conversation/v1/statement?statement=..&id=..) from the knowledge base
// it is given; a question it does not know gets a reply that says so, an unknown conversation 404.
package standin.nanoengine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NanoEngineServer {

    private final HttpServer server;
    private final Set<String> apiKeys = ConcurrentHashMap.newKeySet();
    private final Map<String, String> knowledgeBase;
    private final Set<String> conversations = ConcurrentHashMap.newKeySet();

    public NanoEngineServer(Map<String, String> knowledgeBase, String... knownApiKeys) throws IOException {
        this.knowledgeBase = new HashMap<>(knowledgeBase);
        for (String key : knownApiKeys) apiKeys.add(key);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base address of this server, the value of a BotAccount's "host" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        try {
            if (path.endsWith("/api/conversation/v1/create")) {
                if (!apiKeys.contains(query.get("apiKey"))) {
                    reply(exchange, 401, new JSONObject().put("error", "unknown api key"));
                    return;
                }
                String id = UUID.randomUUID().toString();
                conversations.add(id);
                reply(exchange, 200, new JSONObject().put("id", id));
            } else if (path.endsWith("/api/conversation/v1/statement")) {
                if (!conversations.contains(query.get("id"))) {
                    reply(exchange, 404, new JSONObject().put("error", "no such conversation"));
                    return;
                }
                String question = query.containsKey("statement") ? query.get("statement") : query.get("postback");
                String answer = knowledgeBase.get(question == null ? "" : question.trim().toLowerCase());
                JSONObject response = new JSONObject()
                        .put("text", answer != null ? answer : "I have no answer for \"" + question + "\" yet.")
                        .put("timestamp", System.currentTimeMillis());
                reply(exchange, 200, response);
            } else {
                reply(exchange, 404, new JSONObject().put("error", "no such path"));
            }
        } catch (JSONException e) {
            reply(exchange, 500, null);
        }
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return result;
    }

    private static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = (body == null ? "" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
