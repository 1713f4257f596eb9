package com.belvarex.community.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.community.connect.notifications.model.BadgeCount;
import com.belvarex.community.connect.notifications.model.Notification;
import com.belvarex.community.connect.notifications.model.NotificationResponse;
import com.belvarex.community.studio.analytics.model.UserEvent;

@SuppressWarnings("unchecked")
public final class AutoValueGson_CommunityGsonTypeAdapterFactory
    extends CommunityGsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Gson calls this for every type it looks up; returning null at the end lets Gson fall through
    // to its other factories for types not listed here.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also matches subclasses of each model, so the first matching check wins;
    // keep more specific types above their supertypes if any are added.
    if (BadgeCount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>)BadgeCount.typeAdapter(gson);
    }
    if (Notification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>)Notification.typeAdapter(gson);
    }
    if (NotificationResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>)NotificationResponse.typeAdapter(gson);
    }
    if (NotificationResponse.Summary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>)NotificationResponse.Summary.typeAdapter(gson);
    }
    if (NotificationResponse.Summary.Params.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>)NotificationResponse.Summary.Params.typeAdapter(gson);
    }
    if (UserEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserEvent.typeAdapter(gson);
    }
    return null;
  }
}
