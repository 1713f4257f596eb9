/*
 * Supplies the JsonMerger for community users through Factory.get or the static method; both call
 * CommunityUserModule.userJsonMerger and throw if it returns null.
 */
package com.belvarex.community.user.di;

import com.belvarex.jsonmerger.JsonMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityUserModule_UserJsonMergerFactory implements Factory<JsonMerger> {
  @Override
  public JsonMerger get() {
    return userJsonMerger();
  }

  public static JsonMerger userJsonMerger() {
    return Preconditions.checkNotNullFromProvides(CommunityUserModule.userJsonMerger());
  }
}
