/*
 * Callbacks that act on an Action with an Android Context; DefaultActionHandler handles both by
 * starting an activity.
 */
package com.zalnovex.expertconnect.api;

import android.content.Context;

import com.zalnovex.expertconnect.api.model.action.Action;

public interface ActionHandler {
    void handleAction(Context context, Action action);
    void handlePresurvey(Context context, Action action);
}
