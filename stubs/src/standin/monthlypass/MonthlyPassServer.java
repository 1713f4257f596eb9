// Plain stand-in for the monthly pass service's activation status, run on this machine; the app reaches it through
// the networking setting "monthly_pass_base_url" (see MonthlyPassModule). It holds the passes it is given, each
// with its registration number. The status call (POST /signup/v1/meetingroom/activationstatus, body
// {"monthlyPassId","regNumberId"}) answers a held pass not yet activated with success and the uuid of the member
// to set up; an activated one with success false; a pass it does not hold, or a wrong registration number, with
// 404. The member's pass (GET /api/v1/onboarding/members/~/settings/mp-details): a held pass given to the member
// (givePass) answers its number, the member's name and its end date; none given, 404. The account setup (POST
// /signup/v1/meetingroom/activate, body {"username","password","uuid","timezone"}) makes the account of the pass's
// member in the sign-in stand-in it is given (accounts) and activates the pass; a username that stand-in holds is
// refused (success false, isAvailable false); a uuid of no pass awaiting activation, 404.
package standin.monthlypass;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;
import standin.signin.SignInServer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonthlyPassServer extends StandInServer {

    private static final class Pass {
        final String registration;
        final String uuid = UUID.randomUUID().toString();
        volatile boolean activated;

        Pass(String registration, boolean activated) {
            this.registration = registration;
            this.activated = activated;
        }
    }

    private final Map<String, Pass> passes = new ConcurrentHashMap<>();
    private volatile String memberPass, memberName, endDate;
    private volatile SignInServer accounts;

    public MonthlyPassServer() throws IOException {
        route("/signup/v1/meetingroom/activationstatus", this::status);
        route("/api/v1/onboarding/members/~/settings/mp-details", this::details);
        route("/signup/v1/meetingroom/activate", this::activate);
    }

    /** The sign-in service whose accounts the setup makes. */
    public MonthlyPassServer accounts(SignInServer signIn) {
        accounts = signIn;
        return this;
    }

    /** Whether the held pass [number] is activated. */
    public boolean isActivated(String number) {
        return passes.get(number).activated;
    }

    private synchronized void activate(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        String uuid = field(body, "uuid"), username = String.valueOf(field(body, "username"));
        Pass pass = passes.values().stream().filter(p -> p.uuid.equals(uuid) && !p.activated).findFirst().orElse(null);
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
        } else if (pass == null || accounts == null) {
            reply(exchange, 404, "{\"success\":false,\"status\":404}");
        } else if (accounts.holds(username)) {
            reply(exchange, 200, "{\"success\":false,\"status\":200,\"data\":{\"username\":\"" + username
                    + "\",\"isValid\":true,\"isAvailable\":false}}");
        } else {
            accounts.addAccount(username, field(body, "password"), "en-US");
            pass.activated = true;
            reply(exchange, 200, "{\"success\":true,\"status\":200,\"data\":{\"username\":\"" + username
                    + "\",\"isValid\":true,\"isAvailable\":true,\"isUpdated\":true}}");
        }
    }

    /** Gives the held pass [number] to the member [name], valid until [endDate] (ISO 8601, UTC, e.g. 2027-03-05T00:00:00.000Z). */
    public MonthlyPassServer givePass(String number, String name, String endDate) {
        if (!passes.containsKey(number)) throw new IllegalArgumentException("no pass " + number);
        memberPass = number;
        memberName = name;
        this.endDate = endDate;
        return this;
    }

    private void details(HttpExchange exchange) throws IOException {
        String number = memberPass;
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
        } else if (number == null) {
            reply(exchange, 404, "{}");
        } else {
            reply(exchange, 200, "{\"memberName\":\"" + memberName + "\",\"passId\":\"" + number + "\",\"endDate\":\""
                    + endDate + "\"}");
        }
    }

    /** Holds the pass [number] with its [registration] number; [activated] tells whether it was activated. */
    public MonthlyPassServer addPass(String number, String registration, boolean activated) {
        passes.put(number, new Pass(registration, activated));
        return this;
    }

    private void status(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        Pass pass = passes.get(String.valueOf(field(body, "monthlyPassId")));
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
        } else if (pass == null || !pass.registration.equals(field(body, "regNumberId"))) {
            reply(exchange, 404, "{\"success\":false,\"status\":404}");
        } else if (pass.activated) {
            reply(exchange, 200, "{\"success\":false,\"status\":200}");
        } else {
            reply(exchange, 200, "{\"success\":true,\"status\":200,\"data\":{\"firstName\":\"\",\"lastName\":\"\","
                    + "\"isPendingActivation\":true,\"uuid\":\"" + pass.uuid + "\"}}");
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
