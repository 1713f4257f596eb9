/*
 * Holds one CacheComponent in a static field for global access.
 */
package app.di;

public final class CacheHolder {
  public static CacheComponent cache;
}
