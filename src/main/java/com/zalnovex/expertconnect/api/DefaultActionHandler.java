/*
 * Default ActionHandler that opens one screen per action type. handleAction matches the type
 * string, casts the action to the subclass that screen's newIntent expects, and starts the Intent.
 * handlePresurvey opens PresurveyActivity for any action. Both start through startActivity, which
 * adds a new-task flag when the context is not an Activity.
 */
package com.zalnovex.expertconnect.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.activity.AnswerEngineActivity;
import com.zalnovex.expertconnect.activity.AnswerEngineHistoryActivity;
import com.zalnovex.expertconnect.activity.CallbackActivity;
import com.zalnovex.expertconnect.activity.ChatActivity;
import com.zalnovex.expertconnect.activity.ConversationHistoryActivity;
import com.zalnovex.expertconnect.activity.FormActivity;
import com.zalnovex.expertconnect.activity.MessageActivity;
import com.zalnovex.expertconnect.activity.NavigationActivity;
import com.zalnovex.expertconnect.activity.PresurveyActivity;
import com.zalnovex.expertconnect.activity.ProfileActivity;
import com.zalnovex.expertconnect.activity.SelectExpertActivity;
import com.zalnovex.expertconnect.activity.TextBackActivity;
import com.zalnovex.expertconnect.activity.WebActivity;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.action.AnswerHistoryAction;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.api.model.action.ChatHistoryAction;
import com.zalnovex.expertconnect.api.model.action.ExpertAction;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.api.model.action.MessageAction;
import com.zalnovex.expertconnect.api.model.action.NavigationAction;
import com.zalnovex.expertconnect.api.model.action.ProfileAction;
import com.zalnovex.expertconnect.api.model.action.TextBackAction;
import com.zalnovex.expertconnect.api.model.action.WebAction;

public class DefaultActionHandler implements ActionHandler {
    @Override
    public void handleAction(Context context, Action action) {
        // getType must not be null, because a switch on a null String throws NullPointerException.
        // The action must be the subclass its case casts to, or a ClassCastException is thrown.
        // For example, type "chat" needs a ChatAction and opens ChatActivity.
        switch (action.getType()) {
            case "navigation":
                startActivity(context, NavigationActivity.newIntent(context, (NavigationAction) action));
                break;
            case "answerengine":
                startActivity(context, AnswerEngineActivity.newIntent(context, (AnswerEngineAction) action));
                break;
            case "chat":
                startActivity(context, ChatActivity.newIntent(context, (ChatAction) action));
                break;
            // The type "voice" opens CallbackActivity with a CallbackAction, and "chathistory"
            // below opens ConversationHistoryActivity, so type strings and class names do not line
            // up.
            case "voice":
                startActivity(context, CallbackActivity.newIntent(context, (CallbackAction) action, false));
                break;
            case "textback":
                startActivity(context, TextBackActivity.newIntent(context, (TextBackAction) action));
                break;
            case "form":
                startActivity(context, FormActivity.newIntent(context, (FormAction) action));
                break;
            case "web":
                startActivity(context, WebActivity.newIntent(context, (WebAction) action));
                break;
            case "chathistory":
                startActivity(context, ConversationHistoryActivity.newIntent(context, (ChatHistoryAction) action));
                break;
            case "answerhistory":
                startActivity(context, AnswerEngineHistoryActivity.newIntent(context, (AnswerHistoryAction) action));
                break;
            case "message":
                startActivity(context, MessageActivity.newIntent(context, (MessageAction) action));
                break;
            case "profile":
                startActivity(context, ProfileActivity.newIntent(context, (ProfileAction) action));
                break;
            // The type "selectexpert" expects an ExpertAction, not a class named after the type.
            case "selectexpert":
                startActivity(context, SelectExpertActivity.newIntent(context, (ExpertAction) action));
                break;
            // Any other type is only logged: no screen opens and nothing is thrown.
            default:
                ExpertConnectLog.Error("Zalnovex", "Unknown action: " + action.getType());
                break;
        }
    }

    @Override
    public void handlePresurvey(Context context, Action action) {
        // The action is passed without a cast, so any Action subclass is accepted.
        startActivity(context, PresurveyActivity.newIntent(context, action));
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as an Application or Service. An Activity context starts the Intent
     * unchanged; otherwise the flag is added to the caller's Intent itself.
     */
    public static void startActivity(Context context, Intent intent) {
        if( context instanceof Activity) {
            context.startActivity(intent);
        }
        else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
