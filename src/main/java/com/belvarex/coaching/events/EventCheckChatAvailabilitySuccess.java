/*
 * Turns a chat-availability JSON response into state on the shared ChatClient as soon as the event
 * is constructed, and keeps the timer flag for whoever receives it. The client is always marked as
 * checked. It stays available with a parsed ChatAvailability only when the response holds
 * APIResponse.Result; in every other case, including any exception, it is reset to unavailable
 * with an empty ChatAvailability.
 */
package com.belvarex.coaching.events;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belvarex.coaching.client.ChatClient;
import com.belvarex.coaching.model.ChatAvailability;
import com.belvarex.coaching.utils.Utils;

import org.json.JSONObject;

public class EventCheckChatAvailabilitySuccess {
    private JSONObject response;
    private boolean timerRequest = false;

    public EventCheckChatAvailabilitySuccess(JSONObject response, boolean timerRequest) {
        this.timerRequest = timerRequest;
        try {
            this.response = response;

            ChatClient.getSharedInstance().setIsChatAvailableChecked(true);

            if (this.response != null) {
                Utils.CoachingLog("CHAT_AVAILABLE_RESPONSE", JSONObjectInstrumentation.toString(this.response));
                // This is set to true before the APIResponse checks, and each branch that finds no
                // Result turns it back to false.
                ChatClient.getSharedInstance().setChatAvailable(true);
                if (response.has("APIResponse")) {
                    JSONObject apiResponse = response.getJSONObject("APIResponse");
                    if (apiResponse != null && apiResponse.has("Result")) {
                        ChatClient.getSharedInstance().setChatAvailability(new ChatAvailability(apiResponse.getString("Result")));
                        ChatClient.getSharedInstance().setChatAvailable(true);
                    } else {
                        setChatUnavailable();
                    }
                } else {
                    setChatUnavailable();
                }
            } else {
                setChatUnavailable();
            }
        } catch (Exception ex) {
            // A JSON type error thrown by getJSONObject or getString ends up here and leaves chat
            // unavailable.
            setChatUnavailable();
        }
    }

    /**
     * The empty ChatAvailability has a null skills map, so both of its availability checks return
     * false.
     */
    private void setChatUnavailable() {
        ChatClient.getSharedInstance().setChatAvailability(new ChatAvailability());
        ChatClient.getSharedInstance().setChatAvailable(false);
    }

    /**
     * Returns the timerRequest flag passed to the constructor.
     */
    public boolean isTimerRequest() {
        return timerRequest;
    }
}
