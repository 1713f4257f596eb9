/*
 * Declares only a newIntent factory that packs a ChatHistoryAction under the "action" extra; the
 * activity adds no behaviour of its own to AppCompatActivity.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.api.model.action.ChatHistoryAction;

public class ConversationHistoryActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, ChatHistoryAction action) {
        return new Intent(context, ConversationHistoryActivity.class)
                .putExtra("action", action);
    }
}
