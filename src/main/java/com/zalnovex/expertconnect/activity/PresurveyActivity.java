/*
 * Shows a PresurveyFragment for an action that carries a presurvey, titled with the form title,
 * and closes itself once the fragment reports the send.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.fragment.PresurveyFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class PresurveyActivity extends AppCompatActivity {
	protected Action action;

	/**
	 * Rejects actions without a presurvey up front with IllegalArgumentException, since onCreate
	 * reads getPresurvey() without checking it.
	 */
	public static Intent newIntent(Context context, Action action) {
		if (action.getPresurvey() == null)
			throw new IllegalArgumentException("getPresurvey() must not be null");

		return new Intent(context, PresurveyActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// A null form title falls back to the generic presurvey string.
		actionBar.setTitle(action.getPresurvey().getFormTitle() == null
				? getString(R.string.expertconnect_presurvey)
				: action.getPresurvey().getFormTitle());

		PresurveyFragment fragment;
		// On recreation the restored fragment is looked up by its container id rather than added
		// again.
		if (savedInstanceState == null) {
			fragment = PresurveyFragment.newInstance(action);
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment)
					.commit();
		} else {
			fragment = (PresurveyFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}

		// Set on both paths so that the fragment, whether new or restored, finishes this activity
		// instance when it sends.
		fragment.setOnSendActionListener(new PresurveyFragment.OnSendActionListener() {
			@Override
			public void onSendAction(Action unused) {
				finish();
			}
		});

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
