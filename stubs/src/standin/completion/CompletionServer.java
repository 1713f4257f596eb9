// Plain stand-in for the chat completion service, run on this machine (setting "completion_base_url", see
// api.OpenAiApi). No model: it answers from the prompt it is given.
// - POST /v1/chat/completions {"model","stream","messages":[{"role","content"}]}: the answer repeats the last
//   user message's words ("You said: ..."), as one full completion, or with "stream": true as server-sent
//   chunks, one a word, ending with "data: [DONE]".
// - POST /v1/assistant/stream {"thread_id","user_message","model_id"}: the app's assistant (api.RecipeAssistantClient),
//   the same answer as server-sent pieces {"user_id","thread_id","assistant_response","model_id"}, one a word.
// - POST /v1/audio/transcriptions (form: "file", "model"): a recorded message's text {"text"}. No speech model: the
//   recording is read as the words it holds (a stand-in recording is a text file); an empty one is answered 400.
// A request with no user message, or a blank one, is answered 400; after failNext() the next request 500.
package standin.completion;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CompletionServer extends StandInServer {

    private final AtomicBoolean failNext = new AtomicBoolean();
    private final AtomicInteger ids = new AtomicInteger();

    public CompletionServer() throws IOException {
        route("/", this::handle);
    }

    /** The next request is answered 500 (the service failing). */
    public CompletionServer failNext() {
        failNext.set(true);
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean assistant = path.startsWith("/v1/assistant/stream");
        boolean transcription = path.startsWith("/v1/audio/transcriptions");
        if (!"POST".equals(exchange.getRequestMethod()) || !(assistant || transcription || path.startsWith("/v1/chat/completions"))) {
            reply(exchange, 404, "application/json", "{\"message\":\"Not found\"}");
            return;
        }
        if (failNext.getAndSet(false)) {
            reply(exchange, 500, "application/json", "{\"message\":\"Completion failed\"}");
            return;
        }
        try {
            String text = body(exchange);
            if (transcription) {
                String words = formPart(text, exchange.getRequestHeaders().getFirst("Content-Type"), "file");
                if (words == null || words.trim().isEmpty()) {
                    reply(exchange, 400, "application/json", "{\"message\":\"Empty recording\"}");
                } else {
                    reply(exchange, 200, "application/json", new JSONObject().put("text", words.trim()).toString());
                }
                return;
            }
            JSONObject body = new JSONObject(text.isEmpty() ? "{}" : text);
            String prompt = assistant ? body.optString("user_message", null) : lastUserMessage(body.optJSONArray("messages"));
            if (prompt == null || prompt.trim().isEmpty()) {
                reply(exchange, 400, "application/json", "{\"message\":\"Empty prompt\"}");
                return;
            }
            String model = body.optString("model");
            String answer = "You said: " + prompt.trim().replaceAll("\\s+", " ");
            String id = "cmpl-" + ids.incrementAndGet();
            long created = System.currentTimeMillis() / 1000;
            if (assistant) {
                StringBuilder events = new StringBuilder();
                String[] words = answer.split(" ");
                for (int i = 0; i < words.length; i++) {
                    JSONObject piece = new JSONObject().put("user_id", "").put("thread_id", body.optString("thread_id"))
                            .put("assistant_response", i == 0 ? words[i] : " " + words[i]).put("model_id", body.optString("model_id"));
                    events.append("data: ").append(piece).append("\n\n");
                }
                reply(exchange, 200, "text/event-stream", events.toString());
            } else if (body.optBoolean("stream")) {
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

    /** The content of the multipart form's part of that name, or null. */
    private static String formPart(String body, String contentType, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0 || !part.substring(0, start).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(start + 4);
            return content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
        }
        return null;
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
}
