/*
 * Displays one saved answer from history. newIntent stores the AnswerEngineHistoryItemDetail under
 * "history_item", and onCreate reads it back and hands it to AnswerEngineHistoryAnswerFragment,
 * added only on first creation. Up is enabled on the action bar, but no options handler is
 * declared here, so the base class handles the Up press.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryItemDetail;
import com.zalnovex.expertconnect.fragment.AnswerEngineHistoryAnswerFragment;

public class AnswerEngineHistoryAnswerActivity extends AppCompatActivity {
    protected AnswerEngineHistoryItemDetail historyItem;

    public AnswerEngineHistoryAnswerActivity() {

    }

    public static Intent newIntent(Context context, AnswerEngineHistoryItemDetail answerDetail) {
        return new Intent(context, AnswerEngineHistoryAnswerActivity.class)
                .putExtra("history_item", answerDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one used in newIntent.
        historyItem = getIntent().getParcelableExtra("history_item");
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is restored automatically after recreation, so it is added only when there
        // is no saved state.
        if(savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, AnswerEngineHistoryAnswerFragment.newInstance(historyItem))
                    .commit();
        }
    }
}
