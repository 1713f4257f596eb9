/*
 * Bridges the SDK's conversation-event broadcasts into an Rx emitter. Each ConversationEvent
 * delivered on success is pushed with onNext. An API error is only logged, so the subscriber's
 * stream neither fails nor ends because of it.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.content.Context;

import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;

import rx.Emitter;

import timber.log.Timber;

class ConversationEventReceiver extends ApiBroadcastReceiver<ConversationEvent> {

    final ZalnovexChatReceiver chatReceiver;

    final Emitter emitter;


    ConversationEventReceiver(final ZalnovexChatReceiver chatReceiver, final Emitter emitter) {
        this.chatReceiver = chatReceiver;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Context context, ConversationEvent conversationEvent) {
        Timber.d("Channel ConversationEvent received");
        emitter.onNext(conversationEvent);
    }

    @Override
    public void onError(Context context, ApiException cause) {
        // The error is not passed to the emitter, so subscribers see no sign of it beyond the log.
        Timber.e(cause);
    }
}
