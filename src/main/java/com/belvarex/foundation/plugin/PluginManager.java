/*
 * Holds plugins in insertion order and offers each non-null payload to them in turn, stopping at
 * the first that returns true.
 */
package com.belvarex.foundation.plugin;

import android.content.Context;

import java.util.LinkedHashSet;

public abstract class PluginManager<P extends HandleablePlugin<T>, T> extends LinkedHashSet<P> implements HandleablePlugin<T> {

  @Override
  public boolean handle(Context context, T payload) {
    if (payload == null) {
      return false;
    }

    for (P plugin : this) {
      if (plugin.handle(context, payload)) {
        return true;
      };
    }

    return false;
  }

  @Override
  public boolean equals(Object that) {
    // Two managers holding equal plugins are still unequal when their classes differ.
    return super.equals(that) && this.getClass().equals(that.getClass());
  }
}
