// Plain stand-in for the member service's account deletion (POST /member/api/v1/member/{uuid}/anonymization),
// run on this machine; the app reaches it through the networking setting "account_management_base_url"
// (see AccountManagementModule). It holds the members it is given: anonymizing a held member answers 204 and
// records it, any other id a 404 with the service's error body.
package standin.account;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountServer {

    private static final String PREFIX = "/member/api/v1/member/";
    private static final String SUFFIX = "/anonymization";

    private final HttpServer server;
    private final Set<String> members = ConcurrentHashMap.newKeySet();
    private final List<String> anonymized = new CopyOnWriteArrayList<>();

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::anonymize);
        server.start();
    }

    /** Holds a member by its uuid. */
    public AccountServer addMember(String uuid) {
        members.add(uuid);
        return this;
    }

    /** The base address of this server, the value of the "account_management_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The members anonymized, in order. */
    public List<String> anonymized() {
        return anonymized;
    }

    public void stop() {
        server.stop(0);
    }

    private void anonymize(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod()) || !path.endsWith(SUFFIX)) {
            reply(exchange, 405, "{\"message\":\"Method not allowed\"}");
            return;
        }
        String uuid = path.substring(PREFIX.length(), path.length() - SUFFIX.length());
        if (!members.remove(uuid)) {
            reply(exchange, 404, "{\"message\":\"Member not found\"}");
            return;
        }
        anonymized.add(uuid);
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
