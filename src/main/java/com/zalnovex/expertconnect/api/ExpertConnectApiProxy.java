/*
 * Gives screens one entry point to the API that works in three ways. Write and chat operations
 * build an Intent holding a method string under "method" and parameters under "arg1" to "arg3",
 * then start either ExpertConnectApiService or, for channel work, ExpertConnectChannelApiService.
 * The register methods subscribe receivers through LocalBroadcastManager to action strings equal
 * to those method strings; the rate call appends its requestId. Read operations return a new,
 * unstarted ExpertConnectApiLoader keyed by a method name, and the start methods build an Action
 * and hand it to ActionManager.
 */
package com.zalnovex.expertconnect.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.ExpertConnectNotification;
import com.zalnovex.expertconnect.api.model.JourneyResponse;
import com.zalnovex.expertconnect.api.model.NavigationContext;
import com.zalnovex.expertconnect.api.model.QuestionsResponse;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateResponse;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.api.model.breadcrumbs.Journey;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelOptions;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaUpload;
import com.zalnovex.expertconnect.api.model.experts.ExpertInteraction;
import com.zalnovex.expertconnect.api.model.experts.SelectExpertsResponse;
import com.zalnovex.expertconnect.api.model.experts.SkillDetail;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryResponse;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse;
import com.zalnovex.expertconnect.util.ApiResult;

public class ExpertConnectApiProxy {

	private Context context;
	private ExpertConnect expertConnect;
	private ExpertConnectApi api;
	/**
	 * Never assigned in this class, so every chat action built here receives null channel options.
	 */
	private ChannelOptions emptyChannelOptions = null;

	/**
	 * A new proxy is built on each call; instances share no state beyond the context they wrap.
	 */
	public static ExpertConnectApiProxy getInstance(Context context) {
		return new ExpertConnectApiProxy(context);
	}

    ExpertConnectApiProxy(Context context) {
		this.context = context;
		expertConnect = ExpertConnect.getInstance(context);
		this.api = ExpertConnect.getInstance(context).getApi();
    }


	/**
	 * The requestId is sent as an extra and also used as a suffix in registerPostAnswerRate, so
	 * callers register with the same id to tell their rating's result apart.
	 */
	public void postAnswerRate(int requestId, String answerId, AnswerEngineRateRequest rating) {
		if (rating == null) {
			throw new IllegalArgumentException("request must not be null");
		}

		// Example: requestId 7 pairs with a receiver registered on
		// "com.zalnovex.expertconnect.api.post_answer_rate7".
		startService(newIntent("com.zalnovex.expertconnect.api.post_answer_rate")
				.putExtra("arg1", answerId)
				.putExtra("arg2", rating)
				.putExtra("arg3", requestId));
	}


	/**
	 * Post form for a particular action (basically nav context)
	 * @param action
	 * @param form
	 */
	public void postForm(Action action, Form form) {
		if (form == null) {
			throw new IllegalArgumentException("form must not be null");
		}

		startService(newIntent("com.zalnovex.expertconnect.api.post_form")
				.putExtra("arg1", action)
				.putExtra("arg2", form));
	}

	/**
	 * Post form through the channel service
	 * @param form
	 */
	public void postForm(FormUpload form) {
		if (form == null) {
			throw new IllegalArgumentException("form must not be null");
		}

		// Uses the same method string as the other postForm overload, but the intent goes to the
		// channel service instead.
		startService(newChannelIntent("com.zalnovex.expertconnect.api.post_form")
				.putExtra("arg1", form));
	}

	/**
	 * Post media to the current conversation
	 * @param media
	 */
	public void postMedia(MediaUpload media) {
		// No null check here; the media object is put into the intent as given.
		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.post_media")
				.putExtra("arg1", media));
	}

	/**
	 * Post presurvey for a particular action (basically nav context)
	 *
	 * @param action action
	 * @param form   form
	 */
	public void postPresurvey(Action action, Form form) {

		// Unlike postForm, neither argument is checked for null before the intent is built.
		startService(newIntent("com.zalnovex.expertconnect.api.post_presurvey")
				.putExtra("arg1", action)
				.putExtra("arg2", form));
	}


	/**
	 * Attempts to start a new journey.
	 *
     * @param customerTag user tag
     */
	public void createJourney(final String customerTag) {
		// The customer tag is wrapped in a Journey so that the service receives it as one object
		// under "arg1".
		Journey journey = new Journey(customerTag);
		startService(newIntent("com.zalnovex.expertconnect.api.start_journey").putExtra("arg1", journey));
	}

	public void createChannel(final ChannelRequest createContext) {
		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.create_channel").putExtra("arg1", createContext));
	}

	public void subscribeToExistingConversation(final String objectId, final String channelId) {
		// Both ids travel as plain string extras, object id under "arg1" and channel id under
		// "arg2".
		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.connect_existing_connect").putExtra("arg1", objectId).putExtra("arg2", channelId));
	}

	public void reconnectChannel(Channel channel) {
		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.reconnect_channel").putExtra("arg1", channel));
	}

	public void closeChannel(Channel channel) {
		if (channel == null) {
			// Rejects null before any intent is built, so the channel service never receives a
			// missing channel.
			throw new IllegalArgumentException("channelId must not be null");
		}
		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.close_channel").putExtra("arg1", channel));
	}

	public void closeReplyBackChannel(Channel channel) {
		if (channel == null) {
			throw new IllegalArgumentException("channelId must not be null");
		}
		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.close_voice_channel").putExtra("arg1", channel));
	}

	public void sendNotification(final ExpertConnectNotification notification) {
		// The notification is dereferenced here, so a null one throws NullPointerException before
		// anything is scheduled.
		ExpertConnectLog.Debug("Chat", "sendNotification "+notification.getMessage());
		// A Handler created without arguments binds to the calling thread's Looper; calling from a
		// thread without one throws RuntimeException.
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				startService(newIntent("com.zalnovex.expertconnect.api.ec_notifications").putExtra("arg1", notification));
			}
		};

		// The service is started about 1000 ms later, on the thread that called sendNotification,
		// not right away.
		handler.postDelayed(runnable, 1000);
	}

	public void sendMessage(final ChatMessage message) {
		if(message == null) {
			throw new IllegalArgumentException("message must not be null");
		}

		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.send_message").putExtra("arg1", message));
	}

	public void sendChatStateMessage(ChatState chatState) {
		if (chatState == null) {
			throw new IllegalArgumentException("chatState must not be null");
		}

		startService(newChannelIntent("com.zalnovex.expertconnect.api.chat.send_chat_state").putExtra("arg1", chatState));

	}

	/**
	 * Services read the "method" extra to decide which operation to run; this builder targets the
	 * general API service.
	 */
	private Intent newIntent(String action) {
		return new Intent(context, ExpertConnectApiService.class)
				.putExtra("method", action);
	}

	/**
	 * Same as newIntent but targets the channel service used for chat operations.
	 */
	private Intent newChannelIntent(String action) {
		return new Intent(context, ExpertConnectChannelApiService.class)
				.putExtra("method", action);
	}

	private void startService(Intent intent) {
		context.startService(intent);
	}

	public void sendAction(Action action) {
		// Hands the action to the ActionManager singleton, which decides how it is carried out.
		ActionManager.getInstance(context).sendAction(action);
	}

	public void unregister(BroadcastReceiver broadcastReceiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
	}

	/**
	 * The IntentFilter matches only this exact action string, so each receiver hears only its own
	 * operation.
	 */
	private void register(String action, BroadcastReceiver broadcastReceiver) {
		LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver,
				new IntentFilter(action));
	}

	public void registerPostAnswerRate(int requestId, ApiBroadcastReceiver<AnswerEngineRateResponse> broadcastReceiver) {

		// The requestId is appended with no separator, matching the suffix used for the rate
		// request.
		register("com.zalnovex.expertconnect.api.post_answer_rate"+requestId, broadcastReceiver);
	}

	public void registerPostForm(ApiBroadcastReceiver<FormSubmitResponse> broadcastReceiver) {
		register("com.zalnovex.expertconnect.api.post_form", broadcastReceiver);
	}

	public void registerCreateJourney(ApiBroadcastReceiver<JourneyResponse> broadcastReceiver) {
		register("com.zalnovex.expertconnect.api.start_journey", broadcastReceiver);
	}

	public void registerPostPresurvey(ApiBroadcastReceiver<Action> broadcastReceiver) {
		register("com.zalnovex.expertconnect.api.post_presurvey", broadcastReceiver);
	}

	public void registerForSDKNotifications(ApiBroadcastReceiver<ExpertConnectNotification> broadcastReceiver){
		register("com.zalnovex.expertconnect.api.ec_notifications", broadcastReceiver);
	}

	public void registerCreateChannel(ApiBroadcastReceiver<Channel> broadcastReceiver) {
		ExpertConnectLog.Debug("registerCreateChannel: ", "com.zalnovex.expertconnect.api.chat.create_channel");
		register("com.zalnovex.expertconnect.api.chat.create_channel", broadcastReceiver);
	}

	public void registerReconnectChannel(EmptyApiBroadcastReceiver broadcastReceiver) {
		ExpertConnectLog.Debug("registerReconnectChannel: ", "com.zalnovex.expertconnect.api.chat.reconnect_channel");
		register("com.zalnovex.expertconnect.api.chat.reconnect_channel", broadcastReceiver);
	}

	public void registerCloseChannel(EmptyApiBroadcastReceiver broadcastReceiver) {
		ExpertConnectLog.Debug("registerCloseChannel: ", "com.zalnovex.expertconnect.api.chat.close_channel");
		register("com.zalnovex.expertconnect.api.chat.close_channel", broadcastReceiver);
	}

	public void registerCloseReplyBackChannel(EmptyApiBroadcastReceiver broadcastReceiver) {
		ExpertConnectLog.Debug("registerCloseReplyBackChannel: ", "com.zalnovex.expertconnect.api.chat.close_voice_channel");
		register("com.zalnovex.expertconnect.api.chat.close_voice_channel", broadcastReceiver);
	}

	public void registerGetConversationEvent(ApiBroadcastReceiver<ConversationEvent> broadcastReceiver) {
		ExpertConnectLog.Debug("registerGetConversationEvent: ", "com.zalnovex.expertconnect.api.chat.EVENT");
		// Subscribes to conversation events; no method in this class sends an intent with this
		// action string.
		register("com.zalnovex.expertconnect.api.chat.EVENT", broadcastReceiver);
	}

    /**
     * The returned loader is not started; the caller has to run it, and each call builds a new
     * one.
     */
    public Loader<ApiResult<SelectExpertsResponse>> getExperts(final ExpertInteraction experts) {
		Bundle args = new Bundle();
		args.putParcelable("arg1", experts);
        return newLoader("get_experts", args);
    }

    public Loader<ApiResult<AnswerEngineResponse>> getAnswer(final AnswerEngineRequest request) {
        Bundle args = new Bundle();
        args.putParcelable("arg1", request);
        // Maps to the "post_answer" case, so loading may create a conversation and hand response
        // actions to ActionManager.
        return newLoader("post_answer", args);
    }

	public Loader<ApiResult<QuestionsResponse>> getQuestions(int count, String context) {
		Bundle args = new Bundle();
		// The key order must match the loader: count under "arg1", context under "arg2".
		args.putInt("arg1", count);
		args.putString("arg2", context);
		return newLoader("get_questions", args);
	}

	public Loader<ApiResult<Form>> getForm(String formId) {
		Bundle args = new Bundle();
		args.putString("arg1", formId);
		return newLoader("get_form", args);
	}

    public Loader<ApiResult<NavigationContext>> getNavigation(Action action) {
		Bundle args = new Bundle();
		args.putParcelable("arg1", action);
        // A null action is allowed; the loader then requests navigation with a null context.
        return newLoader("get_navigation", args);
    }

	public Loader<ApiResult<ConversationHistoryResponse>> getConversationHistory() {
		// Passing null args works only because the loader's history cases never read the bundle.
		return	newLoader("get_conversation_history", null);
	}

	public Loader<ApiResult<ConversationHistoryResponse>> getConversationHistoryDetail(String period, String id) {
		Bundle args = new Bundle();
		args.putString("arg1", period);
		args.putString("arg2", id);
		return	newLoader("get_conversation_history_detail", args);
	}

	public Loader<ApiResult<AnswerEngineHistoryResponse>> getAnswerEngineHistory() {
		return	newLoader("get_answer_engine_history", null);
	}

	public Loader<ApiResult<SkillDetail>> getDetailsForExpertSkill(String skillId) {
		Bundle args = new Bundle();
		args.putString("arg1", skillId);
		return newLoader("get_details_for_expert_skill", args);
	}

	/**
	 * T is inferred from the caller's declared return type; the loader itself casts results to T
	 * without checking.
	 */
	private <T> Loader<ApiResult<T>> newLoader(String method, Bundle args) {
        return new ExpertConnectApiLoader<T>(context, method, args);
    }

	public void startChat(String customerTag, String agentGroup) {
		// Same as startChatWithCustomIcon with a null custom icon.
		startChatWithCustomIcon(customerTag, agentGroup, null);
	}

	public void startChatWithCustomIcon(String customerTag, String agentGroup, String customIcon) {
		sendAction(ChatAction.getInstance(customerTag, agentGroup, customIcon, emptyChannelOptions));
	}

	public void startInterviewForms(String formId) {

		FormAction action = new FormAction();
		// The form id is stored as the action's name so that ActionManager can find the form.
		action.setName(formId);
		sendAction(action);
	}

	public void startVoiceCallback(String customerTag) {
		// A voice callback is a chat action with no agent group and no icon, wrapped in a
		// CallbackAction.
		sendAction(new CallbackAction(ChatAction.getInstance(customerTag, null, null, emptyChannelOptions)));
	}
}
