/*
 * Hosts a ProfileFragment, tagged "edit_profile", for the ProfileAction in the intent, and routes
 * the up button through ActivityUtils.navigateUp.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.api.model.action.ProfileAction;
import com.zalnovex.expertconnect.fragment.ProfileFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class ProfileActivity extends AppCompatActivity {

	/**
	 * Public field read from the intent in onCreate; null when the extra is missing.
	 */
	public ProfileAction action;

	public static Intent newIntent(Context context, ProfileAction action) {
		return new Intent(context, ProfileActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The title changes only for a present action with a non-empty display name.
			if (action != null && !TextUtils.isEmpty(action.getDisplayName())) {
				actionBar.setTitle(action.getDisplayName());
			}
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// With no action nothing is added and the content stays empty; on recreation the tagged
		// fragment is restored instead of added again.
		if (savedInstanceState == null && action != null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, ProfileFragment.newInstance(action), "edit_profile")
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				if (ActivityUtils.navigateUp(this, action)) return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

}
