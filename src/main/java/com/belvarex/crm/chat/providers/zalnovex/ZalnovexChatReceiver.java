/*
 * Exposes SDK chat activity as Rx streams. Send results come from a local-broadcast receiver, and
 * conversation events come from receivers registered through the API proxy, which the chat-state,
 * message, typing and agent-joined streams filter by event subtype and map. Each call to
 * createConversationEventObservable builds a new Observable and overwrites the shared fields, and
 * each subscription registers its own receiver and unregisters it on cancellation. setApi must
 * supply an ExpertConnectApiProxy before any conversation stream is subscribed, because
 * registration dereferences api. setChannel supplies the channel used when system messages are
 * rebuilt.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.boldchat.visitor.api.Chat;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.EmptyApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.conversationengine.AddParticipant;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.belvarex.crm.chat.model.ChatNativeMessage;
import com.belvarex.crm.chat.providers.contracts.Receiver;
import com.belvarex.crm.chat.providers.zalnovex.model.ChatZalnovexMessage;

import java.util.Objects;

import rx.Completable;
import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Adapts Zalnovex conversation events into the Rx streams the chat contract expects; every create
 * method subscribes its own event receiver.
 */
public class ZalnovexChatReceiver implements Receiver {

    /**
     * Read only by removeLastName, so it must be set before a system message with a bracketed name
     * arrives.
     */
    private Channel channel;
    /**
     * Stays null when setApi receives a value that is not a proxy.
     */
    private ExpertConnectApiProxy api;
    /**
     * Cache for createMessageObservable, reset to null by clear.
     */
    private Observable<ChatNativeMessage> messageObservable;
    /**
     * Holds only the receiver from the most recent subscription, because each new subscription
     * overwrites it.
     */
    private ApiBroadcastReceiver<ConversationEvent> conversationEventReceiver;
    private Application application;
    private Observable<ConversationEvent> conversationEventObservable;
    private Action1<Emitter<ConversationEvent>> conversationEventemitter;
    private Action1<Emitter<Boolean>> sendChatMessageReceiver;
    private Observable<Integer> chatStateObservable;
    private Completable completable;

    public ZalnovexChatReceiver(Application application) {
        this.application = application;
    }

    @Override
    public <T> void setApi(T api) {
        try {
            // With T erased this is a runtime check. A non-proxy value throws and leaves api null,
            // and a null argument also gives null.
            this.api = (ExpertConnectApiProxy) api;
        } catch (ClassCastException e) {
            this.api = null;
        }
    }

    @Override
    public void setChat(Chat chat){
        //do nothing
    }

    @Override
    public void setChannel(Channel channel){
        this.channel = channel;
    }

    @Override
    public Observable<Boolean> createMessageReceivedObservable() {

        // LATEST backpressure keeps only the newest unconsumed result when the main thread falls
        // behind.
        return Observable.<Boolean>create(e -> {

            EmptyApiBroadcastReceiver broadcastReceiver = new SendMessageResultReceiver(this, e);

            // Without this, the receiver stays registered after unsubscription and keeps the
            // emitter reachable.
            e.setCancellation(() -> LocalBroadcastManager.getInstance(application).unregisterReceiver(broadcastReceiver));

            LocalBroadcastManager.getInstance(application)
                        .registerReceiver(broadcastReceiver, new IntentFilter("com.zalnovex.expertconnect.api.chat.send_message"));

        }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ConversationEvent> createConversationEventObservable() {

            // Runs once per subscription, on an io thread because of subscribeOn.
            conversationEventemitter = (emitter) -> {
                ConversationEventReceiver receiver = new ConversationEventReceiver(this, emitter);
                conversationEventReceiver = receiver;

                // Each subscription registers, and on cancellation unregisters, its own receiver.
                emitter.setCancellation(() -> api.unregister(receiver));

                // Throws if setApi has not supplied a proxy.
                api.registerGetConversationEvent(receiver);

            };

            // Events are delivered on the main thread, so downstream maps run there.
            conversationEventObservable = Observable.create(conversationEventemitter, Emitter.BackpressureMode.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        return conversationEventObservable;
    }

    @Override
    public Observable<Integer> createChatStateObservable() {
        // Calls createConversationEventObservable anew, so subscribing to this and to another
        // derived stream registers separate receivers.
        return Objects.requireNonNull(createConversationEventObservable())
                .filter(conversationEvent -> conversationEvent instanceof ChannelState)
                .map((conversationEvent) -> {
                    ChannelState channelState = (ChannelState) conversationEvent;
                    // Each ChannelState passes the filter and is emitted, including ones mapped to
                    // -1.
                    return getChatState(channelState.getState(), channelState.getDisconnectReason());
                });
    }

    // Maps a Zalnovex channel state to a chat state code
    private Integer getChatState(String state, String disconnectReason) {
        // Traced: "answered" gives 3 and "timeout" gives 4. "disconnected" gives 4 with reason
        // "idleTimeout" and 5 with any other reason. Every other state gives -1. A null state
        // throws a NullPointerException in the switch.
        switch(state){
            case "answered":
                Timber.d("Channel answered by agent");
                return 3;
            case "timeout":
                return 4;
            case "disconnected":
                // A disconnected state with a null reason throws here.
                if(disconnectReason.equals("idleTimeout"))
                    return 4;
                else
                    return 5;
        }
        return -1;
    }

    @Override
    public Observable<ChatNativeMessage> createMessageObservable() {

        // Unlike the other create methods, repeated calls return the same Observable until clear.
        // Each subscriber still registers its own receiver, since the source is created per
        // subscription.
        if(messageObservable==null) {
            // The id is always 0, so ids cannot tell messages apart.
            messageObservable = Objects.requireNonNull(createConversationEventObservable())
                    .filter(conversationEvent -> conversationEvent instanceof ChatMessage)
                    .map(message -> ChatZalnovexMessage.builder()
                            .setId(0L)
                            .setMessage(formatMessage((ChatMessage) message))
                            .build());
        }

        return messageObservable;
    }

    private Message formatMessage(ChatMessage message) {

        // Stripping a bracketed name is the only change made to incoming messages.
        return removeLastName(message);

    }

    private boolean hasLastNameShowingFromSystemMessage(ChatMessage message){

        String messageBody = message.getBody();
        // True only for "System" messages whose first "(" comes no later than the first ")". Any
        // other sender, or a body with ")" before "(", passes through unchanged.
        return (message.getFrom().equals("System") && messageBody.contains("(") && messageBody.contains(")") && (messageBody.indexOf("(") <= messageBody.indexOf(")")));
    }

    private Message removeLastName(ChatMessage message){
        String chatBody = message.getBody();

        if(!hasLastNameShowingFromSystemMessage(message))
            return message;

        int openIdx = chatBody.indexOf("(");
        int closeIdx = chatBody.indexOf(")");
        int endIdx;
        // Cuts from "(" through ")" plus one following character when one exists. For "Agent Jo
        // (Smith) joined", openIdx is 9 and closeIdx is 15. Since 17 < 23, endIdx is 17 and
        // "(Smith) " is removed, leaving "Agent Jo joined". For "Hi (X)", 7 >= 6 gives endIdx 6
        // and leaves "Hi ".
        if ((closeIdx + 2) >= chatBody.length())
            endIdx = closeIdx + 1;
        else
            endIdx = closeIdx + 2;
        String agentLastName = chatBody.substring(openIdx, endIdx);
        // replace removes every occurrence of that cut text, not only the first.
        String newBody = chatBody.replace(agentLastName, "");
        // Only the new body and the "System" sender are set on the rebuilt message with the stored
        // channel. No other field of the incoming message is copied.
        ChatMessage newChatMessage = new ChatMessage.Builder(channel, newBody).setFrom("System").build();
        newChatMessage.setOwner(0);
        return newChatMessage;
    }


    @SuppressLint("WrongConstant")
    @Override
    public Observable<Boolean> createAgentTypingIndicatorObservable() {
        // "composing" maps to true. "paused" and every other state map to false, and a null state
        // throws.
        return Objects.requireNonNull(createConversationEventObservable())
                .filter(conversationEvent -> conversationEvent instanceof ChatState).map((chatState) -> {
                    ChatState typingState = (ChatState) chatState;

                    if (typingState.getState().equals("composing"))
                        return true;  //show typing indicator

                    if (typingState.getState().equals("paused"))
                        return false; //Hide typing indicator

                    return false;
                });
    }

    @Override
    public Completable createAgentJoinedObservable() {

        // takeFirst completes on the first AddParticipant and ignores earlier events. It then
        // unsubscribes upstream, which unregisters this stream's receiver.
        return Objects.requireNonNull(createConversationEventObservable())
                .takeFirst(conversationEvent -> conversationEvent instanceof AddParticipant)
                .toCompletable();

    }

    @Override
    public void clear() {
        // Only references are dropped. Receivers of live subscriptions stay registered until those
        // subscriptions end.
        messageObservable = null;
        conversationEventReceiver = null;
        conversationEventObservable = null;
        conversationEventemitter = null;
        sendChatMessageReceiver = null;
        chatStateObservable = null;
        completable = null;
    }

    @Override
    public Observable<Boolean> createChatTransferObservable() {
        // Returns null, so callers need a null check before subscribing.
        return null;
    }
}
