package com.belvarex.foundation.plugin;

import java.util.LinkedHashSet;

import rx.Observable;

/**
 * A service locator for {@link PluginManager} instances.
 * Instance will be automatically created for PluginManagers which have not been
 * registered via the {@link Plugins#register(PluginManager)} method.
 *
 * @Deprecated migrate to Whisper
 */
@Deprecated
public final class Plugins extends LinkedHashSet<PluginManager> {

  /**
   * Single process-wide registry; managers registered here are never removed.
   */
  private static final Plugins INSTANCE = new Plugins();

  /**
   * Returns the {@link PluginManager} for the given type
   *
   * @return found PluginManager
   */
  public static synchronized <T extends PluginManager> T get(Class<T> pluginManagerType) {
    // Matches by exact class, so a subclass manager is a separate entry from its parent type.
    PluginManager manager = Observable.from(getInstance())
        .toBlocking()
        .firstOrDefault(null, _manager -> _manager.getClass().equals(pluginManagerType));

    if (manager == null) {
      try {
        // Needs a public no-argument constructor; failures are rethrown unchecked.
        manager = pluginManagerType.newInstance();
        // Runs inside the synchronized get, so two threads asking for the same type get one
        // instance.
        register(manager);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    return (T) manager;
  }

  /**
   * Register a plugin manager which is used to handle Plugin modules
   * @return success
   */
  public static boolean register(PluginManager pluginManager) {
    // Not synchronized, unlike get; returns false if an equal manager of the same class is already
    // present.
    return getInstance().add(pluginManager);
  }

  /**
   * Get instance of {@link Plugins}
   */
  private static Plugins getInstance() {
    return INSTANCE;
  }
}
