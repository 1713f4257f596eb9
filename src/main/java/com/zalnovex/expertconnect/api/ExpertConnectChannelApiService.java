/*
 * Runs conversation-channel requests inside a started Android service. Each start intent names an
 * action in its "method" extra and carries its arguments in "arg1" and "arg2", and onStartCommand
 * dispatches it to the conversation API. Each created or subscribed channel gets its own
 * ChannelListener, which registers itself in channelListeners by channel id once the API reports
 * the channel. Later send, reconnect and close requests look up that listener to reach the live
 * Channel. Replies, errors and server events go back to the app as local broadcasts under the
 * ACTION_ strings, with the payload under "response" or "error".
 */
package com.zalnovex.expertconnect.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.ExpertConnectNotification;
import com.zalnovex.expertconnect.api.model.conversationengine.AddParticipant;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.Link;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.Participant;
import com.zalnovex.expertconnect.api.model.conversationengine.PostSurveyEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderUrlCommand;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;
import com.zalnovex.expertconnect.util.Stomp;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ExpertConnectChannelApiService extends Service {
	/**
	 * Most of these strings are both the "method" values the service dispatches on and the
	 * broadcast actions its replies use; ACTION_EVENT is only used as a broadcast action, for
	 * server events and survey results.
	 */
	private static final String ACTION_CREATE_CHANNEL = "com.zalnovex.expertconnect.api.chat.create_channel";
	private static final String ACTION_CONNECT_EXISTING = "com.zalnovex.expertconnect.api.chat.connect_existing_connect";
	private static final String ACTION_RECONNECT_CHANNEL = "com.zalnovex.expertconnect.api.chat.reconnect_channel";
	private static final String ACTION_CLOSE_CHANNEL = "com.zalnovex.expertconnect.api.chat.close_channel";
	private static final String ACTION_CLOSE_VOICE_CHANNEL = "com.zalnovex.expertconnect.api.chat.close_voice_channel";
	private static final String ACTION_SEND_MESSAGE = "com.zalnovex.expertconnect.api.chat.send_message";
	private static final String ACTION_SEND_CHAT_STATE = "com.zalnovex.expertconnect.api.chat.send_chat_state";
	private static final String ACTION_SEND_MEDIA = "com.zalnovex.expertconnect.api.chat.post_media";
	private static final String ACTION_SEND_FORM = "com.zalnovex.expertconnect.api.post_form";
	private static final String ACTION_EVENT = "com.zalnovex.expertconnect.api.chat.EVENT";

	/**
	 * Maps channel id to the listener that owns that channel. Entries are added in
	 * ChannelListener.onCreate, removed in onClose, and cleared in onDestroy.
	 */
	private final ConcurrentMap<String, ChannelListener> channelListeners = new ConcurrentHashMap<>();
	/**
	 * These three are re-read from their singletons on every non-null start intent and stay null
	 * until the first one, which is why onTaskRemoved checks expertConnect before using it.
	 */
	private ExpertConnectConversationApi api;
	private ExpertConnect expertConnect;
	private ExpertConnectApiProxy apiProxy;

	/**
	 * Shared by every channel: a successful survey post is forwarded to the app as an ACTION_EVENT
	 * broadcast, while errors produce nothing.
	 */
	private ExpertConnectConversationApi.PostSurveyListener postSurveyListener = new ExpertConnectConversationApi.PostSurveyListener() {
		@Override
		public void onSuccess(final PostSurveyEvent event) {
			handleResponse(ACTION_EVENT, event);
		}

		@Override
		public void onError(final ApiException e) {

		}
	};

	/**
	 * Binding is not supported, so callers reach this service only through start intents and
	 * listen for local broadcasts.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Handles one request per start intent. Both returns give START_STICKY, so a restart by the
	 * system can deliver a null intent, which is ignored before any field is touched.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_STICKY;
		}
		api = ExpertConnect.getInstance(this).getConversationApi();
		expertConnect = ExpertConnect.getInstance(this);
		apiProxy = ExpertConnectApiProxy.getInstance(this);

		final String method = intent.getStringExtra("method");
		// A method value that matches no case falls through with no broadcast at all.
		switch (method) {
			case ACTION_CREATE_CHANNEL: {
				ChannelRequest request = intent.getParcelableExtra("arg1");
				// A fresh listener is made per request; it becomes reachable by channel id only
				// after the API calls its onCreate.
				api.createChannel(request, new ChannelListener());
				break;
			}
			case ACTION_CONNECT_EXISTING: {
				String url = intent.getStringExtra("arg1");
				String token = intent.getStringExtra("arg2");
				// arg2 is passed as the API's conversationId argument; the listener registers
				// itself exactly as it does for a newly created channel.
				api.subscribeToConversation(url, token, new ChannelListener());
				break;
			}
			case ACTION_RECONNECT_CHANNEL: {
				Channel channel = intent.getParcelableExtra("arg1");
				// Only channels this service created or subscribed to can be reconnected, and an
				// unknown id is ignored with no reply. The listener's own Channel is passed, the
				// instance that onEvent keeps updated.
				ChannelListener listener = channelListeners.get(channel.getId());
				if (listener != null) {
					api.reconnect(listener.channel, listener);
				}
				break;
			}
			case ACTION_CLOSE_CHANNEL: {
				Channel channel = intent.getParcelableExtra("arg1");
				// A missing channel is still answered with a close success broadcast, so the
				// caller always sees the close complete.
				if (channel == null) {
					handleResponse(method, null);
					break;
				}
				try {
					ChannelListener listener = channelListeners.get(channel.getId());

					// If no listener is held for the id, nothing is closed but success is still
					// broadcast. A listener that is found stays in the map until its onClose runs.
					if(listener != null) {
						api.closeChannel(listener.channel);
					}

					handleResponse(method, null);
				} catch (ApiException e) {
					handleError(method, e);
				}
				break;
			}
			// Same flow as ACTION_CLOSE_CHANNEL, but the reply is sent under the voice close
			// action.
			case ACTION_CLOSE_VOICE_CHANNEL: {
				Channel channel = intent.getParcelableExtra("arg1");
				if (channel == null) {
					handleResponse(method, null);
					break;
				}
				try {
					ChannelListener listener = channelListeners.get(channel.getId());

					if(listener != null) {
						api.closeChannel(listener.channel);
					}
					handleResponse(method, null);

				} catch (ApiException e) {
					handleError(method, e);
				}
				break;
			}
			case ACTION_SEND_MESSAGE: {
				ChatMessage chatMessage = intent.getParcelableExtra("arg1");
				ChannelListener channelListener = channelListeners.get(chatMessage.getChannelId());
				// When the channel is not registered here, the caller gets an ACTION_CLOSE_CHANNEL
				// response instead of a send error. The media and form cases below do the same.
				if (channelListener == null || channelListener.channel == null) {
					handleResponse(ACTION_CLOSE_CHANNEL, null);
					break;
				}

				// The reply is broadcast later from the SendListener under the same action; method
				// is final so the anonymous listeners can capture it.
				this.api.sendChatMessage(
						channelListener.channel,
						chatMessage,
						new ExpertConnectConversationApi.SendListener() {
							@Override
							public void onSuccess() {
								handleResponse(method, null);
							}

							@Override
							public void onError(ApiException e) {
								handleError(method, e);
							}
						});
				break;
			}
			case ACTION_SEND_CHAT_STATE: {
				ChatState chatState = intent.getParcelableExtra("arg1");
				ChannelListener channelListener = channelListeners.get(chatState.getChannelId());
				if (channelListener == null || channelListener.channel == null) {
					handleResponse(ACTION_CLOSE_CHANNEL, null);
					break;
				}

				this.api.sendChatState(
						channelListener.channel,
						chatState,
						new ExpertConnectConversationApi.SendListener() {
							@Override
							public void onSuccess() {
								handleResponse(method, null);
							}

							@Override
							public void onError(ApiException e) {
								handleError(method, e);
							}
						});
				break;
			}
			case ACTION_SEND_MEDIA: {
				MediaUpload mediaUpload = intent.getParcelableExtra("arg1");
				// The channel id is read from the upload's embedded Channel, not from a channel id
				// field as in the message and chat-state cases.
				ChannelListener channelListener = channelListeners.get(mediaUpload.getChannel().getId());
				if (channelListener == null || channelListener.channel == null) {
					handleResponse(ACTION_CLOSE_CHANNEL, null);
					break;
				}
				this.api.sendMedia(channelListener.channel, mediaUpload, new ExpertConnectConversationApi.SendListener() {
					@Override
					public void onSuccess() {
						handleResponse(method, null);
					}

					@Override
					public void onError(ApiException e) {
						handleError(method, e);
					}
				});
				break;
			}
			case ACTION_SEND_FORM: {
				FormUpload formUpload = intent.getParcelableExtra("arg1");
				ChannelListener channelListener = channelListeners.get(formUpload.getChannel().getId());
				if (channelListener == null || channelListener.channel == null) {
					handleResponse(ACTION_CLOSE_CHANNEL, null);
					break;
				}
				this.api.sendForm(channelListener.channel, formUpload, new ExpertConnectConversationApi.FormSubmitListener() {
					@Override
					public void onSuccess(FormSubmitResponse response) {
						// Form submission is the only send whose success reply carries a payload,
						// the server's FormSubmitResponse.
						handleResponse(method, response);
					}

					@Override
					public void onError(ApiException e) {
						handleError(method, e);
					}
				});
				break;
			}
		}

		return START_STICKY;
	}

	/**
	 * Goes through LocalBroadcastManager, so only receivers in this app process get replies.
	 * parcelable is null for plain acknowledgements.
	 */
	private void handleResponse(String action, Parcelable parcelable) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtra("response", parcelable));
	}

	/**
	 * e may be null: onClose uses this to send close notices that carry no exception.
	 */
	private void handleError(String action, ApiException e) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtra("error", e));
	}

	/**
	 * Closes every channel still registered, then empties the map. A listener can only be in the
	 * map after a start intent has set api, so api is non-null whenever the loop runs.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (final ChannelListener listener : channelListeners.values()) {
			api.closeChannel(listener.channel);
		}
		this.channelListeners.clear();
	}

	/**
	 * Runs when the user removes the app's task. It posts directly to the current chat channel's
	 * "close" link, then blocks for up to 90 seconds waiting for that request before stopping the
	 * service.
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		ExpertConnectLog.Debug("onTaskRemoved", "onTaskRemoved called");
		// No non-null start intent ever arrived, so there is no SDK instance to read.
		if (expertConnect == null) {
			return;
		}

		Channel channel = expertConnect.getChatChannel();
		OkHttpClient okHttpClient = expertConnect.getConfig().getClient();
		// The count is 1 only when a close request will be sent, so await returns at once
		// otherwise. Each callback path and the catch block count it down.
		final CountDownLatch lock = new CountDownLatch(channel != null && okHttpClient != null ? 1 : 0);

		if (channel != null && okHttpClient != null) {
			ExpertConnectLog.Debug("onTaskRemoved", "Closing the channel when host app is killed ");
			try {
				Stomp.stopHeartbeat();
				Link close = channel.getLink("close");
				// Without a close link the method returns here, skipping both the wait and
				// stopSelf.
				if (close == null) {
					return;
				}
				String postBody = "{\"reason\":\"Client Closed\"}";
				Request request = new Request.Builder()
						.url(close.getHref().toString())
						.post(RequestBody.create(MediaType.parse("application/json"), postBody))
						.build();
				ExpertConnectLog.Debug(ExpertConnectChannelApiService.class.getSimpleName(), "post: " + close.getHref().toString());
				// The request is enqueued; the latch lets this thread wait until the success,
				// HTTP-error or network-failure callback runs.
				okHttpClient.newCall(request).enqueue(new Callback() {
					@Override
					public void onResponse(final Response response) throws IOException {
						if (response.isSuccessful()) {
							ExpertConnectLog.Debug(ExpertConnectChannelApiService.class.getSimpleName(), "closed channel");
							lock.countDown();

						} else {
							ExpertConnectLog.Error(ExpertConnectChannelApiService.class.getSimpleName(), "error closing channel: " + response.message());
							lock.countDown();
						}
						response.body().close();
					}

					@Override
					public void onFailure(final Request request, final IOException e) {
						ExpertConnectLog.Error(ExpertConnectChannelApiService.class.getSimpleName(), "error closing channel", e);
						lock.countDown();
					}
				});


			} catch (Exception e) {
				e.printStackTrace();
				lock.countDown();
			}
		}
		try {
			// The await result is ignored, so after 90 seconds the service stops whether or not
			// the close finished. An interrupt skips stopSelf.
			lock.await(90, TimeUnit.SECONDS);
			stopSelf();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * One instance per channel request. It holds the live Channel, keeps it updated from events,
	 * and reports that channel's lifecycle and events to the app.
	 */
	private class ChannelListener implements ExpertConnectConversationApi.ChannelListener {
		private Channel channel;

		@Override
		public void onCreate(final Channel channel) {
			// The listener is registered before the create reply is broadcast, so requests sent in
			// response to that reply can find it.
			this.channel = channel;
			channelListeners.put(channel.getId(), this);
			expertConnect.setLastChannelId(channel.getId());
			// Only the "Chat" and "Voice" media types are stored on the SDK and announced with a
			// notification; other types are still registered and broadcast.
			if (!TextUtils.isEmpty(channel.getMediaType()) && "Chat".equals(channel.getMediaType())) {
				expertConnect.setChatChannel(channel);
				ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_STARTED", "Chat Started");
				apiProxy.sendNotification(notification);
			} else if (!TextUtils.isEmpty(channel.getMediaType()) && "Voice".equals(channel.getMediaType())) {
				expertConnect.setCallbackChannel(channel);
				ExpertConnectNotification notification = new ExpertConnectNotification("CALLBACK_STARTED", "Voice Callback Started");
				apiProxy.sendNotification(notification);
			}
			handleResponse(ACTION_CREATE_CHANNEL, channel);
		}

		@Override
		public void onClose(int code, String reason) {
			// Example: code 1001 with reason "Shutdown" sends a close error and then a timeout
			// ChannelState event, while other reasons send only the event. Code 1002 reports a
			// reconnect error and returns before cleanup, so the listener stays registered for a
			// later reconnect. Any other non-zero code, or any code before a channel exists, sends
			// a close error with the reason, and code 0 with no channel sends nothing.
			if (this.channel != null && code == 1000) {
				handleError(ACTION_CLOSE_CHANNEL, null);
			} else if (this.channel != null && code == 1001) {
				if ("Shutdown".equals(reason)) {
					handleError(ACTION_CLOSE_CHANNEL, null);
				}
				ChannelState channelState = ChannelState.timeout(this.channel);
				handleResponse(ACTION_EVENT, channelState);
			} else if (this.channel != null && code == 1002) {
				handleError(ACTION_RECONNECT_CHANNEL, new ApiException(reason));
				return;
			} else if (code != 0) {
				handleError(ACTION_CLOSE_CHANNEL, new ApiException(reason));
			}
			// This clears the SDK's current chat or callback channel and sends the matching
			// "ended" notification, mirroring onCreate.
			if (this.channel != null && !TextUtils.isEmpty(this.channel.getMediaType()) && "Chat".equals(this.channel.getMediaType())) {
				expertConnect.setChatChannel(null);

				ExpertConnectNotification notification = new ExpertConnectNotification("CHAT_ENDED", "Chat Disconnected");
				apiProxy.sendNotification(notification);
			} else if (this.channel != null && !TextUtils.isEmpty(this.channel.getMediaType()) && "Voice".equals(this.channel.getMediaType())) {
				expertConnect.setCallbackChannel(null);

				ExpertConnectNotification notification = new ExpertConnectNotification("CALLBACK_ENDED", "Voice Callback Disconnected");
				apiProxy.sendNotification(notification);
			}

			if (this.channel != null) {
				// A survey is requested for every created channel, whatever the close code except
				// 1002.
				api.postSurvey(this.channel, postSurveyListener);
			}

			// The channel is removed, and the service stops once no channels remain; a listener
			// that never got a channel also stops the service if the map is empty.
			if ((this.channel != null) && (channelListeners.containsKey(this.channel.getId()))) {
				channelListeners.remove(this.channel.getId());
			}
			if (channelListeners.size() == 0) {
				stopSelf();
			}
		}

		@Override
		public void onError(final ApiException e) {
			// Every error from this listener is reported under ACTION_CREATE_CHANNEL, even for
			// subscribed or reconnected channels.
			handleError(ACTION_CREATE_CHANNEL, e);
		}

		@Override
		public void onEvent(final ConversationEvent event) {
			// Events that arrive before onCreate are dropped without a broadcast.
			if (channel == null) {
				return;
			}
			// Participants are stored on the held Channel by user id, together with the latest
			// AddParticipant event.
			if (event instanceof AddParticipant) {
				AddParticipant addParticipant = (AddParticipant) event;

				Participant participant = new Participant(addParticipant.getFullName(), addParticipant.getAvatarUrl());
				channel.addParticipant(addParticipant.getUserId(), participant);
				channel.setAddParticipant(addParticipant);
			} else if (event instanceof ChannelState) {
				ChannelState channelState = (ChannelState) event;
				// Only a "disconnected" state for this same channel closes it, and only for Chat
				// or Voice media. The estimated wait is copied from every ChannelState, including
				// states for other channels.
				if ("disconnected".equals(channelState.getState()) &&
						channelState.getChannelId().equals(channel.getId())) {
					if (!TextUtils.isEmpty(channel.getMediaType()) && "Chat".equals(channel.getMediaType())) {
						api.closeChannel(channel);
					} else if (!TextUtils.isEmpty(channel.getMediaType()) && "Voice".equals(channel.getMediaType())) {
						api.closeChannel(channel);
					}
				}
				channel.setEstimatedWait(channelState.getEstimatedWait());
			} else if (event instanceof ChatMessage || event instanceof RenderUrlCommand || event instanceof RenderFormCommand) {
				// The count is read after it is incremented, so the modulo check sees the updated
				// value.
				channel.incrementInteractionCount();
				// A survey is posted after every fifth agent interaction
				if (channel.getAgentInteractionCount() % 5 == 0) {
					api.postSurvey(this.channel, postSurveyListener);
				}
			}

			// Each event for a known channel is rebroadcast after the updates above have been
			// applied.
			handleResponse(ACTION_EVENT, event);
		}
	}
}
