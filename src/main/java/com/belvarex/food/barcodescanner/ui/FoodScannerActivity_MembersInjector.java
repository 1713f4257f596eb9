/*
 * Fills a FoodScannerActivity's managerFoods and scannerOmnitureHelper fields by implementing
 * Dagger's MembersInjector over two Providers. The constructor or create stores the providers, and
 * injectMembers copies one value from each into the activity.
 */
package com.belvarex.food.barcodescanner.ui;

import com.belvarex.food.barcodescanner.ScannerOmnitureHelper;
import com.belvarex.food.common.manager.ModelManagerFoods;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodScannerActivity_MembersInjector
    implements MembersInjector<FoodScannerActivity> {
  private final Provider<ModelManagerFoods> managerFoodsProvider;
  private final Provider<ScannerOmnitureHelper> scannerOmnitureHelperProvider;

  public FoodScannerActivity_MembersInjector(
      Provider<ModelManagerFoods> managerFoodsProvider,
      Provider<ScannerOmnitureHelper> scannerOmnitureHelperProvider) {
    assert managerFoodsProvider != null;
    this.managerFoodsProvider = managerFoodsProvider;
    assert scannerOmnitureHelperProvider != null;
    this.scannerOmnitureHelperProvider = scannerOmnitureHelperProvider;
  }

  public static MembersInjector<FoodScannerActivity> create(
      Provider<ModelManagerFoods> managerFoodsProvider,
      Provider<ScannerOmnitureHelper> scannerOmnitureHelperProvider) {
    return new FoodScannerActivity_MembersInjector(
        managerFoodsProvider, scannerOmnitureHelperProvider);
  }

  @Override
  public void injectMembers(FoodScannerActivity instance) {
    // A null activity causes a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried on every call, so binding scope decides whether instances are
    // shared.
    instance.managerFoods = managerFoodsProvider.get();
    instance.scannerOmnitureHelper = scannerOmnitureHelperProvider.get();
  }
}
