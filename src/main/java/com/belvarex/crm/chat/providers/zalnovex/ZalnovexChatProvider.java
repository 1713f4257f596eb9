/*
 * Runs a chat session over the ExpertConnect API for one user. startChatSession reads the user's
 * id and obtains a token through the authenticator, then hands the API proxy to the receiver,
 * sender, channel manager and form manager before starting the journey and four long-lived
 * subscriptions. State changes are pushed into a BehaviorSubject merged with the receiver's own
 * states, and the chatState field that gates sending is updated only as that merged stream is
 * consumed. Outgoing text waits in the sender's queue until the session is connected, and clear()
 * tears everything down so a new session can rebuild it.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.loader.app.LoaderManager;

import com.boldchat.visitor.api.Chat;
import com.boldchat.visitor.api.PostChat;
import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.IdentityManager;
import com.zalnovex.expertconnect.api.model.JourneyResponse;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.experts.SkillDetail;
import com.zalnovex.expertconnect.util.ApiResult;
import com.belvarex.crm.chat.model.AgentAvailability;
import com.belvarex.crm.chat.model.ChatBotMessage;
import com.belvarex.crm.chat.model.ChatNativeMessage;
import com.belvarex.crm.chat.model.ChatStatus;
import com.belvarex.crm.chat.providers.contracts.Authenticator;
import com.belvarex.crm.chat.providers.contracts.ChannelManager;
import com.belvarex.crm.chat.providers.contracts.ChatProvider;
import com.belvarex.crm.chat.providers.contracts.FormManager;
import com.belvarex.crm.chat.providers.contracts.QueuePositionType;
import com.belvarex.crm.chat.providers.contracts.Receiver;
import com.belvarex.crm.chat.providers.contracts.Sender;
import com.belvarex.crm.chat.providers.factories.ChatType;
import com.belvarex.crm.common.ui.CRMSingleton;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.util.EnvUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Zalnovex implementation of ChatProvider. It keeps the chat state as integer codes, 1 through 9,
 * and queues messages while no agent is connected.
 */
public class ZalnovexChatProvider implements ChatProvider {

    Receiver receiver;
    Sender sender;
    UserManager userManager;
    ChannelManager channelManager;
    FormManager formManager;
    ExpertConnect expertConnect;
    Authenticator authenticator;
    /**
     * Collects the session's long-lived subscriptions so stopChatClient and clear() can end them
     * together.
     */
    private final CompositeSubscription subscription;
    private Subscription formFinishedSubscribe;
    private Subscription subscribeToHandleStaleMessages;
    /**
     * Cached merged state stream; clear() resets it to null so the next call merges with the fresh
     * subject.
     */
    private Observable<Integer> chatStateObservable;
    private Observable<ChatNativeMessage> chatNativeMessageObservable;
    private Subscription reconnectSubscribe;
    private Subscription check_connectivity;
    private Subscription agentJoinedObservable;
    /**
     * Checked by the connectivity loop on each tick; false ends the loop after the current check.
     */
    private boolean keepCheckingConnectivity = true;
    /**
     * BehaviorSubject replays the latest state to each new subscriber, so a late subscriber still
     * sees the current state.
     */
    private BehaviorSubject<Integer> chatStateSubject = BehaviorSubject.create();
    /**
     * Mirror of the last state seen on the merged state stream; it starts at 0 and keeps its
     * previous value while nobody is subscribed to that stream.
     */
    private int chatState;
    private AbstractAnalytics analytics;
    private Socket reachabilitySocket;
    private Action1<ChatNativeMessage> createMessageaction;
    private Application application;
    /**
     * Last channel delivered by the channel manager; null until one is created, so
     * reconnectChannel does nothing before then.
     */
    private Channel channel;
    private ApiBroadcastReceiver apiBroadcastReceiver;
    /**
     * The user's UUID as a string, or empty when no user is stored; set at the start of each
     * session.
     */
    private String username;


    public ZalnovexChatProvider(Application application) {
        CRMSingleton.plusChatComponent(application).inject(this);
        this.subscription = new CompositeSubscription();
        this.application = application;
    }

    @Override
    public void setAnalytics(AbstractAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public String getSkillSet(boolean memberHasSpecialist) {
        return authenticator.getSkillSet(memberHasSpecialist);
    }

    /**
     * The username is read synchronously before the token request, so it is set before
     * setupChatClient starts the subscriptions that send with it. setupChatClient runs for every
     * token emitted, and the subscription guards keep repeated runs from subscribing twice.
     */
    @Override
    public Completable startChatSession() {
        setUsername();

        return authenticator.startSession()
                .doOnNext(oauthTokenResult -> setupChatClient())
                .toCompletable();
    }

    private void setUsername() {
        // blockingGet blocks the calling thread until the user lookup finishes.
        User user = userManager.getUser().blockingGet();
        username = user != null ? user.getUuid().toString() : "";
    }

    /**
     * The proxy is handed to every collaborator first, because the journey and the subscriptions
     * that follow call through them.
     */
    private void setupChatClient() {
        ExpertConnectApiProxy proxy = ExpertConnectApiProxy.getInstance(application);
        receiver.setApi(proxy);
        sender.setApi(proxy);
        channelManager.setApi(proxy);
        formManager.setApi(proxy);
        startJourney(proxy);
        subscribeToHandleStaleMessages();
        subscribeToSendStaleMessages();
        subscribeToReconnectChannel();
        subscribeToCheckConnectivityLoop();
    }

    private IdentityManager getIdentityManager() {
        ExpertConnect expertConnect = ExpertConnect.getInstance(application);
        return expertConnect.getIdentityManager();
    }

    /**
     * A journey is requested on every call, but the response receiver is created and registered
     * only once per session; clear() unregisters it and sets it back to null.
     */
    private void startJourney(ExpertConnectApiProxy proxy) {
        String token = "{}";
        proxy.createJourney(token);
        if(apiBroadcastReceiver == null){
            apiBroadcastReceiver = new ApiBroadcastReceiver<JourneyResponse>(){
                @Override
                public void onSuccess(Context ctx, JourneyResponse response) {
                    String journeyId = response.getId();
                    getIdentityManager().setJourneyId(journeyId);
                }

                @Override
                public void onError(Context ctx, ApiException e) {
                    Timber.e(e);
                    // A failed journey surfaces as state 9 on the state stream.
                    setChatState(9);
                }
            };
            proxy.registerCreateJourney(apiBroadcastReceiver);
        }
    }

    @Override
    public void startChatClient() {
        setChatState(1);
    }

    @Override
    public void setBotMessage(ChatBotMessage botMessage) {
        sender.addStaleBotMessage(botMessage);
    }

    @Override
    public void connectToChannel(String channel, boolean isSpecialist) {
        // Creation completes through the channel creation stream subscribed in setupChatClient,
        // which stores the channel and starts following received messages.
        setChatState(2);
        channelManager.createChannel(channel, isSpecialist);
    }

    @Override
    public Observable<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>> getLoaderCallbacksObservable() {
        return channelManager.getLoaderCallbacksObservable();
    }

    public void reconnectChannel() {
        if (channel != null) {
            channelManager.reconnect(channel);
        }
    }

    /**
     * For each channel the channel manager creates, the channel is stored and handed to the
     * receiver, then the received-message stream is followed; each true from it flushes the
     * sender's queued messages. The flush runs on an io thread because of observeOn.
     */
    private void subscribeToHandleStaleMessages() {
        if (subscribeToHandleStaleMessages == null) {
            subscribeToHandleStaleMessages = channelManager.createChannelCreationObservable()
                    .doOnError(error -> setChatState(8))
                    .flatMap(channel -> {
                        channelCreated(channel);
                        return receiver.createMessageReceivedObservable()
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(Schedulers.io());
                    })
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e,"subscribeToHandleStaleMessages");
                        }

                        @Override
                        public void onNext(Boolean channelCreated) {
                            if (channelCreated) {
                                sender.sendStaleMessage(channel, username);
                            }
                        }
                    });
            subscription.add(subscribeToHandleStaleMessages);
        }
    }

    private void subscribeToCheckConnectivityLoop() {
        if (check_connectivity == null) {
            keepCheckingConnectivity = true;
            // Every 10 seconds, starting at once, the device connectivity flag and a socket probe
            // of the client endpoint with a 3000 ms timeout are combined; both must pass for a
            // tick to count as connected. The probe blocks the interval's scheduler thread, not
            // the main thread.
            check_connectivity = Observable.interval(0, 10, TimeUnit.SECONDS).flatMap(
                    aLong -> Observable.just(EnvUtil.hasConnectivity(application)
                            && isReachable(Uri.parse(expertConnect.getEndPoint()), (int) TimeUnit.SECONDS.toMillis(3)))
            ).takeWhile(hasConnection -> {
                // Online in state 8 either reconnects the known channel or, with no channel yet,
                // restarts at state 1; offline sets state 8 once rather than on every tick.
                if (hasConnection) {
                    if (chatState == 8) {
                        if (channel != null) {
                            reconnectChannel();
                        } else {
                            setChatState(1);
                        }
                    }
                } else {
                    if(chatState != 8) {
                        setChatState(8);
                    }
                }
                // The loop ends once stopped or when the state reaches 6. clear() resets
                // check_connectivity, so a new session starts the loop again.
                return keepCheckingConnectivity && chatState != 6;
            }).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    Timber.e(e,"check Connectivity");
                }

                @Override
                public void onNext(Boolean hasConnection) {
                    Timber.d("Connectivity: %s", hasConnection.toString());
                    // The tick that ends the loop is not delivered here, because takeWhile drops
                    // the item that fails its test.
                    if(analytics != null) {
                        if (hasConnection) {
                            analytics.trackAction("help:updated_chat_state_online");
                        } else {
                            analytics.trackAction("help:updated_chat_state_offline");
                        }
                    }
                }
            });
            subscription.add(check_connectivity);
        }
    }

    /**
     * Any failure, including an unknown host, counts as unreachable. The endpoint's own port is
     * probed when it names one, else port 80.
     */
    private boolean isReachable(Uri endpoint, int timeout) {
        try {
            reachabilitySocket = new Socket();
            reachabilitySocket.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort() > 0 ? endpoint.getPort() : 80), timeout);
            reachabilitySocket.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void subscribeToReconnectChannel() {
        if (reconnectSubscribe == null) {
            // A true reconnect result marks the session connected; false drops to state 8 only
            // from state 3, so it does not overwrite other states such as 6.
            reconnectSubscribe = Objects.requireNonNull(channelManager.getReconnectObservable()).subscribe(reconnect -> {
                if (reconnect) {
                    setChatState(3);
                } else {
                    if(chatState == 3) {
                        setChatState(8);
                    }
                }
            });

            subscription.add(reconnectSubscribe);
        }
    }

    private void channelCreated(Channel channel) {
        Timber.d("Channel created : %s", channel != null);
        this.channel = channel;
        receiver.setChannel(channel);
    }

    /**
     * Only publishes; chatState changes when the merged stream delivers the value, so reading
     * chatState right after this call needs that stream to have a subscriber.
     */
    private void setChatState(int state) {
        chatStateSubject.onNext(state);
    }

    @Override
    public void sendMessage(String message) {
        if (chatState == 3 && sender.getStaleChatMessagesCount() == 0) {
            sender.sendMessage(channel, username, message);
        } else if (chatState == 3 && sender.getStaleChatMessagesCount() > 0) {
            sender.addStaleMessage(message);
        } else {
            sender.addStaleMessage(message);
        }
    }

    @Override
    public void sendFile(Uri file) {
        if (chatState == 3) {
            sender.sendFile(channel, username, file);
        }
    }

    @Override
    public void setUserTyping() {
        sender.sendUserTypingIndicator(channel, username);
    }

    @Override
    public void stopChatClient() {
        // The subscriptions are cleared before clear(), which keeps the composite usable
        // for later additions.
        subscription.clear();
        // Closing the channel and stopping the loop come before clear(), which detaches the
        // collaborators from the API.
        channelManager.closeChannel(channel);
        keepCheckingConnectivity = false;
        clear();
    }

    @Override
    public void startExitSurvey() {
        channelManager.closeChannel(channel);
        analytics.trackAction("help:chat_survey_launch");
        keepCheckingConnectivity = false;
        if (formFinishedSubscribe == null) {
            formFinishedSubscribe = formManager.createFormFinishedCompletable().subscribe(
                    () -> setChatState(6),
                    throwable -> setChatState(6));
            subscription.add(formFinishedSubscribe);
        }
    }

    /**
     * Returns the provider to its pre-session state: subscriptions cleared, collaborators detached
     * from the API, journey receiver unregistered, subscription fields nulled so the guards in
     * setupChatClient subscribe again, and a fresh state subject. It ends by calling
     * CRMSingleton.logout().
     */
    public void clear() {
        subscription.clear();
        sender.clear();
        receiver.clear();
        receiver.setApi(null);
        sender.setApi(null);
        channelManager.setApi(null);
        formManager.setApi(null);
        ExpertConnectApiProxy.getInstance(application).unregister(apiBroadcastReceiver);
        apiBroadcastReceiver = null;
        agentJoinedObservable = null;
        check_connectivity = null;
        chatStateObservable = null;
        reconnectSubscribe = null;
        subscribeToHandleStaleMessages = null;
        createMessageaction = null;
        // Holders of a previously returned state stream keep the old subject and get no further
        // states from this provider's setChatState.
        chatStateSubject = BehaviorSubject.create();
        CRMSingleton.logout();
    }

    @Override
    public Observable<Integer> getChatStateObservable() {
        // The observable is built once and cached until clear(), so it keeps the subject that
        // existed when it was built.
        if (chatStateObservable == null) {
            // Each value is normalized through ChatStatus.getChatStatusDef before it is stored as
            // chatState.
            chatStateObservable = Observable.merge(receiver.createChatStateObservable(), chatStateSubject)
                    .doOnNext(chat_state -> chatState = ChatStatus.getChatStatusDef(chat_state));
        }
        return chatStateObservable;
    }

    @Override
    public Observable<AgentAvailability> getAgentAvailabilityObservable() {
        // Each unavailable report publishes state 7; available reports pass through without a
        // state change.
        return Objects.requireNonNull(channelManager.createAgentAvailabilityObservable())
                .doOnNext(agentAvailability -> {
                    if (!agentAvailability.isAgentAvailable()) {
                        setChatState(7);
                    }
                });
    }

    private void subscribeToSendStaleMessages() {
        if (agentJoinedObservable == null) {
            // When the agent joins, the session is marked connected before the queue is flushed to
            // the current channel.
            agentJoinedObservable = Objects.requireNonNull(receiver.createAgentJoinedObservable())
                    .subscribe(() -> {
                                setChatState(3);
                                sender.sendStaleMessage(channel, username);
                            },
                        throwable -> Timber.e(throwable,"sendStaleMessages"));

            subscription.add(agentJoinedObservable);
        }
    }

    @Override
    public Observable<ChatNativeMessage> getMessageObservable() {
        // The pickup event is tracked only for the first message passing through this action,
        // since the flag lives inside it.
        if (createMessageaction == null) {
            createMessageaction = new Action1<ChatNativeMessage>() {
                private boolean isFirstMessage = true;
                @Override
                public void call(ChatNativeMessage chatNativeMessage) {
                    if (isFirstMessage) {
                        analytics.trackAction("help:chat_agent_pickup");
                        isFirstMessage = false;
                    }
                }
            };
        }

        if (chatNativeMessageObservable == null) {
            chatNativeMessageObservable = receiver.createMessageObservable().doOnNext(createMessageaction);
        }
        return chatNativeMessageObservable;
    }

    @Override
    public Observable<Boolean> getAgentTypingIndicatorObservable() {
        return receiver.createAgentTypingIndicatorObservable();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Zalnovex;
    }

    @Override
    public Observable<Throwable> getErrorObservable() {
        // Values from the four merged streams are discarded and only an error is forwarded as an
        // item; merge stops at the first error, so each subscription emits at most one Throwable.
        // Unsubscribing from the result also unsubscribes the merged streams.
        return Observable.create(subscriber -> subscriber.setSubscription(Observable.merge(
                getChatStateObservable(),
                getAgentAvailabilityObservable(),
                getMessageObservable(),
                getAgentTypingIndicatorObservable()
        ).subscribe(value -> { }, subscriber::onNext)), Emitter.BackpressureMode.LATEST);
    }

    @Override
    public boolean isConnected() {
        return chatState == 3;
    }

    @Override
    public List<ChatNativeMessage> getMessages() {
        return new ArrayList<>();
    }

    @Override
    public Chat getChat() {
        return null;
    }

    @Override
    public PostChat getPostChat() {
        return null;
    }

    @Override
    public void sendPostChat() {

    }

    @Override
    public PublishSubject<Boolean> getShowFormSubject() {
        return null;
    }

    @Override
    public void addMessages(ChatNativeMessage chatNativeMessage) { }

    @Override
    public void emailUserChatHistory() {
    }

    @Override
    public Observable<Boolean> createChat() {
        return null;
    }

    @Override
    public Observable<QueuePositionType> getQueuePositionObservable() {
        return null;
    }

    @Override
    public Observable<Boolean> createChat(String message) {
        return null;
    }

    @Override
    public Observable<Boolean> getChatTransferObservable() {
        return null;
    }


}
