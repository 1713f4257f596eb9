// Plain stand-in for the sign-up service (the registration rules and the registration of a new member), run on
// this machine; the app reaches it through the networking setting "sign_up_base_url" (see SignUpModule). It answers
// the field rules of the markets it is given (GET /account/v1/signup/settings/rules?market=..., 404 for another
// market) and registers new members (POST /account/v1/profile/register): a member is held under a username made
// from the email, an email already held is refused with 409.
package standin.signup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpServer {

    private static final Pattern EMAIL = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, String> rulesByMarket = new ConcurrentHashMap<>();
    /** Held members: email to username. */
    private final Map<String, String> members = new ConcurrentHashMap<>();

    public SignUpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/account/v1/signup/settings/rules", this::rules);
        server.createContext("/account/v1/profile/register", this::register);
        server.start();
    }

    /**
     * Answers [rulesJson] (the service's {"rules":{"validations":{...}}} body) for [market], e.g. "en-US".
     */
    public SignUpServer addRules(String market, String rulesJson) {
        rulesByMarket.put(market, rulesJson);
        return this;
    }

    /** The base address of this server, the value of the "sign_up_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The members registered, by email. */
    public Map<String, String> members() {
        return members;
    }

    public void stop() {
        server.stop(0);
    }

    private void rules(HttpExchange exchange) throws IOException {
        String market = query(exchange, "market");
        String rules = market == null ? null : rulesByMarket.get(market);
        if (!"GET".equals(exchange.getRequestMethod()) || rules == null) {
            reply(exchange, 404, "{\"message\":\"No rules for this market\"}");
            return;
        }
        reply(exchange, 200, rules);
    }

    private void register(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher email = EMAIL.matcher(body);
        if (!"POST".equals(exchange.getRequestMethod()) || !email.find() || email.group(1).isEmpty()) {
            reply(exchange, 400, "{\"status\":400,\"success\":false}");
            return;
        }
        String username = email.group(1).replaceAll("@.*", "").replaceAll("[^A-Za-z0-9]", "") + (members.size() + 1);
        if (members.putIfAbsent(email.group(1).toLowerCase(), username) != null) {
            reply(exchange, 409, "{\"status\":409,\"success\":false,\"registered\":true}");
            return;
        }
        reply(exchange, 200, "{\"status\":200,\"success\":true,\"registered\":true,\"loginSuccess\":false,"
                + "\"uuid\":\"" + UUID.randomUUID() + "\",\"username\":\"" + username + "\"}");
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
        }
        return null;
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
