/*
 * Gson registration entry point returning a new AutoValueGson_WeightGsonTypeAdapterFactory on each
 * call.
 */
package com.belvarex.weight.dagger;

import com.google.gson.TypeAdapterFactory;

public abstract class WeightGsonTypeAdapterFactory implements TypeAdapterFactory {
  public static TypeAdapterFactory create() {
    return new AutoValueGson_WeightGsonTypeAdapterFactory();
  }
}
