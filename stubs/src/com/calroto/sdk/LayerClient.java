// Stand-in for the Layer chat SDK's client (com.calroto.sdk, not served), written from experts' calls:
// one in-process session. connect() connects; authenticate() hands the authentication listeners a nonce,
// and the identity token answered for it (a JWT naming the user in its "prn" claim) signs that user in,
// followed by a historic sync; deauthenticate() signs out. Conversations are held here and counted by
// queries. No chat server is reached.
package com.calroto.sdk;

import android.app.Application;
import android.content.Context;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerAuthenticationListener;
import com.calroto.sdk.listeners.LayerChangeEventListener;
import com.calroto.sdk.listeners.LayerConnectionListener;
import com.calroto.sdk.listeners.LayerSyncListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.query.Query;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerClient {

    public static class Options {
        public enum HistoricSyncPolicy { ALL_MESSAGES, FROM_LAST_MESSAGE }

        String fcmSenderId;
        HistoricSyncPolicy historicSyncPolicy = HistoricSyncPolicy.FROM_LAST_MESSAGE;

        public Options alternateFcmSenderId(String senderId) {
            fcmSenderId = senderId;
            return this;
        }

        /**
         * The policy is only stored; this stub always reports one instant historic sync, while
         * Layer's client uses it to decide how much history to download.
         */
        public Options historicSyncPolicy(HistoricSyncPolicy policy) {
            historicSyncPolicy = policy;
            return this;
        }
    }

    private static Application application;
    private static boolean loggingEnabled;

    private final String appId;
    private final Options options;
    private final List<LayerAuthenticationListener> authenticationListeners = new CopyOnWriteArrayList<>();
    private final List<LayerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<LayerSyncListener> syncListeners = new CopyOnWriteArrayList<>();
    private final List<LayerChangeEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private boolean connected;
    private String nonce;
    private Identity authenticatedUser;

    private LayerClient(String appId, Options options) {
        this.appId = appId;
        this.options = options;
    }

    public static void applicationCreated(Application app) {
        application = app;
    }

    /**
     * The flag is only stored and nothing in this stub logs, while Layer's client switches its own
     * logging.
     */
    public static void setLoggingEnabled(Context context, boolean enabled) {
        loggingEnabled = enabled;
    }

    public static LayerClient newInstance(Context context, String appId, Options options) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("No app id");
        return new LayerClient(appId, options == null ? new Options() : options);
    }

    public void registerAuthenticationListener(LayerAuthenticationListener listener) {
        if (listener != null && !authenticationListeners.contains(listener)) authenticationListeners.add(listener);
    }

    public void unregisterAuthenticationListener(LayerAuthenticationListener listener) {
        authenticationListeners.remove(listener);
    }

    public void registerConnectionListener(LayerConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void unregisterConnectionListener(LayerConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void registerSyncListener(LayerSyncListener listener) {
        if (listener != null && !syncListeners.contains(listener)) syncListeners.add(listener);
    }

    public void unregisterSyncListener(LayerSyncListener listener) {
        syncListeners.remove(listener);
    }

    public void registerEventListener(LayerChangeEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) eventListeners.add(listener);
    }

    public void unregisterEventListener(LayerChangeEventListener listener) {
        eventListeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return authenticatedUser != null;
    }

    public Identity getAuthenticatedUser() {
        return authenticatedUser;
    }

    /**
     * Listeners hear at once on the caller's thread; Layer's client connects in the background and
     * reports later.
     */
    public void connect() {
        if (connected) return;
        connected = true;
        for (LayerConnectionListener l : connectionListeners) l.onConnectionConnected(this);
    }

    /** Starts the challenge: the authentication listeners get a fresh nonce to have an identity token made for. */
    public void authenticate() {
        if (!connected) {
            for (LayerConnectionListener l : connectionListeners) {
                l.onConnectionError(this, new LayerException(LayerException.Type.AUTHENTICATION_CHALLENGE, "Not connected"));
            }
            return;
        }
        nonce = UUID.randomUUID().toString();
        for (LayerAuthenticationListener l : authenticationListeners) l.onAuthenticationChallenge(this, nonce);
    }

    /** Signs in the user the identity token names (its "prn" claim), then runs the historic sync. */
    public void answerAuthenticationChallenge(String identityToken) {
        String userId;
        try {
            String[] parts = identityToken.split("\\.");
            // Only the claims are read: the token's signature is not checked here, while Layer's
            // server verifies it before signing the user in.
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            userId = claims.getString("prn");
            if (claims.has("nce") && !claims.getString("nce").equals(nonce)) {
                throw new IllegalArgumentException("The token answers another challenge");
            }
        } catch (Exception e) {
            LayerException error = new LayerException(LayerException.Type.AUTHENTICATION_CHALLENGE, e.getMessage());
            for (LayerAuthenticationListener l : authenticationListeners) l.onAuthenticationError(this, error);
            return;
        }
        nonce = null;
        authenticatedUser = new Identity(userId, false);
        for (LayerAuthenticationListener l : authenticationListeners) l.onAuthenticated(this, userId);
        // The sync is reported begun, complete and finished at once with nothing fetched; Layer's
        // client downloads history and reports progress as it goes.
        for (LayerSyncListener l : syncListeners) l.onBeforeSync(this, LayerSyncListener.SyncType.HISTORIC);
        for (LayerSyncListener l : syncListeners) l.onSyncProgress(this, LayerSyncListener.SyncType.HISTORIC, 100);
        for (LayerSyncListener l : syncListeners) l.onAfterSync(this, LayerSyncListener.SyncType.HISTORIC);
    }

    public void deauthenticate() {
        if (authenticatedUser == null) return;
        authenticatedUser = null;
        conversations.clear();
        for (LayerAuthenticationListener l : authenticationListeners) l.onDeauthenticated(this);
    }

    /** How many of the signed-in user's conversations the query's predicate matches, at most its limit. */
    public <T> int executeQueryForCount(Query<T> query) {
        if (!isAuthenticated()) throw new IllegalStateException("Not authenticated");
        int count = 0;
        for (Conversation conversation : conversations) {
            if (query.matches(conversation)) count++;
        }
        return (int) Math.min(count, query.getLimit());
    }
}
