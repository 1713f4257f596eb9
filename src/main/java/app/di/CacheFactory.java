/*
 * Supplies the FileResolver for the cache graph; each get() returns a new JpegFileCreator after a
 * non-null check.
 */
package app.di;

import app.cache.FileResolver;
import app.camera.io.JpegFileCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<FileResolver> {
  public CacheFactory(RestaurantScannerComponentBuilder restaurantScannerComponentBuilder1) {

  }

  @Override
  public final FileResolver get() {
    return Preconditions.checkNotNullFromProvides(new JpegFileCreator());
  }
}
