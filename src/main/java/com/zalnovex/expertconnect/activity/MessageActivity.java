/*
 * Hosts a MessageFragment for the MessageAction passed in the intent, titling the action bar with
 * the action's display name and routing the up button through ActivityUtils.navigateUp.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.api.model.action.MessageAction;
import com.zalnovex.expertconnect.fragment.MessageFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class MessageActivity extends AppCompatActivity {

	protected MessageAction action;

	public static Intent newIntent(Context context, MessageAction action) {
		return new Intent(context, MessageActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(action.getDisplayName());
		}

		// On recreation the fragment manager restores the existing fragment, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, MessageFragment.newInstance(action))
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				// When navigateUp reports it did not handle the tap, control falls out of the
				// switch to the default handling.
				if (ActivityUtils.navigateUp(this, action)) return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

}
