/*
 * Base receiver for API result broadcasts. An Intent with an "error" extra goes to onError as an
 * ApiException. Any other Intent passes its "response" Parcelable, cast unchecked to T, to
 * onSuccess.
 */
package com.zalnovex.expertconnect.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public abstract class ApiBroadcastReceiver<T extends Parcelable> extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.hasExtra("error")) {
            onError(context, (ApiException) intent.getSerializableExtra("error"));
        } else {
            // A missing "response" extra reaches onSuccess as null.
            onSuccess(context, (T) intent.getParcelableExtra("response"));
        }
    }

    public abstract void onSuccess(Context context, T response);

    public abstract void onError(Context context, ApiException error);

}
