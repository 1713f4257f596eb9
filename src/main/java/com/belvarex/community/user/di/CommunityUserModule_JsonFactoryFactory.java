/*
 * Supplies the MoshiJsonFactory for CommunityUser both as a Factory through get and as a static
 * call. Each request calls CommunityUserModule.jsonFactory and throws if it returns null.
 */
package com.belvarex.community.user.di;

import com.belvarex.community.user.model.CommunityUser;
import com.belvarex.moshifactories.json.MoshiJsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityUserModule_JsonFactoryFactory implements Factory<MoshiJsonFactory<CommunityUser>> {
  @Override
  public MoshiJsonFactory<CommunityUser> get() {
    return jsonFactory();
  }

  public static MoshiJsonFactory<CommunityUser> jsonFactory() {
    return Preconditions.checkNotNullFromProvides(CommunityUserModule.jsonFactory());
  }
}
