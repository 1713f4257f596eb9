// Plain stand-in for the NanoEngine bot server, run on this machine; a BotAccount reaches it through
// its "host" setting. It opens conversations for the API keys it is given
// (GET <path>/api/conversation/v1/create, an unknown key gets 401) and answers statements of an open
// conversation (GET <path>/api/conversation/v1/statement?statement=..&id=..) from the knowledge base
// it is given; a question it does not know gets a reply that says so, an unknown conversation 404.
package standin.nanoengine;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NanoEngineServer extends StandInServer {

    private final Set<String> apiKeys = ConcurrentHashMap.newKeySet();
    private final Map<String, String> knowledgeBase;
    private final Set<String> conversations = ConcurrentHashMap.newKeySet();

    public NanoEngineServer(Map<String, String> knowledgeBase, String... knownApiKeys) throws IOException {
        this.knowledgeBase = new HashMap<>(knowledgeBase);
        for (String key : knownApiKeys) apiKeys.add(key);
        route("/", this::handle);
    }

    /** Base address of this server, the value of a BotAccount's "host" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        try {
            if (path.endsWith("/api/conversation/v1/create")) {
                if (!apiKeys.contains(query.get("apiKey"))) {
                    reply(exchange, 401, new JSONObject().put("error", "unknown api key").toString());
                    return;
                }
                String id = UUID.randomUUID().toString();
                conversations.add(id);
                reply(exchange, 200, new JSONObject().put("id", id).toString());
            } else if (path.endsWith("/api/conversation/v1/statement")) {
                if (!conversations.contains(query.get("id"))) {
                    reply(exchange, 404, new JSONObject().put("error", "no such conversation").toString());
                    return;
                }
                String question = query.containsKey("statement") ? query.get("statement") : query.get("postback");
                String answer = knowledgeBase.get(question == null ? "" : question.trim().toLowerCase());
                JSONObject response = new JSONObject()
                        .put("text", answer != null ? answer : "I have no answer for \"" + question + "\" yet.")
                        .put("timestamp", System.currentTimeMillis());
                reply(exchange, 200, response.toString());
            } else {
                reply(exchange, 404, new JSONObject().put("error", "no such path").toString());
            }
        } catch (JSONException e) {
            reply(exchange, 500, null);
        }
    }
}
