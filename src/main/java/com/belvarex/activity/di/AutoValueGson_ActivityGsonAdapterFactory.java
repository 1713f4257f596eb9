/*
 * Gives Gson type adapters for the four assessment model classes by matching each requested raw
 * type against them in turn and returning that class's own typeAdapter(gson). Any other type gets
 * null, which Gson reads as "not handled here", so it moves on to its other registered factories.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.activity.onboarding.model.AssessmentOption;
import com.belvarex.activity.onboarding.model.AssessmentPart;
import com.belvarex.activity.onboarding.model.AssessmentQuestion;
import com.belvarex.activity.onboarding.model.AssessmentResponse;

@SuppressWarnings({"unchecked", "unused"})
public final class AutoValueGson_ActivityGsonAdapterFactory extends ActivityGsonAdapterFactory {

  @SuppressWarnings({"unchecked", "unused"})
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    // isAssignableFrom also matches subclasses of each model, so a concrete subtype still receives
    // the declaring class's adapter.
    if (AssessmentOption.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AssessmentOption.typeAdapter(gson);
    }
    if (AssessmentPart.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AssessmentPart.typeAdapter(gson);
    }
    if (AssessmentQuestion.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AssessmentQuestion.typeAdapter(gson);
    }
    if (AssessmentResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AssessmentResponse.typeAdapter(gson);
    }
    // Returning null rather than throwing lets Gson fall back to its other factories or to its
    // reflective adapter.
    return null;
  }
}
