/*
 * Runs ExpertConnect API calls on the IntentService worker thread. Each incoming Intent names a
 * call in its "method" extra and carries its arguments as "arg1", "arg2" and "arg3".
 * onHandleIntent first makes sure a breadcrumb session exists for the calls that need one, then
 * dispatches on the method string to ExpertConnectApi. It answers through handleResponse or
 * handleError, which both broadcast locally under the method string as action, so listeners
 * registered for a call receive its result. Some results are also passed to ActionManager, which
 * handles the follow-up actions the server returns.
 */
package com.zalnovex.expertconnect.api;

import android.app.IntentService;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.model.ExpertConnectNotification;
import com.zalnovex.expertconnect.api.model.JourneyResponse;
import com.zalnovex.expertconnect.api.model.ParcelableMap;
import com.zalnovex.expertconnect.api.model.UserProfile;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateResponse;
import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsAction;
import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsSession;
import com.zalnovex.expertconnect.api.model.breadcrumbs.Journey;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * IntentService handles intents one at a time on a single background thread, so these blocking
 * calls run in arrival order and off the main thread.
 */
public class ExpertConnectApiService extends IntentService {

    public ExpertConnectApiService() {
        // The string names the worker thread.
        super("ZalnovexApiService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        ExpertConnect ec = ExpertConnect.getInstance(this);
        final ExpertConnectApi api = ec.getApi();
        final ActionManager am = ActionManager.getInstance(this);
        // A missing method throws instead of broadcasting, because without it there is no action
        // under which an error could be broadcast.
        String method = intent.getStringExtra("method");
        if (method == null) {
            throw new IllegalArgumentException("missing api method");
        }

        IdentityManager im = ec.getIdentityManager();
        // generate or fetch breadcrumb session id
        // if applicable for current method
        if (ec.getBreadcrumbsSessionId() == null) {
            // Only breadcrumb actions and journey-context updates need the session id. If creating
            // it fails, the error is broadcast under the requested method and the call itself is
            // skipped.
            if ("com.zalnovex.expertconnect.api.breadcrumbs_action".equals(method) ||
                "com.zalnovex.expertconnect.api.set_journey_context".equals(method)) {
                try {
                    im.newBreadcrumbSessionIfNotCreated();

                } catch (ApiException e) {
                    handleError(intent, method, e);
                    return;
                }
        }
        }

        try {
            // An ApiException from any case is caught below and broadcast as an error. The
            // IllegalArgumentException from the default branch is not caught.
            switch (method) {
                case "com.zalnovex.expertconnect.api.post_form": {
                    Action action = intent.getParcelableExtra("arg1");
                    Form form = intent.getParcelableExtra("arg2");
                    FormSubmitResponse fsr = api.postForm(form.getName(), form);
                    handleResponse(intent, method, fsr);
                    // The form response is broadcast first. ActionManager then pairs the action
                    // that submitted the form with the action the server returned.
                    am.handleAction(action, fsr.getAction());
                    break;
                }
                case "com.zalnovex.expertconnect.api.start_journey": {
                    Journey journey = intent.getParcelableExtra("arg1");
                    String token = ec.getIdentityManager().getPushNotificationId();
                    // The push token is attached only when it is non-empty, so an absent token
                    // leaves the journey's own value unchanged.
                    if (!TextUtils.isEmpty(token)) {
                        journey.setPushNotificationId(token);
                    }
                    JourneyResponse jr = api.createJourney(journey);
                    handleResponse(intent, method, jr);
                    break;
                }
                case "com.zalnovex.expertconnect.api.set_journey_context": {
                    Journey journey = intent.getParcelableExtra("arg1");
                    // The context is stored in IdentityManager before the request, so it is kept
                    // even if the request fails.
                    ec.getIdentityManager().setJourneyContext(journey.getContext());
                    String token = ec.getIdentityManager().getPushNotificationId();
                    if (!TextUtils.isEmpty(token)) {
                        journey.setPushNotificationId(token);
                    }

                    JourneyResponse jr = api.setJourneyContext(journey);
                    if (jr != null) {
                        // When the server returns no context, the one that was sent is copied into
                        // the response. For example, sending context "a" and getting an empty
                        // context back yields a response carrying "a".
                        if (TextUtils.isEmpty(jr.getContext())) {
                            jr.setContext(journey.getContext());
                        }
                    }
                    handleResponse(intent, method, jr);
                    break;
                }
                case "com.zalnovex.expertconnect.api.post_presurvey": {
                    Action action = intent.getParcelableExtra("arg1");
                    Form form = intent.getParcelableExtra("arg2");
                    FormSubmitResponse fsr = api.postForm(form.getName(), form);
                    String token = fsr.getIdentityToken();
                    // The identity token from the form response becomes the user id before any
                    // conversation is created. Listeners receive the original action, not the form
                    // response.
                    im.setUserId(token);
                    // create conversation when the action begins a journey
                    if (action.isJourneyBegin()) {
                        im.createConversation();
                    }
                    handleResponse(intent, method, action);
                    break;
                }
                case "com.zalnovex.expertconnect.api.update_ext_profile": {
                    final UserProfile profile = intent.getParcelableExtra("arg1");
                    api.postExtendedProfile(profile);
                    // A null response signals only that the call completed.
                    handleResponse(intent, method, null);
                    break;
                }
                case "com.zalnovex.expertconnect.api.post_decision_data": {
                    final String jsonObject = intent.getStringExtra("arg1");
                    // Decision data arrives as a JSON string. The TypeToken subclass gives Gson
                    // the full target type so it can parse the string into a ParcelableMap.
                    Type type = new TypeToken<ParcelableMap>() {
                    }.getType();
                    ParcelableMap data = new Gson().fromJson(jsonObject, type);
                    handleResponse(intent, method, api.postDecisionData(data));
                    break;
                }
                case "com.zalnovex.expertconnect.api.get_conversation_state": {
                    String id = intent.getStringExtra("arg1");
                    handleResponse(intent, method, api.getConversationState(id));
                    break;
                }
                case "com.zalnovex.expertconnect.api.close_conversation": {
                    String journeyId = intent.getStringExtra("arg1");
                    api.closeConversation(journeyId);
                    handleResponse(intent, method, null);
                    break;
                }
                case "com.zalnovex.expertconnect.api.ec_notifications": {
                    ExpertConnectNotification notification = intent.getParcelableExtra("arg1");
                    // No API call is made here; the notification is simply rebroadcast to
                    // listeners.
                    handleResponse(intent, method, notification);
                    break;
                }
                case "com.zalnovex.expertconnect.api.breadcrumbs_session": {
                    BreadcrumbsSession bcs = intent.getParcelableExtra("arg1");
                    handleResponse(intent, method, api.breadcrumbsSession(bcs));
                    break;
                }
                case "com.zalnovex.expertconnect.api.breadcrumbs_action": {
                    BreadcrumbsActionCache cache = BreadcrumbsActionCache.getInstance(api);
                    BreadcrumbsAction bcs = intent.getParcelableExtra("arg1");

                    // A null action asks the cache to flush through onCacheReady. It returns
                    // without any broadcast.
                    if (bcs == null) {
                        cache.onCacheReady();
                        return;
                    }

                    // journey and session ids must be attached to breadcrumbs
                    if (bcs.getJourneyId() == null) {
                        // Missing ids are filled from the current identity and session, while ids
                        // set by the caller are kept.
                        bcs.setJourneyId(im.getJourneyId());
                    }

                    if (bcs.getSessionId() == null) {
                        bcs.setSessionId(ec.getBreadcrumbsSessionId());
                    }

                    if (!bcs.isBulk()) { // send as individual event
                        handleResponse(intent, method, api.breadcrumbsAction(bcs));
                    } else { // check cache settings
                        if (cache.isConfigured()) {
                            // The copy is needed because the anonymous handler can capture only
                            // effectively final locals, and method is reassigned in the
                            // answer-rate case.
                            final String requestMethod = method;
                            // The handler runs when the cache hands back a batch and sends it in
                            // one call. On failure it broadcasts the error and then, since
                            // handleResponse follows the catch, also a null response.
                            cache.add(bcs, new BreadcrumbsActionCache.CacheHandler() {
                                @Override
                                public void onCacheReady(List<BreadcrumbsAction> bulk) {
                                    try {
                                        api.breadcrumbsActions(bulk.toArray(new BreadcrumbsAction[]{}));
                                    } catch (ApiException e) {
                                        handleError(intent, requestMethod, e);
                                    }
                                    handleResponse(intent, requestMethod, null);
                                }
                            });
                        } else {
                            // Without a configured cache, bulk actions are sent one at a time like
                            // individual events.
                            handleResponse(intent, method, api.breadcrumbsAction(bcs));
                        }
                    }
                    break;
                }
                case "com.zalnovex.expertconnect.api.post_answer_rate": {
                    String answerId = intent.getStringExtra("arg1");
                    AnswerEngineRateRequest request = intent.getParcelableExtra("arg2");
                    // change method so we can deliver a response for each request
                    method += intent.getIntExtra("arg3", 0);
                    // With arg3 equal to 7, the action becomes the method name followed by "7". A
                    // missing arg3 appends "0". Errors from this call are broadcast under the
                    // suffixed name as well, because method was changed before the call.
                    AnswerEngineRateResponse response = api.postAnswerRate(answerId, request);
                    handleResponse(intent, method, response);
                    // Actions returned with the rating are handled after the broadcast, under the
                    // request's parent.
                    am.handleActions(request.getParent(), response.getActions());
                    break;
                }
            default:
                throw new IllegalArgumentException("unknown api method: " + method);
            }
        } catch (ApiException e) {
            handleError(intent, method, e);
        }

    }

    /**
     * The broadcast's action is the method string. putExtras copies every extra of the request, so
     * listeners can match a response to its arguments. The "response" value may be null.
     */
    private void handleResponse(Intent originalIntent, String method, Parcelable parcelable) {
        Intent intent = new Intent(method)
                .putExtras(originalIntent)
                .putExtra("response", parcelable);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void handleError(Intent originalIntent, String method, ApiException e) {
        // This mirrors handleResponse but puts the exception under "error", so listeners can tell
        // a failure by which of the two extras is present.
        Intent intent = new Intent(method)
                .putExtras(originalIntent)
                .putExtra("error", e);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
