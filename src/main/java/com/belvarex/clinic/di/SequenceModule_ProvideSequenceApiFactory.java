/*
 * Calls SequenceModule.provideSequenceApi with the given factory and throws if the module returns
 * null, so callers never receive a null SequenceApi.
 */
package com.belvarex.clinic.di;

import com.belvarex.clinic.api.SequenceApi;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class SequenceModule_ProvideSequenceApiFactory {
    public static SequenceApi provideSequenceApi(AuthRetrofitFactory authRetrofitFactoryParam) {
        return Preconditions.checkNotNullFromProvides(SequenceModule.provideSequenceApi(authRetrofitFactoryParam));
    }
}
