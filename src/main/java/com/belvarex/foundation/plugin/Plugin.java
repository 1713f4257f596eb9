package com.belvarex.foundation.plugin;

import android.content.Context;

/**
 * A plugin can be used to extend the functionality of a given {@link HandleablePlugin}.
 * Plugins typically handle a message which can be processed and have the ability to
 * perform an action.
 *
 * Example:
 * {@code Plugin<UsageInformation>}
 */
@Deprecated
public abstract class Plugin<T> implements HandleablePlugin<T> {

  @Override
  public boolean handle(Context context, T payload) {
    // Always returns false after applying, so every plugin in a manager runs instead of the first
    // one consuming the payload.
    apply(context, payload);
    return false;
  }

  /**
   * Performs this plugin's action for the given parameter
   */
  public abstract void apply(Context context, T payload);
}
