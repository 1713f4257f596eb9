/*
 * Runs the phone callback flow: the user requests a call, waits for it, and can cancel it or see
 * it end. CallbackFragment reports requests and cancellations through ReplyBackListener. The
 * activity turns them into createChannel and closeReplyBackChannel calls on ExpertConnectApiProxy
 * and gets the outcomes through three broadcast receivers, registered in onCreate and unregistered
 * in onDestroy. The current Channel, whether conversation events are already subscribed, and
 * whether a call is in progress are shared between those receivers and the navigation handlers.
 * The channel and the subscription flag survive recreation through the saved-state bundle.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.EmptyApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.ExpertConnectNotification;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.fragment.CallbackFragment;
import com.zalnovex.expertconnect.fragment.ReplyBackFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class CallbackActivity extends AppCompatActivity
        implements ReplyBackFragment.ReplyBackListener {

    /**
     * Read from the launching intent and passed both to the fragment and to navigateUp.
     */
    protected CallbackAction action;
    /**
     * Receivers are kept in fields so onDestroy can unregister the same instances.
     */
    private ApiBroadcastReceiver<Channel> createChannelReceiver;
    private ExpertConnectApiProxy api;
    private CallbackFragment callBackFragment;
    /**
     * The channel created for the current request; null when no request is open.
     * onReplyRequestCancelled uses it to decide whether there is a channel to close.
     */
    private Channel channel;
    private ApiBroadcastReceiver<ConversationEvent> conversationEventReceiver;
    private EmptyApiBroadcastReceiver closeChannelReceiver;
    /**
     * When true, the activity does not subscribe to conversation events itself after a channel is
     * created.
     */
    protected boolean fromChat;
    /**
     * Set once the conversation subscription has been made, so a later channel creation does not
     * subscribe again; saved across recreation.
     */
    private boolean listeningOnce = false;
    /**
     * True from an "answered" state until a disconnect, a timeout or a close result. While it is
     * set, Back and Up only show a toast. It is not saved across recreation.
     */
    private boolean callInProgress = false;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putBoolean("isListeningOnce", listeningOnce);
        outState.putParcelable("channel", channel);
    }

    @Override
    public void onBackPressed() {
        // While a call is live, Back shows a toast instead of leaving the screen.
        if(callInProgress){
            Toast.makeText(this, "Call in progress", Toast.LENGTH_LONG).show();
        }else
            super.onBackPressed();

    }

    /**
     * onCreate reads the fromChat extra with a default of false when it is missing.
     */
    public static Intent newIntent(Context context, CallbackAction action, boolean fromChat) {
        return new Intent(context, CallbackActivity.class)
                .putExtra("action", action).putExtra("fromChat",fromChat);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onRestoreInstanceState runs after onCreate, so callBackFragment has already been found
        // in the fragment manager by this point.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            listeningOnce = savedInstanceState.getBoolean("isListeningOnce");
            channel = savedInstanceState.getParcelable("channel");
            // A saved channel means a request was waiting, so the fragment goes straight back to
            // its waiting-for-reply state.
            if (channel != null) {
                callBackFragment.updateWaitForReply(channel);
                callBackFragment.setWaitForReplyBack();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = getIntent().getParcelableExtra("action");
        api = ExpertConnectApiProxy.getInstance(this);
        this.fromChat = getIntent().getBooleanExtra("fromChat", false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.expertconnect_phone_call));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // First creation builds and adds the fragment; after recreation the manager restores it
        // and it is found by its container id.
        if (savedInstanceState == null) {
            callBackFragment = CallbackFragment.newInstance(action, this.fromChat);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, callBackFragment)
                    .commit();
        } else {
            // The fragment is restored by the fragment manager after recreation
            callBackFragment = (CallbackFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }

        // Handles the result of createChannel; it is assigned inline so onDestroy can unregister
        // it.
        api.registerCreateChannel(createChannelReceiver = new ApiBroadcastReceiver<Channel>(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // Loading is hidden before super dispatches to onSuccess or onError, so it clears
                // on either outcome.
                callBackFragment.hideLoading();
                super.onReceive(context, intent);
            }
            @Override
            public void onSuccess(Context context, Channel channel) {
                CallbackActivity.this.channel = channel;
                // Subscribes only once, only when not launched from chat, and only when the
                // channel has a conversation id. For example, a second request after a cancel
                // reuses the first subscription, because listeningOnce stays true.
                if (!fromChat && !listeningOnce && CallbackActivity.this.channel.getConversationId() != null) {
                    api.subscribeToExistingConversation(CallbackActivity.this.channel.getConversationId(), channel.getMediaType());
                    listeningOnce = true;
                }
                callBackFragment.updateWaitForReply(channel);
                callBackFragment.transitionToWaitForReply();
            }

            @Override
            public void onError(Context context, ApiException exception) {
                // Errors whose user message is empty produce no toast or log.
                if(!TextUtils.isEmpty(exception.getUserMessage(getResources()))) {
                    Toast.makeText(context, exception.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
                    ExpertConnectLog.Debug("callback", exception.getUserMessage(getResources()));
                }
            }
        });

        // Conversation events drive the call state. Only ChannelState events are acted on, and
        // only while a channel is open.
        api.registerGetConversationEvent(conversationEventReceiver = new ApiBroadcastReceiver<ConversationEvent>() {
            @Override
            public void onSuccess(Context context, ConversationEvent event) {
                if (event instanceof ChannelState && channel != null) {
                    updateChannelState((ChannelState) event, channel);
                }
            }


            @Override
            public void onError(Context context, ApiException exception) {
                ExpertConnectLog.Debug("callback", exception.getUserMessage(getResources()));

            }
        });

        // Handles the result of closeReplyBackChannel. onReceive clears callInProgress after
        // dispatching, for both success and error.
        api.registerCloseReplyBackChannel(closeChannelReceiver = new EmptyApiBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callBackFragment.hideLoading();
                super.onReceive(context, intent);
                callInProgress = false;
            }

            @Override
            public void onSuccess(Context context) {
                // Clearing the channel makes later ChannelState events ignored and lets a new
                // request start from scratch.
                channel = null;
                callBackFragment.transitionToRequestReplyBack();
            }

            @Override
            public void onError(Context context, ApiException exception) {
                Toast.makeText(context, exception.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
                ExpertConnectLog.Debug("callback", exception.getUserMessage(getResources()));
            }
        });
    }

    /**
     * Maps the reported state string. "answered" marks the call live and shows the cancel screen.
     * "disconnected" or "timeout" sends a CALLBACK_ENDED notification, shows a toast and returns
     * to the request screen. Any other state refreshes the waiting view with the current channel.
     */
    private void updateChannelState(ChannelState channelState, Channel channel) {
        //Answered
        if ("answered".equals(channelState.getState())) {
            ExpertConnectLog.Debug("callback", "Voice call answered");
            callInProgress = true;
            callBackFragment.showCancelScreen();
        }else if("disconnected".equals(channelState.getState()) || "timeout".equals(channelState.getState())){
            ExpertConnectLog.Debug("callback", "Voice call disconnected");
            ExpertConnectLog.Debug( "Stomp disconnect notification","DisconnectReason = " + channelState.getDisconnectReason() + " and TerminatedBy = " + channelState.getTerminatedBy());
            api.sendNotification(new ExpertConnectNotification("CALLBACK_ENDED", "Voice call disconnected by agent"));
            Toast.makeText(CallbackActivity.this, "Voice call disconnected by agent", Toast.LENGTH_LONG).show();
            callBackFragment.transitionToRequestReplyBack();
            callInProgress = false;
        } else {
            // The caller passes the field it has already checked for null, so this check only
            // guards direct calls.
            if (channel != null)
                callBackFragment.updateWaitForReply(channel);
        }
    }


    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only if it was assigned.
        if (createChannelReceiver != null)
            api.unregister(createChannelReceiver);
        if (conversationEventReceiver != null)
            api.unregister(conversationEventReceiver);
        if (closeChannelReceiver != null)
            api.unregister(closeChannelReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is blocked the same way as Back while a call is live, and the press is reported
            // as handled.
            if(callInProgress){
                Toast.makeText(this, "Call in progress", Toast.LENGTH_LONG).show();
                return true;
            }else {
                if (ActivityUtils.navigateUp(this, action))
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReplyRequested(ChannelRequest request) {
        // The result arrives asynchronously through createChannelReceiver, not as a return value.
        api.createChannel(request);
    }

    @Override
    public void onReplyRequestCancelled() {
        // With an open channel, cancelling notifies, hides loading and asks for the channel to be
        // closed; the screen changes only when closeChannelReceiver gets success. With no channel
        // it returns to the request screen directly.
        if (channel != null) {
            ExpertConnectLog.Debug("callback", "Voice call cancelled");
            api.sendNotification(new ExpertConnectNotification("CALLBACK_ENDED", "Callback ended by user"));
            callBackFragment.hideLoading();
            api.closeReplyBackChannel(channel);
        }else
            callBackFragment.transitionToRequestReplyBack();

    }
}
