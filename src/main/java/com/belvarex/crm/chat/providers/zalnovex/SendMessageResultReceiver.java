/*
 * Turns the SDK's send-message result broadcasts into booleans on an Rx emitter: success emits
 * true, and an error is logged and emits false. Every outcome reaches subscribers as a value, and
 * this receiver never terminates the stream.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.content.Context;

import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.EmptyApiBroadcastReceiver;

import rx.Emitter;

import timber.log.Timber;

class SendMessageResultReceiver extends EmptyApiBroadcastReceiver {

    final ZalnovexChatReceiver chatReceiver;

    final Emitter emitter;

    SendMessageResultReceiver(final ZalnovexChatReceiver chatReceiver, final Emitter emitter) {
        this.chatReceiver = chatReceiver;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Context context) {
        emitter.onNext(true);
    }

    @Override
    public void onError(Context context, ApiException cause) {
        Timber.e(cause, "sendChatMessageReceiver");
        emitter.onNext(false);
    }
}
