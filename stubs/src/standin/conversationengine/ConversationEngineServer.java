// Plain stand-in for the expert chat's conversation engine, run on this machine; the ExpertConnect SDK reaches
// it through its configured endpoint (ExpertConnectConfig.setEndpoint(baseUrl())). Over HTTP it opens
// conversations (POST /conversationengine/v1/conversations), queues the chat channels asked of a conversation
// for the agent skills it was given (any other skill is refused: "No agents available"), and takes the client's
// messages, chat states, notifications (refused, as messages are, on a closed channel) and channel closes, and
// keeps the uploaded media (the multipart POST /utils/v1/media: a file's bytes under its name), which a channel's
// artifact notifications name; over the websocket (/conversationengine/async) it speaks the STOMP frames of the
// SDK's Stomp class (CONNECT, SUBSCRIBE to /topic/conversations.<id>, MESSAGE with x-body-type).
// The agent's side is this class's own calls (answer, say, chatState, transfer, end), as an expert would answer.
// For the coach chat it also answers the chat's token service (POST /token/zalnovex/region/<market>, the app's
// crm_base_url setting: a new token for the market, kept), the journeys (POST /journeymanager/v1) and a skill's
// agents (GET /experts/v1/skills/<skill>: one agent a skill on duty, ready while none of its chats is answered).
package standin.conversationengine;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One daemon acceptor thread takes connections on an ephemeral loopback port and starts a thread
 * for each. That thread reads one HTTP request, then either switches the connection to a websocket
 * or routes the request through handle, and closes the socket when done. The maps of
 * conversations, channels, tokens, journeys and media, and the subscription list, are shared by
 * those threads and by the caller's agent-side methods, so they are concurrent collections. A
 * conversation must exist before a channel is asked of it, and publish writes an event only to
 * sockets already subscribed to that conversation's topic; events sent before a SUBSCRIBE are
 * dropped. An unknown channel id makes the agent-side methods throw IllegalArgumentException.
 */
public class ConversationEngineServer {

    private static final String API = "/conversationengine/v1";
    /** Seconds an agent takes per chat ahead in the queue, for the channel's estimated wait. */
    private static final int SECONDS_PER_WAITING_CHAT = 60;

    private final ServerSocket serverSocket;
    private final Set<String> skillsOnDuty = new HashSet<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, String> conversations = new ConcurrentHashMap<>(); // id -> journey id
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // issued token -> market
    private final Set<String> journeys = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>(); // uploaded file name -> bytes

    private static class Channel {
        final String id;
        final String conversationId;
        final String skill;
        final String market;
        volatile String state = "queued";
        final List<String> received = new CopyOnWriteArrayList<>();
        final List<String[]> notifications = new CopyOnWriteArrayList<>(); // type, message

        Channel(String id, String conversationId, String skill, String market) {
            this.id = id;
            this.conversationId = conversationId;
            this.skill = skill;
            this.market = market;
        }
    }

    private static class Subscription {
        final String destination;
        final String id;
        final OutputStream socket;

        Subscription(String destination, String id, OutputStream socket) {
            this.destination = destination;
            this.id = id;
            this.socket = socket;
        }
    }

    /** A server whose agents take chats for the given skills (a ChatAction's agent skill). */
    public ConversationEngineServer(String... skillsOnDuty) throws IOException {
        for (String skill : skillsOnDuty) this.skillsOnDuty.add(skill);
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "conversation-engine");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The SDK's endpoint: the value for ExpertConnectConfig.setEndpoint. */
    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Subscription subscription : subscriptions) {
            try {
                subscription.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- the agent's side ----

    /** The channels waiting in the queue, oldest first. */
    public List<String> queuedChannels() {
        List<String> queued = new ArrayList<>();
        for (Channel channel : sortedChannels()) {
            if ("queued".equals(channel.state)) queued.add(channel.id);
        }
        return queued;
    }

    /**
     * An agent takes the channel: the agent joins the conversation and the channel is answered. The SDK sends its
     * SUBSCRIBE frame before it asks for the channel, but this server reads the socket on another thread than the
     * request: the answer waits (up to 10 s) for that subscription, so that it reaches the client.
     */
    public void answer(String channelId, String agentId, String firstName, String lastName) {
        Channel channel = channel(channelId);
        String destination = "/topic/conversations." + channel.conversationId;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            if (subscriptions.stream().anyMatch(subscription -> subscription.destination.equals(destination))) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        String fullName = firstName + " " + lastName;
        channel.state = "answered";
        publish(channel, "AddParticipant", event(channel).put("userId", agentId).put("fullName", fullName)
                .put("firstName", firstName).put("lastName", lastName));
        publish(channel, "ChatMessage", event(channel).put("from", "System")
                .put("body", fullName + " (" + agentId + ") has joined the chat."));
        publish(channel, "ChannelState", event(channel).put("state", "answered"));
    }

    /** The agent's message to the client. */
    public void say(String channelId, String agentId, String body) {
        Channel channel = channel(channelId);
        publish(channel, "ChatMessage", event(channel).put("from", agentId).put("body", body));
    }

    /** The agent's typing state ("composing", "paused"). */
    public void chatState(String channelId, String agentId, String state) {
        Channel channel = channel(channelId);
        publish(channel, "ChatState", event(channel).put("from", agentId).put("state", state));
    }

    /** The agent hands the chat back to the queue for another agent. */
    public void transfer(String channelId) {
        Channel channel = channel(channelId);
        channel.state = "queued";
        publish(channel, "ChannelState", event(channel).put("state", "queued").put("estimatedWait", estimatedWait(channel)));
    }

    /** The agent ends the chat. */
    public void end(String channelId) {
        Channel channel = channel(channelId);
        channel.state = "disconnected";
        publish(channel, "ChannelState", event(channel).put("state", "disconnected")
                .put("disconnectReason", "Agent Closed").put("terminatedBy", "agent"));
    }

    /** The client's messages on the channel, in the order they came. */
    public List<String> received(String channelId) {
        return new ArrayList<>(channel(channelId).received);
    }

    /** The uploaded files that the channel's artifact notifications name, by name, with their bytes. */
    public Map<String, byte[]> media(String channelId) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String[] notification : channel(channelId).notifications) {
            if ("artifact".equals(notification[0]) && media.containsKey(notification[1])) {
                files.put(notification[1], media.get(notification[1]));
            }
        }
        return files;
    }

    /** The market of the token the channel was asked with (null for a token this server did not issue). */
    public String market(String channelId) {
        return channel(channelId).market;
    }

    /** The channel's state: queued, answered or disconnected. */
    public String state(String channelId) {
        return channel(channelId).state;
    }

    private Channel channel(String channelId) {
        Channel channel = channels.get(channelId);
        if (channel == null) throw new IllegalArgumentException("no channel " + channelId);
        return channel;
    }

    private List<Channel> sortedChannels() {
        List<Channel> sorted = new ArrayList<>(channels.values());
        sorted.sort((a, b) -> Integer.compare(number(a.id), number(b.id)));
        return sorted;
    }

    private static int number(String id) {
        return Integer.parseInt(id.substring(id.indexOf('-') + 1));
    }

    private int estimatedWait(Channel channel) {
        int ahead = 0;
        for (Channel other : sortedChannels()) {
            if (other == channel) break;
            if ("queued".equals(other.state) && other.skill.equals(channel.skill)) ahead++;
        }
        return (ahead + 1) * SECONDS_PER_WAITING_CHAT;
    }

    private static Json event(Channel channel) {
        return new Json().put("conversationId", channel.conversationId).put("channelId", channel.id);
    }

    /** Sends the event as a STOMP MESSAGE frame to every subscription of the channel's conversation. */
    private void publish(Channel channel, String type, Json body) {
        String destination = "/topic/conversations." + channel.conversationId;
        for (Subscription subscription : subscriptions) {
            if (!subscription.destination.equals(destination)) continue;
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("destination", destination);
            headers.put("subscription", subscription.id);
            headers.put("message-id", "msg-" + ids.incrementAndGet());
            headers.put("x-body-version", "1");
            headers.put("x-body-type", type);
            headers.put("content-type", "application/json");
            try {
                sendFrame(subscription.socket, "MESSAGE", headers, body.toString());
            } catch (IOException e) {
                subscriptions.remove(subscription);
            }
        }
    }

    // ---- HTTP ----

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread connection = new Thread(() -> serve(socket), "conversation-engine-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts[1];
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.endsWith("/conversationengine/async")) {
                if (!query.matches("(.*&)?access_token=[^&]+.*")) {
                    respond(out, 401, new Json().put("status", 401).put("message", "Unauthorized").toString());
                    return;
                }
                webSocket(in, out, headers.get("sec-websocket-key"));
                return;
            }
            byte[] body = readBody(in, headers);
            String authorization = headers.get("authorization");
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() <= 7) {
                respond(out, 401, new Json().put("status", 401).put("message", "Unauthorized").toString());
                return;
            }
            Reply reply = handle(method, path, body, headers.get("content-type"), authorization.substring(7));
            respond(out, reply.status, reply.body);
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static class Reply {
        final int status;
        final String body;

        Reply(int status, Json body) {
            this.status = status;
            this.body = body.toString();
        }
    }

    private static Reply error(int status, String message) {
        return new Reply(status, new Json().put("status", status).put("message", message));
    }

    private Reply handle(String method, String path, byte[] bytes, String contentType, String bearer) {
        String body = new String(bytes, StandardCharsets.UTF_8);
        String[] segments = path.split("/");
        if (path.startsWith("/token/zalnovex/region/") && segments.length == 5 && "POST".equals(method)) {
            String token = "zt-" + ids.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
            tokens.put(token, segments[4]);
            return new Reply(200, new Json().put("token", token));
        }
        if ("/journeymanager/v1".equals(path) && "POST".equals(method)) {
            String journeyId = "journey-" + ids.incrementAndGet();
            journeys.add(journeyId);
            return new Reply(200, new Json().put("id", journeyId).put("name", parse(body).optString("name")));
        }
        if ("/utils/v1/media".equals(path) && "POST".equals(method)) {
            Map<String, byte[]> parts = multipart(bytes, contentType);
            if (!parts.containsKey("name") || !parts.containsKey("file")) return error(400, "name and file are required");
            String name = new String(parts.get("name"), StandardCharsets.UTF_8);
            media.put(name, parts.get("file"));
            return new Reply(200, new Json().put("name", name));
        }
        if (path.startsWith("/experts/v1/skills/") && segments.length == 5 && "GET".equals(method)) {
            return new Reply(200, new Json().put("data", new org.json.JSONArray().put(skillDetail(segments[4]).object)));
        }
        // segments: "", "conversationengine", "v1", kind, id, action
        if (segments.length < 4 || !"conversationengine".equals(segments[1]) || !"v1".equals(segments[2])) {
            return error(404, "No such path");
        }
        String kind = segments[3];
        String id = segments.length > 4 ? segments[4] : null;
        String action = segments.length > 5 ? segments[5] : null;
        if ("conversations".equals(kind) && id == null && "POST".equals(method)) {
            String conversationId = "cv-" + ids.incrementAndGet();
            String journeyId = "journey-" + conversationId + "-" + System.nanoTime();
            conversations.put(conversationId, journeyId);
            return new Reply(201, new Json().put("id", conversationId).put("journeyId", journeyId).put("state", "open")
                    .put("_links", new Json().put("self", link(API + "/conversations/" + conversationId))
                            .put("channels", link(API + "/conversations/" + conversationId + "/channels"))));
        }
        if ("conversations".equals(kind) && "channels".equals(action) && "POST".equals(method)) {
            if (!conversations.containsKey(id)) return error(404, "No such conversation");
            JSONObject request = parse(body);
            String skill = request.optString("to", "");
            if (!"Chat".equals(request.optString("mediaType")) || !skillsOnDuty.contains(skill)) {
                return error(503, "No agents available");
            }
            Channel channel = new Channel("ch-" + ids.incrementAndGet(), id, skill, tokens.get(bearer));
            channels.put(channel.id, channel);
            return new Reply(201, channelJson(channel));
        }
        Channel channel = "channels".equals(kind) && id != null ? channels.get(id) : null;
        if (channel == null) return error(404, "No such path");
        if (action == null && "GET".equals(method)) {
            return new Reply(200, channelJson(channel));
        }
        if ("messages".equals(action) && "POST".equals(method)) {
            if ("disconnected".equals(channel.state)) return error(409, "Channel is closed");
            channel.received.add(parse(body).optString("body"));
            return new Reply(200, new Json().put("status", "sent"));
        }
        if ("notifications".equals(action) && "POST".equals(method)) {
            if ("disconnected".equals(channel.state)) return error(409, "Channel is closed");
            JSONObject notification = parse(body);
            channel.notifications.add(new String[] {notification.optString("type"), notification.optString("object")});
            return new Reply(200, new Json().put("status", "sent"));
        }
        if ("chatState".equals(action) && "POST".equals(method)) {
            return new Reply(200, new Json().put("status", "sent"));
        }
        if ("close".equals(action) && "POST".equals(method)) {
            if (!"disconnected".equals(channel.state)) {
                channel.state = "disconnected";
                publish(channel, "ChannelState", event(channel).put("state", "disconnected")
                        .put("disconnectReason", parse(body).optString("reason")).put("terminatedBy", "client"));
            }
            return new Reply(200, new Json().put("status", "closed"));
        }
        return error(404, "No such path");
    }

    /** The skill's agents: one on duty or none; ready while none of the skill's chats is answered. */
    private Json skillDetail(String skill) {
        boolean onDuty = skillsOnDuty.contains(skill);
        int queued = 0;
        boolean busy = false;
        for (Channel channel : channels.values()) {
            if (!channel.skill.equals(skill)) continue;
            if ("queued".equals(channel.state)) queued++;
            if ("answered".equals(channel.state)) busy = true;
        }
        boolean ready = onDuty && !busy;
        return new Json().put("skillName", skill).put("chatCapacity", onDuty ? 1 : 0).put("chatReady", ready ? 1 : 0)
                .put("inQueue", queued).put("estWait", ready ? 0 : (queued + 1) * SECONDS_PER_WAITING_CHAT).put("queueOpen", onDuty);
    }

    private Json channelJson(Channel channel) {
        String self = API + "/channels/" + channel.id;
        return new Json().put("id", channel.id).put("conversationId", channel.conversationId).put("state", channel.state)
                .put("estimatedWait", "queued".equals(channel.state) ? estimatedWait(channel) : 0)
                .put("_links", new Json().put("self", link(self)).put("messages", link(self + "/messages"))
                        .put("chatState", link(self + "/chatState")).put("close", link(self + "/close")));
    }

    private Json link(String path) {
        return new Json().put("href", baseUrl() + path);
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body == null || body.isEmpty() ? "{}" : body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) { // a body of unknown length (a content URI's)
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(readFully(in, size));
            }
            return body.toByteArray();
        }
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        return readFully(in, length);
    }

    /** A multipart/form-data body's parts by their names: each part's bytes between its head and the next boundary. */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[body.length + 2]; // the first boundary has no line break before it
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (int start = indexOf(data, delimiter, 0); start >= 0; ) {
            int head = start + delimiter.length;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), head);
            int next = headEnd < 0 ? -1 : indexOf(data, delimiter, headEnd + 4);
            if (next < 0) break; // the closing boundary ("--" after it) ends the body
            Matcher matcher = name.matcher(new String(data, head, headEnd - head, StandardCharsets.UTF_8));
            if (matcher.find()) parts.put(matcher.group(1), Arrays.copyOfRange(data, headEnd + 4, next));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) j++;
            if (j == pattern.length) return i;
        }
        return -1;
    }

    private static void respond(OutputStream out, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + " " + (status < 300 ? "OK" : "Error") + "\r\n"
                + "Content-Type: application/json\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) throw new IOException("connection closed");
            read += n;
        }
        return bytes;
    }

    // ---- websocket with STOMP ----

    private void webSocket(InputStream in, OutputStream out, String key) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int first = in.read();
                if (first < 0) return;
                int opcode = first & 0x0f;
                int second = in.read();
                long length = second & 0x7f;
                if (length == 126) length = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
                else if (length == 127) length = ByteBuffer.wrap(readFully(in, 8)).getLong();
                byte[] mask = (second & 0x80) != 0 ? readFully(in, 4) : null;
                byte[] payload = readFully(in, (int) length);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 0x8) { // close: answered with the client's own close code, then the socket ends
                    writeFrame(out, 0x8, payload);
                    return;
                } else if (opcode == 0x9) {
                    writeFrame(out, 0xA, payload);
                } else if (opcode == 0x1 || opcode == 0x0) {
                    message.write(payload);
                    if ((first & 0x80) != 0) {
                        stomp(out, new String(message.toByteArray(), StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } finally {
            for (Subscription subscription : subscriptions) {
                if (subscription.socket == out) subscriptions.remove(subscription);
            }
        }
    }

    /** One STOMP frame of the client: command line, header lines, an empty line, the body up to NUL. */
    private void stomp(OutputStream out, String text) throws IOException {
        String frame = text.replace("\0", "");
        if (frame.trim().isEmpty()) return; // a heart-beat, or an empty message
        String[] lines = frame.split("\n");
        String command = lines[0].trim();
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
            int colon = lines[i].indexOf(':');
            // When a header is repeated, HashMap.put keeps the last value, whereas STOMP uses the
            // first. Escaped header values (\c, \n, \\) are also kept as sent and never decoded,
            // although STOMP 1.1 decodes them in every frame except CONNECT and CONNECTED.
            if (colon > 0) headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
        }
        Map<String, String> reply = new LinkedHashMap<>();
        switch (command) {
            case "CONNECT":
                reply.put("version", "1.1");
                reply.put("heart-beat", "0,0");
                sendFrame(out, "CONNECTED", reply, null);
                break;
            case "SUBSCRIBE": {
                String destination = headers.get("destination");
                String conversationId = destination == null ? null : destination.substring(destination.lastIndexOf('.') + 1);
                if (conversationId == null || !conversations.containsKey(conversationId) || headers.get("x-zalnovex-auth") == null) {
                    reply.put("message", "Subscription refused");
                    // After this ERROR frame the stub keeps the connection open and reads further
                    // frames, whereas a STOMP server closes the connection right after sending an
                    // ERROR frame.
                    sendFrame(out, "ERROR", reply, "No conversation for " + destination);
                    return;
                }
                subscriptions.add(new Subscription(destination, headers.get("id"), out));
                break;
            }
            case "UNSUBSCRIBE":
                for (Subscription subscription : subscriptions) {
                    if (subscription.socket == out && subscription.id.equals(headers.get("id"))) subscriptions.remove(subscription);
                }
                break;
            // SEND, DISCONNECT, BEGIN and any other command also land here and are ignored. A
            // DISCONNECT leaves the socket open, and no RECEIPT frame is sent for any frame,
            // although a STOMP server answers a frame that carries a receipt header with a
            // RECEIPT.
            default: // ACK and NACK: the broker's deliveries are not redelivered here
                break;
        }
    }

    private static void sendFrame(OutputStream out, String command, Map<String, String> headers, String body) throws IOException {
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (body != null) frame.append(body);
        frame.append('\0');
        writeFrame(out, 0x1, frame.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                out.write(ByteBuffer.allocate(8).putLong(payload.length).array());
            }
            out.write(payload);
            out.flush();
        }
    }

    /** A JSON object built in one expression (org.json's put throws a checked exception). */
    private static class Json {
        private final JSONObject object = new JSONObject();

        Json put(String name, Object value) {
            try {
                object.put(name, value instanceof Json ? ((Json) value).object : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        @Override
        public String toString() {
            return object.toString();
        }
    }
}
