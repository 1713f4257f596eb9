/*
 * Fills a journey fragment's timeline service and user fields from two providers, so the fragment
 * receives its dependencies after creation rather than through a constructor. Null providers are
 * caught only when assertions are enabled, and get is called on every injection, so whether
 * instances are fresh or shared depends on each provider.
 */
package com.belvarex.journey.ui.fragment;

import com.belvarex.auth.model.user.User;
import com.belvarex.journey.core.service.CoreTimelineService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyFragment_MembersInjector
        implements MembersInjector<JourneyFragment> {
    private final Provider<CoreTimelineService> coreTimelineServiceProvider;
    private final Provider<User> userProvider;

    public JourneyFragment_MembersInjector(
            Provider<CoreTimelineService> coreTimelineServiceProvider,
            Provider<User> userProvider) {
        assert coreTimelineServiceProvider != null;
        this.coreTimelineServiceProvider = coreTimelineServiceProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    public static MembersInjector<JourneyFragment> create(
            Provider<CoreTimelineService> coreTimelineServiceProvider,
            Provider<User> userProvider) {
        return new JourneyFragment_MembersInjector(
                coreTimelineServiceProvider, userProvider);
    }

    @Override
    public void injectMembers(JourneyFragment instance) {
        // A null fragment fails at once with a clear message instead of a bare field access error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.coreTimelineService = coreTimelineServiceProvider.get();
        instance.user = userProvider.get();
    }
}
