package com.zalnovex.expertconnect;

import android.app.Activity;

import com.zalnovex.expertconnect.api.ActionHandler;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.action.AnswerHistoryAction;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.api.model.action.ChatHistoryAction;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.api.model.action.MessageAction;
import com.zalnovex.expertconnect.api.model.action.NavigationAction;
import com.zalnovex.expertconnect.api.model.action.TextBackAction;
import com.zalnovex.expertconnect.api.model.action.WebAction;
import com.squareup.okhttp.OkHttpClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fluent builder of SDK settings; setters return this for chaining, and package-private getters
 * are read when the SDK is set up.
 */
public class ExpertConnectConfig {
	private String endpoint;
	private NavigationAction defaultNavigationAction;
	/**
	 * Maps the action type string from the server to the class the Action deserializer builds.
	 */
	private Map<String, Class<? extends Action>> actionMap = createDefaultActionMap();
	private NavigationIntentFactory navigationIntentFactory;
	private ActionHandler actionHandler;
	private OkHttpClient client;
    private okhttp3.OkHttpClient clientOkHttp3;
	private String clientId;
	private String clientSecret;
	private String userIdentityToken;
	private TokenProvider tokenProvider;
	private int cacheCount = 5;
	private long cacheTime = 60;

    private String appName;
    private String appVersion;
    private String appId;

	/***
	 * This will set the ExpertConnect SDK run time Endpoint.
	 *
	 * @param endpoint This is the endpoint that the host application should use
	 * @return
	 */
	public ExpertConnectConfig setEndpoint(String endpoint) {
		this.endpoint = endpoint;
		return this;
	}

    public ExpertConnectConfig setMainNavigationClass(Class<? extends Activity> mainActivityClass){
        navigationIntentFactory = DefaultNavigationIntentFactory.forMainClass(mainActivityClass);
        return this;
    }

	public ExpertConnectConfig setClientForOkHttp3(okhttp3.OkHttpClient client){
		// Unlike the other setters, null is rejected here.
		if(client == null) throw new IllegalArgumentException("client must not be null");
		this.clientOkHttp3 = client;

		return this;
	}

	/***
	 * To avoid calls to the ConfigItems too much we cache a certain numbers so if we request more
	 * than a set number of times during a period of time (one minute or cachedTime) we will get
	 * the cachedResults
	 *
	 * $Default$ 5
	 *
	 * @param cacheCount This will set the number of request to ConfigItems that we will cache
	 * @return
	 */
	public ExpertConnectConfig setCacheCount(int cacheCount) {
		this.cacheCount = cacheCount;
		return this;
	}

	/***
	 * To avoid calls to the ConfigItems too much we cache a certain numbers so if we request more
	 * than a set number of times during a period of time (One minute by default or this time) we will get
	 * the cachedResults
	 *
	 * $Default$ 60 (60 seconds)
	 *
	 * @param cacheTime This will set the time period when the SDK will cache config item results
	 * @return
	 */
	public ExpertConnectConfig setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;

		return this;
	}


	/***
	 * This will set the function that ExpertConnect will use to get the current authentication
	 * token of the host application.
	 *
	 * @param tokenProvider This tokenProvider is responsible for returning host application auth token
	 * @return
	 */
	public ExpertConnectConfig setTokenProvider(TokenProvider tokenProvider) {
		this.tokenProvider = tokenProvider;

		return this;
	}

    public ExpertConnectConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ExpertConnectConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ExpertConnectConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }


    /**
     * Lazily creates a client and returns the same instance afterwards, so the API factory
     * configures the very client later calls get.
     */
    public OkHttpClient getClient() {
		if(this.client == null) {
			this.client = new OkHttpClient();
		}

		return this.client;
	}

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    NavigationIntentFactory getNavigationIntentFactory() {
		return navigationIntentFactory;
	}

	ActionHandler getActionHandler() {
		return actionHandler;
	}

	String getEndpoint() {
		return endpoint;
	}

	String getClientId() {
		return clientId;
	}

	String getClientSecret() {
		return clientSecret;
	}

	NavigationAction getDefaultNavigationAction() {
		return defaultNavigationAction;
	}

	Map<String, Class<? extends Action>> getActionMap() {
		// Read-only view over the live map, so callers cannot add or remove action types.
		return Collections.unmodifiableMap(actionMap);
	}

	private static Map<String, Class<? extends Action>> createDefaultActionMap() {
		Map<String, Class<? extends Action>> actionMap = new HashMap<>();
		actionMap.put("navigation", NavigationAction.class);
		actionMap.put("answerengine", AnswerEngineAction.class);
		actionMap.put("message", MessageAction.class);
		actionMap.put("chat", ChatAction.class);
		// The "voice" type maps to CallbackAction, not a class named after voice.
		actionMap.put("voice", CallbackAction.class);
		actionMap.put("textback", TextBackAction.class);
		actionMap.put("form", FormAction.class);
		actionMap.put("web", WebAction.class);
		actionMap.put("answerhistory", AnswerHistoryAction.class);
		actionMap.put("chathistory", ChatHistoryAction.class);
		return actionMap;
	}

	public String getUserIdentityToken() {
		return userIdentityToken;
	}

	public int getCacheCount() {
		return cacheCount;
	}

	public long getCacheTime() {
		return cacheTime;
	}

	/**
	 * Called on the OkHttp thread while a request waits for its token; a null or empty return
	 * falls back to the user identity token.
	 */
	public interface TokenProvider {
		String token();
	}

	public TokenProvider getTokenProvider() {
		return tokenProvider;
	}

}
