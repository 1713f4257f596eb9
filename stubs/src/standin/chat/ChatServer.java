// Plain stand-in for the group chat's groups service, run on this machine; the app reaches it through the networking
// setting "chat_base_url" (ChatModule). It keeps the chat groups it is given and the member's status in each:
// POST /chat_groups/{uuid}/members/self?status=join|leave|joinLater answers the group with its new status (an unknown
// group: 404); POST /api/v1/chat_groups/{channel_url}/members joins the member to the group of that channel; POST
// /api/v1/chat_groups makes a new direct chat group of the member (its own uuid and channel url), joined. It also
// keeps the member's chat user: GET /chat_users/self (no user id until it is made), POST /chat_users/ makes it,
// PATCH /chat_users/active records the member active. It also keeps the media the chat uploads: POST /v1/media/upload
// (multipart, its "file" part) answers the address it serves the file at, GET /v1/media/{id}.
package standin.chat;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatServer extends StandInServer {

    private static final Pattern MEMBERSHIP = Pattern.compile("^/chat_groups/([^/]+)/members/self$");
    private static final Pattern JOIN = Pattern.compile("^/api/v1/chat_groups/([^/]+)/members$");

    /** The channel url of each group, by the group's uuid. */
    private final Map<String, String> channels = new ConcurrentHashMap<>();
    /** The member's status in each group, by the group's uuid. */
    private final Map<String, String> statuses = new ConcurrentHashMap<>();
    /** The uuids of the groups that are the member's local chapter. */
    private final Set<String> localChapters = ConcurrentHashMap.newKeySet();
    /** The member's username, its chat user's id and session token once made, and when it was last active (0: never). */
    private volatile String username;
    private volatile String chatUserId;
    private volatile String sessionToken;
    private volatile long activeAt;
    /** The files uploaded to the chat, by id. */
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();

    public ChatServer() throws IOException {
        route("/chat_groups/", this::membership);
        route("/api/v1/chat_groups/", this::join);
        route("/api/v1/chat_groups", this::create);
        route("/chat_users/", this::chatUser);
        route("/v1/media/", this::media);
    }

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals("/v1/media/upload")) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            String form = new String(body, StandardCharsets.ISO_8859_1);
            int start = form.indexOf("\r\n\r\n", form.indexOf("name=\"file\""));
            if (type == null || !type.contains("boundary=") || start < 0) {
                reply(exchange, 400, null);
                return;
            }
            int end = form.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
            String id = UUID.randomUUID().toString();
            media.put(id, Arrays.copyOfRange(body, start + 4, end));
            reply(exchange, 200, "{\"downloadurllist\":[\"" + baseUrl() + "/v1/media/" + id + "\"],\"thumbnailurl\":null}");
            return;
        }
        byte[] file = media.get(path.substring("/v1/media/".length()));
        if (file == null) {
            reply(exchange, 404, null);
            return;
        }
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    /** A group of the service: [uuid], whose chat is the channel [channelUrl]; the member has joined it. */
    public ChatServer addGroup(String uuid, String channelUrl) {
        return addGroup(uuid, channelUrl, "join");
    }

    /** A group of the service, the member's status in it [status] (null: not a member). */
    public ChatServer addGroup(String uuid, String channelUrl, String status) {
        channels.put(uuid, channelUrl);
        if (status != null) statuses.put(uuid, status);
        return this;
    }

    /** The member's local chapter: the group [uuid] with the chat [channelUrl], which the member has not answered yet. */
    public ChatServer localChapter(String uuid, String channelUrl) {
        localChapters.add(uuid);
        return addGroup(uuid, channelUrl, null);
    }

    /** The member the service knows, by [username] (null: none, its chat calls are refused); its chat user is made on request. */
    public ChatServer member(String username) {
        this.username = username;
        return this;
    }

    /** Makes the member's chat user (with its session), as a first visit of the chat does, unless it is made. */
    public synchronized ChatServer makeChatUser() {
        if (chatUserId == null) {
            sessionToken = UUID.randomUUID().toString();
            chatUserId = UUID.randomUUID().toString();
        }
        return this;
    }

    /** The id of the member's chat user, or null while it is not made. */
    public String chatUserId() {
        return chatUserId;
    }

    /** Whether the member was recorded active. */
    public boolean active() {
        return activeAt > 0;
    }

    /** The member's status in the group [uuid], or null for an unknown group. */
    public String status(String uuid) {
        return statuses.get(uuid);
    }

    private void membership(HttpExchange exchange) throws IOException {
        Matcher m = MEMBERSHIP.matcher(exchange.getRequestURI().getPath());
        String status = query(exchange).get("status");
        if (!m.matches() || !"POST".equals(exchange.getRequestMethod()) || status == null) {
            reply(exchange, 400, null);
            return;
        }
        String uuid = m.group(1);
        String channelUrl = channels.get(uuid);
        if (channelUrl == null) {
            reply(exchange, 404, null);
            return;
        }
        statuses.put(uuid, status);
        reply(exchange, 200, "{\"group\":" + group(uuid) + ",\"showOnboardingLocalChaptersPopup\":false}");
    }

    private String group(String uuid) {
        return "{\"channelUrl\":\"" + channels.get(uuid) + "\",\"type\":" + (localChapters.contains(uuid) ? "\"local_chapters\"" : "null")
                + ",\"status\":" + (statuses.get(uuid) == null ? "null" : "\"" + statuses.get(uuid) + "\"")
                + ",\"groupAlias\":null,\"uuid\":\"" + uuid + "\"}";
    }

    /** The channel url of the last chat group made by POST /api/v1/chat_groups, or null. */
    public String createdChannel() {
        return createdChannel;
    }

    private volatile String createdChannel;

    private void create(HttpExchange exchange) throws IOException {
        if (username == null || !"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().equals("/api/v1/chat_groups")) {
            reply(exchange, username == null ? 404 : 400, null);
            return;
        }
        String uuid = UUID.randomUUID().toString();
        createdChannel = "direct_chat_" + uuid;
        channels.put(uuid, createdChannel);
        statuses.put(uuid, "join");
        reply(exchange, 200, "{\"group\":{\"channelUrl\":\"" + createdChannel + "\",\"type\":\"direct\",\"status\":\"join\",\"uuid\":\"" + uuid + "\"}}");
    }

    private void join(HttpExchange exchange) throws IOException {
        Matcher m = JOIN.matcher(exchange.getRequestURI().getPath());
        if (!m.matches() || !"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 400, null);
            return;
        }
        for (Map.Entry<String, String> channel : channels.entrySet()) {
            if (channel.getValue().equals(m.group(1))) {
                statuses.put(channel.getKey(), "join");
                reply(exchange, 200, "{\"group\":" + group(channel.getKey()) + "}");
                return;
            }
        }
        reply(exchange, 404, null);
    }

    private void chatUser(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        if (username == null) {
            reply(exchange, 404, null);
        } else if (route.equals("GET /chat_users/self")) {
            reply(exchange, 200, session());
        } else if (route.equals("POST /chat_users/")) {
            makeChatUser();
            reply(exchange, 200, session());
        } else if (route.equals("PATCH /chat_users/active") && chatUserId != null) {
            activeAt = System.currentTimeMillis();
            reply(exchange, 204, null);
        } else {
            reply(exchange, 404, null);
        }
    }

    /** The member's chat session: its chat user (if made) and the groups it has joined. */
    private String session() {
        StringBuilder groups = new StringBuilder();
        boolean unanswered = false;
        for (String uuid : localChapters) unanswered |= statuses.get(uuid) == null;
        for (String uuid : channels.keySet()) {
            if (!"join".equals(statuses.get(uuid)) && !localChapters.contains(uuid)) continue;
            groups.append(groups.length() == 0 ? "" : ",").append(group(uuid));
        }
        String id = chatUserId == null ? "null" : "\"" + chatUserId + "\"";
        String token = sessionToken == null ? "null" : "\"" + sessionToken + "\"";
        return "{\"username\":\"" + username + "\",\"userUuid\":" + id + ",\"sessionToken\":" + token
                + ",\"accessToken\":null,\"profileUrl\":null,\"metadata\":null,\"status\":null,\"groups\":[" + groups
                + "],\"showOnboardingLocalChaptersPopup\":" + unanswered + "}";
    }
}
