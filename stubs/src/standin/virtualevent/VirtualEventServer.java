// Plain stand-in for the virtual events service of the video conference (the API host's /v1/virtual-events), run on
// this machine; the app reaches it through the networking setting "video_conference_base_url" (see
// VideoConferenceModule). It holds the meetings it is given (id, password, start, length) and answers
// GET /v1/virtual-events/events/{id} from the id the link names: 404 for a meeting not held, "TOO_SOON" (with the
// minutes until its start) before it starts, "TOO_LATE" once it has ended, else "OK" with its id, meeting id and
// password. GET /v1/virtual-events/zoom-sdk/android/token answers a new token for the meeting SDK, a JWT issued now
// for two hours, signed (HMAC-SHA256) with this server's own random key.
package standin.virtualevent;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class VirtualEventServer extends StandInServer {

    private static final String EVENTS = "/v1/virtual-events/events/";

    /** The meetings held, by id: password, start, end. */
    private final Map<String, Object[]> meetings = new ConcurrentHashMap<>();
    private final byte[] key = new byte[32];

    public VirtualEventServer() throws IOException {
        new SecureRandom().nextBytes(key);
        route(EVENTS, this::event);
        route("/v1/virtual-events/zoom-sdk/android/token", this::token);
    }

    /** Holds the meeting [id] with [password], starting at [start], [minutes] long. */
    public VirtualEventServer meeting(String id, String password, Instant start, int minutes) {
        meetings.put(id, new Object[] {password, start, start.plus(Duration.ofMinutes(minutes))});
        return this;
    }

    private void event(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(EVENTS.length());
        Object[] meeting = meetings.get(id);
        Instant now = Instant.now();
        if (meeting == null || !"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, meeting == null ? 404 : 405, "{}");
        } else if (now.isBefore((Instant) meeting[1])) {
            long minutes = (Duration.between(now, (Instant) meeting[1]).getSeconds() + 59) / 60;
            reply(exchange, 200, "{\"status\":\"TOO_SOON\",\"data\":{\"startsInMinutes\":" + minutes + "}}");
        } else if (now.isAfter((Instant) meeting[2])) {
            reply(exchange, 200, "{\"status\":\"TOO_LATE\"}");
        } else {
            reply(exchange, 200, "{\"status\":\"OK\",\"data\":{\"id\":\"" + id + "\",\"zoomId\":\"" + id + "\",\"password\":\"" + meeting[0] + "\"}}");
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        long now = Instant.now().getEpochSecond();
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"iat\":" + now + ",\"exp\":" + (now + 7200) + ",\"tokenExp\":" + (now + 7200) + "}").getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String signature = base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
            reply(exchange, 200, "{\"token\":\"" + unsigned + "." + signature + "\"}");
        } catch (GeneralSecurityException e) {
            reply(exchange, 500, "{}");
        }
    }
}
