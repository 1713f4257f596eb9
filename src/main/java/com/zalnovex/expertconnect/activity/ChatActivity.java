/*
 * Runs a customer chat session with an agent, swapping one content container between a chat
 * fragment, a callback (voice reply-back) fragment and a post-chat survey form. onCreate registers
 * broadcast receivers with the API proxy for channel creation, conversation events, reply-back
 * closing, reconnection and chat closing, and onDestroy unregisters them. The integer chatState
 * and the callBackRequested flag decide how each result is read: whether a new channel is the chat
 * or the voice channel, how a disconnect is shown, and which notification is sent when the user
 * leaves. The chat channel is also stored in the ExpertConnect singleton so a later instance can
 * resume it. Fragments call back through listener interfaces to send messages, media, forms and
 * channel requests.
 */
package com.zalnovex.expertconnect.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.HandlesNavigation;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.EmptyApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.IdentityManager;
import com.zalnovex.expertconnect.api.model.ExpertConnectNotification;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelTimeoutWarning;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatInfoMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientImage;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientPDF;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientVideo;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.NotificationMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.PostSurveyEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderUrlCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.SendQuestionCommand;
import com.zalnovex.expertconnect.fragment.CallbackFragment;
import com.zalnovex.expertconnect.fragment.FormFragment;
import com.zalnovex.expertconnect.fragment.ReplyBackFragment;
import com.zalnovex.expertconnect.fragment.chat.ChatFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.util.NetworkConnectionMonitor;

public class ChatActivity extends AppCompatActivity implements FormFragment.FormListener, ReplyBackFragment.ReplyBackListener, ChatFragment.ChatFragmentEventListener {


    /**
     * Read from the intent extra "action" in onCreate, passed to a new ChatFragment and used by
     * upOneLevel for up navigation.
     */
    protected ChatAction action;

    /**
     * Declared as Fragment and cast by getChatFragment; hideCallbackView puts this same instance
     * back into the content container.
     */
    private Fragment chatFragment;
    /**
     * Stays null until showCallback runs, which is why several callers check getCallbackFragment()
     * before calling hideLoading.
     */
    private CallbackFragment callbackFragment;

    private ExpertConnectApiProxy api;
    private ApiBroadcastReceiver<Channel> createChannelReceiver;
    private ApiBroadcastReceiver<ConversationEvent> conversationEventReceiver;
    private EmptyApiBroadcastReceiver closeChannelReceiver;
    private EmptyApiBroadcastReceiver reconnectChannelReceiver;
    private EmptyApiBroadcastReceiver closeChatChannelReceiver;
    /**
     * Kept when the server sends it so the survey can be shown later, either on reaching state 4
     * or when the user confirms ending the chat.
     */
    private PostSurveyEvent postSurveyEvent;
    private ExpertConnect expertConnect;


    /**
     * Starts as the channel stored in ExpertConnect; replaced by each chat channel created while
     * no callback is requested, and cleared in the singleton by closeChatChannel.
     */
    private Channel chatChannel;
    /**
     * Set when a channel is created while callBackRequested is true; cleared only when closing the
     * reply-back channel succeeds.
     */
    private Channel voiceChannel;


    // Represent the chat state
    // 0 -  chat not started
    // 1 -  chat connected
    // 2 -  chat was connected and is now disconnected
    // 3 -  chat reconnecting
    // 4 -  chat channel disconnected or timed out
    // 5 -  chat failed  when user try to initiate chat
    private int chatState = 0;

    /**
     * Decides whether createChannelReceiver treats a result as the chat or the voice channel; set
     * by addVoiceChannel and cleared when the voice call ends or its channel is closed.
     */
    private boolean callBackRequested = false;

    private boolean timeoutWarningReceived = false;

    /**
     * Set in onStop; while true, onStart skips reloading chat data.
     */
    private boolean childActivityOpened = false;
    /**
     * Set when hideCallbackView cannot commit its fragment swap, so onResume retries the swap.
     */
    private boolean callDisconnectedError = false;
    private AnswerEngineAction answerEngineAction;


    public void setTimeoutWarningReceived(boolean timeoutWarningReceived){
        this.timeoutWarningReceived = timeoutWarningReceived;
    }
    public boolean isTimeoutWarningReceived(){
        return timeoutWarningReceived;
    }

    /**
     * The extra key "action" must match the one onCreate reads back.
     */
    public static Intent newIntent(Context context, ChatAction action) {
        return new Intent(context, ChatActivity.class).putExtra("action", action);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate and onStart, so these saved channels replace the chat
        // channel onCreate took from ExpertConnect; chatState and callBackRequested are restored
        // in onCreate instead.
        chatChannel = savedInstanceState.getParcelable("channel");
        voiceChannel = savedInstanceState.getParcelable("voice_channel");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must stay in step with the ones read in onCreate and onRestoreInstanceState.
        outState.putParcelable("channel", chatChannel);
        outState.putInt("chat_state", chatState);
        outState.putParcelable("voice_channel", voiceChannel);
        outState.putBoolean("callback_req", callBackRequested);

    }


    /**
     * This will handle ActivityNotFoundException to check whether the query sent by user
     * can be answered by any of the installed apps on user device.
     *
     * @param intent Intent to be sent as external links
     */
    @Override
    public void startActivity(Intent intent) {
        // Links opened from chat content that no installed app can handle produce a toast instead
        // of an uncaught exception.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ChatActivity.this, "No application found to view this content", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Messages are reloaded only when ExpertConnect reports an active chat and the activity
        // has not been stopped yet; in the shown code the flag is only ever set to true, so a
        // return from another screen keeps the current view.
        if (expertConnect.isChatActive() && !childActivityOpened) {
            getChatFragment().loadData();
        }

    }

    @Override
    protected void onStop() {
        childActivityOpened = true;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes the chat-fragment swap that hideCallbackView could not commit, now that the
        // activity is resumed.
        if (callDisconnectedError) {
            callDisconnectedError = false;
            hideCallbackView();
        }

    }

    @Override
    protected void onDestroy() {

        // A voice channel still open is closed first, then each receiver registered in onCreate is
        // removed so API broadcasts stop reaching this activity.
        if (voiceChannel != null) {
            api.closeReplyBackChannel(voiceChannel);
        }
        if (createChannelReceiver != null) {
            api.unregister(createChannelReceiver);
        }
        if (conversationEventReceiver != null) {
            api.unregister(conversationEventReceiver);
        }
        if (closeChannelReceiver != null) {
            api.unregister(closeChannelReceiver);
        }
        if (reconnectChannelReceiver != null) {
            api.unregister(reconnectChannelReceiver);
        }
        if (closeChatChannelReceiver != null) {
            api.unregister(closeChatChannelReceiver);
        }

        super.onDestroy();
    }


    /**
     * "answered" moves the callback fragment to its cancel screen; "disconnected" or "timeout"
     * clears callBackRequested and returns to the chat view with a toast; any other state
     * refreshes the waiting view with the given channel.
     */
    private void updateVoiceChannelState(ChannelState channelState, Channel channel) {
        if ("answered".equals(channelState.getState())) {
            ExpertConnectLog.Debug("callback", "Voice call answered");
            getCallbackFragment().showCancelScreen();

        } else if ("disconnected".equals(channelState.getState())
                || "timeout".equals(channelState.getState())) {
            ExpertConnectLog.Debug("callback", "Voice call disconnected");
            ExpertConnectLog.Debug("Stomp disconnect notification", "DisconnectReason = " + channelState.getDisconnectReason()
                    + " and TerminatedBy = " + channelState.getTerminatedBy());
            callBackRequested = false;
            hideCallbackView();
            Toast.makeText(this, "Voice call ended", Toast.LENGTH_LONG).show();


        } else {
            if (channel != null) {
                getCallbackFragment().updateWaitForReply(channel);
            }
        }
    }


    /**
     * Turns server state changes for the chat channel into chatState and chat-view updates:
     * "answered" means the agent joined (state 1, sending enabled), "queued" adds a transfer
     * notice, and "disconnected" or "timeout" ends the chat.
     */
    private void updateChatChannelState(ChannelState channelState) {
        if ("answered".equals(channelState.getState())) {
            chatState = 1;
            getChatFragment().hideConnecting();
            getChatFragment().setSendMessageEnabled(true);

        } else if ("queued".equals(channelState.getState())) {
            ChatInfoMessage mMessage = new ChatInfoMessage(getString(R.string.expertconnect_chat_transfer));
            getChatFragment().appendMessage(mMessage);
        } else if ("disconnected".equals(channelState.getState())
                || "timeout".equals(channelState.getState())) {

            ExpertConnectLog.Debug("Stomp disconnect notification", "DisconnectReason = "
                    + channelState.getDisconnectReason() + " and TerminatedBy = " + channelState.getTerminatedBy());

            // A disconnect while the wait screen shows means the user was dropped from the queue;
            // the dialog closes the channel and finishes, so the rest of the disconnect handling
            // is skipped.
            if (getChatFragment().isWaitScreenVisible())//During chat queue
            {
                chatQueueDisconnected();
                return;

            }
            // When chat not connected
            if (chatState == 0) {
                getChatFragment().hideConnecting();
            } else {
                // When chat not sent to queue.
                getChatFragment().removeComposingState();

            }
            //When user in the chat and he has sent chat message and don't receive a reply
            if (chatState != 4) {
                if (chatState == 2) {
                    getChatFragment().notifyItemRemovedAtLast();
                }
                chatState = 4;
                getChatFragment().notifyItemInsertedAtLast();
                getChatFragment().setSendMessageEnabled(false);
                // If the survey arrived before the disconnect it is shown now; otherwise the
                // PostSurveyEvent branch shows it when it arrives while in state 4.
                if (postSurveyEvent != null) {
                    showPostSurvey(postSurveyEvent);
                }
            }
        } else {
            // Any other state only refreshes the loading view, and only while the chat has not
            // connected.
            if (chatChannel != null && chatState == 0)// Chat will be sent to queue and state received via channel is queued.
            {
                getChatFragment().updateLoadingChannel(chatChannel);
            }
        }


    }

    /**
     * Handles the agent's chat-state events (such as typing) by hiding the connecting view and
     * passing the event to the fragment.
     */
    private void updateChatState(com.zalnovex.expertconnect.api.model.conversationengine.ChatState chatState) {
        getChatFragment().hideConnecting();
        getChatFragment().handleChatStateChange(chatState);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expertconnect_activity_chat);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The layout contains a drawer, but it is locked closed on this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //disable a drawer

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.expertconnect_chat));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        action = getIntent().getParcelableExtra("action");
        // On first creation a new chat fragment is added under the tag "chat_fragment_tag"; on
        // recreation the fragment manager has restored it, so it is found by that tag and the
        // saved chatState and callBackRequested are read back.
        if (savedInstanceState == null) {
            chatFragment = ChatFragment.newInstance(action);
            getSupportFragmentManager().beginTransaction().add(R.id.content_default, chatFragment, "chat_fragment_tag").commit();
        } else {
            chatFragment = getSupportFragmentManager().findFragmentByTag("chat_fragment_tag");
            chatState = savedInstanceState.getInt("chat_state");
            callBackRequested = savedInstanceState.getBoolean("callback_req");

        }

        api = ExpertConnectApiProxy.getInstance(this);
        expertConnect = ExpertConnect.getInstance(this);
        // May be null when no chat channel has been opened yet.
        chatChannel = expertConnect.getChatChannel();
        createChannelReceiver = new ApiBroadcastReceiver<Channel>() {
            @Override
            public void onSuccess(Context context, Channel channel) {
                // The same create-channel broadcast carries both chat and voice channels;
                // callBackRequested decides which one this result is.
                if (!callBackRequested) {
                    chatChannel = channel;
                    expertConnect.setChatChannel(chatChannel);
                    // Read after the new channel is stored in ExpertConnect, so it reflects the
                    // singleton's state with this channel.
                    boolean isOldMessagePresent = expertConnect.isChatActive();
                    // When reconnecting load the data, otherwise update the loading view.
                    if (chatState == 3) {
                        chatState = 1;
                        getChatFragment().setSendMessageEnabled(true);
                        if (isOldMessagePresent) getChatFragment().loadData();
                    } else {
                        getChatFragment().updateLoadingChannel(chatChannel);
                    }
                    //Enable the chat end option menu item.
                    showHideChatEndMenuItem(true);
                } else {
                    getCallbackFragment().hideLoading();
                    voiceChannel = channel;
                    getCallbackFragment().updateWaitForReply(voiceChannel);
                    getCallbackFragment().transitionToWaitForReply();
                }
            }

            @Override
            public void onError(Context context, ApiException error) {
                if (!callBackRequested) {
                    // Show error message only when chat channel request failed.
                    getChatFragment().removeComposingState();
                    // Failure before connecting (0) or after an earlier failure (5): after 2
                    // seconds, the error text is shown only if the state is still 0 and the
                    // network is up, then the state becomes 5, sending is disabled and the
                    // end-chat item hidden. Example: first failure online shows the error and
                    // moves to 5; a second failure leaves 5 with no new error text.
                    if (chatState == 0 || chatState == 5) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chatState == 0 && getNetworkStatus()) {
                                    channelLoadingErrorMessage = error.getUserMessage((ChatActivity.this).getResources());
                                    getChatFragment().errorLoadingChannel(channelLoadingErrorMessage);
                                }
                                chatState = 5;
                                getChatFragment().setSendMessageEnabled(false);
                                showHideChatEndMenuItem(false);
                            }

                        }, 2000);

                    } else {
                        // When user is sent a message and is not able to reach the agent.
                        if (!(chatState == 2 || chatState == 4)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getNetworkStatus()) {
                                    chatState = 2;
                                    getChatFragment().notifyItemInsertedAtLast();

                                }
                            }

                        }, 2000);
                        }
                    }
                } else {
                    // Failure of a voice channel request: stop the callback fragment's spinner,
                    // toast the user message and log the error.
                    if (getCallbackFragment() != null) {
                        getCallbackFragment().hideLoading();
                    }
                    Toast.makeText(context, error.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
                    ExpertConnectLog.Error("ReplyBackFragment", error.getMessage(), error);
                }
            }
        };

        api.registerCreateChannel(createChannelReceiver);
        conversationEventReceiver = new ApiBroadcastReceiver<ConversationEvent>() {
            @Override
            public void onSuccess(Context context, ConversationEvent conversationEvent) {
                // Subtypes of Message are checked before the generic branch: URL commands are
                // appended, question commands are sent to the answer loader, and notification
                // messages are turned into image, video or PDF items.
                if (conversationEvent instanceof Message) {
                    if (conversationEvent instanceof RenderUrlCommand) {
                        RenderUrlCommand renderUrlCommand = (RenderUrlCommand) conversationEvent;
                        getChatFragment().appendMessage(renderUrlCommand);
                    } else if (conversationEvent instanceof SendQuestionCommand) {
                        SendQuestionCommand command = (SendQuestionCommand) conversationEvent;
                        Bundle data = new Bundle();
                        data.putParcelable("questionCommand", command);
                        // Restarting loader id 1 makes every question build a new request from the
                        // given command instead of reusing an earlier result.
                        getSupportLoaderManager().restartLoader(1, data, answerEngineResponseCallback);
                    }else if(conversationEvent instanceof NotificationMessage){
                        MediaMessage mediaMessage = (MediaMessage) conversationEvent;
                        // Media type 0 is shown as an image fetched from the endpoint's
                        // "/utils/v1/media/files?name=" path plus the media URI; type 1 (video)
                        // and type 2 (PDF) use the media URI as given; any other type adds
                        // nothing.
                        if(mediaMessage.getMediaType()== 0 ){
                            String endPoint= expertConnect.getEndPoint();
                            endPoint+="/utils/v1/media/files?name=";
                            ClientImage image= new ClientImage(mediaMessage.getFrom(),Uri.parse(endPoint+mediaMessage.getMediaUri()),
                                    mediaMessage.getConversationId(),mediaMessage.getChannelId(),  0,false);
                            getChatFragment().appendMessage(image);
                        }else if(mediaMessage.getMediaType() == 1 ){
                            ClientVideo video = new ClientVideo(mediaMessage.getFrom(),mediaMessage.getMediaUri(),
                                    mediaMessage.getConversationId(),mediaMessage.getChannelId(),0,false);
                            getChatFragment().appendMessage(video);
                        }else if(mediaMessage.getMediaType() == 2){
                            ClientPDF pdf = new ClientPDF(mediaMessage.getFrom(),mediaMessage.getMediaUri(),
                                    mediaMessage.getConversationId(),mediaMessage.getChannelId(),0,false);
                            getChatFragment().appendMessage(pdf);
                        }

                    } else {
                        // A timeout warning that comes as a Message is dropped while the user is
                        // still waiting in the queue.
                        if (conversationEvent instanceof ChannelTimeoutWarning &&
                                getChatFragment().isWaitScreenVisible()) {
                            return;
                        } else if (conversationEvent instanceof ChatMessage) {
                            ChatMessage messageReceived = (ChatMessage) conversationEvent;
                            // System messages whose body contains the join, leave or transfer
                            // texts are not shown; a System message with a null body is still
                            // appended.
                            if ("System".equals(messageReceived.getFrom())) {
                                if (messageReceived.getBody() != null && (messageReceived.getBody().contains(") has joined the chat.") ||
                                        messageReceived.getBody().contains(") has left the chat.") ||
                                        messageReceived.getBody().contains("This chat is being transferred..."))) {
                                    return;
                                }
                            }
                        }
                        getChatFragment().appendMessage((Message) conversationEvent);
                    }
                } else if (conversationEvent instanceof ChannelState) {
                    // Check if chat state or callback channel has changed
                    if (chatChannel != null && conversationEvent.getChannelId().equals(chatChannel.getId())) {
                        updateChatChannelState((ChannelState) conversationEvent);
                    } else if (voiceChannel != null && conversationEvent.getChannelId().equals((voiceChannel.getId()))) {
                        updateVoiceChannelState((ChannelState) conversationEvent, voiceChannel);
                    }
                } else if (conversationEvent instanceof com.zalnovex.expertconnect.api.model.conversationengine.ChatState) {
                    updateChatState((com.zalnovex.expertconnect.api.model.conversationengine.ChatState) conversationEvent);
                } else if (conversationEvent instanceof PostSurveyEvent) {
                   postSurveyEvent  = (PostSurveyEvent) conversationEvent;
                    // Shown at once only when the chat is already disconnected; otherwise
                    // updateChatChannelState or the end-chat dialog shows it later.
                    if (chatState == 4) {
                        showPostSurvey(postSurveyEvent);
                    }
                } else if(conversationEvent instanceof ChannelTimeoutWarning){
                    setTimeoutWarningReceived(true);
                    getChatFragment().appendMessage((ChannelTimeoutWarning)conversationEvent);
                }else {
                    // Any conversation event type not handled above throws, so each new event type
                    // needs its own branch here.
                    throw new IllegalArgumentException("Unknown conversation event: " + conversationEvent);
                }
            }

            @Override
            public void onError(Context context, ApiException e) {
                // Errors on the conversation event stream only produce a toast; chat state is left
                // as it is.
                Toast.makeText(ChatActivity.this, e.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
            }
        };
        api.registerGetConversationEvent(conversationEventReceiver);
        closeChannelReceiver = new EmptyApiBroadcastReceiver() {
            @Override
            public void onSuccess(Context context) {
                // The reply-back channel is closed, so the voice channel is forgotten and the chat
                // fragment returns to the container.
                voiceChannel = null;
                callBackRequested = false;
                if (getCallbackFragment() != null) {
                    getCallbackFragment().hideLoading();
                }
                hideCallbackView();
            }

            @Override
            public void onError(Context context, ApiException e) {
                // On failure the callback is also abandoned and the chat view restored, after
                // showing the error.
                if (getCallbackFragment() != null) {
                    getCallbackFragment().hideLoading();
                }
                callBackRequested = false;
                Toast.makeText(context, e.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
                ExpertConnectLog.Error("callBackFragment", e.getMessage(), e);
                hideCallbackView();
            }
        };
        api.registerCloseReplyBackChannel(closeChannelReceiver);

        // A successful reconnect needs no handling here; the state changes come from other
        // receivers.
        api.registerReconnectChannel(reconnectChannelReceiver = new EmptyApiBroadcastReceiver() {
            @Override
            public void onSuccess(Context context) {

            }

            @Override
            public void onError(Context context, ApiException e) {

                // Each reconnect error issues another reconnect on the same chat channel while no
                // callback is requested. With messages on screen the state becomes 3, so a new
                // channel reloads them; with none it becomes 0, so the loading view is shown.
                if (chatChannel != null && !callBackRequested) {
                    //show  connecting message when chat in process or messages there in the chat view
                    if ( getChatFragment().getMessages() != null && !getChatFragment().getMessages().isEmpty()) {
                        setChatState(3);
                        api.reconnectChannel(chatChannel);
                    } else { //show reconnect info message only.
                        setChatState(0);
                        api.reconnectChannel(chatChannel);
                    }
                }
            }

        });

        api.registerCloseChannel(closeChatChannelReceiver = new EmptyApiBroadcastReceiver() {
            @Override
            public void onSuccess(Context context) {

            }

            @Override
            public void onError(Context context, ApiException e) {
                // Only an error that carries no exception is treated as losing the queue; other
                // close errors are ignored.
                if (e == null) {
                    chatQueueDisconnected();
                }

            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.expertconnect_chat, menu);
        // Kept so showHideChatEndMenuItem can toggle it; until the menu is created this is null
        // and those calls do nothing.
        endChatMenuItem = menu.findItem(R.id.action_chat_end);
        return true;
    }
    MenuItem endChatMenuItem = null;

    /*
    * Sets the visibility of end chat menu item of in toolbar
    *
    * @param showhide if true menu item will be visible
    */
    public void showHideChatEndMenuItem(boolean showhide) {
        if (endChatMenuItem != null) {
            endChatMenuItem.setVisible(showhide);
        }
    }

    /**
     * Navigates up one level for the current action.
     */
    private boolean upOneLevel() {
        // Returns whatever ActivityUtils.navigateUp reports for the current action.
        if (ActivityUtils.navigateUp(this, action)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_chat_end) {
            // In states 2 and 4 the agent is already gone, so the activity finishes after
            // notifying without asking; before connecting or while queued the leave-queue dialog
            // is used; otherwise the user must confirm.
            if (chatState == 2 || chatState == 4) {
                // user might leave chat without ending and inform server.
                notifyIfChatClosed();
                finish();
                return true;
            }//Chat not connected
            else if (chatState == 0 || getChatFragment().isWaitScreenVisible()) {//Chat not established
                leaveChatQueue();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.expertconnect_chat_exit_title)
                        .setMessage(R.string.expertconnect_exit_chat)
                        .setPositiveButton(R.string.expertconnect_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The channel is closed first. If the survey is shown, the
                                // activity stays open until onFormFinished; if not, it finishes
                                // now. The notification sent is CHAT_OPEN_FAILED in state 5 and
                                // CHAT_ENDED otherwise.
                                closeChatChannel();
                                if (postSurveyEvent != null) {
                                    if (!showPostSurvey(postSurveyEvent)) {
                                        finish();
                                    }
                                } else {
                                    finish();
                                }
                                if (chatState != 5) {
                                    ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_ENDED", "Chat Ended by user");
                                    api.sendNotification(notification);
                                } else {
                                    ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_OPEN_FAILED", "Chat couldn't be connected");
                                    api.sendNotification(notification);
                                }
                            }

                        })
                        .setNegativeButton(R.string.expertconnect_no, null)
                        .show();
            }
        } else {

            // Other items, such as home, go first to the current fragment; if it does not consume
            // them, the same leave logic as the back button runs.
            if (onMenuItemSelected(item)) return true;
            //Chat not connected
            if (chatState == 0 || getChatFragment().isWaitScreenVisible()) {//Chat not established
                leaveChatQueue();
            } else {
                notifyIfChatClosed();
                return upOneLevel();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance to handle back through HandlesNavigation.
        if(onBackButtonPressed() == false) {
            //Chat not connected
            if (chatState == 0 || getChatFragment().isWaitScreenVisible()) {//Chat not established
                leaveChatQueue();
            } else {
                notifyIfChatClosed();
                super.onBackPressed();
            }
        }
    }

    private void notifyIfChatClosed() {
        // The notification depends on the state: ended (2 or 4) or failed (5) clears the saved
        // messages, while leaving an active chat stores the current messages in ExpertConnect so
        // they can be restored when the chat resumes.
        if (chatState == 2 || chatState == 4) {
            closeChatChannel();
            ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_ENDED", "Chat Agent Disconnected");
            api.sendNotification(notification);
            // setting the saved chat messages to null when chat session ends
            expertConnect.setMessages(null);
        } else if (chatState == 5) {
            ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_OPEN_FAILED", "Chat couldn't be connected");
            api.sendNotification(notification);
            // setting the saved chat messages to null when chat fails to start
            expertConnect.setMessages(null);
        } else {
            ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_LEFT_WITHOUT_ENDING", "Left Chat without Ending");
            api.sendNotification(notification);
            // saving the messages in the bundle of expertConnect object for restoring them later when chat resumes
            expertConnect.setMessages(getChatFragment().getMessages());
        }
    }

    public boolean showPostSurvey(PostSurveyEvent postSurveyEvent) {
        // The survey is shown only when the event's first action is a FormAction; false tells the
        // caller to finish instead. commitAllowingStateLoss lets this run from a broadcast after
        // the activity state was saved.
        if (!postSurveyEvent.getActions().isEmpty() && postSurveyEvent.getActions().get(0) instanceof FormAction) {
            FormFragment formFragment = FormFragment.newInstance((FormAction) postSurveyEvent.getActions().get(0));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_default, formFragment)
                    .commitAllowingStateLoss();

            return true;
        }
        return false;
    }

    @Override
    public void onFormSubmitted() {

    }

    @Override
    public void onFormFinished() {
        // Completing the survey form is the point where the activity closes.
        finish();
    }

    @Override
    public void onFormPageChanged(int pageNumber, int pageSize) {

    }

    @Override
    public void addVoiceChannel(CallbackAction action) {
        // The flag is set before the callback screen appears so the next created channel is taken
        // as the voice channel.
        callBackRequested = true;
        showCallback(action);
    }

    @Override
    public void uploadForm(RenderFormCommand command) {
        // Forms and media are sent on the current chat channel with the user id from
        // IdentityManager.
        api.postForm(new FormUpload(chatChannel, IdentityManager.getInstance(this).getUserId(), command));
    }

    @Override
    public void uploadMedia(Uri imageUri) {
        api.postMedia(new MediaUpload(chatChannel, IdentityManager.getInstance(this).getUserId(), imageUri));
    }

    @Override
    public void addChatChannel(ChannelRequest channelRequest) {
        api.createChannel(channelRequest);
    }

    @Override
    public void reconnectChatChannel() {
        // A reconnect is only attempted for an existing chat channel and never while a callback is
        // requested; state 3 tells createChannelReceiver to reload messages on success.
        if (chatChannel != null && !callBackRequested) {
            setChatState(3);
            api.reconnectChannel(chatChannel);
        }
    }

    public void closeChatChannel() {
        if (chatChannel != null) {
            // When offline, the channel is also recorded in ExpertConnect as pending. The close
            // request is sent either way, then the singleton's chat channel and conversation are
            // cleared.
            if (!getNetworkStatus()) {
                expertConnect.setPendingChannel(chatChannel);
            }
            api.closeChannel(chatChannel);
            expertConnect.setChatChannel(null);
            expertConnect.getIdentityManager().setConversation(null);
        }
    }


    /**
     * Answers questions the agent sends to the answer engine. onCreateLoader builds the request
     * from the command's question text and interface name and keeps the command in a field;
     * onLoadFinished writes the answer, or the exception message on failure, into that command and
     * appends it.
     */
    private LoaderManager.LoaderCallbacks<ApiResult<AnswerEngineResponse>> answerEngineResponseCallback = new LoaderManager.LoaderCallbacks<ApiResult<AnswerEngineResponse>>() {
        SendQuestionCommand sendQuestionCommand;
        @Override
        public Loader<ApiResult<AnswerEngineResponse>> onCreateLoader(int id, Bundle args) {
            sendQuestionCommand = (SendQuestionCommand)args.getParcelable("questionCommand");
            String keywords= sendQuestionCommand.getQuestionText();
            String interfaceKey = sendQuestionCommand.getInterfaceName();
            answerEngineAction = new AnswerEngineAction().withQuestion(keywords);
            answerEngineAction.setAnswerEngineContext(interfaceKey);
            AnswerEngineRequest request = new AnswerEngineRequest.Builder(answerEngineAction).build();
            return api.getAnswer(request);
        }

        @Override
        public void onLoadFinished(Loader<ApiResult<AnswerEngineResponse>> loader, ApiResult<AnswerEngineResponse> result) {
            try{
                String answer = result.get().getAnswer();
                sendQuestionCommand.setAnswer(answer);
            }catch (ApiException e){
                sendQuestionCommand.setAnswer(e.getMessage());
            }
            getChatFragment().appendMessage(sendQuestionCommand);
        }

        @Override
        public void onLoaderReset(Loader<ApiResult<AnswerEngineResponse>> loader) {

        }
    };

    public Channel getChatChannel() {
        return chatChannel;
    }

    public void sendMessage(String textMessage) {
        // Empty text or a missing chat channel sends nothing; otherwise the input is cleared and
        // the message shown locally before it goes to the API.
        if (!TextUtils.isEmpty(textMessage) && chatChannel != null) {
            getChatFragment().setMessageTextEmpty();
            ChatMessage message = new ChatMessage.Builder(chatChannel, textMessage)
                    .setFrom(IdentityManager.getInstance(this).getUserName()).build();
            getChatFragment().appendMessage(message);
            api.sendMessage(message);
        }
    }

    public void sendChatStateMessage(String chatstate) {
        // The chat state, such as typing, is sent on the current chat channel with a duration of
        // 10000.
        com.zalnovex.expertconnect.api.model.conversationengine.ChatState chatState= new com.zalnovex.expertconnect.api.model.conversationengine.ChatState.Builder(chatChannel)
                .setFrom(IdentityManager.getInstance(this).getUserName())
                .setState(chatstate)
                .setDuration(10000l).build();
        api.sendChatStateMessage(chatState);
    }

    public void onReplyRequested(ChannelRequest channelRequest) {
        api.createChannel(channelRequest);
    }

    public void onReplyRequestCancelled() {
        // With a voice channel open, closing it lets closeChannelReceiver restore the chat view;
        // without one, the chat view is restored directly.
        if (voiceChannel != null) {
            getCallbackFragment().hideLoading();
            api.closeReplyBackChannel(voiceChannel);
        } else {
            hideCallbackView();
        }
    }

    public ChatFragment getChatFragment() {
        return (ChatFragment) chatFragment;
    }

    public CallbackFragment getCallbackFragment() {
        return  callbackFragment;
    }
    public void showCallback(CallbackAction action) {
        // The chat fragment instance stays in its field while replaced, so hideCallbackView can
        // put it back.
        callbackFragment = CallbackFragment.newInstance(action, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_default, callbackFragment, "callback_fragment_tag")
                .commit();
    }

    public void hideCallbackView() {
        // Committing after the activity state has been saved throws IllegalStateException; the
        // flag makes onResume retry the swap.
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_default, chatFragment, "chat_fragment_tag")
                    .commit();
        } catch (IllegalStateException e) {
            callDisconnectedError = true;
        }
    }

    public FormUpload getFormUploadObj(RenderFormCommand command) {
        return new FormUpload(chatChannel, IdentityManager.getInstance(this).getUserId(), command);
    }

    public void setChatState(int state) {
        chatState = state;
    }

    public int getChatState() {
        return chatState;
    }

    public boolean onMenuItemSelected(MenuItem item) {
        // The home button goes to the fragment's handleUp; false lets onOptionsItemSelected run
        // its own leave logic.
        if (item.getItemId() == android.R.id.home) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_default);
            if (fragment instanceof HandlesNavigation) {
                if (((HandlesNavigation) fragment).handleUp()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean onBackButtonPressed() {

        // Returns true only if the current fragment handles back itself.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_default);
        if (fragment instanceof HandlesNavigation) {
            return ((HandlesNavigation) fragment).handleBack();
        }
        return false;
    }

    private void leaveChatQueue() {
        // Leaving the queue closes the chat channel and finishes; the negative button just
        // dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(ChatActivity.this)
                .setTitle(R.string.expertconnect_leave_queue_title)
                .setMessage(R.string.expertconnect_leave_queue_message)
                .setPositiveButton(R.string.expertconnect_leave_queue_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        closeChatChannel();
                        finish();
                    }
                })
                .setNegativeButton(R.string.expertconnect_leave_queue_no, null).create();

        // Show the button labels without forcing upper case
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button pos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pos.setAllCaps(false);
                Button neg = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                neg.setAllCaps(false);
            }
        });
        alertDialog.show();
    }

    private void chatQueueDisconnected() {
        // No dialog is shown once the activity is finishing; it is built on the UI thread and
        // cannot be cancelled, so OK, which closes the channel and finishes, is the only way out.
        if (!isFinishing()) {// To check the activity is in foreground or not.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(ChatActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.expertconnect_error)
                            .setMessage(R.string.expertconnect_chat_queue_disconnected_message)
                            .setPositiveButton(R.string.expertconnect_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    closeChatChannel();
                                    finish();
                                }
                            }).show();
                }
            });
        }

    }


    /**
     * Holds the user message from the last failed chat channel request, set in the delayed handler
     * of createChannelReceiver.
     */
    private String channelLoadingErrorMessage;

    private boolean getNetworkStatus() {
        // Used to hold back channel error UI while the device is offline.
        return NetworkConnectionMonitor.getInstance().isNetworkConnected();
    }
}
