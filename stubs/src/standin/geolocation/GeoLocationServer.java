// Plain stand-in for the account geolocation service (GET /account/geo), run on this machine; the app reaches it
// through the networking setting "geo_location_base_url" (see the shell's GeoLocationModule). It holds the account's
// location that it is given (country code, state, city, country name) and answers it as the service's JSON; with no
// location given it answers 404. It counts the lookups it answered.
package standin.geolocation;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class GeoLocationServer extends StandInServer {

    private volatile String location;
    private final AtomicInteger answered = new AtomicInteger();

    public GeoLocationServer() throws IOException {
        route("/account/geo", this::geo);
    }

    /** The account is located in [state] of [country] (an ISO country code), in [city] of [countryName]. */
    public GeoLocationServer locate(String country, String state, String city, String countryName) {
        location = "{\"country\":" + quote(country) + ",\"state\":" + quote(state) + ",\"city\":" + quote(city)
                + ",\"countryName\":" + quote(countryName) + "}";
        return this;
    }

    /** How many lookups were answered so far. */
    public int answered() {
        return answered.get();
    }

    private void geo(HttpExchange exchange) throws IOException {
        String answer = "GET".equals(exchange.getRequestMethod()) ? location : null;
        reply(exchange, answer == null ? 404 : 200, answer);
        answered.incrementAndGet();
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
