/*
 * Shows one conversation history item. newIntent passes the ConversationHistoryItem under
 * "history_item", and onCreate titles the action bar with the item's title and hosts
 * ConversationHistoryDetailFragment in the content view. The fragment reference is kept so callers
 * can reach it through getConversationHistoryFragment. startActivity is overridden so that an
 * intent with no app to handle it shows a toast instead of throwing.
 */
package com.zalnovex.expertconnect.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalnovex.expertconnect.api.model.history.ConversationHistoryItem;
import com.zalnovex.expertconnect.fragment.ConversationHistoryDetailFragment;

/**
 * Shows details and messages from a single conversation history item
 */
public class ConversationHistoryDetailActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate; the fragment receives it on first creation.
     */
    protected ConversationHistoryItem historyItem;

    public ConversationHistoryDetailActivity() {

    }

    public static Intent newIntent(Context context, ConversationHistoryItem historyItem) {
        return new Intent(context, ConversationHistoryDetailActivity.class)
                .putExtra("history_item", historyItem);
    }
    /**
     * Assigned on first creation; after recreation it is looked up again from the fragment
     * manager.
     */
    private Fragment conversationHistoryFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        historyItem = getIntent().getParcelableExtra("history_item");
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(historyItem.getTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Only a first creation builds a new fragment; adding one after recreation would place a
        // second copy over the restored one.
        if(savedInstanceState == null) {
            conversationHistoryFragment = ConversationHistoryDetailFragment.newInstance(historyItem);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, conversationHistoryFragment)
                    .commit();
        } else {
            // After recreation the restored fragment is fetched by its container id, so the field
            // stays usable.
            conversationHistoryFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * Casts the stored reference. It is valid once onCreate has run, because both branches there
     * assign it.
     */
    public ConversationHistoryDetailFragment getConversationHistoryFragment(){
        return    (ConversationHistoryDetailFragment)conversationHistoryFragment;
    }

    @Override
    public void startActivity(Intent intent) {
        // Catches ActivityNotFoundException for every intent started through this activity, so an
        // intent with no matching app ends in a short toast.
        try{
            super.startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, "No application found to view this content", Toast.LENGTH_SHORT).show();
        }
    }
}
