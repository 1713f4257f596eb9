/*
 * Wraps the assessment HTTP service for the onboarding flow. The constructor fills the three
 * injected fields through the activity component, so both request methods rely on construction
 * having finished. getAssessment asks for a fixed assessment name and version in the current
 * region's locale, and updateAssessment posts results under the signed-in user's id.
 */
package com.belvarex.activity.onboarding.network;

import android.content.Context;

import com.belvarex.activity.common.ActivitySingleton;
import com.belvarex.activity.onboarding.model.AssessmentResponse;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.localization.Region;

import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Single;

public class AssessmentApiClient {

    @Inject AssessmentService assessmentService;
    @Inject UserManager userManager;
    @Inject Region.Provider regionProvider;

    public AssessmentApiClient(Context context) {
        ActivitySingleton.getComponent(context).inject(this);
    }

    public Single<AssessmentResponse> getAssessment() {
        String regionCode = getRegionCode(regionProvider.getCurrentRegion().getLocale());
        return assessmentService.getAssessment("Fitness", "1.0", regionCode);
    }

    private String getRegionCode(Locale locale) {
        // Turns the locale's underscore form into a hyphenated code, for example en_US becomes
        // en-US, for use as the locale path segment.
        return locale.toString().replace('_', '-');
    }

    public Single<ResponseBody> updateAssessment(AssessmentResponse assessmentResponse) {
        // With no signed-in user the id falls back to an empty string instead of throwing.
        String uuid = userManager.getUserBlocking() == null ? "" : userManager.getUserBlocking().getUuid().toString();
        return assessmentService.updateAssessment(uuid, assessmentResponse);
    }
}
