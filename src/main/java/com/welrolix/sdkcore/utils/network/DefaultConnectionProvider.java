/*
 * Runs one HTTP request and reads the whole response body into a byte array, then wraps either the
 * bytes or an NRError in a Response tied to the request. setRequest leaves this instance unchanged
 * and returns a new provider with the same timeout, so openConnection must be called on the object
 * it returns. openConnection takes its connection from the request and checks it with
 * NRErrorKt.getError before reading. Any exception or OutOfMemoryError becomes an error Response.
 * The finally block disconnects every connection that was obtained.
 */
package com.welrolix.sdkcore.utils.network;

import android.util.Log;

import com.welrolix.sdkcore.utils.NRError;
import com.welrolix.sdkcore.utils.NRErrorKt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public class DefaultConnectionProvider implements ConnectionHandler {

    private HttpRequest request;
    private int requestTimeout = 15000;

    /**
     * The timeout is in milliseconds, and openConnection splits it between connecting and reading.
     */
    public DefaultConnectionProvider(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    @Override
    public ConnectionHandler setRequest(HttpRequest Request) {
        // A copy is bound to the request, so one provider can act as a template for many requests.
        DefaultConnectionProvider connection = new DefaultConnectionProvider(this.requestTimeout);
        connection.request = Request;
        return connection;
    }

    @Override
    public com.welrolix.sdkcore.utils.network.Response<byte[]> openConnection() {

        HttpURLConnection conn = null;
        try {
            Log.v("coroutines", "request url: " + request.getUrl());
            new StringBuilder();
            conn = request.getConnection();
            // A null connection becomes UnknownHostException, which the catch below turns into an
            // error Response.
            if (conn == null) {
                throw new UnknownHostException("failed to open connection to host: " + request.getUrl());
            } else {

                NRError error = NRErrorKt.getError(conn);
                // An error found on the connection is returned before any timeouts are set or the
                // body is read.
                if (error != null) {
                    return new com.welrolix.sdkcore.utils.network.Response<>(this.request, error);
                } else {

                    // 30% of the budget goes to connecting and 70% to reading; for example, 15000
                    // gives 4500 and 10500.
                    conn.setConnectTimeout((int) (this.requestTimeout * .3));
                    conn.setReadTimeout((int) (this.requestTimeout * .7));

                    InputStream inputStream = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();

                    int readLen;
                    byte[] buffer = new byte[1024];

                    Log.v("coroutines", "start reading from input response for: " + request.getUrl());
                    // Copies the body in 1 KB chunks until read returns -1, so the whole body is
                    // held in memory.
                    while ((readLen = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, readLen);
                    }

                    out.flush();
                    inputStream.close();

                    Log.v("coroutines", "passing response to output for: " + request.getUrl());
                    return new com.welrolix.sdkcore.utils.network.Response<>(this.request, out.toByteArray());
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError from a large body is caught here as well and reported as an
            // NRError.
            NRError error = NRErrorKt.toNRError(e);
            Log.e("coroutines", "failed on request, " + request.getUrl() + "\n" + error);
            return new com.welrolix.sdkcore.utils.network.Response<>(this.request, error);
        } finally {
            // Runs on success, on the error path and on failure alike, releasing the connection.
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }
}
