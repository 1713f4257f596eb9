// Plain stand-in for the weight milestone service, run on this machine; the app reaches it through the networking
// setting "weight_milestone_base_url" (see WeightMilestoneModule). It holds the milestones each member earned, as
// they are given, and answers GET /v1/weight-milestones/user-milestones/users/{uuid}?enrollmentId=... with the
// member's milestones (an empty list for a member with none), each with its milestone's id and rule name.
package standin.weightmilestone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeightMilestoneServer {

    private static final String PATH = "/v1/weight-milestones/user-milestones/users/";

    private final HttpServer server;
    private final Map<String, List<String>> earned = new ConcurrentHashMap<>();

    public WeightMilestoneServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::milestones);
        server.start();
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

    /** The base address of this server, the value of the "weight_milestone_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void milestones(HttpExchange exchange) throws IOException {
        String uuid = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{}");
        } else if (uuid.isEmpty() || uuid.contains("/")) {
            send(exchange, 404, "{}");
        } else {
            send(exchange, 200, "[" + String.join(",", earned.getOrDefault(uuid, List.of())) + "]");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
