// Plain stand-in for the BoldChat visitor chat server, run on this machine; the BoldChat SDK's stand-in reaches it
// through the system property "boldchat.api.url" (its baseUrl()). It answers whether operators are online
// (GET /availability), opens chats (POST /chats; refused with 503 while no operator is online), starts them
// (queued until an operator answers), keeps the visitor's messages and typing, hands each chat's events out in order
// (GET /chats/<id>/events?after=<seq>), finishes chats with the survey form it is given and keeps the answers.
// The operator's side is this class's own calls (online, answer, say, typing, queue, end), as an operator would act.
package standin.boldchat;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BoldChatServer extends StandInServer {

    private final Map<Long, ChatState> chats = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final AtomicLong messageIds = new AtomicLong(100);
    private volatile boolean online;
    private volatile JSONArray survey = new JSONArray();

    /** One chat: its extra data, its events in order, the visitor's messages and the survey's answers. */
    public static final class ChatState {
        public final JSONObject extraData;
        public final List<String> visitorMessages = new ArrayList<>();
        public volatile boolean started;
        public volatile boolean visitorTyping;
        public volatile JSONObject surveyAnswers;
        public volatile String transcriptEmail;
        private final List<JSONObject> events = new ArrayList<>();

        ChatState(JSONObject extraData) {
            this.extraData = extraData;
        }

        synchronized void add(JSONObject event) throws JSONException {
            events.add(event.put("seq", events.size() + 1));
        }

        synchronized JSONArray after(long seq) {
            JSONArray out = new JSONArray();
            for (JSONObject event : events) if (event.optLong("seq") > seq) out.put(event);
            return out;
        }
    }

    public BoldChatServer() throws IOException {
        route("/availability", this::availability);
        route("/chats", this::chats);
    }

    /** Operators come online (chats can be had) or go offline. */
    public BoldChatServer online(boolean online) {
        this.online = online;
        return this;
    }

    /** The survey handed back when a chat finishes: fields as {key, label, type, required, options}. */
    public BoldChatServer survey(JSONArray fields) {
        this.survey = fields;
        return this;
    }

    public ChatState chat(long chatId) {
        return chats.get(chatId);
    }

    /** The last chat opened, or null. */
    public Long lastChatId() {
        return chats.isEmpty() ? null : ids.get();
    }

    public void queue(long chatId, int position) {
        event(chatId, "queue", "position", position, "agentAvailable", online);
    }

    public void answer(long chatId) {
        event(chatId, "answered", "time", System.currentTimeMillis());
    }

    public void say(long chatId, long operatorId, String text) {
        event(chatId, "message", "id", messageIds.incrementAndGet(), "personId", operatorId, "personType", "Operator", "text", text);
    }

    public void typing(long chatId, boolean typing) {
        event(chatId, "typing", "personType", "Operator", "typing", typing);
    }

    public void end(long chatId) {
        event(chatId, "ended", "reason", "Operator");
    }

    private void event(long chatId, String type, Object... pairs) {
        try {
            JSONObject event = new JSONObject().put("type", type);
            for (int i = 0; i < pairs.length; i += 2) event.put((String) pairs[i], pairs[i + 1]);
            chats.get(chatId).add(event);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void availability(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject().put("available", online);
            if (!online) body.put("reason", "NoOperators");
            reply(exchange, 200, body.toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }

    private void chats(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                reply(exchange, 401, "{\"error\":\"No access token\"}");
                return;
            }
            String[] parts = exchange.getRequestURI().getPath().split("/");
            String method = exchange.getRequestMethod();
            if (parts.length == 2 && "POST".equals(method)) {
                if (!online) {
                    reply(exchange, 503, "{\"reason\":\"NoOperators\"}");
                    return;
                }
                String text = body(exchange);
                long id = ids.incrementAndGet();
                chats.put(id, new ChatState(text.isEmpty() ? new JSONObject() : new JSONObject(text)));
                reply(exchange, 200, new JSONObject().put("chatId", id).toString());
                return;
            }
            ChatState chat = parts.length == 4 ? chats.get(Long.parseLong(parts[2])) : null;
            if (chat == null) {
                reply(exchange, 404, "{\"error\":\"No such chat\"}");
                return;
            }
            String action = parts[3];
            if ("events".equals(action) && "GET".equals(method)) {
                long after = Long.parseLong(query(exchange).getOrDefault("after", "0"));
                reply(exchange, 200, new JSONObject().put("events", chat.after(after)).toString());
                return;
            }
            String text = body(exchange);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            switch (action) {
                case "start":
                    if (!online) {
                        reply(exchange, 503, "{\"reason\":\"NoOperators\"}");
                        return;
                    }
                    chat.started = true;
                    chat.add(new JSONObject().put("type", "queue").put("position", 1).put("agentAvailable", true));
                    break;
                case "messages":
                    synchronized (chat.visitorMessages) {
                        chat.visitorMessages.add(body.getString("text"));
                    }
                    chat.add(new JSONObject().put("type", "message").put("id", messageIds.incrementAndGet())
                            .put("personId", 0).put("personType", "Visitor").put("text", body.getString("text")));
                    break;
                case "typing":
                    chat.visitorTyping = body.optBoolean("typing");
                    break;
                case "finish":
                    reply(exchange, 200, new JSONObject().put("postChat", survey).toString());
                    return;
                case "email":
                    chat.transcriptEmail = body.optString("email");
                    break;
                case "postchat":
                    chat.surveyAnswers = body;
                    break;
                default:
                    reply(exchange, 404, "{}");
                    return;
            }
            reply(exchange, 200, "{}");
        } catch (JSONException | NumberFormatException e) {
            reply(exchange, 400, "{\"error\":\"Bad request\"}");
        }
    }
}
