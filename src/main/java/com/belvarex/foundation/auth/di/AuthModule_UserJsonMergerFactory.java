/*
 * Supplies the JsonMerger from AuthModule.userJsonMerger. No inputs are needed, so create hands
 * out a single shared factory.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.jsonmerger.JsonMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AuthModule_UserJsonMergerFactory implements Factory<JsonMerger> {
  @Override
  public JsonMerger get() {
    return userJsonMerger();
  }

  public static AuthModule_UserJsonMergerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonMerger userJsonMerger() {
    // The module is called on each get(), and a null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthModule.userJsonMerger());
  }

  private static final class InstanceHolder {
    private static final AuthModule_UserJsonMergerFactory INSTANCE =
        new AuthModule_UserJsonMergerFactory();
  }
}
