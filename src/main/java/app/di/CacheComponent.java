/*
 * Wires the photo cache graph from an app-level component. The Context comes from the
 * AppComponent, the FileResolver from CacheFactory, and both feed a CacheProvider.
 */
package app.di;

import android.content.Context;

import com.belvarex.foundation.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cache.CacheProvider;
import app.cache.PhotoUriProvider;

public final class CacheComponent {
  public final AppComponent appComponent;

  public CacheComponent(RestaurantScannerComponentBuilder restaurantScannerComponentBuilder1,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    var context = new ContextProvider(appComponent);
    var cacheFactory = new CacheFactory(restaurantScannerComponentBuilder1);
    // DoubleCheck wraps the provider so the first get() builds one PhotoUriProvider and later
    // calls return that same instance.
    this.cacheProvider = DoubleCheck.provider(new CacheProvider(context, cacheFactory));
  }

  public final Provider<PhotoUriProvider> cacheProvider;

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Context get() {
      // Throws if the app component supplies a null Context, instead of passing null on to the
      // cache.
      return Preconditions.checkNotNullFromComponent(appComponent.context());
    }
  }
}
