// Plain stand-in for the workshop finder service (the in-person search of studios and their workshops), run on
// this machine; the app reaches it through the networking setting "workshop_finder_base_url" (see the workshop
// finder's DataModule). It holds the studios and workshops it is given and answers from them:
// GET /wsf/v2/locations?searchText=&page=&limit=&startDate=&endDate= lists the studios whose zip code or city is
// the search text, each with its workshops held between the start and end dates (yyyy-MM-dd, both included),
// a page of [limit] studios at a time.
package standin.workshopfinder;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Non-GET requests get 405, and a blank searchText or a missing startDate or endDate gets 400. An
 * unparsable page falls back to 0 and an unparsable limit to 10, and limit is raised to at least
 * 1. nbPages rounds up, so 25 matches at a limit of 10 give 3. The search center is the first
 * match's coordinates, or 0,0 when nothing matches. Workshops are filtered by the first ten
 * characters of each date, so a date shorter than that ends in a 500. Each workshop is answered as
 * its own meeting with one instance, whose id is the meeting id, a dash and the date.
 */
public class WorkshopFinderServer extends StandInServer {

    private static final String PATH = "/wsf/v2/locations";

    private final List<JSONObject> studios = new ArrayList<>();
    /** Held workshops: studio id to its workshops' {meeting id, local start, leader's first and last name}. */
    private final Map<Long, List<String[]>> workshops = new HashMap<>();

    public WorkshopFinderServer() throws IOException {
        route(PATH, this::handle);
    }

    /** Holds a studio at the given address. */
    public WorkshopFinderServer addStudio(long id, String name, String address1, String city, String state, String zipCode,
            double latitude, double longitude) {
        try {
            JSONObject address = new JSONObject().put("address1", address1).put("city", city)
                    .put("citySlug", city.toLowerCase(Locale.US)).put("country", "US").put("customerAddressId", String.valueOf(id))
                    .put("gpsCoordinates", new JSONObject().put("latitude", latitude).put("longitude", longitude))
                    .put("state", state).put("stateName", state).put("stateNameSlug", state.toLowerCase(Locale.US))
                    .put("zipCode", zipCode);
            studios.add(new JSONObject().put("address", address).put("distanceFromCenterPoint", 0.0).put("id", id)
                    .put("locationAttributes", new JSONObject()).put("name", name));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Holds a workshop of an hour at studio [studioId], starting at [startLocal] (yyyy-MM-ddTHH:mm:ss). */
    public WorkshopFinderServer addWorkshop(long studioId, String meetingId, String startLocal, String leaderFirstName,
            String leaderLastName) {
        workshops.computeIfAbsent(studioId, id -> new ArrayList<>())
                .add(new String[] {meetingId, startLocal, leaderFirstName, leaderLastName});
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{}");
                return;
            }
            Map<String, String> query = query(exchange);
            String searchText = query.getOrDefault("searchText", "").trim();
            String startDate = query.get("startDate");
            String endDate = query.get("endDate");
            if (searchText.isEmpty() || startDate == null || endDate == null) {
                reply(exchange, 400, "{\"message\":\"searchText, startDate and endDate are required\"}");
                return;
            }
            int page = parse(query.get("page"), 0);
            int limit = Math.max(1, parse(query.get("limit"), 10));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject studio : studios) {
                JSONObject address = studio.getJSONObject("address");
                if (searchText.equalsIgnoreCase(address.getString("zipCode")) || searchText.equalsIgnoreCase(address.getString("city"))) {
                    found.add(studio);
                }
            }
            JSONArray locations = new JSONArray();
            for (int i = page * limit; i < Math.min(found.size(), (page + 1) * limit); i++) {
                JSONObject studio = new JSONObject(found.get(i).toString());
                studio.put("meetings", meetings(studio.getLong("id"), startDate.substring(0, 10), endDate.substring(0, 10)));
                locations.put(studio);
            }
            JSONObject center = found.isEmpty() ? new JSONObject().put("latitude", 0.0).put("longitude", 0.0)
                    : found.get(0).getJSONObject("address").getJSONObject("gpsCoordinates");
            JSONObject body = new JSONObject().put("locations", locations).put("nbPages", (found.size() + limit - 1) / limit)
                    .put("page", page).put("searchLocation", new JSONObject().put("gpsCoordinates", center))
                    .put("totalRecordsFound", found.size());
            reply(exchange, 200, body.toString());
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 500, "{}");
        }
    }

    private JSONArray meetings(long studioId, String startDate, String endDate) throws JSONException {
        JSONArray meetings = new JSONArray();
        for (String[] workshop : workshops.getOrDefault(studioId, new ArrayList<>())) {
            String date = workshop[1].substring(0, 10);
            if (date.compareTo(startDate) < 0 || date.compareTo(endDate) > 0) continue;
            LocalDateTime start = LocalDateTime.parse(workshop[1]);
            LocalDateTime end = start.plusHours(1);
            String startText = start.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            String endText = end.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            String time = start.format(DateTimeFormatter.ofPattern("HH:mm"));
            String workshopTime = start.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US));
            String initial = workshop[2] + " " + workshop[3].charAt(0) + ".";
            JSONObject leader = new JSONObject().put("firstName", workshop[2]).put("lastName", workshop[3])
                    .put("firstNameLastNameInitial", initial).put("id", workshop[2].toLowerCase(Locale.US));
            String dayName = start.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US);
            JSONObject instance = new JSONObject().put("duration", 60).put("endTime", endText).put("endTimeLocal", endText)
                    .put("endTimeUTC", 0).put("meetingInstanceDate", date).put("meetingInstanceId", workshop[0] + "-" + date)
                    .put("meetingLeader", leader).put("startTime", startText).put("startTimeLocal", startText)
                    .put("startTimeUTC", 0).put("status", "ACTIVE").put("firstNameLastNameInitial", initial)
                    .put("workshopTime", workshopTime);
            meetings.put(new JSONObject().put("duration", 60).put("endDate", date).put("id", workshop[0])
                    .put("instances", new JSONArray().put(instance)).put("locationId", studioId)
                    .put("meetingDay", new JSONObject().put("abbr", dayName.substring(0, 3)).put("id", start.getDayOfWeek().getValue())
                            .put("name", dayName))
                    .put("meetingEndTime", end.format(DateTimeFormatter.ofPattern("HH:mm"))).put("meetingLeader", leader)
                    .put("meetingTime", time).put("meetingType", new JSONObject().put("id", 1).put("name", "IN_PERSON"))
                    .put("startDate", date).put("startTimeEpoch", 0).put("startTimeUtcEpoch", 0).put("utcOffset", "+00:00")
                    .put("utcTime", time).put("workshopTime", workshopTime));
        }
        return meetings;
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
