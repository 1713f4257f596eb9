/*
 * Gson factory that supplies the adapter from LoggingMessage.typeAdapter for LoggingMessage and
 * any subclass of it, and declines every other type.
 */
package com.belvarex.foundation.networking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.foundation.logging.LoggingMessage;

public final class AutoValueGson_FoundationTypeAdapterFactory extends FoundationTypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (LoggingMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LoggingMessage.typeAdapter(gson);
    }
    // Null tells Gson to ask the next registered factory.
    return null;
  }
}
