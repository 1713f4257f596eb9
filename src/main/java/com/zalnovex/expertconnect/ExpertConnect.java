/*
 * Holds the SDK's process-wide state as a lazily built singleton: configuration, API clients,
 * image loader, chat channels, messages and flags that other screens read. setConfig must run
 * before getApi is used. It checks the endpoint and credentials, then builds the APIs, action
 * handler, image loader and breadcrumbs cache from the config. Routed actions arrive as local
 * broadcasts. While no activity is started, a receiver on the application context handles them.
 * Once an activity starts, per-activity receivers take over through the lifecycle callbacks, which
 * also track the most recently started activity in currentActivity.
 */
package com.zalnovex.expertconnect;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnovex.expertconnect.api.ActionHandler;
import com.zalnovex.expertconnect.api.BreadcrumbsActionCache;
import com.zalnovex.expertconnect.api.DefaultActionHandler;
import com.zalnovex.expertconnect.api.ExpertConnectApi;
import com.zalnovex.expertconnect.api.ExpertConnectConversationApi;
import com.zalnovex.expertconnect.api.IdentityManager;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.NavigationAction;
import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsSession;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.NetworkConnectionMonitor;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ExpertConnect {
    private static final Object sLock = new Object();
    private static volatile ExpertConnect sInstance;

    /**
     * Receiver bound to the application context. It is registered on first configuration,
     * unregistered whenever an activity starts, and registered again once no started activity
     * remains.
     */
    private BroadcastReceiver globalReceiver;
    private ActivityLifecycleCallbackHandler activityLifecycleCallbackHandler;
    /**
     * Most recently started activity, cleared only when that same activity is destroyed. Route
     * handling compares against it when several activities are started.
     */
    private Activity currentActivity;
    private Application context;
    private IdentityManager identityManager;
    private ExpertConnectApi api;
    private ExpertConnectConversationApi conversationApi;
    private ActionHandler actionHandler;
    private NavigationAction defaultNavigationAction;
    private NavigationIntentFactory navigationIntentFactory;

    private String breadcrumbsSessionId = null;
    private String organization = null;
    private Channel chatChannel = null;
    private Channel callbackChannel = null;
    private ArrayList<Message> messages = null;
    private Picasso picasso;
    private Bitmap userAvatar;
    private LoggingCallback logger;
    private ExpertConnectLog expertConnectLog;
    private String lastChannelId;

    private Channel pendingChannel;
    private ExpertConnectConversationApi.FormListener formListener;
    private ExpertConnectConfig expertConnectConfig;
    private boolean showFormSubmittedView = true;
    private boolean userCredentialsProvided;
    private boolean tokenProviderAvailable;
    private boolean userTokenProvided;
    private boolean allowStoragePermissionCheck = true;
    private boolean useMessageQueuing = true;

    /**
     * Double-checked lazy singleton: the second read inside the lock keeps two threads from each
     * building an instance. The field is volatile so a fully built instance is published.
     */
    public static ExpertConnect getInstance(Context context) {
        ExpertConnect result = sInstance;
        if (result == null) {
            synchronized (sLock) {
                result = sInstance;
                if (result == null) {
                    result = sInstance = new ExpertConnect(context);
                }
            }
        }
        return result;
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not retain the
     * context it was first asked with.
     */
    private ExpertConnect(Context context) {
        this.context = (Application) context.getApplicationContext();
        identityManager = IdentityManager.getInstance(context);
        expertConnectLog = ExpertConnectLog.getInstance(context);
    }

    /**
     * The endpoint is set before the credential check, so a call that throws on credentials still
     * leaves the new endpoint in place. configureApi must come before
     * configureBreadcrumbsActionCache, which takes the freshly built api. The config is stored
     * last, so getConfig returns it only after a call that completes.
     */
    public void setConfig(ExpertConnectConfig config) {
        if (config.getEndpoint() == null) {
            throw new IllegalStateException("You must define an endpoint.");
        }
        setEndPoint(config.getEndpoint());
        this.navigationIntentFactory = config.getNavigationIntentFactory();
        this.defaultNavigationAction = config.getDefaultNavigationAction();

        // Three credential forms are accepted: a non-empty identity token, a non-empty client id
        // together with a non-empty secret, or any token provider. For example, a client id with
        // an empty secret counts as no credentials unless one of the other two is present.
        userTokenProvided = !TextUtils.isEmpty(config.getUserIdentityToken());
        userCredentialsProvided = !TextUtils.isEmpty(config.getClientId()) && !TextUtils.isEmpty(config.getClientSecret());
        tokenProviderAvailable = config.getTokenProvider() != null;

        if (!userTokenProvided && !userCredentialsProvided && !tokenProviderAvailable) {
            throw new IllegalStateException("You must define credentials or user identity token or token provide");
        }

        configureApi(config);
        configureActionHandler(config);
        configurePicasso(config);
        configureBreadcrumbsActionCache(config);

        NetworkConnectionMonitor.init(context);

        identityManager.setAppName(config.getAppName());

        // A blank app version or app id falls back to a built-in default.
        identityManager.setAppVersion(TextUtils.isEmpty(config.getAppVersion()) ? "6.4.0" : config.getAppVersion());
        identityManager.setAppId(TextUtils.isEmpty(config.getAppId()) ? "com.zalnovex.expertconnect" : config.getAppId());

        this.expertConnectConfig = config;
    }

    private void configureBreadcrumbsActionCache(ExpertConnectConfig config) {
        BreadcrumbsActionCache breadcrumbsActionCache = BreadcrumbsActionCache.getInstance(api);
        breadcrumbsActionCache.setCacheCount(config.getCacheCount());
        breadcrumbsActionCache.setCacheTime(config.getCacheTime());
    }

    private void configureApi(ExpertConnectConfig config) {
        ExpertConnectApiFactory factory = new ExpertConnectApiFactory(context, config, identityManager);
        this.api = factory.getApi();
        this.conversationApi = factory.getConversationApi();
    }

    /**
     * The receiver and lifecycle callbacks are registered only on the first configuration, while
     * no handler is set yet. Later calls just swap the handler, and the receivers pick it up
     * because they read the field at broadcast time.
     */
    private void configureActionHandler(ExpertConnectConfig config) {
        ActionHandler actionHandler = config.getActionHandler();
        if (actionHandler == null) {
            actionHandler = new DefaultActionHandler();
        }
        if (this.actionHandler == null) {
            this.globalReceiver = registerReceiver(context);
            context.registerActivityLifecycleCallbacks(activityLifecycleCallbackHandler = new ActivityLifecycleCallbackHandler());
        }
        this.actionHandler = actionHandler;
    }

    /**
     * The image loader shares its OkHttp client with the config. Its interceptor copies
     * identityManager.getHeaders() onto each request when it is sent, so header changes made after
     * configuration reach later image loads too.
     */
    private void configurePicasso(ExpertConnectConfig config) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.loggingEnabled(true);
        builder.listener(new DebugPicassoListener());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> headers : identityManager.getHeaders().entrySet()) {
                            builder.header(headers.getKey(), headers.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        config.setClientForOkHttp3(client);
        picasso = builder.downloader(new OkHttp3Downloader(client)).build();
    }

    public void setEndPoint(String endPoint) {
        identityManager.setEndPoint(endPoint);
    }

    public String getEndPoint() {
        return identityManager.getEndPoint();
    }

    public void setUserId(String userId) {
        identityManager.setUserId(userId);
    }

    public String getUserId() {
        return identityManager.getUserId();
    }

    public void setUserName(String name) {
        identityManager.setUserName(name);
    }

    public String getUserName() {
        return identityManager.getUserName();
    }

    /**
     * Throws until setConfig has run configureApi, whereas getConversationApi simply returns null
     * in that state.
     */
    public ExpertConnectApi getApi() {
        if (api == null) {
            throw new IllegalStateException("Expert Connect is not configured or initialized");
        }
        return api;
    }

    public ExpertConnectConversationApi getConversationApi() {
        return conversationApi;
    }

    public IdentityManager getIdentityManager() {
        return identityManager;
    }

    public NavigationAction getDefaultNavigationAction() {
        return defaultNavigationAction;
    }

    public NavigationIntentFactory getNavigationIntentFactory() {
        return navigationIntentFactory;
    }

    public Picasso getImageLoader() {
        return picasso;
    }

    /**
     * Builds and registers a receiver tied to myContext. That is the application context for the
     * global receiver and the activity itself for per-activity receivers.
     */
    private BroadcastReceiver registerReceiver(final Context myContext){
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A pre-survey action with no user id yet goes to handlePresurvey instead of being
                // handled. With more than one started activity, each has its own receiver, so only
                // the one whose context resolves to currentActivity handles the action and it is
                // acted on once. With one or no started activity, the receiver handles it
                // directly.
                if (actionHandler != null) {
                    Action action = intent.getParcelableExtra("action");
                    if (action.getPresurvey() != null && identityManager.getUserId() == null) {
                        actionHandler.handlePresurvey(myContext, action);
                        return;
                    } else if (activityLifecycleCallbackHandler.receivers != null && activityLifecycleCallbackHandler.receivers.size() > 1) {
                        Activity currentActivity = ActivityUtils.safeGetActivity(myContext);
                        if (currentActivity != null && ExpertConnect.this.currentActivity != null && currentActivity == ExpertConnect.this.currentActivity) {
                            actionHandler.handleAction(myContext, action);
                        }
                    } else {
                        actionHandler.handleAction(myContext, action);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, getFilter());
        return receiver;
    }

    private IntentFilter getFilter() {
        // Matches only ROUTE broadcasts whose data URI uses the action scheme, since an intent
        // without such data does not match a filter that lists a scheme.
        IntentFilter intentFilter = new IntentFilter("com.zalnovex.expertconnect.api.ACTION_ROUTE");
        intentFilter.addDataScheme("action");
        return intentFilter;
    }

    public void setBreadcrumbsSessionId(String breadcrumbsSessionId) {
        this.breadcrumbsSessionId = breadcrumbsSessionId;
    }

    public String getBreadcrumbsSessionId() {
        return breadcrumbsSessionId;
    }

    public String getOrganization() {
        return organization;
    }

    /**
     * Fills a new session from identity state. The interaction id is set only when a conversation
     * exists.
     */
    public BreadcrumbsSession newBreadcrumbsSession() {
        BreadcrumbsSession session = new BreadcrumbsSession();
        session.setJourneyId(getIdentityManager().getJourneyId());
        if (getIdentityManager().getConversation()!= null) {
            session.setInteractionId(getIdentityManager().getConversation().getId());
        }
        session.setTenantId(getOrganization());
        session.setDeviceId(getIdentityManager().getDeviceId());
        TelephonyManager tMgr =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the line number needs a phone-state permission. Without it the SecurityException
        // is ignored and the session goes out with no phone number.
        try {
            session.setPhoneNumber(tMgr.getLine1Number());
        } catch (SecurityException ex) {

        }
        return session;
    }

    public Channel getChatChannel() {
        return chatChannel;
    }

    public void setChatChannel(Channel channel) {
        chatChannel = channel;
    }

    /**
     * Chat counts as active exactly while a chat channel is set, so setChatChannel(null) ends it.
     */
    public boolean isChatActive() {

        return this.chatChannel != null;
    }

    public void setCallbackChannel(Channel channel) {
        callbackChannel = channel;
    }

    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public ExpertConnectConfig getConfig() {
        return expertConnectConfig;
    }

    public Bitmap getAvatarImage() {
        return userAvatar;
    }

    public boolean showChatTimestamp() {
        return identityManager.getChatTimestamp();
    }

    public boolean showAvatarImages() {
        return identityManager.getAvatarImages();
    }

    public boolean showPhotoUpload() {
        return identityManager.getChatPhotoUpload();
    }

    public LoggingCallback getLogger() {
        return logger;
    }

    public void setLoggingCallback(LoggingCallback logCallback) {
        this.logger = logCallback;
    }

    public void setDebugLevel(int debugLevel) {
        this.expertConnectLog.setDebugLevel(debugLevel);
    }

    /**
     * Moves route handling between the global receiver and one receiver per started activity, and
     * keeps currentActivity and the network monitor in step with the activity lifecycle.
     */
    private class ActivityLifecycleCallbackHandler implements Application.ActivityLifecycleCallbacks {
        /**
         * An identity map, so each activity instance is its own key whatever its equals does. Its
         * size is the count of started activities that onReceive checks.
         */
        private IdentityHashMap<Activity, BroadcastReceiver> receivers = new IdentityHashMap<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The monitor is created here if absent, then registered once per created activity.
            // onActivityDestroyed unregisters it once per destroyed activity.
            if (NetworkConnectionMonitor.getInstance() == null) {
                NetworkConnectionMonitor.init(activity.getApplication());
            }
            NetworkConnectionMonitor.getInstance().register();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Registered on start and removed on stop, so only started activities hold a route
            // receiver.
            BroadcastReceiver localReceiver = registerReceiver(activity);
            receivers.put(activity, localReceiver);
            // Keep track of the latest started activity for the route broadcast
            currentActivity = activity;
            ExpertConnectLog.Debug("onActivityStarted", "" + activity.getClass().getName());
            // Disable global receiver if there is at least one activity started.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(globalReceiver);

            activityContext = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the map is empty and the global receiver is
            // registered again, so routes still have a handler.
            BroadcastReceiver localReceiver = receivers.remove(activity);
            if (localReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
            }
            // Enable global receiver if there is no activity started.
            if (receivers.isEmpty()) {
                LocalBroadcastManager.getInstance(context).registerReceiver(globalReceiver, getFilter());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (NetworkConnectionMonitor.getInstance() != null) {
                NetworkConnectionMonitor.getInstance().unregister();
            }

            // Cleared only if the destroyed activity is still the latest started one. Destroying
            // any other activity leaves it alone.
            if (currentActivity == activity) {
                currentActivity = null;
            }
            activityContext = null;
        }
    }

    /**
     * Logs image load failures together with the failing URI. A call with no exception is ignored.
     */
    private static class DebugPicassoListener implements Picasso.Listener {
        @Override
        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
            if (e != null) {
                ExpertConnectLog.Error("ExpertConnectApi", e.getMessage() + "(" + uri + ")", e);
            }
        }
    }

    public Channel getPendingChannel() { return pendingChannel; }

    public void setPendingChannel(Channel pendingChannel) { this.pendingChannel = pendingChannel; }

    public ExpertConnectConversationApi.FormListener getFormListener() { return formListener; }

    /**
     * Sets both values together, so the submitted-view flag changes only along with the listener.
     */
    public void setFormListener(boolean showSubmittedView, ExpertConnectConversationApi.FormListener formListener) {
        this.showFormSubmittedView = showSubmittedView;
        this.formListener = formListener;
    }

    public boolean isShowFormSubmittedView() {
        return this.showFormSubmittedView;
    }

    public boolean isAllowStoragePermissionCheck() {
        return this.allowStoragePermissionCheck;
    }

    public void setAllowStoragePermissionCheck(boolean allowPermissionCheck){
        this.allowStoragePermissionCheck = allowPermissionCheck;
    }

    public void setLastChannelId(String channelId) {
        this.lastChannelId = channelId;
    }

    public String getLastChannelId(){
        return lastChannelId;
    }

    public boolean useMessageQueuing(){
        return useMessageQueuing;
    }

    /**
     * Callback shape for log output. The instance is only stored and returned by
     * setLoggingCallback and getLogger.
     */
    public interface LoggingCallback{
        public void getLog(int level, String tag, String message, Throwable throwable);
    }

    private FragmentActivity activityContext;
}
