/*
 * Hosts a WebFragment showing the WebAction's URL and lets that fragment take the back key first,
 * while the up button always leaves the activity.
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
import com.zalnovex.expertconnect.api.model.action.WebAction;
import com.zalnovex.expertconnect.fragment.WebFragment;

public class WebActivity extends AppCompatActivity {

	protected WebAction action;

	public static Intent newIntent(Context context, WebAction action) {
		return new Intent(context, WebActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			// An empty display name leaves the default title; action itself is dereferenced
			// unchecked, so the intent has to carry it.
			if (!TextUtils.isEmpty(action.getDisplayName())) {
				actionBar.setTitle(action.getDisplayName());
			}
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		if (savedInstanceState == null) {
			// Only the URL reaches the fragment; after recreation the restored fragment is reused.
			getSupportFragmentManager()
					.beginTransaction()
					.add(android.R.id.content, WebFragment.newInstance(action.getUrl()))
					.commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			// Use super.onBackPressed (not WebFragment.handleBack)
			//   because we want to make sure we exit the activity, not the fragment
			super.onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onBackPressed() {
		// The fragment in the content container has to implement HandlesNavigation or the cast
		// throws ClassCastException. When handleBack returns true the key is consumed and the
		// activity stays; otherwise normal back handling runs.
		HandlesNavigation navFragment = (HandlesNavigation)
				getSupportFragmentManager().findFragmentById(android.R.id.content);

		if (navFragment.handleBack()) return;
		super.onBackPressed();
	}

}
