// Plain stand-in for the group chat's groups service, run on this machine; the app reaches it through the networking
// setting "chat_base_url" (ChatModule). It keeps the chat groups it is given and the member's status in each:
// POST /chat_groups/{uuid}/members/self?status=join|leave|joinLater answers the group with its new status (an unknown
// group: 404).
package standin.chat;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatServer extends StandInServer {

    private static final Pattern MEMBERSHIP = Pattern.compile("^/chat_groups/([^/]+)/members/self$");

    /** The channel url of each group, by the group's uuid. */
    private final Map<String, String> channels = new ConcurrentHashMap<>();
    /** The member's status in each group, by the group's uuid. */
    private final Map<String, String> statuses = new ConcurrentHashMap<>();

    public ChatServer() throws IOException {
        route("/chat_groups/", this::membership);
    }

    /** A group of the service: [uuid], whose chat is the channel [channelUrl]; the member has joined it. */
    public ChatServer addGroup(String uuid, String channelUrl) {
        channels.put(uuid, channelUrl);
        statuses.put(uuid, "join");
        return this;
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
        reply(exchange, 200, "{\"group\":{\"channelUrl\":\"" + channelUrl + "\",\"type\":null,\"status\":\"" + status
                + "\",\"groupAlias\":null,\"uuid\":\"" + uuid + "\"},\"showOnboardingLocalChaptersPopup\":false}");
    }
}
