/*
 * Creates the ZpfSwitchingIntroUseCase from an AssessmentRepository through
 * ZpfSwitchingIntroModule. A null result from the module raises an exception here, so callers
 * always get a non-null use case.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di;

import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepository;
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.domain.ZpfSwitchingIntroUseCase;

import dagger.internal.Preconditions;

/**
 * @see ZpfSwitchingIntroModule
 */
public final class ZpfSwitchingIntroModule_ProvideZpfSwitchingIntroUseCaseFactory {
    public static ZpfSwitchingIntroUseCase provideZpfSwitchingIntroUseCase(AssessmentRepository repository) {
        return Preconditions.checkNotNullFromProvides(ZpfSwitchingIntroModule.provideZpfSwitchingIntroUseCase(repository));
    }
}
