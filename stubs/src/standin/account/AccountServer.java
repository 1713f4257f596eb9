// Plain stand-in for the member service's account deletion (POST /member/api/v1/member/{uuid}/anonymization),
// run on this machine; the app reaches it through the networking setting "account_management_base_url"
// (see AccountManagementModule). It holds the members it is given: anonymizing a held member answers 204 and
// records it, any other id a 404 with the service's error body.
package standin.account;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountServer extends StandInServer {

    private static final String PREFIX = "/member/api/v1/member/";
    private static final String SUFFIX = "/anonymization";

    private final Set<String> members = ConcurrentHashMap.newKeySet();
    private final List<String> anonymized = new CopyOnWriteArrayList<>();

    public AccountServer() throws IOException {
        route(PREFIX, this::anonymize);
    }

    /** Holds a member by its uuid. */
    public AccountServer addMember(String uuid) {
        members.add(uuid);
        return this;
    }

    /** The members anonymized, in order. */
    public List<String> anonymized() {
        return anonymized;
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
        reply(exchange, 204, null);
    }
}
