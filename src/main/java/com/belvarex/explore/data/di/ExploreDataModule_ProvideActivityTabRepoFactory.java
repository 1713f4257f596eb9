/*
 * Static helper that asks ExploreDataModule for an ActivityTabRepo built from the given Context.
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.belvarex.explore.data.di;

import android.content.Context;

import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExploreDataModule_ProvideActivityTabRepoFactory implements Factory<ActivityTabRepo> {
  public static ActivityTabRepo provideActivityTabRepo(ExploreDataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityTabRepo(context));
  }
}
