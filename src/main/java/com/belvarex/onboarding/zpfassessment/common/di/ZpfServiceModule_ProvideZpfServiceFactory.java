/*
 * Builds the ZpfService from an AuthRetrofitFactory by delegating to ZpfServiceModule. Dagger's
 * Preconditions throws if that method returns null, so null is never passed onward.
 */
package com.belvarex.onboarding.zpfassessment.common.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.ZpfService;

import dagger.internal.Preconditions;

/**
 * @see ZpfServiceModule
 */
public final class ZpfServiceModule_ProvideZpfServiceFactory {
    public static ZpfService provideZpfService(AuthRetrofitFactory factory) {
        return Preconditions.checkNotNullFromProvides(ZpfServiceModule.provideZpfService(factory));
    }
}
