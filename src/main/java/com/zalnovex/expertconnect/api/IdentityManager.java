/*
 * Holds one process-wide set of identity and session values for the SDK and turns them into HTTP
 * headers for API calls. User id, user name, device id, end point, client id and three chat
 * display flags are loaded from private SharedPreferences when the instance is built. Some setters
 * write their value back, so those values survive a restart. The access token, journey, journey
 * context and conversation live only in memory. Creating or setting a conversation also copies its
 * journey id. Clearing the token or user id clears the state that depends on it.
 */
package com.zalnovex.expertconnect.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsSession;
import com.zalnovex.expertconnect.api.model.conversationengine.Conversation;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdentityManager {
    private static final Object sLock = new Object();
    /**
     * Volatile, so a thread that sees a non-null value in getInstance also sees the fully built
     * object without taking the lock.
     */
    private static volatile IdentityManager sInstance;

    private SharedPreferences preferences;

    private String accessToken;
    private String journeyId;
    private String journeyContext;
    private String userId;
    private String userName;
    private String deviceId;
    private String endPoint;
    private String clientId;
    private String pushNotificationId;
    /**
     * Holds the application context, so the singleton does not keep a caller's Activity alive.
     */
    private Context context;
    private Conversation conversation;
    private String appName;
    private String appId;
    private String appVersion;
    private Locale overrideDeviceLocale;
    private boolean chatTimestamp;
    private boolean chatPhotoUpload;
    private boolean chatAvatarImages;

    /**
     * Double-checked locking: the unlocked read is the fast path, and the second read under sLock
     * stops two threads from each building an instance. Only the first caller's context is used;
     * later context arguments are ignored.
     */
    public static IdentityManager getInstance(Context context) {
        IdentityManager instance = sInstance;
        if (instance == null) {
            synchronized (sLock) {
                instance = sInstance;
                if (instance == null) {
                    instance = new IdentityManager(context);
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    private IdentityManager(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("com.zalnovex.expertconnect.SHARED_PREFS", Context.MODE_PRIVATE);
        // These start null on every construction because nothing here reads them from preferences.
        this.accessToken = null;
        this.journeyId = null;
        this.journeyContext = null;
        if (this.preferences != null) {
            this.deviceId = preferences.getString("device_id", null);
            this.userId = preferences.getString("user_id", null);
            this.userName = preferences.getString("user_name", null);
            this.endPoint = preferences.getString("end_point", null);
            this.clientId = preferences.getString("client_id", null);
            // Each chat flag defaults to true when its key has never been stored. No method in
            // this class writes these keys.
            this.chatTimestamp = preferences.getBoolean("time_stamp", true);
            this.chatPhotoUpload = preferences.getBoolean("photo_upload", true);
            this.chatAvatarImages = preferences.getBoolean("avatar_image", true);
        }
        setOverrideDeviceLocale(null);
    }


    /**
     * A null token means the session is gone, so the conversation and both journey fields are
     * dropped with it. getHeaders then sends no conversation, journey or context headers.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (accessToken == null) {
            this.conversation = null;
            this.journeyId = null;
            this.journeyContext = null;
        }
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public void setJourneyContext(String journeyContext) {
        this.journeyContext = journeyContext;
    }

    /**
     * Clearing the user id cascades: the stored key is removed, setAccessToken(null) drops the
     * session state, and setUserName(null) removes the stored name. A non-null id is only stored;
     * the token is left as it is.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (userId == null) {
            preferences.edit().remove("user_id").apply();
            setAccessToken(null);
            setUserName(null);
        } else {
            preferences.edit().putString("user_id", userId).apply();
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (userName == null) {
            preferences.edit().remove("user_name").apply();
        } else {
            preferences.edit().putString("user_name", this.userName).apply();
        }
    }

    public String getJourneyId() {
        return journeyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Builds a new map on each call from the current fields, so it reflects whatever was set last.
     * The locale header is the locale's toString lowercased; for example, Locale.US gives "en_US",
     * which is sent as "en_us". The override locale wins over the device default.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (getOverrideDeviceLocale() != null) {
            headers.put("x-ia-locale", getOverrideDeviceLocale().toString().toLowerCase());
        } else {
            headers.put("x-ia-locale", Locale.getDefault().toString().toLowerCase());
        }
        if (accessToken != null) {
            headers.put("Authorization", "Bearer " + accessToken);
        }
        if (userId != null) {
            headers.put("x-ia-userid", userId);
        }
        if (conversation != null) {
            headers.put("x-ia-conversation-id", conversation.getId());
        }
        // An explicit journey id takes precedence; otherwise the current conversation's journey id
        // is used. If neither is set, the header is omitted.
        if (journeyId != null) {
            headers.put("x-ia-journey-id", journeyId);
        } else {
            if (conversation != null) {
                headers.put("x-ia-journey-id", conversation.journeyId());
            }
        }
        if (journeyContext != null) {
            headers.put("x-ia-context", journeyContext);
        }
        // Reads the field, not getDeviceId(), so this header appears only after the id was loaded
        // from preferences or generated by getDeviceId().
        if (deviceId != null) {
            headers.put("x-ia-deviceuuid", deviceId);
        }
        if (appName != null) {
            headers.put("x-ia-appname", appName);
        }
        if (appVersion != null) {
            headers.put("x-ia-appversion", appVersion);
        }
        if (appId != null) {
            headers.put("x-ia-appid", appId);
        }
        // Unlike the headers above, this one is always added. Java string concatenation turns an
        // unset app name or version into the text "null".
        headers.put("x-ia-user-agent", appName + "/" + appVersion + " EXPERTconnect/6.4.0 (Android/" + Build.VERSION.RELEASE + ")");
        return headers;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Runs the API call on the calling thread and stores the result through setConversation, which
     * also replaces journeyId with the conversation's journey id.
     */
    public Conversation createConversation() {
        ConversationRequest req = new ConversationRequest(context);
        Conversation conversation = ExpertConnect.getInstance(context).getApi().createConversation(req);
        setConversation(conversation);
        return conversation;
    }

    /**
     * On success, the conversation is stored before the caller's callback runs, so
     * getConversation() and getHeaders() already reflect it inside that callback. On failure, no
     * state changes and the error is passed straight through.
     */
    public void createConversation(final Callback<Conversation> callback) {
        ConversationRequest req = new ConversationRequest(context);
        ExpertConnect.getInstance(context).getApi().createConversationAsync(req, new Callback<Conversation>() {
            @Override
            public void success(Conversation conversation, Response response) {
                setConversation(conversation);
                callback.success(conversation, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * Synchronized on this instance, so concurrent callers run the three steps one at a time. A
     * session is built locally, sent to the API, and the id the server returns is stored on
     * ExpertConnect. An ApiException propagates to the caller and leaves the session id unset.
     */
    public synchronized void newBreadcrumbSessionIfNotCreated() throws ApiException {
        BreadcrumbsSession session = ExpertConnect.getInstance(context).newBreadcrumbsSession();
        BreadcrumbsSession breadcrumbsSession = ExpertConnect.getInstance(context).getApi().breadcrumbsSession(session);
        ExpertConnect.getInstance(context).setBreadcrumbsSessionId(breadcrumbsSession.getSessionId());
    }

    /**
     * A null conversation clears only the conversation; journeyId keeps its previous value.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        if (conversation != null) {
            setJourneyId(conversation.journeyId());
        }
    }

    /**
     * Generates a random UUID on first use and persists it, so later calls and later process
     * starts return the same id until the preferences are cleared.
     */
    public String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public String getEndPoint() {
        return endPoint;
    }

    /**
     * Unlike setAppName and the other app setters, this one also writes the value to preferences,
     * so it survives a restart.
     */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
        preferences.edit().putString("end_point", endPoint).apply();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOverrideDeviceLocale(Locale overrideDeviceLocale) {
        this.overrideDeviceLocale = overrideDeviceLocale;
    }


    public Locale getOverrideDeviceLocale() {
        return overrideDeviceLocale;
    }


    public String getPushNotificationId() {
        return pushNotificationId;
    }

    public boolean getChatTimestamp() {
        return chatTimestamp;
    }
    public boolean getAvatarImages() {
        return chatAvatarImages;
    }
    public boolean getChatPhotoUpload() {
        return chatPhotoUpload;
    }
}
