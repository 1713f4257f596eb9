/*
 * Hosts a NavigationFragment for a NavigationAction taken from the intent or, when the intent has
 * none, from the ExpertConnect default. The up button goes through ActivityUtils.navigateUp.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.model.action.NavigationAction;
import com.zalnovex.expertconnect.fragment.NavigationFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class NavigationActivity extends AppCompatActivity {

	protected NavigationAction action;

	public static Intent newIntent(Context context, NavigationAction action) {
		return new Intent(context, NavigationActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");
		// An intent built without the extra falls back to the default action.
		if (action == null) {
			action = ExpertConnect.getInstance(this).getDefaultNavigationAction();
		}

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			// An empty or missing display name leaves the action bar's existing title.
			if (action != null && !TextUtils.isEmpty(action.getDisplayName())) {
				actionBar.setTitle(action.getDisplayName());
			}
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Only first creation adds the fragment; after recreation the restored one is reused.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(android.R.id.content, NavigationFragment.newInstance(action))
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				// Up taps that navigateUp does not handle fall through to the default handling.
				if (ActivityUtils.navigateUp(this, action)) return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

}
