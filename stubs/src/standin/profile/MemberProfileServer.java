// Plain stand-in for the member profile's save (PUT /api/v3/cmx/members/~/profile, and /api/v4 with the expanded ZPF
// list), run on this machine; the app reaches it through the networking setting "sign_in_base_url" (see AuthModule,
// the member profile's client). It keeps the profile last saved and answers it, as the service answers the member.
package standin.profile;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;

public class MemberProfileServer extends StandInServer {

    private volatile String profile;

    public MemberProfileServer() throws IOException {
        route("/api/v3/cmx/members/~/profile", this::save);
        route("/api/v4/cmx/members/~/profile", this::save);
    }

    /** The profile last saved (the member's JSON), or null. */
    public String profile() {
        return profile;
    }

    private void save(HttpExchange exchange) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, null);
            return;
        }
        profile = body(exchange);
        reply(exchange, 200, profile);
    }
}
