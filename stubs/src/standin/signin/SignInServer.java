// Plain stand-in for the sign-in service (the OIDC token endpoint POST /openam/oauth2/access_token and the
// member profile GET /api/v2/cmx/members/~/), run on this machine; the app reaches it through the
// networking setting "sign_in_base_url" (see AuthModule). It holds the accounts it is given: a password
// grant for a held username and its password issues a fresh ID and refresh token (unsigned JWTs carrying
// the account's entitlements); a wrong password or an unknown username is refused with "Authentication
// Failed", the last attempt before the lock with its warning, and a locked account with its message.
// The profile answers the account whose ID token comes as the bearer, any other request a 401; so does the
// member's identity fields endpoint (POST /v1/identity/member/field), which keeps the fields posted.
// The MFA phone registration (POST /v1/subscription/{uuid}/mfa/code, then .../mfa/phone) answers the member
// of the path with its ID token and an elevated-login access token: the first texts a six-digit code to the
// phone (kept as the phone's messages) and returns its sid, the second checks phone, code and sid and
// registers the phone for MFA.
package standin.signin;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignInServer {

    /** Failed password grants in a row after which an account is locked. */
    public static final int ATTEMPTS_BEFORE_LOCK = 5;
    private static final long TOKEN_SECONDS = 3600;

    private static final class Account {
        final String uuid = UUID.randomUUID().toString();
        final String username;
        final String password;
        final String market;
        final List<String> entitlements;
        int failures;
        final List<JSONObject> identityFields = new CopyOnWriteArrayList<>();
        volatile String mfaPhone;

        Account(String username, String password, String market, List<String> entitlements) {
            this.username = username;
            this.password = password;
            this.market = market;
            this.entitlements = entitlements;
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Issued ID and refresh tokens, each naming the account it was issued to. */
    private final Map<String, Account> idTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final List<String> grants = new CopyOnWriteArrayList<>();
    /** Codes sent and not yet used, by sid: the account, the phone and the code. */
    private final Map<String, String[]> pendingCodes = new ConcurrentHashMap<>();
    private final Map<String, Account> pendingAccounts = new ConcurrentHashMap<>();
    /** Text messages sent, by phone number. */
    private final Map<String, List<String>> texts = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public SignInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/openam/oauth2/access_token", exchange -> handle(exchange, true));
        server.createContext("/api/v2/cmx/members/~/", exchange -> handle(exchange, false));
        server.createContext("/v1/identity/member/field", exchange -> {
            try {
                identityFields(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"malformed fields\"}");
            }
        });
        server.createContext("/v1/subscription/", exchange -> {
            try {
                mfaPhone(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"malformed body\"}");
            }
        });
        server.start();
    }

    /** Holds an account; [market] is the region's "language-COUNTRY" tag, e.g. "en-US". */
    public SignInServer addAccount(String username, String password, String market, String... entitlements) {
        accounts.put(username.toLowerCase(), new Account(username, password, market, List.of(entitlements)));
        return this;
    }

    /** The base address of this server, the value of the "sign_in_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The grant types asked for, in order, each with its username when it has one. */
    public List<String> grants() {
        return grants;
    }

    /** The identity fields posted for [username], in order. */
    public List<JSONObject> identityFields(String username) {
        return accounts.get(username.toLowerCase()).identityFields;
    }

    /** The text messages sent to [phone] (e.g. "+12025550123"), in order. */
    public List<String> texts(String phone) {
        return texts.getOrDefault(phone, List.of());
    }

    /** The phone registered for [username]'s MFA, or null. */
    public String mfaPhone(String username) {
        return accounts.get(username.toLowerCase()).mfaPhone;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, boolean token) throws IOException {
        try {
            if (token) token(exchange);
            else profile(exchange);
        } catch (JSONException e) {
            reply(exchange, 500, "{\"error\":\"server_error\"}");
        }
    }

    private void token(HttpExchange exchange) throws IOException, JSONException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, error("invalid_request", "POST only"));
            return;
        }
        Map<String, String> form = parseForm(read(exchange.getRequestBody()));
        String grantType = form.getOrDefault("grant_type", "");
        Account account;
        if ("password".equals(grantType)) {
            String username = form.getOrDefault("username", "");
            grants.add("password " + username);
            account = accounts.get(username.toLowerCase());
            if (account == null) {
                reply(exchange, 401, error("invalid_grant", "Authentication Failed"));
                return;
            }
            synchronized (account) {
                if (account.failures >= ATTEMPTS_BEFORE_LOCK) {
                    reply(exchange, 401, error("invalid_grant", "Your account has been locked."));
                    return;
                }
                if (!account.password.equals(form.get("password"))) {
                    account.failures++;
                    int left = ATTEMPTS_BEFORE_LOCK - account.failures;
                    String description = left == 0 ? "Your account has been locked."
                            : left == 1 ? "Authentication Failed Warning: You will be locked out after 1 more failure(s)."
                            : "Authentication Failed";
                    reply(exchange, 401, error("invalid_grant", description));
                    return;
                }
                account.failures = 0;
            }
        } else if ("refresh_token".equals(grantType)) {
            grants.add("refresh_token");
            account = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (account == null) {
                reply(exchange, 400, error("invalid_grant", "Invalid refresh token"));
                return;
            }
        } else {
            grants.add(grantType);
            reply(exchange, 400, error("unsupported_grant_type", "Unsupported grant type"));
            return;
        }
        String idToken = jwt(account);
        String refreshToken = jwt(account);
        idTokens.put(idToken, account);
        refreshTokens.put(refreshToken, account);
        JSONObject body = new JSONObject()
                .put("scope", form.getOrDefault("scope", "openid"))
                .put("expires_in", TOKEN_SECONDS)
                .put("token_type", "Bearer")
                .put("id_token", idToken)
                .put("refresh_token", refreshToken)
                .put("access_token", UUID.randomUUID().toString());
        reply(exchange, 200, body.toString());
    }

    private Account bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ")
                ? idTokens.get(authorization.substring("Bearer ".length())) : null;
    }

    private void identityFields(HttpExchange exchange) throws IOException, JSONException {
        Account account = bearer(exchange);
        if (account == null) {
            reply(exchange, 401, error("unauthorized", "Authentication required"));
            return;
        }
        JSONArray fields = new JSONArray(read(exchange.getRequestBody()));
        for (int i = 0; i < fields.length(); i++) account.identityFields.add(fields.getJSONObject(i));
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    private void mfaPhone(HttpExchange exchange) throws IOException, JSONException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        // "", "v1", "subscription", uuid, "mfa", "code" | "phone"
        Account account = bearer(exchange);
        String elevated = exchange.getRequestHeaders().getFirst("x-access-token");
        if (path.length != 6 || !"mfa".equals(path[4]) || !"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, error("not_found", "No such resource"));
            return;
        }
        if (account == null || !account.uuid.equals(path[3]) || elevated == null || elevated.isEmpty()) {
            reply(exchange, 401, error("unauthorized", "Authentication required"));
            return;
        }
        JSONObject body = new JSONObject(read(exchange.getRequestBody()));
        String phone = body.getString("phone");
        if ("code".equals(path[5])) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            String sid = UUID.randomUUID().toString();
            pendingCodes.put(sid, new String[] {phone, code});
            pendingAccounts.put(sid, account);
            texts.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>()).add("Your verification code: " + code);
            reply(exchange, 200, new JSONObject().put("success", true).put("sid", sid).toString());
        } else if ("phone".equals(path[5])) {
            String sid = body.optString("sid");
            String[] pending = pendingCodes.get(sid);
            if (pending == null || pendingAccounts.get(sid) != account || !pending[0].equals(phone)
                    || !pending[1].equals(body.optString("code"))) {
                reply(exchange, 400, error("invalid_code", "The code is not valid"));
                return;
            }
            pendingCodes.remove(sid);
            pendingAccounts.remove(sid);
            account.mfaPhone = phone;
            reply(exchange, 200, "{}");
        } else {
            reply(exchange, 404, error("not_found", "No such resource"));
        }
    }

    private void profile(HttpExchange exchange) throws IOException, JSONException {
        Account account = bearer(exchange);
        if (account == null) {
            reply(exchange, 401, error("unauthorized", "Authentication required"));
            return;
        }
        JSONObject member = new JSONObject()
                .put("uuid", account.uuid)
                .put("market", account.market)
                .put("username", account.username)
                .put("entitlements", new JSONArray(account.entitlements));
        reply(exchange, 200, member.toString());
    }

    /** An unsigned JWT (the app reads its claims and never checks a signature). */
    private static String jwt(Account account) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject()
                .put("sub", account.uuid)
                .put("jti", UUID.randomUUID().toString())
                .put("iat", now)
                .put("exp", now + TOKEN_SECONDS)
                .put("entitlements", new JSONArray(account.entitlements));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static String error(String error, String description) {
        try {
            return new JSONObject().put("error", error).put("error_description", description).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
