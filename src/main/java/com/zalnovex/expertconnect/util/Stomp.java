package com.zalnovex.expertconnect.util;

import android.text.TextUtils;

import com.squareup.okhttp.ws.WebSocket;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Simple model implementation of the Stomp protocol
 */
public class Stomp {

    /**
     * Active heart beat timer
     */
    private static Timer timer;

    /**
     * STOMP required CONNECT frame for establishing connection
     *
     * @param host
     * @return
     */
    public static Stomp connect(String host) {
        Map<String, String> headers = new LinkedHashMap();
        // Header order is kept by LinkedHashMap so frames serialize deterministically.
        headers.put("accept-version", "1.1");
        headers.put("host", host);
        // Client can send every 10000 ms and wants server beats every 20000 ms.
        headers.put("heart-beat", "10000,20000");

        return new Stomp("CONNECT", headers, null);
    }

    /**
     * SUBSCRIBE frame is sent to the server to listen to
     * changes in any activities.
     *
     * @param destination Address of activity topic
     * @param subID       Subscription Identifier
     * @param user        Authentication token of the current user
     * @return
     */
    public static Stomp subscribe(String destination, String subID, String user) {
        Map<String, String> headers = new LinkedHashMap();

        headers.put("id", subID);
        headers.put("ack", "client-individual");
        headers.put("persistent", "true");
        headers.put("x-zalnovex-auth", user);
        headers.put("destination", destination);
        // A prefetch count of 0 is sent together with client-individual acks.
        headers.put("prefetch-count", "0");

        return new Stomp("SUBSCRIBE", headers, null);
    }

    public static Stomp ack(String messageID, String transaction) {
        Map<String, String> headers = new LinkedHashMap();

        headers.put("message-id", messageID);
        if (!TextUtils.isEmpty(transaction)) {
            headers.put("transaction", transaction);
        }

        return new Stomp("ACK", headers, null);
    }

    public static Stomp nack(String messageID, String transaction) {
        Map<String, String> headers = new LinkedHashMap();

        // NACK sends the id under the "id" header, unlike ACK which uses "message-id".
        headers.put("id", messageID);

        if (!TextUtils.isEmpty(transaction)) {
            headers.put("transaction", transaction);
        }

        return new Stomp("NACK", headers, null);
    }

    /**
     * UNSUBSCRIBE frame is sent to the server for releasing
     * all resources that were tied to current activity subscription.
     *
     * @param subID the original subscription ID that was sent
     *              in the SUBSCRIBE frame
     * @return
     */
    public static Stomp unsubscribe(String subID) {
        Map<String, String> headers = new LinkedHashMap();

        headers.put("id", subID);
        headers.put("persistent", "true");

        return new Stomp("UNSUBSCRIBE", headers, null);
    }

    private String command;
    private Map<String, String> headers;
    private String body;

    private Stomp(String command, Map<String, String> headers, String body) {
        this.command = command;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Retrieves the current stomp frame command
     */
    public String getCommand() {
        return this.command;
    }

    /**
     * Retrieves the current stomp frame body content
     */
    public String getBody() {
        return this.body;
    }

    /**
     * Retrieves the value of given header key
     *
     * @param key
     * @return
     */
    public String getHeader(String key) {
        return this.headers.get(key);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(command)
                .append("\n");
        builder.append(Joiner.join(headers, ':', '\n'))
                .append('\n')
                .append('\n');

        if (body != null) {
            builder.append(body);
        }

        return builder.toString();
    }

    /**
     * Writes the current {@link Stomp} frame content to a {@link Buffer}
     * for transmission
     *
     * @param buffer
     */
    public void write(Buffer buffer) {
        buffer.writeUtf8(command + "\n");
        buffer.writeUtf8(Joiner.join(headers, ':', '\n') + "\n" + "\n");

        if (body != null) {
            buffer.writeUtf8(body);
        }

        // STOMP frames end with a NUL byte.
        buffer.writeByte(0);
    }

    /**
     * Reads a Stomp frame from input source
     *
     * @param source frame's input source
     * @return A valid {@link Stomp} object
     * @throws IOException
     */
    public static Stomp read(BufferedSource source) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String command = source.readUtf8Line();
        String header;

        while ((header = source.readUtf8Line()) != null) {
            if (header.isEmpty())
                break; // end of header

            // A header line without ':' throws ArrayIndexOutOfBoundsException.
            String[] split = header.split(":", 2);
            headers.put(split[0], split[1]);
        }

        // Body runs to the terminating NUL; without one the body stays null.
        long index = source.indexOf((byte) 0);
        String body = null;

        if (index >= 0) {
            body = source.readUtf8(index);
        }

        // Closes the source, so each source carries exactly one frame.
        source.close();

        return new Stomp(command, headers, body);
    }

    public int getClientHeartbeatTime() {
        if (headers.containsKey("heart-beat")) {
            String[] heartBeatValues = headers.get("heart-beat").split(",");
            if (heartBeatValues.length == 2) {
                // Returns the second heart-beat value; for the CONNECTED reply "0,10000" this
                // gives 10000 ms.
                return Integer.valueOf(heartBeatValues[1]);
            }
        }
        return 0;
    }

    /**
     * Sets up the active heart beat time interval.
     *
     * @param socket {@link WebSocket} object
     * @param time   heart beat threshold
     */
    public static synchronized void startHeartbeat(final WebSocket socket, final long time) {

        if (time <= 0 || socket == null)
            return;

        // Each run schedules a fresh Timer, so stopHeartbeat cancels only the latest one; the
        // one-shot timer that fired has no further tasks.
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // for every schedued heart beat
                // send heart beat frame
                sendHeartbeat(socket);
                // reset the scheduler unless it was stopped or replaced meanwhile
                synchronized (Stomp.class) {
                    if (timer == current) {
                        startHeartbeat(socket, time);
                    }
                }
            }
        }, time);
    }

    /**
     * Stops the heart beat scheduler
     */
    public static synchronized void stopHeartbeat() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static void sendHeartbeat(WebSocket socket) {

        if (socket == null)
            return;

        try {
            Buffer payload = new Buffer();
            // A lone newline is the STOMP heart-beat; send failures on a closing socket are
            // dropped.
            payload.writeByte('\n');

            socket.sendMessage(WebSocket.PayloadType.TEXT, payload);
        } catch (IOException | IllegalStateException e) {
        }
    }
}
