// Plain stand-in for the sign-in service (the OIDC token endpoint POST /openam/oauth2/access_token and the
// member profile GET /api/v2/cmx/members/~/), run on this machine; the app reaches it through the
// networking setting "sign_in_base_url" (see AuthModule). It holds the accounts it is given: a password
// grant for a held username and its password issues a fresh ID and refresh token (unsigned JWTs carrying
// the account's entitlements); a wrong password or an unknown username is refused with "Authentication
// Failed", the last attempt before the lock with its warning, and a locked account with its message.
// The profile answers the account whose ID token comes as the bearer, any other request a 401, with the profile
// fields that the app reads of a member (zpfMix, additionalSettings, waterSettings, hasDiabetes, preferredBSUnit) as
// given for the account or as the profile's PUT (/api/v3|v4/cmx/members/~/profile) last set them; so does the
// member's identity fields endpoint (POST /v1/identity/member/field), which keeps the fields posted, and the
// member's identity (GET /v1/identity/member/{uuid}), which gives the settings fields posted back.
// Member tags: a category's tags (GET /v1/identity/category/tags?type=DIETARY, from those it is given), the member's
// own (GET /v1/identity/member/tags?uuid=..., by category) and the member's choice (POST /v1/identity/member/tags,
// body {"tagIds"}: the member's tags become those of the ids given).
// The Connect profile update (PUT /v1/identity/connect/profile, body the community user) answers the bearer: the
// profile given is kept as the account's and answered back ({"user"}).
// The MFA phone registration (POST /v1/subscription/{uuid}/mfa/code, then .../mfa/phone) answers the member
// of the path with its ID token and an elevated-login access token: the first texts a six-digit code to the
// phone (kept as the phone's messages) and returns its sid, the second checks phone, code and sid and
// registers the phone for MFA. The elevated login (POST /v1/elevated-login, the password check before the
// account info) answers the bearer of an ID token: its password (body {"password"}) gets a fresh access
// token ({"access_token", "expires_in"}); a wrong one is refused (400, {"errId", "message", "status"}) with
// the password grant's messages, and counts toward the same lock. The password change
// (PUT /v1/subscription/{uuid}/password, body {"password"}) answers the member of the path with its ID token
// and an elevated-login access token it issued: it sets the new password ({"updated", "wwuuid"}), and
// refuses the one the account holds (400, the password history message). The contact number change
// (PUT /v1/subscription/{uuid}/phone, body {"phone"}) answers likewise: a number of 7 to 15 digits (a leading
// "+" aside) becomes the account's home phone, which the profile then carries; else 400 with the rule.
// The email change (PUT .../email, body {"wwEmail"}) and the username change (PUT .../username, body
// {"username"}) answer likewise: an email or username that another account holds is refused (400, "... is not
// available"), else the account takes it (a new username renames the account). The email check
// (POST /account/v1/check/email, body {"key"}) answers "NotAvailable" for an email an account holds, else "Available".
// The login's credential check (POST /account/v1/check/login, body {"key"}) answers the login view of the key
// ({"loginView", "key", "value"}): 1 (username) for a held username, 2 (email) for a held email, else 0 (not found).
// The magic link of the password check (POST /account/auto-login/v3/e/key) answers the bearer of an ID token: it
// issues a key and emails the account the link to the manage-my-account page carrying it after "#" (kept as that
// address's emails; {"status", "details": {"url", "key", "uuid"}}). Its check (POST /account/auto-login/v3/e/auth,
// body {"key"}) accepts a key issued to the bearer once, with a fresh elevated-login access token; else 400.
// The login's magic link, signed out: POST /account/auto-login/v3/l/key (body {"email"}) emails the account that
// holds the email the link https://cmx.app.example/login carrying a new key after "#" (the Compose login's link);
// an email no account holds is refused (400, "NoAccounts"). POST /account/auto-login/v3/l/jwt (body {"key"}) takes a
// mailed key once and answers {"status", "token"}, a token that the token endpoint's jwt-bearer grant (its
// "assertion") takes once for the account's tokens; a used or unknown key or token is refused (400).
package standin.signin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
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

public class SignInServer extends StandInServer {

    /** Failed password grants in a row after which an account is locked. */
    public static final int ATTEMPTS_BEFORE_LOCK = 5;
    private static final long TOKEN_SECONDS = 3600;
    private static final long ELEVATED_SECONDS = 600;

    private static final class Account {
        final String uuid = UUID.randomUUID().toString();
        volatile String username;
        volatile String email;
        volatile String password;
        final String market;
        final List<String> entitlements;
        int failures;
        final List<JSONObject> identityFields = new CopyOnWriteArrayList<>();
        volatile String mfaPhone;
        volatile String phone;
        final List<Integer> tagIds = new CopyOnWriteArrayList<>();
        volatile JSONObject connectProfile;
        /** The profile fields of PROFILE_FIELDS given for the account or put by the app, by name. */
        final Map<String, Object> profileFields = new ConcurrentHashMap<>();

        Account(String username, String password, String market, List<String> entitlements) {
            this.username = username;
            this.password = password;
            this.market = market;
            this.entitlements = entitlements;
        }
    }

    /** The member profile's fields that the app reads and sets (the profile PUTs keep them). */
    private static final List<String> PROFILE_FIELDS =
            List.of("zpfMix", "additionalSettings", "waterSettings", "hasDiabetes", "preferredBSUnit");

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Issued ID and refresh tokens, each naming the account it was issued to. */
    private final Map<String, Account> idTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final List<String> grants = new CopyOnWriteArrayList<>();
    /** Elevated-login access tokens issued, each naming the account it was issued to. */
    private final Map<String, Account> elevatedTokens = new ConcurrentHashMap<>();
    /** Codes sent and not yet used, by sid: the account, the phone and the code. */
    private final Map<String, String[]> pendingCodes = new ConcurrentHashMap<>();
    private final Map<String, Account> pendingAccounts = new ConcurrentHashMap<>();
    /** Text messages sent, by phone number. */
    private final Map<String, List<String>> texts = new ConcurrentHashMap<>();
    /** Magic-link keys issued and not yet used, each naming the account it was issued to. */
    private final Map<String, Account> magicLinkKeys = new ConcurrentHashMap<>();
    /** Emails sent (the magic links), by address. */
    private final Map<String, List<String>> emails = new ConcurrentHashMap<>();
    /** The login's magic-link keys mailed and the tokens they gave, not yet used, each naming its account. */
    private final Map<String, Account> loginKeys = new ConcurrentHashMap<>();
    private final Map<String, Account> loginTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The member tag categories by type (e.g. "DIETARY"): {"name", "tags": [{"id", "name", "displayName"}]}. */
    private final Map<String, JSONObject> tagCategories = new ConcurrentHashMap<>();

    /** The addresses of the pictures uploaded (POST /v1/media/upload). */
    public final List<String> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();

    public SignInServer() throws IOException {
        route("/openam/oauth2/access_token", exchange -> handle(exchange, true));
        route("/api/v2/cmx/members/~/", exchange -> handle(exchange, false));
        // The member profile's changes (PUT /api/v3|v4/cmx/members/~/profile, the bearer's): the fields of
        // PROFILE_FIELDS that the body carries are kept.
        for (String version : List.of("v3", "v4")) {
            route("/api/" + version + "/cmx/members/~/profile", exchange -> {
                try {
                    boolean kept = putProfile(exchange.getRequestHeaders().getFirst("Authorization"), new JSONObject(body(exchange)));
                    reply(exchange, kept ? 200 : 401, "{}");
                } catch (JSONException e) {
                    reply(exchange, 400, "{\"error\":\"malformed profile\"}");
                }
            });
        }
        route("/v1/identity/member/field", exchange -> {
            try {
                identityFields(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"malformed fields\"}");
            }
        });
        // A member's picture (POST /v1/media/upload, multipart, the bearer's): kept by the name the server gives it,
        // answered with its address.
        route("/v1/media/upload", exchange -> {
            if (bearer(exchange) == null) {
                reply(exchange, 401, error("unauthorized", "Authentication required"));
                return;
            }
            String url = baseUrl() + "/v1/media/" + UUID.randomUUID() + ".jpg";
            exchange.getRequestBody().readAllBytes();
            uploads.add(url);
            reply(exchange, 200, "{\"downloadurllist\":[\"" + url + "\"],\"thumbnailurl\":\"" + url + "\"}");
        });
        route("/v1/identity/category/tags", exchange -> {
            JSONObject category = tagCategories.get(query(exchange).getOrDefault("type", ""));
            reply(exchange, 200, new JSONArray(category == null ? List.of() : List.of(category)).toString());
        });
        route("/v1/identity/member/tags", exchange -> {
            try {
                memberTags(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"malformed tags\"}");
            }
        });
        route("/v1/identity/member/", exchange -> {
            try {
                identityMember(exchange);
            } catch (JSONException e) {
                reply(exchange, 500, "{\"error\":\"malformed fields\"}");
            }
        });
        route("/v1/identity/connect/profile", exchange -> {
            Account account = bearer(exchange);
            if (account == null) {
                reply(exchange, 401, error("unauthorized", "Authentication required"));
                return;
            }
            try {
                account.connectProfile = new JSONObject(body(exchange));
                reply(exchange, 200, new JSONObject().put("user", account.connectProfile).toString());
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"malformed profile\"}");
            }
        });
        route("/v1/subscription/", exchange -> {
            try {
                mfaPhone(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"malformed body\"}");
            }
        });
        route("/account/v1/check/email", exchange -> {
            try {
                String email = new JSONObject(body(exchange)).getString("key");
                reply(exchange, 200, new JSONObject().put("status", emailHolder(email) != null ? "NotAvailable" : "Available").toString());
            } catch (JSONException e) {
                reply(exchange, 400, elevatedError(400, "Bad Request"));
            }
        });
        route("/account/v1/check/login", exchange -> {
            try {
                String key = new JSONObject(body(exchange)).getString("key");
                boolean username = accounts.containsKey(key.toLowerCase());
                boolean email = emailHolder(key) != null;
                reply(exchange, 200, new JSONObject().put("loginView", username ? 1 : email ? 2 : 0)
                        .put("key", username ? "username" : "email").put("value", key).toString());
            } catch (JSONException e) {
                reply(exchange, 400, elevatedError(400, "Bad Request"));
            }
        });
        route("/account/auto-login/v3/e/", exchange -> {
            try {
                magicLink(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, elevatedError(400, "Bad Request"));
            }
        });
        route("/account/auto-login/v3/l/", exchange -> {
            try {
                loginMagicLink(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, elevatedError(400, "Bad Request"));
            }
        });
        route("/v1/elevated-login", exchange -> {
            try {
                elevatedLogin(exchange);
            } catch (JSONException e) {
                reply(exchange, 400, elevatedError(400, "Bad Request"));
            }
        });
    }

    /** Holds an account; [market] is the region's "language-COUNTRY" tag, e.g. "en-US". */
    public SignInServer addAccount(String username, String password, String market, String... entitlements) {
        accounts.put(username.toLowerCase(), new Account(username, password, market, List.of(entitlements)));
        return this;
    }

    /** The account that holds [email] (case aside), or null. */
    private Account emailHolder(String email) {
        return accounts.values().stream().filter(a -> email.equalsIgnoreCase(a.email)).findFirst().orElse(null);
    }

    /** Gives [username]'s account the email [email]. */
    public SignInServer withEmail(String username, String email) {
        accounts.get(username.toLowerCase()).email = email;
        return this;
    }

    /** Gives [username]'s profile the field [name] of PROFILE_FIELDS (e.g. "zpfMix") with [value] (a JSON value). */
    public SignInServer withProfileField(String username, String name, Object value) {
        if (!PROFILE_FIELDS.contains(name)) throw new IllegalArgumentException(name);
        accounts.get(username.toLowerCase()).profileFields.put(name, value);
        return this;
    }

    /** The profile field [name] of [username], or null. */
    public Object profileField(String username, String name) {
        return accounts.get(username.toLowerCase()).profileFields.get(name);
    }

    /**
     * Keeps the fields of PROFILE_FIELDS that [profile] carries for the account whose ID token [authorization]
     * ("Bearer ...") names; false for no such account.
     */
    public boolean putProfile(String authorization, JSONObject profile) {
        Account account = authorization != null && authorization.startsWith("Bearer ")
                ? idTokens.get(authorization.substring("Bearer ".length())) : null;
        if (account == null) return false;
        for (String name : PROFILE_FIELDS) {
            if (profile.has(name)) account.profileFields.put(name, profile.opt(name));
        }
        return true;
    }

    /** [username]'s email, or null. */
    public String email(String username) {
        return accounts.get(username.toLowerCase()).email;
    }

    /** Whether an account is held under [username]. */
    public boolean holds(String username) {
        Account account = accounts.get(username.toLowerCase());
        return account != null && account.username.equals(username);
    }

    /** The grant types asked for, in order, each with its username when it has one. */
    public List<String> grants() {
        return grants;
    }

    /** The identity fields posted for [username], in order. */
    public List<JSONObject> identityFields(String username) {
        return accounts.get(username.toLowerCase()).identityFields;
    }

    /** The Connect profile last given for [username] (PUT /v1/identity/connect/profile), or null. */
    public JSONObject connectProfile(String username) {
        return accounts.get(username.toLowerCase()).connectProfile;
    }

    /** Gives the category of [type] (its name in answers: [category]) the tag [id], [name], [displayName]. */
    public SignInServer addMemberTag(String type, String category, int id, String name, String displayName) {
        try {
            JSONObject tags = tagCategories.computeIfAbsent(type, t -> new JSONObject());
            tags.put("name", category);
            if (!tags.has("tags")) tags.put("tags", new JSONArray());
            tags.getJSONArray("tags").put(new JSONObject().put("id", id).put("name", name).put("displayName", displayName));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The ids of [username]'s member tags. */
    public List<Integer> memberTags(String username) {
        return accounts.get(username.toLowerCase()).tagIds;
    }

    /** The text messages sent to [phone] (e.g. "+12025550123"), in order. */
    public List<String> texts(String phone) {
        return texts.getOrDefault(phone, List.of());
    }

    /** The emails sent to [address], in order. */
    public List<String> emails(String address) {
        return emails.getOrDefault(address, List.of());
    }

    /** The elevated-login access tokens issued to [username]. */
    public List<String> elevatedTokens(String username) {
        Account account = accounts.get(username.toLowerCase());
        return elevatedTokens.entrySet().stream().filter(e -> e.getValue() == account).map(Map.Entry::getKey).toList();
    }

    /** Whether [username]'s password is now [password]. */
    public boolean holdsPassword(String username, String password) {
        return accounts.get(username.toLowerCase()).password.equals(password);
    }

    /** [username]'s contact (home) phone, or null. */
    public String phone(String username) {
        return accounts.get(username.toLowerCase()).phone;
    }

    /** The phone registered for [username]'s MFA, or null. */
    public String mfaPhone(String username) {
        return accounts.get(username.toLowerCase()).mfaPhone;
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
        Map<String, String> form = parseForm(body(exchange));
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
            String refused = checkPassword(account, form.get("password"));
            if (refused != null) {
                reply(exchange, 401, error("invalid_grant", refused));
                return;
            }
        } else if ("refresh_token".equals(grantType)) {
            grants.add("refresh_token");
            account = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (account == null) {
                reply(exchange, 400, error("invalid_grant", "Invalid refresh token"));
                return;
            }
        } else if ("urn:ietf:params:oauth:grant-type:jwt-bearer".equals(grantType)) {
            grants.add("jwt-bearer");
            account = loginTokens.remove(form.getOrDefault("assertion", ""));
            if (account == null) {
                reply(exchange, 400, error("invalid_grant", "Invalid assertion"));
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

    /** Null when [password] is the account's, else why it is refused; failures in a row lock the account. */
    private static String checkPassword(Account account, String password) {
        synchronized (account) {
            if (account.failures >= ATTEMPTS_BEFORE_LOCK) return "Your account has been locked.";
            if (!account.password.equals(password)) {
                account.failures++;
                int left = ATTEMPTS_BEFORE_LOCK - account.failures;
                return left == 0 ? "Your account has been locked."
                        : left == 1 ? "Authentication Failed Warning: You will be locked out after 1 more failure(s)."
                        : "Authentication Failed";
            }
            account.failures = 0;
            return null;
        }
    }

    private void elevatedLogin(HttpExchange exchange) throws IOException, JSONException {
        Account account = bearer(exchange);
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, elevatedError(405, "POST only"));
            return;
        }
        if (account == null) {
            reply(exchange, 401, elevatedError(401, "Authentication required"));
            return;
        }
        String refused = checkPassword(account, new JSONObject(body(exchange)).optString("password", null));
        if (refused != null) {
            // 400, not 401: the app answers a 401 by refreshing its sign-in tokens and sending the request again.
            reply(exchange, 400, elevatedError(400, refused));
            return;
        }
        elevatedToken(exchange, account);
    }

    /** Answers a fresh elevated-login access token for [account]. */
    private void elevatedToken(HttpExchange exchange, Account account) throws IOException, JSONException {
        String accessToken = UUID.randomUUID().toString();
        elevatedTokens.put(accessToken, account);
        reply(exchange, 200, new JSONObject().put("access_token", accessToken).put("expires_in", ELEVATED_SECONDS).toString());
    }

    private void magicLink(HttpExchange exchange) throws IOException, JSONException {
        Account account = bearer(exchange);
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, elevatedError(405, "POST only"));
        } else if (account == null) {
            reply(exchange, 401, elevatedError(401, "Authentication required"));
        } else if (path.endsWith("/e/key") && account.email == null) {
            reply(exchange, 400, elevatedError(400, "No email to send the link to"));
        } else if (path.endsWith("/e/key")) {
            String key = UUID.randomUUID().toString();
            String url = baseUrl() + "/manage-my-account#" + key;
            magicLinkKeys.put(key, account);
            emails.computeIfAbsent(account.email, a -> new CopyOnWriteArrayList<>()).add(url);
            JSONObject details = new JSONObject().put("url", url).put("key", key).put("uuid", account.uuid);
            reply(exchange, 200, new JSONObject().put("status", "Success").put("details", details).toString());
        } else if (path.endsWith("/e/auth")) {
            // A key is used once: taken here whether or not it was the bearer's.
            if (magicLinkKeys.remove(new JSONObject(body(exchange)).getString("key")) != account) {
                reply(exchange, 400, elevatedError(400, "Bad Request: NotFound"));
                return;
            }
            elevatedToken(exchange, account);
        } else {
            reply(exchange, 404, elevatedError(404, "Not Found"));
        }
    }

    private void loginMagicLink(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, elevatedError(405, "POST only"));
        } else if (path.endsWith("/l/key")) {
            Account account = emailHolder(new JSONObject(body(exchange)).getString("email"));
            if (account == null) {
                reply(exchange, 400, elevatedError(400, "NoAccounts"));
                return;
            }
            String key = UUID.randomUUID().toString();
            loginKeys.put(key, account);
            emails.computeIfAbsent(account.email, a -> new CopyOnWriteArrayList<>()).add("https://cmx.app.example/login#" + key);
            reply(exchange, 200, new JSONObject().put("status", "Success").toString());
        } else if (path.endsWith("/l/jwt")) {
            Account account = loginKeys.remove(new JSONObject(body(exchange)).getString("key"));
            if (account == null) {
                reply(exchange, 400, elevatedError(400, "Bad Request: NotFound"));
                return;
            }
            String token = jwt(account);
            loginTokens.put(token, account);
            reply(exchange, 200, new JSONObject().put("status", "Success").put("token", token).toString());
        } else {
            reply(exchange, 404, elevatedError(404, "Not Found"));
        }
    }

    private static String elevatedError(int status, String message) {
        try {
            return new JSONObject().put("errId", UUID.randomUUID().toString()).put("message", message).put("status", status).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
        JSONArray fields = new JSONArray(body(exchange));
        for (int i = 0; i < fields.length(); i++) account.identityFields.add(fields.getJSONObject(i));
        reply(exchange, 204, null);
    }

    /** GET: the bearer's tags (uuid its own), by category; POST: the bearer's tags become those of the body's "tagIds". */
    private void memberTags(HttpExchange exchange) throws IOException, JSONException {
        Account account = bearer(exchange);
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (account == null || (!post && !account.uuid.equals(query(exchange).get("uuid")))) {
            reply(exchange, 401, error("unauthorized", "Authentication required"));
            return;
        }
        if (post) {
            JSONArray ids = new JSONObject(body(exchange)).getJSONArray("tagIds");
            account.tagIds.clear();
            for (int i = 0; i < ids.length(); i++) account.tagIds.add(ids.getInt(i));
            reply(exchange, 204, null);
            return;
        }
        JSONArray categories = new JSONArray();
        for (JSONObject category : tagCategories.values()) {
            JSONArray own = new JSONArray();
            JSONArray tags = category.getJSONArray("tags");
            for (int i = 0; i < tags.length(); i++) {
                if (account.tagIds.contains(tags.getJSONObject(i).getInt("id"))) own.put(tags.getJSONObject(i));
            }
            categories.put(new JSONObject().put("name", category.getString("name")).put("tags", own));
        }
        reply(exchange, 200, categories.toString());
    }

    /** GET /v1/identity/member/{uuid}: the member's settings fields posted so far, as {"settings": {feature: {name: value}}}. */
    private void identityMember(HttpExchange exchange) throws IOException, JSONException {
        Account account = bearer(exchange);
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (account == null || path.length != 5 || !account.uuid.equals(path[4])) {
            reply(exchange, 401, error("unauthorized", "Authentication required"));
            return;
        }
        JSONObject settings = new JSONObject();
        for (JSONObject field : account.identityFields) {
            if (!"settings".equals(field.optString("area"))) continue;
            JSONObject feature = settings.optJSONObject(field.getString("feature"));
            if (feature == null) settings.put(field.getString("feature"), feature = new JSONObject());
            feature.put(field.getString("name"), field.get("value"));
        }
        reply(exchange, 200, new JSONObject().put("settings", settings).toString());
    }

    private void mfaPhone(HttpExchange exchange) throws IOException, JSONException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        // "", "v1", "subscription", uuid, "mfa", "code" | "phone"; or "", "v1", "subscription", uuid, "password" | "phone" | "email" | "username"
        Account account = bearer(exchange);
        String elevated = exchange.getRequestHeaders().getFirst("x-access-token");
        if (path.length == 5 && List.of("password", "phone", "email", "username").contains(path[4]) && "PUT".equals(exchange.getRequestMethod())) {
            if (account == null || !account.uuid.equals(path[3]) || elevated == null || elevatedTokens.get(elevated) != account) {
                reply(exchange, 403, elevatedError(403, "Access denied"));
                return;
            }
            JSONObject body = new JSONObject(body(exchange));
            if ("email".equals(path[4]) || "username".equals(path[4])) {
                String value = body.getString("email".equals(path[4]) ? "wwEmail" : "username");
                synchronized (accounts) {
                    Account holder = "email".equals(path[4])
                            ? emailHolder(value)
                            : accounts.get(value.toLowerCase());
                    if (holder != null && holder != account) {
                        reply(exchange, 400, elevatedError(400, "This " + path[4] + " is not available"));
                        return;
                    }
                    if ("email".equals(path[4])) {
                        account.email = value;
                    } else {
                        accounts.remove(account.username.toLowerCase());
                        account.username = value;
                        accounts.put(value.toLowerCase(), account);
                    }
                }
                reply(exchange, 200, new JSONObject().put("updated", true).put("wwuuid", account.uuid).toString());
                return;
            }
            if ("phone".equals(path[4])) {
                String phone = body.getString("phone");
                if (!phone.replaceFirst("^\\+", "").matches("[0-9]{7,15}")) {
                    reply(exchange, 400, elevatedError(400, "Phone number must be all numbers and be between 7 and 15 characters long"));
                    return;
                }
                account.phone = phone;
                reply(exchange, 200, new JSONObject().put("updated", true).put("wwuuid", account.uuid).toString());
                return;
            }
            String password = body.getString("password");
            if (password.equals(account.password)) {
                reply(exchange, 400, elevatedError(400, "The provided new password was found in the password history for the user"));
                return;
            }
            account.password = password;
            reply(exchange, 200, new JSONObject().put("updated", true).put("wwuuid", account.uuid).toString());
            return;
        }
        if (path.length != 6 || !"mfa".equals(path[4]) || !"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, error("not_found", "No such resource"));
            return;
        }
        if (account == null || !account.uuid.equals(path[3]) || elevated == null || elevated.isEmpty()) {
            reply(exchange, 401, error("unauthorized", "Authentication required"));
            return;
        }
        JSONObject body = new JSONObject(body(exchange));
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
                // The accounts it holds are members who have created their profile.
                .put("isProfileCompleted", true)
                .putOpt("email", account.email == null ? null : new JSONObject().put("wwEmail", account.email))
                .putOpt("phone", account.phone == null ? null : new JSONObject().put("home", account.phone))
                .put("entitlements", new JSONArray(account.entitlements));
        for (Map.Entry<String, Object> field : account.profileFields.entrySet()) member.put(field.getKey(), field.getValue());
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
}
