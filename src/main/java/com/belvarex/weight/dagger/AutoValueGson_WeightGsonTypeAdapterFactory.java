/*
 * Gson TypeAdapterFactory that returns the model's own typeAdapter for CmxWeightItem, Milestone
 * and WeightSettings and declines every other type.
 */
package com.belvarex.weight.dagger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.weight.common.service.model.CmxWeightItem;
import com.belvarex.weight.milestones.domain.model.Milestone;
import com.belvarex.weight.weightsettings.model.WeightSettings;

public final class AutoValueGson_WeightGsonTypeAdapterFactory extends WeightGsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")  // we use a runtime check to make sure the 'T's equal
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // isAssignableFrom also matches subclasses, so a subtype gets its parent's adapter; checks run
    // in order and the first match wins.
    Class<? super T> rawType = type.getRawType();
    if (CmxWeightItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CmxWeightItem.typeAdapter(gson);
    }
    if (Milestone.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Milestone.typeAdapter(gson);
    }
    if (WeightSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WeightSettings.typeAdapter(gson);
    }
    // Null tells Gson this factory does not handle the type, so Gson asks the next factory.
    return null;
  }
}
