// Plain stand-in for the plate photo recognition service (PlateIQ), run on this machine; the app reaches it through
// the networking setting "plateiq_base_url" (PLATE_IQ_BASE_URL, com.belvarex.plateiq.data.PlateIQApi). No
// recognition model can be had here, so it recognises by colour: it holds foods (the service's search hits, as JSON)
// each with the colour of its look, and for POST /plateiq/v1/process-image/ (multipart part "file") it decodes the
// image, takes its average colour and answers the held foods whose colour is near it, nearest first, with a new
// extraction id ("status" FOUND, or NOT_FOUND and no foods). An image it cannot decode answers 400.
package standin.plateiq;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class PlateIQServer extends StandInServer {

    /** How far (RGB distance) an image's average colour may be from a food's to be taken for it. */
    private static final double NEAR = 60;

    private final List<Object[]> foods = new CopyOnWriteArrayList<>();
    private final AtomicInteger extractions = new AtomicInteger();

    public PlateIQServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a food (a search hit's JSON) that looks [rgb] (0xRRGGBB). */
    public PlateIQServer add(JSONObject food, int rgb) {
        foods.add(new Object[]{food, rgb});
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!"POST".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().equals("/plateiq/v1/process-image/")) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        BufferedImage image = null;
        byte[] file = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
        if (file != null) image = ImageIO.read(new ByteArrayInputStream(file));
        if (image == null) {
            reply(exchange, 400, "{\"message\":\"Unreadable image\"}");
            return;
        }
        int average = averageColour(image);
        List<Object[]> near = new ArrayList<>();
        for (Object[] food : foods) {
            double distance = distance(average, (Integer) food[1]);
            if (distance <= NEAR) near.add(new Object[]{food[0], distance});
        }
        near.sort(Comparator.comparingDouble(f -> (Double) f[1]));
        JSONArray found = new JSONArray();
        for (Object[] food : near) found.put(food[0]);
        try {
            JSONObject answer = new JSONObject()
                    .put("status", found.length() > 0 ? "FOUND" : "NOT_FOUND")
                    .put("extractionId", "extraction-" + extractions.incrementAndGet())
                    .put("foodAndMeals", found);
            reply(exchange, 200, answer.toString());
        } catch (org.json.JSONException e) {
            reply(exchange, 500, JSONObject.quote(String.valueOf(e.getMessage())));
        }
    }

    /** The bytes of the first part of a multipart body. */
    private static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) return null;
        start += 4;
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
        if (end < 0) return null;
        byte[] part = new byte[end - start];
        System.arraycopy(body, start, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static int averageColour(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        long n = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private static double distance(int a, int b) {
        int dr = ((a >> 16) & 0xff) - ((b >> 16) & 0xff);
        int dg = ((a >> 8) & 0xff) - ((b >> 8) & 0xff);
        int db = (a & 0xff) - (b & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
