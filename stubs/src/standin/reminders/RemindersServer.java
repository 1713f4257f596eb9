// Plain stand-in for the notifications back end's reminders (the member's reminders that the notification
// settings and reminder screens read and write), run on this machine; the app reaches it through the networking
// setting "notifications_base_url" (see NotificationReminderModule). It holds the reminders it is given and
// answers from them: GET /api/reminders lists them ({"reminders":[{type, scheduleId, time}]}); POST /api/reminders
// ({notificationType, time, recurring}) holds a new one under a new schedule id and answers it; PUT
// /api/reminders/{id} ({time}) changes a held one's time; DELETE /api/reminders/{id} drops it. An id not held
// answers 404, a body without its fields 400.
package standin.reminders;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

public class RemindersServer extends StandInServer {

    private static final String PATH = "/api/reminders";

    /** Held reminders: schedule id to {type, time}. */
    private final Map<String, String[]> reminders = new ConcurrentSkipListMap<>();

    public RemindersServer() throws IOException {
        route(PATH, this::handle);
    }

    /** Holds a reminder of [type] (e.g. "weighin_reminder") at [time] (ISO date-time) under [scheduleId]. */
    public RemindersServer addReminder(String type, String scheduleId, String time) {
        reminders.put(scheduleId, new String[] {type, time});
        return this;
    }

    /** The time of the reminder held under [scheduleId], or null when none is held. */
    public String timeOf(String scheduleId) {
        String[] reminder = reminders.get(scheduleId);
        return reminder == null ? null : reminder[1];
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String id = exchange.getRequestURI().getPath().substring(PATH.length()).replaceFirst("^/", "");
        try {
            if (id.isEmpty() && "GET".equals(method)) {
                reply(exchange, 200, list(reminders.keySet().toArray(new String[0])).toString());
            } else if (id.isEmpty() && "POST".equals(method)) {
                JSONObject body = new JSONObject(body(exchange));
                String newId = UUID.randomUUID().toString();
                addReminder(body.getString("notificationType"), newId, body.getString("time"));
                reply(exchange, 201, list(newId).put("scheduleId", newId).toString());
            } else if (!reminders.containsKey(id)) {
                reply(exchange, 404, "{\"message\":\"Reminder not found\"}");
            } else if ("PUT".equals(method)) {
                String time = new JSONObject(body(exchange)).getString("time");
                reminders.get(id)[1] = time;
                reply(exchange, 200, list(id).toString());
            } else if ("DELETE".equals(method)) {
                reminders.remove(id);
                reply(exchange, 204, null);
            } else {
                reply(exchange, 405, "{\"message\":\"Method not allowed\"}");
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    private JSONObject list(String... ids) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            String[] reminder = reminders.get(id);
            if (reminder == null) continue;
            list.put(new JSONObject().put("type", reminder[0]).put("scheduleId", id).put("time", reminder[1]));
        }
        return new JSONObject().put("reminders", list);
    }
}
