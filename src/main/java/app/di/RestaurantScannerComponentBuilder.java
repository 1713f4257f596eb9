package app.di;

/**
 * The restaurant scanner component's builder, as CacheComponent and CacheFactory take it: it holds no
 * bindings of its own (the component takes the app component).
 */
public final class RestaurantScannerComponentBuilder {
}
