package com.belvarex.foundation.plugin;

import android.content.Context;

/**
 * @deprecated Migrate to the Whisper library.
 */
@Deprecated
public interface HandleablePlugin<T> {
  /**
   * Returns true when the payload was consumed, which stops a PluginManager from offering it to
   * later plugins.
   */
  boolean handle(Context context, T payload);
}
