/*
 * Provides the GroupsClient by passing the Application taken from its provider to GroupsModule's
 * provide method. A null from that method throws a NullPointerException with the message given.
 */
package com.belvarex.community.groups.common.di;

import android.app.Application;

import com.belvarex.community.groups.common.network.GroupsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsModule_ProvideGroupsClient$android_community_releaseFactory implements Factory<GroupsClient> {
  private GroupsModule module;

  private Provider<Application> contextProvider;

  @Override
  public GroupsClient get() {
    // The Application is fetched again from the provider on every get().
    return proxyProvideGroupsClient$android_community_release(module, contextProvider.get());
  }

  public static GroupsClient proxyProvideGroupsClient$android_community_release(
      GroupsModule instance, Application context) {
    return Preconditions.checkNotNull(
        instance.provideGroupsClient$android_community_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
