package com.zalnovex.expertconnect.api;

import android.app.Activity;

import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaUpload;
import com.zalnovex.expertconnect.api.model.conversationengine.PostSurveyEvent;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;

/**
 * The Conversation API interface for handling interactions with the Conversation Service
 * from the SDK.
 */
public interface ExpertConnectConversationApi {
	/**
	 * Initiates a chat channel with the provided Chat Request.
	 *
	 * @param request  The chat configuration request.
	 * @param listener Called when a response is received from the server
	 */
	void createChannel(ChannelRequest request, ChannelListener listener);

	/**
	 * Subscribes to an existing conversation at url; results arrive through the same
	 * ChannelListener callbacks as createChannel.
	 */
	void subscribeToConversation(final String url, final String conversationId, ChannelListener listener);
	/**
	 * Reconnects to the provided chat channel.
	 *
	 * @param channel  the chat channel to reconnect to
	 * @param listener called when a response is received from the server
	 */
	void reconnect(Channel channel, ChannelListener listener);

	/**
	 * Closes the provided chat channel.
	 *
	 * @param channel the chat channel
	 */
	void closeChannel(Channel channel);

	/**
	 * Sends a chat message using the provided chat channel.
	 *
	 * @param channel  the chat channel
	 * @param listener called when a response is received from the server
	 */
	void sendChatMessage(Channel channel, ChatMessage chatMessage, SendListener listener);

	/**
	 * Sends a chat state such as typing on the channel; the listener reports success or the API
	 * error.
	 */
	void sendChatState(Channel channel, ChatState chatState, SendListener listener);

	/**
	 * Uploads media to the channel; the listener reports success or the API error.
	 */
	void sendMedia(Channel channel, MediaUpload mediaUpload, SendListener listener);

	/**
	 * Submits a completed form on the channel; on success the listener receives the server's
	 * FormSubmitResponse.
	 */
	void sendForm(Channel channel, FormUpload formUpload, FormSubmitListener listener);

	/**
	 * Requests the post-chat survey for the channel; the result is delivered to surveyListener.
	 */
	void postSurvey(final Channel channel, final PostSurveyListener surveyListener);

	/**
	 * Callbacks from form screens about submission, errors, answered items and closing with a
	 * form.
	 */
	interface FormListener {
		void submittedForm(Activity activity, Form form, String token, ApiException error);
		void formErrorRaised(Activity activity, ApiException error);
		void answeredFormItem(Activity activity, FormItem formItem, int position);
		/**
		 * Returns a boolean the form screen uses when closing with a form.
		 */
		boolean closedWithForm(Activity activity, Form form);
	}

	/**
	 * Used to provide callback events for initiating a new chat session.
	 */
	interface ChannelListener {
		/**
		 * Called when a chat channel is created
		 *
		 * @param channel the chat channel generated from the server
		 */
		void onCreate(Channel channel);

		/**
		 * Called when the chat session is closed.
		 *
		 * @param code   the reason code for closing
		 * @param reason the text reason for closing
		 */
		void onClose(int code, String reason);

		/**
		 * Called when an error occurs attempting to create the chat channel
		 *
		 * @param e the api error
		 */
		void onError(ApiException e);

		/**
		 * Called when a chat event is received from the server
		 *
		 * @param event the conversation event
		 */
		void onEvent(ConversationEvent event);
	}

	/**
	 * Used to provide callback events for sending chat messages to the server.
	 */
	interface SendListener {
		/**
		 * Called once the server accepted the send.
		 */
		void onSuccess();

		void onError(ApiException error);
	}

	/**
	 * Receives the server response to a form submission, or the API error.
	 */
	interface FormSubmitListener {
		void onSuccess(FormSubmitResponse response);

		void onError(ApiException error);
	}

	/**
	 * Receives the survey event once posted, or the API error.
	 */
	interface PostSurveyListener {
		void onSuccess(PostSurveyEvent event);
		void onError(ApiException error);
	}
}
