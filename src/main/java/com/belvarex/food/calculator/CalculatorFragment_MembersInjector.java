/*
 * Fills CalculatorFragment's managerFoods and scannerOmnitureHelper fields from two dagger
 * Providers held for the injector's lifetime. create is a static factory that only forwards to the
 * constructor. injectMembers rejects a null fragment and calls get on each provider every time it
 * runs, so the providers' scoping decides whether fragments share instances.
 */
package com.belvarex.food.calculator;

import com.belvarex.food.barcodescanner.ScannerOmnitureHelper;
import com.belvarex.food.common.manager.ModelManagerFoods;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess") // For javax.inject.Provider
public final class CalculatorFragment_MembersInjector
    implements MembersInjector<CalculatorFragment> {
  private final Provider<ModelManagerFoods> managerFoodsProvider;
  private final Provider<ScannerOmnitureHelper> scannerOmnitureHelperProvider;

  public CalculatorFragment_MembersInjector(
      Provider<ModelManagerFoods> managerFoodsProvider,
      Provider<ScannerOmnitureHelper> scannerOmnitureHelperProvider) {
    // Null providers are caught here only when Java assertions are enabled; otherwise the failure
    // shows up later as a NullPointerException in injectMembers.
    assert managerFoodsProvider != null;
    this.managerFoodsProvider = managerFoodsProvider;
    assert scannerOmnitureHelperProvider != null;
    this.scannerOmnitureHelperProvider = scannerOmnitureHelperProvider;
  }

  public static MembersInjector<CalculatorFragment> create(
      Provider<ModelManagerFoods> managerFoodsProvider,
      Provider<ScannerOmnitureHelper> scannerOmnitureHelperProvider) {
    return new CalculatorFragment_MembersInjector(
        managerFoodsProvider, scannerOmnitureHelperProvider);
  }

  @Override
  public void injectMembers(CalculatorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay accessible from this package in
    // CalculatorFragment.
    instance.managerFoods = managerFoodsProvider.get();
    instance.scannerOmnitureHelper = scannerOmnitureHelperProvider.get();
  }
}
