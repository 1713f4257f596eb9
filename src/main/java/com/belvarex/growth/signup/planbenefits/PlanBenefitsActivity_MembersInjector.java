/*
 * Fills the analyticsHelper and abTestingHelper fields of a PlanBenefitsActivity. injectMembers
 * takes one instance from each Provider and hands it to the matching static setter, which can also
 * be called directly with an instance already at hand.
 */
package com.belvarex.growth.signup.planbenefits;

import com.belvarex.foundation.auth.abtesting.ABTestingHelper;
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PlanBenefitsActivity_MembersInjector
        implements MembersInjector<PlanBenefitsActivity> {
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    private final Provider<ABTestingHelper> abTestingHelperProvider;

    public PlanBenefitsActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<ABTestingHelper> abTestingHelperProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.abTestingHelperProvider = abTestingHelperProvider;
    }

    @Override
    public void injectMembers(PlanBenefitsActivity instance) {
        // Providers are queried at each injection rather than at construction, so building the
        // injector needs no helper instance yet.
        injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        injectAbTestingHelper(instance, abTestingHelperProvider.get());
    }

    public static void injectAnalyticsHelper(PlanBenefitsActivity instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    public static void injectAbTestingHelper(PlanBenefitsActivity instance, ABTestingHelper abTestingHelper) {
        instance.abTestingHelper = abTestingHelper;
    }
}
