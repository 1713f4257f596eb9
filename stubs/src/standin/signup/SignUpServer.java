// Plain stand-in for the sign-up service (the registration rules and the registration of a new member), run on
// this machine; the app reaches it through the networking setting "sign_up_base_url" (see SignUpModule). It answers
// the field rules of the markets it is given (GET /account/v1/signup/settings/rules?market=..., 404 for another
// market) and registers new members (POST /account/v1/profile/register): a member is held under a username made
// from the email, an email already held is refused with 409.
package standin.signup;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpServer extends StandInServer {

    private static final Pattern EMAIL = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]*)\"");

    private final Map<String, String> rulesByMarket = new ConcurrentHashMap<>();
    /** Held members: email to username. */
    private final Map<String, String> members = new ConcurrentHashMap<>();

    public SignUpServer() throws IOException {
        route("/account/v1/signup/settings/rules", this::rules);
        route("/account/v1/profile/register", this::register);
    }

    /**
     * Answers [rulesJson] (the service's {"rules":{"validations":{...}}} body) for [market], e.g. "en-US".
     */
    public SignUpServer addRules(String market, String rulesJson) {
        rulesByMarket.put(market, rulesJson);
        return this;
    }

    /** The members registered, by email. */
    public Map<String, String> members() {
        return members;
    }

    private void rules(HttpExchange exchange) throws IOException {
        String market = query(exchange).get("market");
        String rules = market == null ? null : rulesByMarket.get(market);
        if (!"GET".equals(exchange.getRequestMethod()) || rules == null) {
            reply(exchange, 404, "{\"message\":\"No rules for this market\"}");
            return;
        }
        reply(exchange, 200, rules);
    }

    private void register(HttpExchange exchange) throws IOException {
        String body = body(exchange);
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
}
