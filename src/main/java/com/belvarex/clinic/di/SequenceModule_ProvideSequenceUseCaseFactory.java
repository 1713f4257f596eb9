/*
 * Passes the SequenceApi and AppComponent straight to SequenceModule.provideSequenceUseCase and
 * throws if it returns null; the arguments themselves are not checked here.
 */
package com.belvarex.clinic.di;

import com.belvarex.clinic.api.SequenceApi;
import com.belvarex.clinic.api.SequenceUseCase;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Preconditions;

public final class SequenceModule_ProvideSequenceUseCaseFactory {
    public static SequenceUseCase provideSequenceUseCase(SequenceApi sequenceApiParam, AppComponent appComponentParam) {
        return Preconditions.checkNotNullFromProvides(SequenceModule.provideSequenceUseCase(sequenceApiParam, appComponentParam));
    }
}
