package com.zalnovex.expertconnect.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * For calls with no response payload: an "error" extra means failure, anything else means success.
 */
public abstract class EmptyApiBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.hasExtra("error")) {
            onError(context, (ApiException) intent.getSerializableExtra("error"));
        } else {
            onSuccess(context);
        }
    }

    public abstract void onSuccess(Context context);

    public abstract void onError(Context context, ApiException error);

}
