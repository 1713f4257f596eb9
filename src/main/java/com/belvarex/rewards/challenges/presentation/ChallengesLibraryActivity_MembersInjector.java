/*
 * Assigns the three injectable fields of ChallengesLibraryActivity, with one static method per
 * field. The component calls them on an activity that already exists, and each one overwrites
 * whatever the field held before.
 */
package com.belvarex.rewards.challenges.presentation;

import com.belvarex.rewards.challenges.domain.usecase.GetGroupedChallengesUseCase;
import com.belvarex.rewards.common.util.ChallengeProgressInspector;
import com.belvarex.rewards.common.util.TimeProvider;

public final class ChallengesLibraryActivity_MembersInjector {
  public static void injectGetGroupedChallengesUseCase(ChallengesLibraryActivity instance,
      GetGroupedChallengesUseCase getGroupedChallengesUseCase) {
    // The field is written directly with no null check, so it cannot be private to the activity.
    instance.getGroupedChallengesUseCase = getGroupedChallengesUseCase;
  }

  public static void injectTimeProvider(ChallengesLibraryActivity instance,
      TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectChallengeProgressInspector(ChallengesLibraryActivity instance,
      ChallengeProgressInspector challengeProgressInspector) {
    instance.challengeProgressInspector = challengeProgressInspector;
  }
}
