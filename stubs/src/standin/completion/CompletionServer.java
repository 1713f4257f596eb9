// Plain stand-in for the chat completion service, run on this machine (setting "completion_base_url", see
// api.OpenAiApi). No model: it answers from the prompt it is given.
// - POST /v1/chat/completions {"model","stream","messages":[{"role","content"}]}: the answer repeats the last
//   user message's words ("You said: ..."), as one full completion, or with "stream": true as server-sent
//   chunks, one a word, ending with "data: [DONE]".
// A request with no user message, or a blank one, is answered 400; after failNext() the next request 500.
package standin.completion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CompletionServer {

    private final HttpServer server;
    private final AtomicBoolean failNext = new AtomicBoolean();
    private final AtomicInteger ids = new AtomicInteger();

    public CompletionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The next request is answered 500 (the service failing). */
    public CompletionServer failNext() {
        failNext.set(true);
        return this;
    }

    /** The base address of this server, the value of the "completion_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().startsWith("/v1/chat/completions")) {
            reply(exchange, 404, "application/json", "{\"message\":\"Not found\"}");
            return;
        }
        if (failNext.getAndSet(false)) {
            reply(exchange, 500, "application/json", "{\"message\":\"Completion failed\"}");
            return;
        }
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            String prompt = lastUserMessage(body.optJSONArray("messages"));
            if (prompt == null || prompt.trim().isEmpty()) {
                reply(exchange, 400, "application/json", "{\"message\":\"Empty prompt\"}");
                return;
            }
            String model = body.optString("model");
            String answer = "You said: " + prompt.trim().replaceAll("\\s+", " ");
            String id = "cmpl-" + ids.incrementAndGet();
            long created = System.currentTimeMillis() / 1000;
            if (body.optBoolean("stream")) {
                StringBuilder events = new StringBuilder();
                String[] words = answer.split(" ");
                for (int i = 0; i < words.length; i++) {
                    JSONObject delta = new JSONObject().put("content", i == 0 ? words[i] : " " + words[i]);
                    if (i == 0) delta.put("role", "assistant");
                    events.append("data: ").append(chunk(id, created, model, delta, null)).append("\n\n");
                }
                events.append("data: ").append(chunk(id, created, model, new JSONObject(), "stop")).append("\n\n");
                events.append("data: [DONE]\n\n");
                reply(exchange, 200, "text/event-stream", events.toString());
            } else {
                JSONObject choice = new JSONObject().put("index", 0).put("finish_reason", "stop")
                        .put("message", new JSONObject().put("role", "assistant").put("content", answer));
                reply(exchange, 200, "application/json", new JSONObject().put("id", id).put("created", created)
                        .put("model", model).put("choices", new JSONArray().put(choice)).toString());
            }
        } catch (JSONException e) {
            reply(exchange, 400, "application/json", "{\"message\":\"Bad request\"}");
        }
    }

    private static String lastUserMessage(JSONArray messages) throws JSONException {
        if (messages == null) return null;
        for (int i = messages.length() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            if ("user".equals(message.optString("role"))) return message.optString("content");
        }
        return null;
    }

    private static String chunk(String id, long created, String model, JSONObject delta, String finish) throws JSONException {
        JSONObject choice = new JSONObject().put("index", 0).put("delta", delta)
                .put("finish_reason", finish == null ? JSONObject.NULL : finish);
        return new JSONObject().put("id", id).put("created", created).put("model", model)
                .put("choices", new JSONArray().put(choice)).toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.size() == 0 ? "{}" : out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
