/*
 * Hosts the answer engine screen for one AnswerEngineAction passed in the launching intent.
 * newIntent puts the action in the intent, and onCreate reads it back, titles the action bar with
 * its display name and adds the fragment once under the "answer_engine" tag. Up and Back are both
 * offered first to that fragment through HandlesNavigation. The fragment can consume them inside
 * its own flow before the activity navigates elsewhere.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.HandlesNavigation;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.fragment.answerengine.AnswerEngineFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class AnswerEngineActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate and handed both to the fragment and to
     * ActivityUtils.navigateUp when the fragment does not consume Up.
     */
    protected AnswerEngineAction action;

    public AnswerEngineActivity() {

    }

    /**
     * The extra key "action" must match the key onCreate reads.
     */
    public static Intent newIntent(Context context, AnswerEngineAction action) {
        return new Intent(context, AnswerEngineActivity.class)
                .putExtra("action", action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = getIntent().getParcelableExtra("action");
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            // The title is set only when the display name has text; otherwise the action bar keeps
            // its default title.
            if(!TextUtils.isEmpty(action.getDisplayName())) {
                actionBar.setTitle(action.getDisplayName());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Only on first creation; after recreation the fragment manager restores the fragment
        // under the same tag, so adding it again would stack a second copy.
        if(savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, AnswerEngineFragment.newInstance(action), "answer_engine")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // Finds the fragment by the tag it was added with and casts it, so the fragment added
            // in onCreate has to implement HandlesNavigation.
            HandlesNavigation fragment = (HandlesNavigation)
                    getSupportFragmentManager().findFragmentByTag("answer_engine");
            // The fragment gets the first chance. Only if handleUp returns false does Up fall
            // through to navigateUp and then to the default handling.
            if(fragment.handleUp()) {
                return true;
            }

            if(ActivityUtils.navigateUp(this, action)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back gives the fragment the same first chance; super.onBackPressed runs only when
        // handleBack returns false.
        HandlesNavigation fragment = (HandlesNavigation)
                getSupportFragmentManager().findFragmentByTag("answer_engine");
        if(fragment.handleBack()) {
            return;
        }
        super.onBackPressed();
    }
}
