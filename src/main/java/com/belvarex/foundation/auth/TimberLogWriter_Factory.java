/*
 * Supplies a TimberLogWriter, which needs no dependencies, so create returns one shared factory.
 */
package com.belvarex.foundation.auth;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class TimberLogWriter_Factory implements Factory<TimberLogWriter> {
  @Override
  public TimberLogWriter get() {
    return newInstance();
  }

  public static TimberLogWriter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimberLogWriter newInstance() {
    return new TimberLogWriter();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the factory singleton is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final TimberLogWriter_Factory INSTANCE = new TimberLogWriter_Factory();
  }
}
