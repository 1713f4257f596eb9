/*
 * Supplies a TrackerDateManager from ProgramGuideModule.Companion with no inputs; a null result
 * from the module throws NullPointerException.
 */
package com.belvarex.program_guide.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramGuideModule_Companion_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
    public static TrackerDateManager provideTrackerDateManager() {
        return Preconditions.checkNotNullFromProvides(ProgramGuideModule.Companion.provideTrackerDateManager());
    }

    /**
     * Instance form of the static method, so this class can serve as a Provider.
     */
    public TrackerDateManager get() {
        return provideTrackerDateManager();
    }
}
