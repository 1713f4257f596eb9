/*
 * Shows the answer history list for an AnswerHistoryAction carried in the launching intent.
 * onCreate reads the action, sets a fixed string-resource title with Up enabled, and adds
 * AnswerEngineHistoryFragment on first creation. Up is routed to ActivityUtils.navigateUp with the
 * same action.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.action.AnswerHistoryAction;
import com.zalnovex.expertconnect.fragment.AnswerEngineHistoryFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

/**
 * Shows the full history list
 */
public class AnswerEngineHistoryActivity extends AppCompatActivity {

    /**
     * Set from the "action" extra in onCreate; the fragment and Up navigation both use it.
     */
    protected AnswerHistoryAction action;

    public AnswerEngineHistoryActivity() {

    }

    public static Intent newIntent(Context context, AnswerHistoryAction action) {
        return new Intent(context, AnswerEngineHistoryActivity.class)
                .putExtra("action", action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = getIntent().getParcelableExtra("action");
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(getString(R.string.expertconnect_history_actionbar));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Skipped after recreation because the fragment manager restores the existing fragment.
        if(savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, AnswerEngineHistoryFragment.newInstance(action))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is consumed only when navigateUp reports success; otherwise, and for every other
        // item, the default handling applies.
        if(item.getItemId() == android.R.id.home && ActivityUtils.navigateUp(this, action)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
