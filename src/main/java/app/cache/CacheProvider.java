/*
 * Supplies PhotoUriProvider instances on request: each get() pulls a Context and a FileResolver
 * from its two providers and builds a new provider from them.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;

import app.di.CacheComponent;
import app.di.CacheFactory;

public final class CacheProvider implements Factory<PhotoUriProvider> {
  public final CacheComponent.ContextProvider contextProvider;

  public final CacheFactory cacheFactory;

  public CacheProvider(CacheComponent.ContextProvider contextProvider,
      CacheFactory cacheFactory) {
    this.contextProvider = contextProvider;
    this.cacheFactory = cacheFactory;
  }

  @Override
  public final PhotoUriProvider get() {
    Context context = contextProvider.get();
    // Despite the local name, this holds the FileResolver produced by the factory, not the factory
    // itself.
    var cacheFactory = this.cacheFactory.get();

    return new PhotoUriProvider(context, cacheFactory);
  }
}
