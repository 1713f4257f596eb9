// The shared plumbing of the stand-in servers under stubs/src/standin (no stand-in itself): each of them is a small
// HTTP server on this machine's loopback address (a free port unless given), which the app reaches through a setting
// that points at its baseUrl(). This class starts and stops the server, takes a server's routes, reads a request's
// body and query and writes the answers (JSON, or a status alone); each server keeps only its own routes and state.
// A server that takes changes of the member profile (PUT .../cmx/members/~/profile) hands them on to the sign-in
// stand-in's member profile once a test gives it one (keepProfilesOn): on the service both are one profile.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import standin.signin.SignInServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class StandInServer {

    protected final HttpServer server;
    private volatile SignInServer members;

    /** A server on a free port. */
    protected StandInServer() throws IOException {
        this(0);
    }

    /** A started server on the loopback address at [port] (0: any free port); its routes follow (see route). */
    protected StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.start();
    }

    /** Answers the requests whose path starts with [path] with [handler]. */
    protected final void route(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** The base address of this server, the value of the setting that points the app at it. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Hands the member profile changes this server takes on to [signIn]'s member profile (the bearer's). */
    public void keepProfilesOn(SignInServer signIn) {
        members = signIn;
    }

    /**
     * Hands [profile] (a member profile change, JSON) on as keepProfilesOn says; false once it answered the
     * exchange (400 for a malformed profile, 401 for a bearer the sign-in stand-in does not know).
     */
    protected boolean profileHandedOn(HttpExchange exchange, String profile) throws IOException {
        SignInServer signIn = members;
        try {
            if (signIn == null || signIn.putProfile(exchange.getRequestHeaders().getFirst("Authorization"), new JSONObject(profile))) {
                return true;
            }
            reply(exchange, 401, "{}");
        } catch (JSONException e) {
            reply(exchange, 400, "{}");
        }
        return false;
    }

    /** The request's body, as text. */
    protected static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request's query parameters, decoded; a pair without "=" is left out. */
    protected static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Answers [json] with [status]; a null body answers the status alone. */
    protected static void reply(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, "application/json", json);
    }

    /** Answers [body], of content [type], with [status]; a null body answers the status alone. */
    protected static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
