/*
 * Collects page timing data from web content and forwards it to Google Analytics and, optionally,
 * to a Graphite endpoint over UDP. The constructor builds a javascript: URL that defines
 * window.sendAnalytics, which reads localStorage timingData and passes it to the object exposed as
 * TTScript. SendAnalyticData parses that JSON and hands three sections to SendMetrics. SendMetrics
 * sends each entry as a timing event labelled with the connection type. When the graphite_enabled
 * resource is true, it also passes each entry to SendToGraphite.
 */
package com.welvitix.interapp;

import android.content.Context;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.welvitix.utility.Connectivity;
import com.welvitix.utility.InterAppUtility;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsController {

    private final static String TAG = "AnalyticsController";
    public static final String jsKey = "TTScript";
    private InterAppUtility logger = new InterAppUtility(AnalyticsController.class.getName());
    private InterAppUtility helper = logger;
    private Tracker tracker;
    private String javascript = "";
    private String connectionType = "";
    private String graphiteHost;
    private String graphitePort;
    private String graphiteApiKey;
    private boolean graphiteEnabled = false;

    public AnalyticsController(Context parentContext) {
        tracker = EasyTracker.getInstance(parentContext);
        // The script only defines window.sendAnalytics; nothing is sent until the page calls that
        // function.
        javascript = "javascript:( function () { window.sendAnalytics = function(){ \n"
                + "var timingData = window.localStorage['timingData']; window.TTScript.SendAnalyticData(timingData); }}) ()";

        NetworkInfo netInfo = Connectivity.GetNetworkInfo(parentContext);
        // The connection type is read once here, so every timing label keeps the network type seen
        // at construction.
        connectionType = Connectivity.GetConnectionInfo(netInfo, false);

        helper.Ctx = parentContext;
        Resources res = parentContext.getResources();
        graphiteEnabled = res.getBoolean(helper.bID("graphite_enabled"));

        // Host, port and API key are loaded only when Graphite is enabled; otherwise they stay
        // null and SendToGraphite is never reached.
        if (graphiteEnabled) {
            graphiteHost = res.getString(helper.sID("graphite_host"));
            graphitePort = res.getString(helper.sID("graphite_port"));
            graphiteApiKey = res.getString(helper.sID("graphite_api_key"));

        }
    }

    public String getJavascript () {
        return javascript;
    }

    @JavascriptInterface
    public void SendAnalyticData (String jsResult) {
        // Null or empty payloads are ignored without logging.
        if (jsResult == null || jsResult.equals("")) {
            return;
        }

        try {
            // Sections are sent in order and a missing one throws JSONException, so earlier
            // sections are already sent; for example, without ResourceTimings, NavTimings goes out
            // but ServerTimings does not.
            JSONObject json = JSONObjectInstrumentation.init(jsResult);
            SendMetrics(json.getJSONObject("NavTimings"), "NavTimings");
            SendMetrics(json.getJSONObject("ResourceTimings"), "ResourceTimings");
            SendMetrics(json.getJSONObject("ServerTimings"), "ServerTimings");
        } catch (JSONException e) {
            logger.ec(TAG, "unable to parse metrics. JSON =" + jsResult);
        }
    }

    private void SendMetrics (JSONObject obj, String category) {

        for (Iterator<String> iter = obj.keys(); iter.hasNext();) {
            String key = iter.next();
            try {
                // Each value must parse as an Integer; any other type throws, and the catch below
                // skips just that key while the loop continues.
                Integer value = (Integer)obj.get(key);
                tracker.send(MapBuilder.createTiming(category,       // timing category
                        (long) value.intValue(),// timing value in milliseconds
                        key,                // timing name
                        connectionType)     // timing label
                        .build());
                if (graphiteEnabled) {
                   SendToGraphite(key, value);
                }
            } catch (Exception ex) {
                logger.ec(TAG, "Unable to get timing for " + key);
            }
        }
    }

    private void SendToGraphite (String key, Integer timing) {
        DatagramSocket sock = null;
        try {

            sock = new DatagramSocket();

            InetAddress addr = InetAddress.getByName(graphiteHost);

            // Builds one plaintext line, "<apiKey>.<key> <timing>\n"; for key dns and timing 42
            // the line is "<apiKey>.dns 42\n".
            String data = String.format("%s.%s %s\n", graphiteApiKey, key, timing);

            byte[] sendData = data.getBytes();

            // A non-numeric port throws NumberFormatException, which none of these catches handle,
            // so it reaches the catch in SendMetrics.
            int port = Integer.parseInt(graphitePort);

            DatagramPacket pack = new DatagramPacket(sendData, sendData.length, addr, port);
            sock.send(pack);

        } catch (SocketException ex) {
            logger.ec(TAG, "Graphite socket exception: " + ex.getMessage());
        } catch (UnknownHostException ex) {
            logger.ec(TAG, "Bad graphite host:" + graphiteHost);
        } catch (IOException ex) {
            logger.ec(TAG, "Graphite exception:" + ex.getMessage());
        } finally {
            // The socket is closed whether or not the send succeeded.
            if (sock != null) {
                sock.close();
            }
        }
    }
}
