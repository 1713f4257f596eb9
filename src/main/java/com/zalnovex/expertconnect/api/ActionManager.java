/*
 * Routes actions within the app by local broadcast. Each handle method first sets the given parent
 * on every non-null action. It then broadcasts the first action marked auto-route and stops there,
 * returning true, or returns false when none is marked. The singleton keeps the context from its
 * first getInstance call and uses it for every broadcast.
 */
package com.zalnovex.expertconnect.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.NavigationSection;
import com.zalnovex.expertconnect.api.model.action.Action;

import java.util.List;

public class ActionManager {

    private static ActionManager sInstance;

    private Context context;

    /**
     * Creation is synchronized on the class, so only one instance is made; context arguments on
     * later calls are ignored.
     */
    public static ActionManager getInstance(Context context) {
        synchronized (ActionManager.class) {
            if(sInstance == null) {
                sInstance = new ActionManager(context);
            }
        }

        return sInstance;
    }

    private ActionManager(Context context) {
        this.context = context;
    }

    /**
     * Parents are set in a separate pass so that actions after the routed one still get theirs.
     * For example, sections holding A, B (auto-route) and C give all three the parent, broadcast
     * B, return true and never send C. Null sections and null items are skipped.
     */
    boolean handleNavigationSectionActions(Action parent, List<NavigationSection> sections) {
        for(NavigationSection section : sections) {
            if(section != null) {
                for (Action action : section.getItems()) {
                    if(action != null) {
                        action.setParent(parent);
                    }
                }
            }
        }
        for(NavigationSection section : sections) {
            if(section != null) {
                for (Action action : section.getItems()) {
                    if( action != null && sendAutoAction(action) ){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean handleActions(Action parent, List<? extends Action> actions) {
        for(Action action : actions) {
            if(action != null) {
                action.setParent(parent);
            }
        }
        for(Action action : actions) {
            if(action != null && sendAutoAction(action) ) {
                return true;
            }
        }
        return false;
    }

    boolean handleAction(Action parent, Action action) {
        if( action == null ){
            return false;
        }
        action.setParent(parent);
        return sendAutoAction(action);
    }

    private boolean sendAutoAction(Action action) {
        if(action.isAutoRoute()) {
            // True is returned even when no receiver took the broadcast; that case is only logged.
            if( !sendAction(action) ){
                ExpertConnectLog.Error("ActionManager","No receiver registered to handle auto-routed action: "+action.getType());
            }
            return true;
        }
        return false;
    }

    boolean sendAction(Action action) {
        return LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.zalnovex.expertconnect.api.ACTION_ROUTE")
                        .setData(Uri.parse("action://" + action.getType()))
                        .putExtra("action", action)
        );
    }
}
