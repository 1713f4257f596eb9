package com.belvarex.community.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.community.studio.analytics.model.UserEvent;

@SuppressWarnings("unchecked")
public final class AutoValueGson_CommunityGsonTypeAdapterFactory
    extends CommunityGsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")
  // The notification models of this version are Moshi's (BadgeCount, Notification, NotificationResponse and its
  // Summary and Params have no Gson typeAdapter): their cases are left out, so Gson reads them by reflection.
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Gson calls this for every type it looks up; returning null at the end lets Gson fall through
    // to its other factories for types not listed here.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also matches subclasses of each model, so the first matching check wins;
    // keep more specific types above their supertypes if any are added.
    if (UserEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserEvent.typeAdapter(gson);
    }
    return null;
  }
}
