/*
 * Assigns the two injected fields of a ChallengeDetailsActivity directly, one static method per
 * field, and each call overwrites what the field held.
 */
package com.belvarex.rewards.challengedetails.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.rewards.common.util.ChallengeProgressInspector;

public final class ChallengeDetailsActivity_MembersInjector {

	/**
	 * Both fields stay null until these run, so call them before the activity reads either field.
	 */
	public static void injectChallengeProgressInspector(ChallengeDetailsActivity instance, ChallengeProgressInspector challengeProgressInspector) {
		instance.challengeProgressInspector = challengeProgressInspector;
	}

	public static void injectAnalytics(ChallengeDetailsActivity instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
