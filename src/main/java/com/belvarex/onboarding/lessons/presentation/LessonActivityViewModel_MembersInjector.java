/*
 * Sets four dependencies on a LessonActivityViewModel, one static method per field, by writing
 * straight into its fields. Those fields must be visible within this package for the assignments
 * to compile.
 */
package com.belvarex.onboarding.lessons.presentation;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.onboarding.lessons.domain.CompleteLessonUseCase;
import com.belvarex.onboarding.lessons.domain.GetLessonUseCase;

/**
 * @see LessonActivityViewModel
 */
public final class LessonActivityViewModel_MembersInjector {
    /**
     * Each setter overwrites its field without a null check, so whatever the caller passes,
     * including null, is what the view model later uses.
     */
    public static void injectGetLessonUseCase(LessonActivityViewModel model, GetLessonUseCase getLessonUseCase) {
        model.getLessonUseCase = getLessonUseCase;
    }

    public static void injectCompleteLessonUseCase(LessonActivityViewModel model, CompleteLessonUseCase completeLessonUseCase) {
        model.completeLessonUseCase = completeLessonUseCase;
    }

    public static void injectFeatureManager(LessonActivityViewModel model, FeatureManager featureManager) {
        model.featureManager = featureManager;
    }

    public static void injectUserPrefs(LessonActivityViewModel model, UserPreferencesManager userPrefs) {
        model.userPrefs = userPrefs;
    }
}
