// Plain stand-in for the water tracker's back end, run on this machine; the app reaches it through the networking
// setting "water_base_url" (see WaterSettingsModule, WaterTrackerModule). It keeps one member's water log by day
// (servings, their unit and size) and the water settings of the member's profile:
// GET/POST/DELETE /api/v1/cmx/members/~/water/{yyyy-MM-dd} (a day with no log: 404),
// PUT /api/v4/cmx/members/~/profile with {"waterSettings":{...}} (handed on as StandInServer.keepProfilesOn says).
package standin.water;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaterServer extends StandInServer {

    private static final String WATER = "/api/v1/cmx/members/~/water/";

    /** The day's log as the service answers it, by day. */
    private final Map<String, String> days = new ConcurrentHashMap<>();
    private volatile String waterSettings;

    public WaterServer() throws IOException {
        route(WATER, this::water);
        route("/api/v4/cmx/members/~/profile", this::profile);
    }

    /** The member tracked [amount] servings of [servingSize] [unit] on [day] (yyyy-MM-dd). */
    public WaterServer track(String day, int amount, String unit, int servingSize) {
        days.put(day, log(day, amount, unit, servingSize));
        return this;
    }

    /** The day's log as the service answers it, or null when it holds none. */
    public String day(String day) {
        return days.get(day);
    }

    /** The water settings last saved to the profile (JSON), or null. */
    public String waterSettings() {
        return waterSettings;
    }

    private static String log(String day, int amount, String unit, int servingSize) {
        return "{\"id\":\"" + day + "\",\"memberId\":\"~\",\"date\":\"" + day + "\",\"amount\":" + amount
                + ",\"unit\":\"" + unit + "\",\"servingSize\":" + servingSize + "}";
    }

    private void water(HttpExchange exchange) throws IOException {
        String day = exchange.getRequestURI().getPath().substring(WATER.length());
        String body = body(exchange);
        switch (exchange.getRequestMethod()) {
            case "GET":
                String log = days.get(day);
                reply(exchange, log == null ? 404 : 200, log == null ? "{}" : log);
                break;
            case "POST":
                Matcher amount = Pattern.compile("\"amount\"\\s*:\\s*(\\d+)").matcher(body);
                Matcher unit = Pattern.compile("\"unit\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
                Matcher size = Pattern.compile("\"servingSize\"\\s*:\\s*(\\d+)").matcher(body);
                if (!amount.find() || !unit.find() || !size.find()) {
                    reply(exchange, 400, "{}");
                } else {
                    track(day, Integer.parseInt(amount.group(1)), unit.group(1), Integer.parseInt(size.group(1)));
                    reply(exchange, 200, days.get(day));
                }
                break;
            case "DELETE":
                reply(exchange, days.remove(day) == null ? 404 : 204, null);
                break;
            default:
                reply(exchange, 405, "{}");
        }
    }

    private void profile(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        Matcher settings = Pattern.compile("\"waterSettings\"\\s*:\\s*(\\{[^}]*\\})").matcher(body);
        if (!"PUT".equals(exchange.getRequestMethod()) || !settings.find()) {
            reply(exchange, 400, "{}");
        } else if (profileHandedOn(exchange, body)) {
            waterSettings = settings.group(1);
            reply(exchange, 200, "{}");
        }
    }
}
