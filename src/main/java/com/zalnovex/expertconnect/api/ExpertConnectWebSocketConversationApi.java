/*
 * Runs one conversation session by pairing a WebSocket that carries STOMP frames with plain HTTP
 * calls made through OkHttp and Retrofit. connectWebSocket opens the socket and sends CONNECT. On
 * CONNECTED it subscribes to the conversation topic for "Chat" or "Voice" and calls back its
 * caller. Each MESSAGE frame is decoded into a ConversationEvent, handed to a ChannelListener, and
 * then acknowledged. createChannel and reconnect build a Channel that shares the socket's
 * AtomicReference, so a nulled reference marks the channel as disconnected. Chat messages, chat
 * state and media either go out at once or, when queuing is on, pass one at a time through a list
 * guarded by a 3000 ms watchdog timer.
 */
package com.zalnovex.expertconnect.api;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.answerengine.PostSurveyRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.Conversation;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.Link;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.MessageTask;
import com.zalnovex.expertconnect.api.model.conversationengine.NotificationMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.PostSurveyEvent;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;
import com.zalnovex.expertconnect.util.LinkUtils;
import com.zalnovex.expertconnect.util.Stomp;
import com.zalnovex.expertconnect.util.TypedContent;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import okio.Buffer;
import okio.BufferedSource;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * The subscription flags and message-queue fields belong to the instance, so every socket and
 * channel opened through one object shares them.
 */
public class ExpertConnectWebSocketConversationApi implements ExpertConnectConversationApi {

    private static final String API_LOG = "ExpertConnectApi";

    private OkHttpClient client;
    private Gson gson;
    private String endpoint;
    private IdentityManager identityManager;
    private Context context;
    private ExpertConnectApi api;
    /**
     * Set when a Chat SUBSCRIBE frame is built on CONNECTED and cleared by unsubscribe. While it
     * is false, unsubscribe sends no UNSUBSCRIBE for a Chat channel.
     */
    private boolean isChatSubscribed = false;
    /**
     * Voice counterpart of isChatSubscribed, keyed to the "android-1-callback" subscription id.
     */
    private boolean isCallbackSubscribed = false;
    private ExpertConnect expertConnect;
    /**
     * Watchdog for the task in flight. It is non-null only while a 3000 ms TimerTask is scheduled.
     * Each path that ends or resets a task cancels it and sets it back to null.
     */
    private Timer messageTaskTimer;
    /**
     * FIFO of tasks not yet started. Index 0 is the next one messageTaskResume will send.
     */
    private ArrayList<MessageTask> messageTasks;
    /**
     * Task whose send is in flight. Null means the queue is idle, and messageTaskResume only
     * starts a new task in that state.
     */
    private MessageTask currentMessageTask;
    /**
     * Last task removed from the queue and started. retryLastMessageTask puts it back at the front
     * when the watchdog fires.
     */
    private MessageTask lastMessageTask;


    /**
     * Only stores its collaborators. The task list starts empty, and no socket is opened until a
     * subscribe, create or reconnect call.
     */
    public ExpertConnectWebSocketConversationApi(Context context, String endpoint, IdentityManager identityManager,
                                            OkHttpClient client, Gson gson, ExpertConnectApi api, ExpertConnect expertConnect) {
        this.identityManager = identityManager;
        this.context = context;
        this.endpoint = endpoint;
        this.client = client;
        this.gson = gson;
        this.api = api;
        this.expertConnect = expertConnect;
        messageTasks = new ArrayList<>();
    }

    @Override
    public void subscribeToConversation(String conversationId, String type, ChannelListener channelListener) {
        connectWebSocket(conversationId, type, channelListener, new OnWebSocketConnectedListener() {
            @Override
            public void onWebSocketConnected(AtomicReference<WebSocket> webSocket) {
            }
        });
    }

    @Override
    public void createChannel(ChannelRequest channelRequest, ChannelListener channelListener) {
        // Wrapping here means both the create result and any error reach the caller on the main
        // thread.
        final ChannelListener myChannelListener = new MainThreadChannelListener(channelListener);
        // Reuses the conversation the identity manager already holds. Otherwise one is created
        // first and the channel is made from it inside the success callback.
        final Conversation conversation = identityManager.getConversation();
        if (conversation != null) {
            createChannelWithConversation(conversation, channelRequest, myChannelListener);
        } else {
            identityManager.createConversation(new Callback<Conversation>() {
                @Override
                public void success(Conversation createdConversation, Response response) {
                    createChannelWithConversation(createdConversation, channelRequest, myChannelListener);
                }

                @Override
                public void failure(RetrofitError error) {
                    ExpertConnectLog.Error(API_LOG, error.getMessage(), error);
                    myChannelListener.onError(new ApiException(error));
                }
            });
        }
    }

    /**
     * Opens the socket first. The channel POST is sent only from the connected callback, which
     * runs after CONNECTED arrives and the SUBSCRIBE frame has been written. So the topic
     * subscription is already requested when the server creates the channel.
     */
    private void createChannelWithConversation(final Conversation conversation,
                                               final ChannelRequest channelRequest,
                                               final ChannelListener channelListener) {
        ExpertConnectLog.Debug(API_LOG, "Create Channel!");
        connectWebSocket(conversation.getId(), channelRequest.getMediaType(), channelListener, new OnWebSocketConnectedListener() {
            @Override
            public void onWebSocketConnected(final AtomicReference<WebSocket> webSocket) {
                final Link link = conversation.getLink("channels");
                // With no "channels" link the error is reported and no POST is made.
                if (link == null) {
                    channelListener.onError(new ApiException("Missing channel link in conversation: " + conversation));
                    return;
                }

                // The request body is the ChannelRequest serialized by the shared Gson instance.
                String postBody = gson.toJson(channelRequest);

                final Request request = new Request.Builder()
                        .url(link.toString())
                        .post(RequestBody.create(MediaType.parse("application/json"), postBody))
                        .build();

                ExpertConnectLog.Debug(API_LOG, "post: " + link);
                ExpertConnectLog.Debug(API_LOG, postBody);

                client.newCall(request)
                        .enqueue(new com.squareup.okhttp.Callback() {
                            @Override
                            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    try {
                                        // The response body can be read only once, so the string
                                        // is kept for both logging and parsing.
                                        String responseBody = response.body().string();
                                        ExpertConnectLog.Debug(API_LOG, responseBody);
                                        Channel channel = gson.fromJson(responseBody, Channel.class);
                                        // The channel receives the same AtomicReference the socket
                                        // listener holds. When the socket closes or fails,
                                        // channel.getWebSocket().get() turns null, and reconnect
                                        // relies on that.
                                        channel.setWebSocket(webSocket);
                                        // Action and media type are set from the request,
                                        // overwriting whatever the decoded JSON gave.
                                        channel.setAction(channelRequest.getAction());
                                        channel.setMediaType(channelRequest.getMediaType());
                                        channelListener.onCreate(channel);
                                    } catch (JsonSyntaxException e) {
                                        channelListener.onError(new ApiException(e));
                                    }
                                } else {
                                    try {
                                        // getAndSet(null) lets exactly one caller take the socket,
                                        // so it is closed once even if another path clears the
                                        // reference at the same time. Failures while closing are
                                        // ignored before the error is reported.
                                        WebSocket webSocket1  = webSocket.getAndSet(null);
                                        if (webSocket1  != null) {
                                            webSocket1 .close(0, null);
                                        }
                                    } catch (IOException e2) {}
                                    channelListener.onError(new ApiException(response));
                                }
                            }

                            @Override
                            public void onFailure(Request request, IOException e) {
                                // A network failure on the POST detaches and closes the socket the
                                // same way as a non-success HTTP status.
                                try {
                                    WebSocket webSocket1  = webSocket.getAndSet(null);
                                    if (webSocket1  != null) {
                                        webSocket1 .close(0, null);
                                    }
                                } catch (IOException e2) {}
                                channelListener.onError(new ApiException(e));
                            }
                        });
            }
        });
    }

    /**
     * Builds the socket URL from the endpoint and the current access token, then enqueues the
     * upgrade. A fresh listener is created for each call, so every connection has its own
     * reference and callbacks.
     */
    private void connectWebSocket(final String conversationId,
                                  final String mediaType,
                                  final ChannelListener channelListener,
                                  final OnWebSocketConnectedListener onWebSocketConnectedListener) {
        // The token is read once per connection. Reconnects therefore pick up whatever token is
        // current at that moment.
        final String accessToken = identityManager.getAccessToken();

        String http = "http://";
        String ws = "ws://";
        if(endpoint.contains("https://")){
            http = "https://";
            ws = "wss://";
        }
        Uri uri = Uri.parse(endpoint.replace(http, ws));

        String webSocketUri = uri.buildUpon()
                .appendEncodedPath("conversationengine/async?access_token=" + accessToken)
                .toString();

        // Logged form of the socket address, without the access token
        final String loggedWebSocketUri = uri.buildUpon()
                .appendEncodedPath("conversationengine/async")
                .toString();

        // A plain GET. WebSocketCall adds the upgrade handshake.
        Request connectRequest = new Request.Builder()
                .url(webSocketUri)
                .build();

        // Logs the token-free form built above.
        ExpertConnectLog.Debug(API_LOG, "open websocket: " + loggedWebSocketUri);

        WebSocketCall.create(client, connectRequest)
                .enqueue(new WebSocketListener() {
                    // Holds the open socket. It is set in onOpen and cleared on close, failure or
                    // a STOMP ERROR. The connected callback and any Channel built from it share
                    // the same reference.
                    private AtomicReference<WebSocket> webSocket = new AtomicReference<>();

                    @Override
                    public void onOpen(WebSocket openWebSocket,
                                       Request request,
                                       com.squareup.okhttp.Response response) throws IOException {
                        // The socket is stored before CONNECT is sent so that onMessage can reply
                        // once CONNECTED arrives.
                        webSocket.set(openWebSocket);
                        // Stomp.connect builds the CONNECT frame from the endpoint, and write
                        // serializes it into the Okio buffer sent as one text frame.
                        Stomp connection = Stomp.connect(endpoint);
                        Buffer buffer = new Buffer();
                        connection.write(buffer);
                        // A failed send is swallowed, and the listener is not notified from here.
                        try {
                            openWebSocket.sendMessage(WebSocket.PayloadType.TEXT, buffer);
                            ExpertConnectLog.Debug(API_LOG, "connected to websocket: " + loggedWebSocketUri);
                            ExpertConnectLog.Debug(API_LOG, "STOMP: " + connection);
                        } catch (IOException | IllegalStateException e) {
                        }
                    }

                    @Override
                    public void onMessage(BufferedSource source, WebSocket.PayloadType payloadType) throws IOException {
                        // Each text frame is parsed as a single STOMP frame and dispatched on its
                        // command.
                        final Stomp receivedStomp = Stomp.read(source);
                        Stomp replyStomp = null;
                        ExpertConnectLog.Debug(API_LOG, "STOMP: " + receivedStomp);

                        // On CONNECTED, a SUBSCRIBE frame is built only for media type "Chat" or
                        // "Voice". With any other type, replyStomp stays null and the buffer sent
                        // is empty.
                        if ("CONNECTED".equals(receivedStomp.getCommand())) {
                            WebSocket webSocket1 = webSocket.get();

                            if (webSocket != null) {

                                if (mediaType != null && mediaType.equals("Chat")) {
                                    // The topic is "/topic/conversations." plus the id, for
                                    // example "/topic/conversations.abc". The ids "android-1-chat"
                                    // and "android-1-callback" are the ones unsubscribe later
                                    // cancels.
                                    replyStomp = Stomp.subscribe("/topic/conversations." + conversationId, "android-1-chat", identityManager.getAccessToken());
                                    isChatSubscribed = true;
                                } else if (mediaType != null && mediaType.equals("Voice")) {
                                    replyStomp = Stomp.subscribe("/topic/conversations." + conversationId, "android-1-callback", identityManager.getAccessToken());
                                    isCallbackSubscribed = true;
                                }

                                Buffer buffer = new Buffer();
                                if (replyStomp != null) {
                                    replyStomp.write(buffer);
                                }

                                try {
                                    webSocket1.sendMessage(WebSocket.PayloadType.TEXT, buffer);
                                } catch (IOException | IllegalStateException e) {
                                }


                                ExpertConnectLog.Debug(API_LOG, "STOMP: " + replyStomp);

                                // The connected callback runs before the heartbeat starts, so
                                // createChannelWithConversation's POST and reconnect's channel
                                // update begin first.
                                if (onWebSocketConnectedListener != null) {
                                    onWebSocketConnectedListener.onWebSocketConnected(webSocket);
                                    // The interval comes from the received CONNECTED frame. A
                                    // value of zero or less starts no heartbeat. Start and stop
                                    // are static Stomp calls, and the stop calls pass no socket.
                                    int serverHeartbeatTime = receivedStomp.getClientHeartbeatTime();
                                    if (serverHeartbeatTime > 0) {
                                        Stomp.startHeartbeat(webSocket1, serverHeartbeatTime);

                                        ExpertConnectLog.Debug(API_LOG, "HEART BEAT REQUESTED : " + serverHeartbeatTime);
                                    }
                                }
                            }
                        } else if ("MESSAGE".equals(receivedStomp.getCommand())) {
                            // Each MESSAGE is decoded and delivered to the listener before it is
                            // acknowledged.
                            processStompMessage(gson, receivedStomp, channelListener);

                            if (webSocket != null) {
                                WebSocket webSocket1 = webSocket.get();
                                if (webSocket1 != null) {
                                    String subscriptionHeader = receivedStomp.getHeader("subscription");
                                    String messageId = receivedStomp.getHeader("message-id");
                                    String transactionId = receivedStomp.getHeader("transaction");

                                    Buffer buffer = new Buffer();
                                    try {
                                        webSocket1.sendMessage(WebSocket.PayloadType.TEXT, buffer);
                                    } catch (IOException | IllegalStateException e) {
                                    }

                                    Stomp message = null;
                                    // A frame missing either the subscription or the message-id
                                    // header gets a NACK. Otherwise it gets an ACK. The
                                    // transaction header is passed through and may be null.
                                    if (TextUtils.isEmpty(subscriptionHeader) || TextUtils.isEmpty(messageId)) {
                                        message = Stomp.nack(messageId, transactionId);
                                    } else {
                                        message = Stomp.ack(messageId, transactionId);
                                    }

                                    message.write(buffer);

                                    try {
                                        webSocket1.sendMessage(WebSocket.PayloadType.TEXT, buffer);
                                        ExpertConnectLog.Debug(API_LOG, "STOMP: " + message);
                                    } catch (IOException | IllegalStateException e) {
                                    }

                                }
                            }
                        } else if ("ERROR".equals(receivedStomp.getCommand())) {
                            // This local instance, fetched by context, shadows the field of the
                            // same name.
                            ExpertConnect expertConnect = ExpertConnect.getInstance(context);
                            //catch connection closed error and ignore it
                            String errorBody = receivedStomp.getHeader("message");

                            // The "Connection to broker closed." message ends handling with no
                            // listener call and no close.
                            if (!TextUtils.isEmpty(errorBody) && errorBody.equals("Connection to broker closed.")) {
                                Log.i(API_LOG, "Suppressing connection to broker closed error (we have already disconnected).");
                                return;
                            } else if (!TextUtils.isEmpty(errorBody) && errorBody.equals("Processing error")) {
                                //channel is still active so reconnect
                                if (expertConnect.getChatChannel() != null) {
                                    Log.i(API_LOG, "STOMP processing error. Attempting STOMP reconnect");
                                    ExpertConnectApiProxy apiProxy = ExpertConnectApiProxy.getInstance(context);
                                    apiProxy.reconnectChannel(expertConnect.getChatChannel());
                                }
                                return;
                            }

                            // Any other ERROR frame is reported with its body. The socket is then
                            // detached and closed, so the channel reads as disconnected.
                            channelListener.onError(new ApiException("STOMP Error: " + receivedStomp.getBody()));

                            WebSocket webSocket1  = webSocket.getAndSet(null);
                            if (webSocket1 != null) {
                                webSocket1 .close(0, null);
                            }
                        }
                    }

                    @Override
                    public void onPong(Buffer payload) {
                    }

                    @Override
                    public void onClose(int code, String reason) {
                        // The heartbeat is stopped and the reference cleared before the listener
                        // hears of the close, so a reconnect started from onClose sees no live
                        // socket.
                        ExpertConnectLog.Debug(API_LOG, "close websocket (" + code + ") : " + reason);
                        Stomp.stopHeartbeat();
                        webSocket.set(null);
                        channelListener.onClose(code, reason);
                    }

                    // onClose is not called on this path. A failure whose message is exactly
                    // "closed" is dropped silently, and any other failure reaches the listener as
                    // an error.
                    @Override
                    public void onFailure(IOException e) {
                        ExpertConnectLog.Debug(API_LOG, "websocket error: " + e);
                        Stomp.stopHeartbeat();
                        webSocket.set(null);
                        if (!"closed".equals(e.getMessage())) {
                            channelListener.onError(new ApiException(e));
                        }
                    }
                });
    }

    /**
     * Checks run in this order. First, the x-body-version header must be "1"; a missing header is
     * reported as "Unknown version 'null'". A missing x-body-type drops the frame silently. A type
     * unknown to ConversationEvent.getClassType is logged and dropped. Only a frame that passes
     * all three checks is parsed and delivered.
     */
    private void processStompMessage(Gson gson, Stomp stomp, ChannelListener channelListener) {
        String version = stomp.getHeader("x-body-version");
        if (!"1".equals(version)) {
            channelListener.onError(new ApiException(
                    "Unknown version '" + version + "' for message '" + stomp.getBody() + "'."));
            return;
        }

        String type = stomp.getHeader("x-body-type");
        if (type == null) {
            return;
        }

        try {
            Class clazz = ConversationEvent.getClassType(type);
            if (clazz == null) {
                ExpertConnectLog.Debug(API_LOG, "Unknown type '" + type + "' for message '" + stomp);
                return;
            }
            // The body is parsed into the class mapped from the type header. A JSON failure is
            // both logged and reported.
            ConversationEvent event = (ConversationEvent) gson.fromJson(stomp.getBody(), clazz);
            channelListener.onEvent(event);
        } catch (JsonParseException e) {
            ExpertConnectLog.Error(API_LOG, "STOMP", e);
            channelListener.onError(new ApiException(e));
        }
    }

    /**
     * Builds, but does not start, a GET on the channel's "self" link. It returns null when the
     * link is missing, and the caller enqueues the call.
     */
    private Call getChannelState(Channel channel) {
        final Link channelLink = channel.getLink("self");
        if (channelLink == null) {
            return null;
        }

        String channelUrl = channelLink.getHref().toString();

        Request channelRequest = new Request.Builder()
                .url(channelUrl)
                .build();

        return client.newCall(channelRequest);
    }

    /**
     * Queues unsubscribe before the close task. With AsyncTask's default serial executor, the
     * UNSUBSCRIBE frame is therefore sent before the socket is closed.
     */
    @Override
    public void closeChannel(Channel channel) {
        unsubscribe(channel);
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // The heartbeat is stopped even when the socket has already been cleared.
                Stomp.stopHeartbeat();
                // Taking the socket with getAndSet makes a second close of the same channel return
                // here, skipping both the close and the POST.
                WebSocket webSocket1  = channel.getWebSocket().getAndSet(null);
                if (webSocket1  == null) {
                    return null;
                }
                try {
                    // The socket is closed before the HTTP close request. Without a "close" link,
                    // nothing more is done.
                    webSocket1 .close(0, null);
                    Link closeLink = channel.getLink("close");
                    if (closeLink == null) {
                        return null;
                    }

                    // Fixed JSON body: {"reason":"Client Closed"}.
                    String postBody = "{\"reason\":\"Client Closed\"}";
                    String channelUrl = closeLink.getHref().toString();

                    final Request request = new Request.Builder()
                            .url(channelUrl)
                            .post(RequestBody.create(MediaType.parse("application/json"), postBody))
                            .build();

                    ExpertConnectLog.Debug(API_LOG, "post: " + closeLink.getHref().toString());

                    client.newCall(request)
                            .enqueue(new com.squareup.okhttp.Callback() {
                                @Override
                                public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                    if (response.isSuccessful()) {
                                        ExpertConnectLog.Debug(API_LOG, "closed channel");
                                    } else {
                                        ExpertConnectLog.Error(API_LOG, "error closing channel: " + response.message());
                                    }
                                    // The body is closed on both outcomes so the response is
                                    // released.
                                    response.body().close();
                                }

                                @Override
                                public void onFailure(Request request, IOException e) {
                                    ExpertConnectLog.Error(API_LOG, "error closing channel", e);
                                }
                            });
                } catch (IOException e) {
                    // Only a failure from close lands here, and then no close POST is sent.
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * A channel whose socket is still open is reported as created again with no network traffic.
     * Otherwise its current state is fetched, and a new socket is opened for it and bound to the
     * updated copy.
     */
    @Override
    public void reconnect(final Channel channel, final ChannelListener channelListener) {
        final ChannelListener myChannelListener = new MainThreadChannelListener(channelListener);
        if (channel.getWebSocket().get() != null) {
            myChannelListener.onCreate(channel);
            return;
        }

        Call channelCall = getChannelState(channel);
        if (channelCall == null) {
            // This early error is delivered synchronously on the calling thread through the
            // unwrapped listener.
            channelListener.onError(new ApiException("Missing link in channel"));
            return;
        }

        channelCall.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                myChannelListener.onError(new ApiException(e));
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (!response.isSuccessful()) {
                    myChannelListener.onError(new ApiException(response.message()));
                } else {
                    try {
                        final Channel previousChannel = channel;
                        // The refreshed channel comes from the server, but action and media type
                        // are carried over from the old object.
                        final Channel updatedChannel = gson.fromJson(response.body().string(), Channel.class);
                        updatedChannel.setAction(previousChannel.getAction());
                        updatedChannel.setMediaType(previousChannel.getMediaType());

                        ExpertConnectLog.Debug(API_LOG, "Reconnect channel!");

                        // Passing the wrapped listener also moves socket events and errors for the
                        // new connection to the main thread.
                        connectWebSocket(updatedChannel.getConversationId(), updatedChannel.getMediaType(), myChannelListener, new OnWebSocketConnectedListener() {
                            @Override
                            public void onWebSocketConnected(AtomicReference<WebSocket> webSocket) {
                                updatedChannel.setWebSocket(webSocket);
                                ExpertConnect expertConnect = ExpertConnect.getInstance(context);
                                Channel pendingChannel = expertConnect.getPendingChannel();
                                // If this channel was marked pending, it is closed (unless its
                                // state is "disconnected"), the pending mark is cleared, and
                                // onCreate is not called.
                                if (pendingChannel != null && pendingChannel.getId().equals(updatedChannel.getId())) {
                                    if (!"disconnected".equals(updatedChannel.getState())) {
                                        closeChannel(updatedChannel);
                                    }
                                    expertConnect.setPendingChannel(null);
                                } else {
                                    myChannelListener.onCreate(updatedChannel);
                                }
                            }
                        });

                    } catch (JsonSyntaxException e) {
                        myChannelListener.onError(new ApiException(e));
                    }
                }
            }
        });
    }

    /**
     * A missing "messages" link throws ApiException at once, before anything is queued. The link
     * is not used further; the Retrofit call addresses the channel by the message's channel id.
     */
    @Override
    public void sendChatMessage(Channel channel, ChatMessage chatMessage, SendListener listener) {
        final Link link = channel.getLink("messages");
        if (link == null) {
            throw new ApiException("Channel for message '" + chatMessage + "'missing 'messages'.");
        }

        // With queuing on, the message waits its turn and the listener is called only when its own
        // send completes.
        if (useMessageQueuing()) {
            MessageTask messageTask = new MessageTask();
            messageTask.setChannel(channel);
            messageTask.setMessage(chatMessage);
            messageTask.setListener(listener);
            addMessageTask(messageTask);
        } else {
            chatMessageApi(channel, chatMessage, listener);
        }
    }

    /**
     * The caller's listener is notified first, then the queue is advanced. Success and failure
     * both end the task.
     */
    private void chatMessageApi(Channel channel, ChatMessage chatMessage, final SendListener listener) {
        api.sendChatMessage(chatMessage.getChannelId(), chatMessage, new ResponseCallback() {
            @Override
            public void success(Response response) {
                listener.onSuccess();
                if (useMessageQueuing()) {
                    messageTaskFinished(response.getUrl());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onError(new ApiException(error));
                // A failed send still frees the queue. The failed message is not retried here.
                if (useMessageQueuing()) {
                    messageTaskFinished(error.getUrl());
                }

            }
        });
    }

    /**
     * Same as sendChatMessage, but guarded by the "chatState" link.
     */
    @Override
    public void sendChatState(Channel channel, ChatState chatState, final SendListener listener) {
        final Link link = channel.getLink("chatState");
        if (link == null) {
            throw new ApiException("Channel for message '" + chatState + "'missing 'messages'.");
        }

        if (useMessageQueuing()) {
            MessageTask messageTask = new MessageTask();
            messageTask.setChannel(channel);
            messageTask.setMessage(chatState);
            messageTask.setListener(listener);
            addMessageTask(messageTask);
        } else {
            chatStateApi(channel, chatState, listener);
        }
    }


    /**
     * Mirrors chatMessageApi for chat state, including how the queue is advanced.
     */
    private void chatStateApi(Channel channel, ChatState chatState, final SendListener listener) {
        api.sendChatState(chatState.getChannelId(), chatState, new ResponseCallback() {
            @Override
            public void success(Response response) {
                listener.onSuccess();
                if (useMessageQueuing()) {
                    messageTaskFinished(response.getUrl());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onError(new ApiException(error));
                if (useMessageQueuing()) {
                    messageTaskFinished(error.getUrl());
                }

            }
        });
    }


    /**
     * Unlike the text paths, no channel link is checked before queuing or sending.
     */
    @Override
    public void sendMedia(final Channel channel, final MediaUpload mediaUpload, final SendListener listener) {

        if (useMessageQueuing()) {
            MessageTask messageTask = new MessageTask();
            messageTask.setChannel(channel);
            messageTask.setMessage(mediaUpload);
            messageTask.setListener(listener);
            addMessageTask(messageTask);
        } else {
            chatMediaApi(channel, mediaUpload, listener);
        }
    }

    /**
     * Sends in two steps. The file is uploaded first, then a media notification naming it is
     * posted to the channel. The listener's success waits for both.
     */
    private void chatMediaApi(final Channel channel, final MediaUpload mediaUpload, final SendListener listener) {
        TypedOutput typedOutput;

        Uri uri = mediaUpload.getUri();
        // "file" URIs need a MIME type from LinkUtils and throw ApiException without one. Any
        // other scheme is streamed through the content resolver by TypedContent.
        if (uri.getScheme().equals("file")) {
            String mimeType = LinkUtils.getMimeType(context.getContentResolver(), uri);
            if (mimeType == null) {
                throw new ApiException("Unknown mime type for uri: " + uri);
            }
            typedOutput = new TypedFile(mimeType, new File(uri.getPath()));
        } else {
            typedOutput = new TypedContent(context.getContentResolver(), uri);
        }

        final TypedOutput output = typedOutput;
        // The upload's name part is the output's own file name, and the same name goes into the
        // notification.
        api.postMedia(new TypedString(typedOutput.fileName()), typedOutput, new ResponseCallback() {
            @Override
            public void success(Response response) {

                final NotificationMessage notificationMessage = NotificationMessage.media(channel, mediaUpload.getFrom(), output.fileName());

                api.sendNotification(channel.getId(), notificationMessage, new ResponseCallback() {
                    @Override
                    public void success(Response response) {
                        listener.onSuccess();
                        // Only the notification's completion calls messageTaskFinished. The
                        // upload's response does not advance the queue.
                        if (useMessageQueuing()) {
                            messageTaskFinished(response.getUrl());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        listener.onError(new ApiException(error));
                        if (useMessageQueuing()) {
                            messageTaskFinished(error.getUrl());
                        }

                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onError(new ApiException(error));
                // An upload failure frees the queue directly instead of through
                // messageTaskFinished: the watchdog is cancelled, the task cleared and the next
                // one started.
                if (useMessageQueuing()) {
                    if (messageTaskTimer != null) {
                        messageTaskTimer.cancel();
                        messageTaskTimer = null;
                    }
                    currentMessageTask = null;
                    messageTaskResume();
                }
            }
        });
    }

    /**
     * Forms bypass the message queue. The form is posted, then a notification carrying the form
     * response URL is sent, and formResult reaches the listener only after that second call
     * succeeds.
     */
    @Override
    public void sendForm(final Channel channel, final FormUpload formUpload, final FormSubmitListener sendListener) {
        api.postFormAsync(formUpload.getForm().getName(), formUpload.getForm(), new Callback<FormSubmitResponse>() {
            @Override
            public void success(final FormSubmitResponse formResult, final Response formResponse) {
                NotificationMessage notificationMessage = NotificationMessage.form(channel, formUpload.getFrom(), formResponse.getUrl());
                api.sendNotification(channel.getId(), notificationMessage, new ResponseCallback() {
                    @Override
                    public void success(Response response) {
                        sendListener.onSuccess(formResult);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ExpertConnectLog.Debug(API_LOG, error.getMessage());
                        sendListener.onError(new ApiException(error));
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                sendListener.onError(new ApiException(error));
            }
        });
    }


    @Override
    public void postSurvey(Channel channel, final PostSurveyListener postSurveyListener) {
        // The survey request body is built from the channel.
        PostSurveyRequest request = new PostSurveyRequest(channel);

        Uri uri = Uri.parse(endpoint);

        String actionUrl = uri.buildUpon()
                .appendEncodedPath("conversationengine/v1/conversations")
                .appendPath(channel.getId())
                .appendEncodedPath("actions")
                .toString();

        String postBody  = gson.toJson(request);

        final Request surverPostRequest = new Request.Builder()
                .url(actionUrl)
                .post(RequestBody.create(MediaType.parse("application/json"), postBody))
                .build();


        ExpertConnectLog.Debug(API_LOG, "post: " + actionUrl);
        ExpertConnectLog.Debug(API_LOG, postBody);

        client.newCall(surverPostRequest)
                .enqueue(new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {
                        postSurveyListener.onError(new ApiException(e));
                    }

                    @Override
                    public void onResponse(final com.squareup.okhttp.Response response) throws IOException {
                        // A successful body is decoded as a PostSurveyEvent. Any non-2xx response
                        // is reported with the raw response.
                        if (response.isSuccessful()) {
                            String responseBody = response.body().string();
                            ExpertConnectLog.Debug(API_LOG, responseBody);
                            PostSurveyEvent responseObj = gson.fromJson(responseBody, PostSurveyEvent.class);
                            postSurveyListener.onSuccess(responseObj);
                        } else {
                            postSurveyListener.onError(new ApiException(response));
                        }
                    }
                });
    }

    /**
     * Runs on an AsyncTask thread. It sends UNSUBSCRIBE only while the socket is open and the flag
     * for the channel's media type is set. Other media types send nothing.
     */
    public void unsubscribe(final Channel channel) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                WebSocket webSocket1  = channel.getWebSocket().get();
                if (webSocket1 != null) {
                    Buffer buffer = new Buffer();

                    String mediaType = channel.getMediaType();
                    if (mediaType != null && mediaType.equals("Chat") && isChatSubscribed) {
                        Stomp replyStomp = Stomp.unsubscribe("android-1-chat");
                        replyStomp.write(buffer);

                        try {
                            // The flag is cleared before the send, so a failed send is not retried
                            // by a later call.
                            isChatSubscribed = false;
                            webSocket1.sendMessage(WebSocket.PayloadType.TEXT, buffer);
                            ExpertConnectLog.Debug(API_LOG, "STOMP: " + replyStomp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (mediaType != null && mediaType.equals("Voice") && isCallbackSubscribed) {
                        Stomp replyStomp = Stomp.unsubscribe("android-1-callback");
                        replyStomp.write(buffer);

                        try {
                            isCallbackSubscribed = false;
                            webSocket1.sendMessage(WebSocket.PayloadType.TEXT, buffer);
                            ExpertConnectLog.Debug(API_LOG, "STOMP: " + replyStomp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return null;
            }
        }.execute();
    }

    /**
     * Appends to the tail, then lets messageTaskResume decide whether to start it or restart the
     * watchdog.
     */
    private void addMessageTask(MessageTask messageTask) {
        messageTasks.add(messageTask);
        ExpertConnectLog.Debug("MTQ", "Queuing task: " + messageTasks.size() + " tasks in queue.");
        messageTaskResume();
    }

    /**
     * Starts the head of the queue when nothing is in flight. While a task is in flight, the 3000
     * ms watchdog is started, replacing any earlier one.
     */
    private void messageTaskResume() {

        // While a task is in flight, every call restarts the watchdog from zero. For example, if A
        // starts at t=0 and B is queued at t=2000, the retry fires at t=5000 unless A finishes
        // first.
        if (currentMessageTask != null) {
            ExpertConnectLog.Debug("MTQ", "Task already in progress. Waiting.... " + messageTasks.size() + " tasks in queue. Timer started.");
            if (messageTaskTimer != null) {
                messageTaskTimer.cancel();
                messageTaskTimer = null;
            }
            messageTaskTimer = new Timer();
            messageTaskTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    retryLastMessageTask();
                }
            }, 3000);
            return;
        }

        // The head is peeked here and removed only after a chat channel is confirmed.
        if (!messageTasks.isEmpty()) {
            currentMessageTask = messageTasks.get(0);
        }

        if (currentMessageTask != null) {
            // Without a chat channel, stopMessageQueuing drops the whole queue, and the dropped
            // tasks' listeners are never called.
            if (expertConnect.getChatChannel() != null) {
                // The task is kept so the watchdog can put it back at the front.
                lastMessageTask = messageTasks.get(0);
                messageTasks.remove(0);
                ExpertConnectLog.Debug("MTQ", "Nothing in progress. Starting first task in queue. " + messageTasks.size() + " tasks in queue");


                // Dispatches on the payload type stored in the task.
                if (currentMessageTask.getMessage() instanceof ChatMessage) {
                    chatMessageApi(currentMessageTask.getChannel(), (ChatMessage) currentMessageTask.getMessage(), currentMessageTask.getListener());
                } else if (currentMessageTask.getMessage() instanceof ChatState) {
                    chatStateApi(currentMessageTask.getChannel(), (ChatState) currentMessageTask.getMessage(), currentMessageTask.getListener());
                } else if (currentMessageTask.getMessage() instanceof MediaUpload) {
                    chatMediaApi(currentMessageTask.getChannel(), (MediaUpload) currentMessageTask.getMessage(), currentMessageTask.getListener());
                }
            } else {
                //stop message queuing
                stopMessageQueuing();
            }
        }

    }

    /**
     * Runs on the Timer's thread after 3000 ms with no completion. The last started task goes back
     * to index 0 and is sent again once current is cleared.
     */
    private void retryLastMessageTask() {
        ExpertConnectLog.Debug("MTQ", "Last message got stuck. Retrying.");
        messageTaskTimer.cancel();
        messageTaskTimer = null;
        messageTasks.add(0, lastMessageTask);
        currentMessageTask = null;
        messageTaskResume();
    }

    /**
     * The watchdog is always cancelled. The queue advances only when the completed request's URL
     * contains "conversationengine/v1/channels", as in
     * ".../conversationengine/v1/channels/42/messages".
     */
    private void messageTaskFinished(String url) {
        if (messageTaskTimer != null) {
            messageTaskTimer.cancel();
            messageTaskTimer = null;
        }
        if (url.contains("conversationengine/v1/channels")) {
            currentMessageTask = null;
            ExpertConnectLog.Debug("MTQ", "Task finished and " + messageTasks.size() + " tasks in queue.");
            messageTaskResume();
        }
    }

    /**
     * Resets every queue field. Pending tasks are discarded without calling their listeners.
     */
    private void stopMessageQueuing() {
        ExpertConnectLog.Debug("MTQ", "Stop sending queue messages due to chat disconnection");
        if (messageTaskTimer != null) {
            messageTaskTimer.cancel();
            messageTaskTimer = null;
        }
        if (!messageTasks.isEmpty()) {
            messageTasks.clear();
        }
        currentMessageTask = null;
        lastMessageTask = null;
    }

    /**
     * Read on every call, so the mode seen when a task is queued may differ from the one seen when
     * it completes.
     */
    private boolean useMessageQueuing() {
        return expertConnect.useMessageQueuing();
    }

    // Ensure that callbacks are executed on the main queue. This removes the need for
    // any code that receives callbacks to have to post on the main queue.
    //
    private static class MainThreadChannelListener implements ChannelListener {

        /**
         * The caller's listener. Every call is forwarded to it unchanged.
         */
        private ChannelListener delegate;
        /**
         * Bound to the main looper. Posts run in the order the callbacks were made.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        MainThreadChannelListener(ChannelListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onCreate(final Channel channel) {
            // The channel is captured as a final reference and delivered later on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onCreate(channel);
                }
            });
        }

        @Override
        public void onEvent(final ConversationEvent event) {
            // Events keep their arrival order, because each one is posted as its own Runnable.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onEvent(event);
                }
            });
        }

        @Override
        public void onClose(final int code, final String reason) {
            // Code and reason are copied into the Runnable before posting.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onClose(code, reason);
                }
            });
        }

        @Override
        public void onError(final ApiException error) {
            // Errors travel the same queue as other callbacks, so they cannot overtake an earlier
            // onCreate or onEvent.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onError(error);
                }
            });
        }
    }

    /**
     * Called from onMessage on the socket thread once the SUBSCRIBE frame has been sent, and
     * before any heartbeat starts. It receives the listener's own socket reference.
     */
    private interface OnWebSocketConnectedListener {
        void onWebSocketConnected(AtomicReference<WebSocket>webSocket);
    }
}
