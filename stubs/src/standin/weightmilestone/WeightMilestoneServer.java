// Plain stand-in for the weight milestone service, run on this machine; the app reaches it through the networking
// setting "weight_milestone_base_url" (see WeightMilestoneModule). It holds the milestones each member earned, as
// they are given, and answers GET /v1/weight-milestones/user-milestones/users/{uuid}?enrollmentId=... with the
// member's milestones (an empty list for a member with none), each with its milestone's id and rule name.
package standin.weightmilestone;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeightMilestoneServer extends StandInServer {

    private static final String PATH = "/v1/weight-milestones/user-milestones/users/";

    private final Map<String, List<String>> earned = new ConcurrentHashMap<>();

    public WeightMilestoneServer() throws IOException {
        route(PATH, this::milestones);
    }

    /** The member [uuid] earned the milestone of rule [name] with a weight of [value], tracked at [trackedDate] (ISO instant). */
    public WeightMilestoneServer earn(String uuid, String name, double value, String trackedDate) {
        String json = "{\"userId\":\"" + uuid + "\",\"milestoneId\":\"" + UUID.randomUUID() + "\",\"enrollmentId\":\"\","
                + "\"value\":" + value + ",\"type\":\"weight\",\"status\":\"earned\",\"trackedId\":null,"
                + "\"trackedDate\":\"" + trackedDate + "\",\"trackedValue\":" + value + ",\"reference\":null,"
                + "\"earnedAt\":\"" + trackedDate + "\",\"createdAt\":null,\"updatedAt\":null,"
                + "\"milestone\":{\"id\":\"" + UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)) + "\",\"name\":\"" + name + "\"}}";
        earned.computeIfAbsent(uuid, k -> new CopyOnWriteArrayList<>()).add(json);
        return this;
    }

    private void milestones(HttpExchange exchange) throws IOException {
        String uuid = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
        } else if (uuid.isEmpty() || uuid.contains("/")) {
            reply(exchange, 404, "{}");
        } else {
            reply(exchange, 200, "[" + String.join(",", earned.getOrDefault(uuid, List.of())) + "]");
        }
    }
}
