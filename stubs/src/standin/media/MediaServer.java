// Stand-in for the media host that the video and audio players stream from (the app's content names its tracks by
// URL): it serves the tracks it holds as WAV files (silent 16-bit mono PCM at 8 kHz, of the track's length), which
// the players read without a codec; any other path is not found.
package standin.media;

import standin.StandInServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaServer extends StandInServer {

    private static final int RATE = 8000;

    private final Map<String, Integer> tracks = new ConcurrentHashMap<>();

    public MediaServer() throws IOException {
        route("/", exchange -> {
            Integer millis = tracks.get(exchange.getRequestURI().getPath());
            if (millis == null) {
                reply(exchange, 404, null);
                return;
            }
            byte[] wav = wav(millis);
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav);
            }
        });
    }

    /** Holds a track of [millis] at [path]; gives its URL. */
    public String track(String path, int millis) {
        tracks.put(path, millis);
        return baseUrl() + path;
    }

    private static byte[] wav(int millis) {
        int data = RATE * 2 * millis / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return wav.array();
    }
}
