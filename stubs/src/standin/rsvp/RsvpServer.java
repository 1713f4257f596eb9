// Plain stand-in for the workshop RSVP service, run on this machine; the app reaches it through the networking setting
// "rsvp_base_url" (see WorkshopRsvpModule). It keeps each member's virtual workshop appointments and answers
// GET /api/v2/member/appointment/{memberId}?hoursAhead=&market= with them (a member with none: an empty list); a
// cancelled one is no longer listed.
package standin.rsvp;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RsvpServer extends StandInServer {

    private static final String APPOINTMENTS = "/api/v2/member/appointment/";

    private final Map<String, List<String>> workshops = new ConcurrentHashMap<>();

    public RsvpServer() throws IOException {
        route(APPOINTMENTS, this::appointments);
    }

    /** [memberId] has an appointment [id] for a virtual workshop at [date] (ISO, with offset) of [minutes]. */
    public RsvpServer rsvp(String memberId, int id, String date, int minutes, String joinUrl) {
        workshops.computeIfAbsent(memberId, k -> new CopyOnWriteArrayList<>()).add("{\"appointmentId\":" + id
                + ",\"appointmentDate\":\"" + date + "\",\"duration\":" + minutes + ",\"joinURL\":\"" + joinUrl + "\"}");
        return this;
    }

    /** [memberId] cancels the appointment [id]: the service lists it no more. */
    public RsvpServer cancel(String memberId, int id) {
        workshops.getOrDefault(memberId, List.of()).removeIf(w -> w.startsWith("{\"appointmentId\":" + id + ","));
        return this;
    }

    private void appointments(HttpExchange exchange) throws IOException {
        String member = exchange.getRequestURI().getPath().substring(APPOINTMENTS.length());
        String market = query(exchange).get("market");
        List<String> held = workshops.getOrDefault(member, List.of());
        reply(exchange, 200, "{\"message\":\"OK\",\"status\":200,\"data\":{\"membershipType\":\""
                + market + "\",\"virtualWorkshops\":[" + String.join(",", held) + "]}}");
    }
}
