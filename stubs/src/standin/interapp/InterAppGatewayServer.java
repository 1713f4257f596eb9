// Plain stand-in for the InterApp authentication gateway (POST /InterAppService/HttpGateway.aspx), run on
// this machine; the InterApp "LOCAL" environment reaches it through the "interapp.local.host" setting.
// It knows the organizations it is given and issues a fresh token to each login of a known one; an
// unknown organization gets the all-zero token, a body that is not JSON a 400.
package standin.interapp;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterAppGatewayServer extends StandInServer {

    public static final String ZERO_TOKEN = "00000000-0000-0000-0000-000000000000";

    private final Set<String> organizations = ConcurrentHashMap.newKeySet();
    private final List<String> issuedTokens = new CopyOnWriteArrayList<>();

    public InterAppGatewayServer(String... knownOrganizations) throws IOException {
        for (String org : knownOrganizations) organizations.add(org);
        route("/InterAppService/HttpGateway.aspx", this::handle);
    }

    /** host:port of this server, the value of the "interapp.local.host" setting. */
    public String hostAndPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> issuedTokens() {
        return issuedTokens;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        JSONObject account;
        try {
            JSONObject body = new JSONObject(body(exchange));
            account = body.has("DeviceAccount") ? body.getJSONObject("DeviceAccount") : body.getJSONObject("AutoLogin");
        } catch (JSONException e) {
            reply(exchange, 400, "{\"error\":\"malformed login request\"}");
            return;
        }
        String token = ZERO_TOKEN;
        if (organizations.contains(account.optString("organization"))) {
            token = UUID.randomUUID().toString();
            issuedTokens.add(token);
        }
        reply(exchange, 200, "{\"APIResponse\":{\"AuthToken\":\"" + token + "\"}}");
    }
}
