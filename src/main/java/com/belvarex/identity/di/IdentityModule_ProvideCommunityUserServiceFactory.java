/*
 * Builds an IdentityService from an AuthRetrofitFactory by calling
 * IdentityModule.provideCommunityUserService, throwing NullPointerException on a null result; the
 * component calls it once per repository it builds.
 */
package com.belvarex.identity.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.identity.data.IdentityService;

import dagger.internal.Preconditions;

public final class IdentityModule_ProvideCommunityUserServiceFactory {
    public static IdentityService provideCommunityUserService(AuthRetrofitFactory authRetrofitFactory) {
        return Preconditions.checkNotNullFromProvides(IdentityModule.provideCommunityUserService(authRetrofitFactory));
    }
}
