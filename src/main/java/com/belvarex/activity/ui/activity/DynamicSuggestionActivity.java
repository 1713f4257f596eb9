/*
 * Presents a weekly goal suggestion passed in through the intent and records whether the user
 * accepts or declines it. Either choice first sends an acknowledgement, and when it succeeds the
 * suggestion date is saved under a per-user preference key. Declining then finishes with result
 * 1102, while accepting sends a second request that sets the weekly goal and finishes with 1101.
 * Each subscriber is kept in a list and released in onDestroy. On any network error an alert is
 * shown and the screen stays open so the user can try again.
 */
package com.belvarex.activity.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.view.View;
import android.widget.TextView;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityGoal;
import com.belvarex.activity.model.ActivityGoalSuggestion;
import com.belvarex.activity.model.SuggestionAcknowledgement;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

import java.util.ArrayList;
import java.util.Locale;

import rx.Subscriber;

public class DynamicSuggestionActivity extends BaseFitActivity {

	/**
	 * Every subscriber created here is collected so that onDestroy can release all of them
	 * together.
	 */
	private ArrayList<Subscriber> subscribersList = new ArrayList<>();
	private ActivityGoalSuggestion goalSuggestion;
	private CmxActivityApiClient apiClient;
	private String dateString;
	private ActivityAnalytics activityAnalytics;

	/**
	 * Packs the suggestion and its date under the same extra keys that onCreate reads, then starts
	 * the screen for a result using requestId.
	 */
	public static void startWithGoalSuggestion(Activity origin, ActivityGoalSuggestion goalSuggestion, String dateString, int requestId) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("suggestion_object_extra", goalSuggestion);
		bundle.putString("suggestion_date_extra", dateString);
		Intent intent = new Intent(origin, DynamicSuggestionActivity.class);
		intent.putExtras(bundle);
		origin.startActivityForResult(intent, requestId);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion_activity);
		apiClient = new CmxActivityApiClient(this);
		// Both extras must be present, because setupGoalText and the acknowledgement read from
		// goalSuggestion and dateString.
		goalSuggestion = getIntent().getParcelableExtra("suggestion_object_extra");
		dateString = getIntent().getStringExtra("suggestion_date_extra");
		activityAnalytics = new ActivityAnalytics(this);

		initClickListeners();
		setupGoalText();
	}

	@Override
	protected void trackPageName(AbstractAnalytics analytics) {
	}

	private void setupGoalText() {
		TextView title = findViewById(R.id.suggestion_title);
		TextView body = findViewById(R.id.suggestion_body);
		Typeface LATO_MEDIUM = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Medium.ttf");
		Typeface LATO_REGULAR = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
		title.setTypeface(LATO_MEDIUM);
		body.setTypeface(LATO_REGULAR);

		int suggestedValue = goalSuggestion.getWeeklyPoints();
		String titleString = getSuggestionStringId(goalSuggestion.getBody());
		String bodyString;

		// With a positive points delta the body is the trend line, a blank line, and the new goal;
		// otherwise it is the goal line alone and the image is hidden.
		if (goalSuggestion.getPointsDelta() > 0) {
			String firstLine = getString(R.string.dynamic_goals_trend);
			String secondLine = getBodyString(suggestedValue);
			bodyString = firstLine + "\n\n" + secondLine;
		} else {
			bodyString = getBodyString(suggestedValue);
			hideView(R.id.dynamic_suggestion_image);
		}

		title.setText(titleString);
		body.setText(bodyString);
	}

	@VisibleForTesting
	final String getBodyString(int suggestedValue) {
		// Fills the goal template with the suggested points and the points label, so 150 fills the
		// number slot with 150.
		return getString(R.string.dynamic_goals_v2_new_goal, suggestedValue, getString(R.string.fitpoints_no_tm));
	}

	private String getSuggestionStringId(String suggestionType) {
		// The suggestion body becomes a resource name: for example, "Goal.Up" becomes "goal_up",
		// which is looked up as the string "dynamic_goals_v2_goal_up" in this package.
		String suggestionKey = suggestionType.replaceAll("\\.", "_").toLowerCase(Locale.ROOT);
		return getString(getResources().
				getIdentifier(String.format("dynamic_goals_v2_%s", suggestionKey), "string", getPackageName()));
	}

	private void hideView(int resId) {
		View view = findViewById(resId);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SubscriberUtils.unsubscribeAll(subscribersList);
	}

	private void initClickListeners() {
		findViewById(R.id.accept_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createSuggestionAcknowledgement(true);
				activityAnalytics.trackActivityDynamicGoalAccepted();
			}
		});

		findViewById(R.id.decline_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createSuggestionAcknowledgement(false);
				activityAnalytics.trackActivityDynamicGoalRejected();
			}
		});
	}

	/**
	 * The acknowledgement carries the user's choice together with the suggestion's type, title,
	 * body and the date it was shown for.
	 */
	private void createSuggestionAcknowledgement(boolean hasAccepted) {
		SuggestionAcknowledgement acknowledgement = new SuggestionAcknowledgement(hasAccepted, goalSuggestion.getType(),
				goalSuggestion.getTitle(), goalSuggestion.getBody(), dateString);

		Subscriber<SuggestionAcknowledgement> suggestionAcknowledgementSubscriber = new Subscriber<SuggestionAcknowledgement>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				showAlert(R.string.networkError, R.string.networkErrorMessage);
			}

			@Override
			public void onNext(SuggestionAcknowledgement suggestionAcknowledgement) {
				// The date is stored before branching, so both accepting and declining record that
				// the suggestion was handled.
				setSuggestionShowToToday();
				if (suggestionAcknowledgement.hasAccepted()) {
					// Accepting chains a second request, and the screen only closes after the goal
					// update succeeds.
					updateGoal();
				} else {
					// suggestion declined
					setResultAndFinish(1102);
				}
			}
		};

		subscribersList.add(suggestionAcknowledgementSubscriber);
		// The subscriber is added to the list before the request starts, so onDestroy can release
		// it even while the request is still running.
		apiClient.createSuggestionAcknowledgement(acknowledgement, suggestionAcknowledgementSubscriber);
	}

	private void updateGoal() {
		Subscriber<ActivityGoal> activityGoalSubscriber = new Subscriber<ActivityGoal>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				showAlert(R.string.networkError, R.string.networkErrorMessage);
			}

			@Override
			public void onNext(ActivityGoal activityGoal) {
				// suggestion accepted and goal updated
				setResultAndFinish(1101);
			}
		};

		subscribersList.add(activityGoalSubscriber);
		// The new weekly goal is the suggested weekly points value that the screen showed.
		apiClient.setWeeklyActivityGoal(goalSuggestion.getWeeklyPoints(), activityGoalSubscriber);
	}

	private void setResultAndFinish(int resultCode) {
		setResult(resultCode);
		finish();
	}

	private void setSuggestionShowToToday() {
		PersistentPreferencesManager manager = new PersistentPreferencesManager(this);
		// Saves the suggestion date string under this user's key.
		manager.putString(getSuggestionDateKey(), dateString);
	}

	/**
	 * The key is per user (the user's uuid after the prefix); a user must be signed in.
	 */
	private String getSuggestionDateKey() {
		User user = ((BaseApplication) getApplication()).getAppComponent().userManager().getUserBlocking();
		// The uuid is appended with no separator, so uuid "u1" gives
		// "ACTIVITY_SUGGESTION_ACTION_DATEu1".
		return "ACTIVITY_SUGGESTION_ACTION_DATE" + user.getUuid();
	}

}
