/*
 * Hosts a SelectExpertFragment for the ExpertAction in the intent, with an up button that simply
 * finishes the activity.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.api.model.action.ExpertAction;
import com.zalnovex.expertconnect.fragment.SelectExpertFragment;

public class SelectExpertActivity extends AppCompatActivity {
	ExpertAction action;

	public static Intent newIntent(Context context, ExpertAction action) {
		return new Intent(context, SelectExpertActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");
		// The action bar is used without a null check, so the theme has to supply one.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, SelectExpertFragment.newInstance(action))
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The up tap finishes the activity and is still passed on to the default handling, whose
		// result is returned.
		if (menuItem.getItemId() == android.R.id.home) finish();
		return super.onOptionsItemSelected(menuItem);
	}

}
