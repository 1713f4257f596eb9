/*
 * Runs chat setup through one shared client: it logs in to the InterApp service, asks that service
 * over HTTP which agents are available, and picks region-specific locale, organization, navigator,
 * title and phone values. State lives in the shared instance's fields: the login token and flag,
 * attempt counters, and the activity and user stored by setActivity. The status, subscription,
 * title and phone-message methods read that activity or user, so setActivity must come first.
 * getChatStatus drives the steps: early calls start a login whose listener stores the token, and
 * later calls send the availability request, whose result is posted on the EventBus rather than
 * returned.
 */
package com.belvarex.coaching.client;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.welvitix.interapp.AuthenticationListener;
import com.welvitix.interapp.IAPerson;
import com.welvitix.interapp.InterAppAuthenticationManager;
import com.welvitix.interapp.InterAppClientInit;
import com.welvitix.interapp.InterAppDeviceInfo;
import com.welvitix.interapp.InterAppOverrideConfig;
import com.welvitix.interapp.LoginFailedEventMessage;
import com.welvitix.interapp.LoginStartEventMessage;
import com.welvitix.interapp.LoginSuccessEventMessage;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.coaching.R;
import com.belvarex.coaching.events.EventCheckChatAvailabilityError;
import com.belvarex.coaching.events.EventCheckChatAvailabilitySuccess;
import com.belvarex.coaching.events.EventInterAppLoginError;
import com.belvarex.coaching.events.EventInterAppLoginSuccess;
import com.belvarex.coaching.model.ChatAvailability;
import com.belvarex.coaching.plugins.CoachingFeatures;
import com.belvarex.coaching.utils.Utils;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.networking.util.Env;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds InterApp state information in the class properties.
 */
public class ChatClient {

    /**
     * Written only through setChatAvailable. checkChatAvailability returns status 1 only when both
     * this flag and isChatAvailableChecked are true.
     */
    private volatile boolean isChatAvailable = false;
    private volatile boolean isSupportAvailable = false;
    /**
     * Decides whether checkChatAvailability sends a new availability request or reports the stored
     * result; it changes only through its setter.
     */
    private volatile boolean isChatAvailableChecked = false;
    private volatile boolean isInterAppInitialized = false;
    /**
     * initInterApp increments this at its start, and a successful login resets it to 0.
     * checkChatAvailability stops starting logins once it passes 2, so at most three logins start
     * from there without a success in between.
     */
    private volatile int interAppLoginAttempts = 0;
    /**
     * Incremented for each availability request, and once more on the catch path. Once it is above
     * 2, checkChatAvailability resets it to 0 and returns 2 for that call, so the call after that
     * can try again.
     */
    private volatile int chatAvailabilityCheckAttempts = 0;
    /**
     * Set by the login listener and cleared to null after any failed login or failing
     * initInterApp; it is sent as AuthToken in each availability request.
     */
    private volatile String iterappAuthToken;
    private ChatAvailability chatAvailability;
    private static ChatClient sharedInstance = null;
    private Activity activity;
    private User user;
    private RequestQueue requestQueue;
    /**
     * Keeps later initInterApp calls from adding a second listener to the InterApp authentication
     * manager.
     */
    private volatile boolean isAuthListenerAdded = false;

    /**
     * Created lazily on the first call; the null check repeats inside the lock, so two threads
     * arriving together still create one instance.
     */
    public static ChatClient getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (ChatClient.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ChatClient();
                }
            }
        }

        return sharedInstance;
    }

    /**
     * Builds a new AuthFeatureManager and reads the stored user on every call; the result is true
     * only when the SHOW_CHAT flag is on, a user is signed in and that user's hasChat is true.
     */
    public static boolean showChat(Context context) {
        AuthFeatureManager authFeatureManager = new AuthFeatureManager();
        User user = new UserStore(context).readUser();
        return authFeatureManager.isFeatureEnabled(CoachingFeatures.SHOW_CHAT) && user != null && user.hasChat(context);
    }

    /**
     * Asks InterApp for agent availability and posts the result on the event bus.
     *
     * @param context
     */
    public void checkChatAvailabilityCall( final Context context, final boolean timerRequest ) {

        try {
            // Without a successful login there is no token to send, so an error event carrying
            // neither an error nor an exception is posted instead.
            if ( ChatClient.getSharedInstance ().isInterAppInitialized () ) {

                //Reuse the shared request queue
                RequestQueue rq = getRequestQueue ( context );
                //Check if using test mode or production
                String url = "https://www.welvitix.net/InterAppService/HttpGateway.aspx";

                // isTestMode is the negation of Env.isProduction, so only production switches to
                // the production gateway; any other environment keeps the test URL above.
                if ( !isTestMode () ) {
                    //override the test url if your in production mode
                    url = "https://www.welvitix.com/InterAppService/HttpGateway.aspx";
                }
                // Counted before the request is sent, so a request that later fails over the
                // network still counts toward the limit in checkChatAvailability.
                chatAvailabilityCheckAttempts++;

                JSONObject chatAvailableJSONRequest = getSharedInstance ().getChatAvailableJSONRequest ();

                Utils.CoachingLog( "CHAT_AVAILABLE", !(chatAvailableJSONRequest instanceof JSONObject) ? chatAvailableJSONRequest.toString() : JSONObjectInstrumentation.toString((JSONObject) chatAvailableJSONRequest));

                //Use volley to post the request payload.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest ( Request.Method.POST,
                        url,
                        ChatClient.getSharedInstance ().getChatAvailableJSONRequest (),
                        new Response.Listener<JSONObject> () {
                            @Override
                            public void onResponse ( final JSONObject response ) {

                                // Runs when Volley delivers the response. None of this client's
                                // fields change here; the outcome reaches the app only through
                                // this event, which carries timerRequest so subscribers can tell a
                                // timed request from one started by checkChatAvailability, which
                                // always passes false.
                                EventBus.getDefault ().post ( new EventCheckChatAvailabilitySuccess( response, timerRequest ) );

                            }
                        }, new Response.ErrorListener () {
                    @Override
                    public void onErrorResponse ( VolleyError error ) {
                        EventBus.getDefault ().post ( new EventCheckChatAvailabilityError( error, null, timerRequest ) );
                    }
                }
                );

                //Add request to request queue
                rq.add ( jsonObjectRequest );
            } else {
                EventBus.getDefault ().post ( new EventCheckChatAvailabilityError( null, null, timerRequest ) );
            }

        } catch ( Exception ex ) {
            // Posted sticky, unlike the other availability events, so a subscriber that registers
            // later still receives it.
            EventBus.getDefault ().postSticky ( new EventCheckChatAvailabilityError( null, ex, timerRequest ) );
            chatAvailabilityCheckAttempts++;
        }
    }

    /**
     * One queue per client, built on the application context rather than the passed one;
     * synchronized so that concurrent first calls share one queue.
     */
    private synchronized RequestQueue getRequestQueue ( Context context ) {
        if ( requestQueue == null ) {
            requestQueue = Volley.newRequestQueue ( context.getApplicationContext () );
        }
        return requestQueue;
    }

    /**
     * Checks to see if the app should use the test or production urls to communicate with interapp
     */
    public boolean isTestMode () {
        return !Env.isProduction ();
    }

    /**
     * Checks to see if the app is ready for chat.
     * Status Criteria:
     * 0 - do not display because this is not the current market
     * 1 - Display and make available for click
     * 2 - Display but make not available for click
     * 3 - Display, show that chat or support is being loaded
     */
    private int checkChatAvailability(final Context context) {

        // Defaults to 2, shown but not clickable. Each branch below either starts work and reports
        // 3, or keeps 2 unless availability was confirmed.
        int status = 2;

        // First step: log in. After three attempts the status stays 2, and no further login starts
        // from here until a successful login resets the counter.
        if (!isInterAppInitialized()) {

            if ( interAppLoginAttempts <= 2 ) {
                status = 3;
                initInterApp ( context, isTestMode () );
            }
        } else if ( !isChatAvailableChecked() ) {

            // Example: after three sent requests the counter is 3, so this call resets it to 0 and
            // returns 2; the next call sends a request again and returns 3.
            if ( chatAvailabilityCheckAttempts > 2 ) {
                    chatAvailabilityCheckAttempts = 0;
            } else {
                status = 3;
                checkChatAvailabilityCall ( context, false );
            }


        } else {
            // Availability has been checked: the result is 1 only if the last result said chat is
            // available, otherwise the default 2.
            if ( isChatAvailable()) {
                status = 1;
            }


        }

        return status;
    }

    public int getChatStatus(Context context) {

        // Stays 0 when the user has no chat, or when anything below throws, for example when
        // setActivity hasn't stored an activity and user.
        int status = 0;
        try {
            // hasChat and the status check run against the activity stored by setActivity, not
            // against the passed context.
            Utils.CoachingLog("CHAT", "hasChat return: " + getUser().hasChat(activity) + ", with the current region being: " + RegionUtil.getCurrentRegion().getMarket()+ " and isSubscriber is: " + getUser().isSubscriber());

            if (getUser().hasChat(activity)) {

                //todo: checkChatAvailability should have a message that help determined the status.
                status = checkChatAvailability(activity);


            }
        } catch (Exception ex) {
            // Status stays 0.
        }

        return status;
    }

    /**
     * Australia and New Zealand share en-AU; every region not matched below gets en-US.
     */
    private String getInterAppLocale () {

        String locale;

        if ( isAustraliaOrNewZealand() ) {
            locale = "en-AU";
        } else if ( RegionUtil.getCurrentRegion ().equals ( Region.UNITED_KINGDOM )
          ) {
            locale = "en-GB";
        } else if ( RegionUtil.getCurrentRegion ().equals ( Region.CANADA ) ) {
            locale = "en-CA";
        } else if ( RegionUtil.getCurrentRegion ().equals ( Region.CANADA_FRENCH ) ) {
            locale = "fr-CA";
        } else {
            locale = "en-US";
        }

        return locale;

    }
    /**
     * Uses the same region grouping as the locale, except that both Canadian regions share one
     * organization string; the strings come from the passed context's resources.
     */
    private String getInterAppOrganization ( Context context) {
        //todo: add logic for check string against interapp account
        String organizationName;

        if (isAustraliaOrNewZealand()) {
            organizationName = context.getString(R.string.organization_name_au);
        } else if (RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM)) {
            organizationName = context.getString(R.string.organization_name_uk);
        } else if (RegionUtil.getCurrentRegion().equals(Region.CANADA) || RegionUtil.getCurrentRegion().equals(Region.CANADA_FRENCH)) {
            organizationName = context.getString(R.string.organization_name_ca);
        } else {
            organizationName = context.getString(R.string.organization_name_us);
        }

        return organizationName;

    }
    /**
     * Configures the InterApp client for the current region and user, then starts a login whose
     * result arrives later in the listener. The counter is incremented first, so a call that
     * throws still uses up an attempt; on any exception the token and the initialized flag are
     * cleared.
     */
    public void initInterApp ( final Context context, boolean testMode ) {

        try {

            //Increment interAppLoginAttempts
            interAppLoginAttempts++;

            //Initialize device info
            InterAppDeviceInfo.getInstance ().initialize ( context );

            if ( testMode ) {
                //If we are in test mode, set it to use the test url
                InterAppClientInit.setClientTestMode ();
            }

            //get interapp overrride config
            InterAppOverrideConfig interAppOverrideConfig = InterAppOverrideConfig.getInstance ();

            //Set appname
            interAppOverrideConfig.SetAppName ( context.getString ( R.string.app_name ) );

            //set app version
            interAppOverrideConfig.SetAppVersion ( "5.1.0" );

            interAppOverrideConfig.SetOrganizationName ( getInterAppOrganization(context) );
            interAppOverrideConfig.SetLocale ( getInterAppLocale () );

            Utils.CoachingLog("INTERAPP", "Organization name: " + getInterAppOrganization(context));
            Utils.CoachingLog("INTERAPP", "Locale: " + getInterAppLocale());

            //setupError messages
            interAppOverrideConfig.SetNetworkErrorMessage ( context.getString ( R.string.experts_chat_network_error ) );
            interAppOverrideConfig.SetServiceErrorMessage ( context.getString ( R.string.experts_chat_service_error ) );

            //setup user profile
            if ( getUser() != null) {

                //set userprofile
                interAppOverrideConfig.SetUserProfile ( new IAPerson() {{
                    // Runs in an instance initializer of an anonymous IAPerson, so it reads the
                    // organization already stored in the config a few lines up.
                    setOrganization ( interAppOverrideConfig.GetOrganizationName () );
                    setUserIdentifier(String.valueOf(ChatClient.this.getUser().getMemberNumber()));
                }} );


                //enable user profile
                interAppOverrideConfig.SetUserProfileEnabled ( true );

            } else {

                //Disable userprofile
                interAppOverrideConfig.SetUserProfile ( null );

                //disable user profile
                interAppOverrideConfig.SetUserProfileEnabled ( false );

            }
            // The listener is added only once, so each login result is handled once.
            if ( !isAuthListenerAdded ) {
            isAuthListenerAdded = true;
            // The listener keeps only the application context, not the passed context, which may
            // be an activity.
            final Context appContext = context.getApplicationContext ();
            InterAppAuthenticationManager.getInstance ().addListener ( new AuthenticationListener () {
                @Override
                public void onLoginStart ( LoginStartEventMessage loginStartEventMessage ) {
                }

                @Override
                public void onLoginSuccess ( LoginSuccessEventMessage message ) {

                    // A token equal to the interapp_empty_token resource counts as a failed login,
                    // the same as a missing message or a missing token.
                    if ( message != null && message.getAuthTokenValue () != null && !message.getAuthTokenValue ().equals ( appContext.getString(R.string.interapp_empty_token) ) ) {

                        Utils.CoachingLog("INTERAPP", "Login Succeed");

                        //Store the auth token
                        ChatClient.this.setIterappAuthToken ( message.getAuthTokenValue () );
                        //Mark InterApp as initialized so chat availability can be checked
                        ChatClient.this.setIsInterAppInitialized ( true );
                        //reset login attempts
                        interAppLoginAttempts = 0;
                        // Sticky, so a screen that registers with the EventBus after the login
                        // finished still receives the token.
                        EventBus.getDefault ().postSticky ( new EventInterAppLoginSuccess ( message.getAuthTokenValue () ) );

                    } else {

                        Utils.CoachingLog("INTERAPP", "Login call success but it's a fail because token is: " + (message != null ? message.getAuthTokenValue() : null));

                        // The attempt counter is not reset on this path, so these logins keep
                        // counting toward the limit of three in checkChatAvailability.
                        ChatClient.this.setIterappAuthToken ( null );
                        //Set the is InterApp Inited to false
                        ChatClient.this.setIsInterAppInitialized ( false );

                        EventBus.getDefault ().postSticky ( new EventInterAppLoginError ( ) );

                    }

                }

                @Override
                public void onLoginFailed ( LoginFailedEventMessage loginFailedEventMessage ) {

                    Utils.CoachingLog("INTERAPP", "Login Failed");

                    ChatClient.this.setIterappAuthToken ( null );
                    //Set the is InterApp Inited to false
                    ChatClient.this.setIsInterAppInitialized ( false );
                    EventBus.getDefault ().postSticky ( new EventInterAppLoginError ( ) );

                }
            } );
            }


            //log in with the user profile if it is enabled or has changed
            InterAppAuthenticationManager.getInstance ().Login ( interAppOverrideConfig.GetUserProfileEnabled () || interAppOverrideConfig.GetUserProfileHasChanged () );
        } catch ( Exception ex ) {

            // Leaves the client logged out, so checkChatAvailability will try logging in again
            // while attempts remain.
            setIterappAuthToken ( null );
            //Set the is InterApp Inited to false
            setIsInterAppInitialized ( false );

        }
    }

    /**
     * Builds {APIRequest: {API, AuthToken, Params: {Param: {Name: "Skills", Value}}}} with Value
     * chosen by region, and returns null if any put throws JSONException. With no stored token,
     * putting null removes the AuthToken key, so it is left out.
     */
    public JSONObject getChatAvailableJSONRequest () {
        JSONObject chatObjectRequest;
        try {

            //Start building the Chat Request
            chatObjectRequest = new JSONObject ();

            JSONObject pairSkills = new JSONObject ();

            pairSkills.put ( "Name", "Skills" );

            // Canada and French Canada each get their own skill set, while the United Kingdom
            // falls to the default, unlike in the locale and navigator choices.
            if(isAustraliaOrNewZealand()) {
                pairSkills.put ( "Value", "AusSPs,AusQs" );
            } else if (RegionUtil.getCurrentRegion ().equals ( Region.CANADA ) ) {
                pairSkills.put ( "Value", "AllSPsEn,GenQs" );
            } else if (RegionUtil.getCurrentRegion ().equals ( Region.CANADA_FRENCH ) ) {
                pairSkills.put ( "Value", "AllSPsFr,GenQsFR" );
            } else {
                pairSkills.put ( "Value", "AllSPs,GenQs" );
            }

            //Set the params
            JSONObject apiRequestObject = new JSONObject ();
            apiRequestObject.put ( "API", "OnState.GetAgentAvailability.Default" );
            apiRequestObject.put ( "AuthToken", getIterappAuthToken () );

            JSONObject paramsObject = new JSONObject ();
            paramsObject.put ( "Param", pairSkills );

            apiRequestObject.put ( "Params", paramsObject );

            chatObjectRequest.put ( "APIRequest", apiRequestObject );

        } catch ( JSONException jsonException ) {

            chatObjectRequest = null;
        }

        return chatObjectRequest;
    }

    /**
     * Orientation takes precedence: a user who has both free orientation and coaching is reported
     * as coaching-orientation. This throws if setActivity hasn't stored a user.
     */
    public String getAnalyticsSubscription() {
        String analyticsSubscription;
        if(getUser().hasFreeOrientation(activity)) {
            analyticsSubscription = "coaching-orientation";
        } else {
            analyticsSubscription = getUser().hasCoaching(activity) ? "classic-coaching" : "no-coaching";
        }
        return analyticsSubscription;
    }

    /**
     * Uses the same region order as getSupportNavigator; regions outside the five named ones get
     * the navigator without a suffix.
     */
    public String getChatNavigator() {
        String chatNavigator;

        if(isAustraliaOrNewZealand()) {
            chatNavigator = "ChatAllCoaching_en_AU";
        }else if(RegionUtil.getCurrentRegion().equals(Region.CANADA)) {
            chatNavigator = "ChatAllCoaching_en_CA";
        } else if (RegionUtil.getCurrentRegion().equals(Region.CANADA_FRENCH)) {
            chatNavigator = "ChatAllCoaching_fr_CA";
        } else if (RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM)) {
            chatNavigator = "ChatAllCoaching_en_GB";
        } else {
            chatNavigator = "ChatAllCoaching";
        }

        return chatNavigator;
    }

    public String getSupportNavigator() {
        String supportNavigator;

        if(isAustraliaOrNewZealand()) {
            supportNavigator = "ChatGenQs_en_AU";
        }else if(RegionUtil.getCurrentRegion().equals(Region.CANADA)) {
            supportNavigator = "ChatGenQs_en_CA";
        } else if (RegionUtil.getCurrentRegion().equals(Region.CANADA_FRENCH)) {
            supportNavigator = "ChatGenQs_fr_CA";
        } else if (RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM)) {
            supportNavigator = "ChatGenQs_en_GB";
        } else {
            supportNavigator = "ChatGenQs";
        }

        return supportNavigator;
    }

    /**
     * Needs setActivity first; regions outside the chat regions get the meetings title.
     */
    public String getHeaderTitle() {
        String headerTitle;

        if (isChatRegion()) {
            if ((isAustraliaOrNewZealand())) {
                headerTitle = activity.getString(R.string.experts_title_au);
            } else {
                headerTitle = activity.getString(R.string.experts_title);
            }
        } else {
            headerTitle = activity.getString(R.string.experts_title_meetings);
        }

        return headerTitle;
    }

    /**
     * Lets the region choices in this class treat Australia and New Zealand as one market.
     */
    public boolean isAustraliaOrNewZealand(){

        return RegionUtil.getCurrentRegion().equals( Region.AUSTRALIA)
                || RegionUtil.getCurrentRegion().equals(Region.NEW_ZEALAND);

    }

    //GETTERS AND SETTERS
    public boolean isChatAvailable () {
        return isChatAvailable;
    }

    public void setChatAvailable ( boolean chatAvailable ) {
        isChatAvailable = chatAvailable;
    }

    /**
     * synchronized, together with the setter, so the login listener and the threads that build
     * requests see one value.
     */
    public synchronized String getIterappAuthToken () {
        return iterappAuthToken;
    }

    public synchronized void setIterappAuthToken ( String iterappAuthToken ) {
        this.iterappAuthToken = iterappAuthToken;
    }

    public boolean isChatAvailableChecked () {
        return isChatAvailableChecked;
    }

    public void setIsChatAvailableChecked ( boolean isChatAvailableChecked ) {
        this.isChatAvailableChecked = isChatAvailableChecked;
    }

    public boolean isInterAppInitialized () {
        return isInterAppInitialized;
    }

    public void setIsInterAppInitialized ( boolean isInterAppInitialized ) {
        this.isInterAppInitialized = isInterAppInitialized;
    }

    public ChatAvailability getChatAvailability () {
        return chatAvailability;
    }

    public void setChatAvailability ( ChatAvailability chatAvailability ) {
        this.chatAvailability = chatAvailability;
    }

    /**
     * The user is read again each time an activity is set, so a sign-out or an account change
     * is picked up.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.user = new UserStore(activity).readUser();
    }

    /**
     * Covers the markets with chat: the United States, both Canadian regions, the United Kingdom,
     * and Australia with New Zealand. Any other region is logged and returns false.
     */
    private boolean isChatRegion() {
        boolean inChatRegion = false;

        if((isAustraliaOrNewZealand() ||
                RegionUtil.getCurrentRegion().equals(Region.UNITED_STATES)
                || RegionUtil.getCurrentRegion().equals(Region.CANADA_FRENCH)
                || RegionUtil.getCurrentRegion().equals(Region.CANADA)
                || RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM))) {

            inChatRegion = true;
        } else {
            Utils.CoachingLog("CHAT", "Chat region return false and current region is: " + RegionUtil.getCurrentRegion().getMarket());
        }
        return inChatRegion;
    }

    /**
     * The chat regions plus seven European regions; a region in neither list is logged and returns
     * false.
     */
    public boolean isWWMarket() {
        boolean inWWMarket = false;

        if((
                isAustraliaOrNewZealand() ||
                RegionUtil.getCurrentRegion().equals(Region.UNITED_STATES)
                        || RegionUtil.getCurrentRegion().equals(Region.CANADA_FRENCH)
                        || RegionUtil.getCurrentRegion().equals(Region.CANADA)
                        || RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM)
                        || RegionUtil.getCurrentRegion().equals(Region.GERMANY)
                        || RegionUtil.getCurrentRegion().equals(Region.FRANCE)
                        || RegionUtil.getCurrentRegion().equals(Region.SWEDEN)
                        || RegionUtil.getCurrentRegion().equals(Region.NETHERLANDS)
                        || RegionUtil.getCurrentRegion().equals(Region.SPAIN)
                        || RegionUtil.getCurrentRegion().equals(Region.BELGIUM)
                        || RegionUtil.getCurrentRegion().equals(Region.BELGIUM_FRENCH))) {

            inWWMarket = true;
        } else {
            Utils.CoachingLog("CHAT", "IsWWMarket return false and current region is: " + RegionUtil.getCurrentRegion().getMarket());
        }
        return inWWMarket;
    }

    /**
     * Reads the template through the stored activity, so setActivity must come first. Each case
     * puts in the formatted form of the same number getPhoneNumber returns, and any region without
     * a case gets the default.
     */
    public String getPhoneNumberMessage() {

        String phoneNumberMessage = activity.getString(R.string.experts_tech_support_number);

        switch (RegionUtil.getCurrentRegion()) {
            case GERMANY:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "0 18 02 / 60 40 40");
                break;
            case CANADA:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "1-800-651-6000");
                break;
            case CANADA_FRENCH:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "1-800-651-6000");
                break;
            case SPAIN:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "902 58 55 29");
                break;
            case BELGIUM_FRENCH:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "070-660208");
                break;
            case BELGIUM:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "070-660207");
                break;
            case FRANCE:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "0969 321 221");
                break;
            case NETHERLANDS:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "0900-2026060");
                break;
            case SWEDEN:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "0200-113 116");
                break;
            default:
                phoneNumberMessage = phoneNumberMessage.replace("xxxxxxxxxyyyxxx", "1-555-555-5555");
                break;
        }

        return phoneNumberMessage;
    }

    /**
     * The digits-only form of the numbers in getPhoneNumberMessage, chosen by the same cases and
     * the same default.
     */
    public String getPhoneNumber() {

        String phoneNumber;

        switch (RegionUtil.getCurrentRegion()) {
            case GERMANY:
                phoneNumber = "01802604040";
                break;
            case CANADA:
                phoneNumber = "18006516000";
                break;
            case CANADA_FRENCH:
                phoneNumber = "18006516000";
                break;
            case SPAIN:
                phoneNumber = "902585529";
                break;
            case BELGIUM_FRENCH:
                phoneNumber = "070660208";
                break;
            case BELGIUM:
                phoneNumber = "070660207";
                break;
            case FRANCE:
                phoneNumber = "0969321221";
                break;
            case NETHERLANDS:
                phoneNumber = "09002026060";
                break;
            case SWEDEN:
                phoneNumber = "0200113116";
                break;
            default:
                phoneNumber = "15555555555";
                break;
        }

        return phoneNumber;
    }

    /**
     * Null until setActivity runs, or when no user is signed in; the hasChat and subscription
     * readers then throw.
     */
    public User getUser() {
        return user;
    }
}
