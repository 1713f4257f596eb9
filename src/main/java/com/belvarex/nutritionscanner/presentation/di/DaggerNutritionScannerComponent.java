/*
 * Wires the nutrition scanner's dependencies with Dagger. Builder takes the required AppComponent,
 * and build() checks it and wraps it in NutritionScannerComponentImpl. Each later
 * nutritionScannerUseCase() call makes a new NutritionScannerUseCaseImpl from the module's text
 * recognizer and the app component's userPreferencesManager. appComponent(...) must be called
 * before build().
 */
package com.belvarex.nutritionscanner.presentation.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.nutritionscanner.domain.NutritionScannerUseCase;
import com.belvarex.nutritionscanner.domain.NutritionScannerUseCaseImpl;
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity;

import dagger.internal.Preconditions;

public final class DaggerNutritionScannerComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class NutritionScannerComponentImpl implements NutritionScannerComponent {
    private final NutritionScannerComponentImpl nutritionScannerComponentImpl = this;

    private final AppComponent appComponent;

    private NutritionScannerComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private NutritionScannerUseCaseImpl nutritionScannerUseCaseImpl() {
      // Nothing is cached, so two calls give two use cases and two recognizers. A null
      // userPreferencesManager throws NullPointerException here, on the call, rather than at build
      // time.
      return new NutritionScannerUseCaseImpl(NutritionScannerModule_Companion_ProvideTextRecognizerFactory.provideTextRecognizer(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @Override
    public NutritionScannerUseCase nutritionScannerUseCase() {
      return nutritionScannerUseCaseImpl();
    }

    @Override
    public void inject(NutritionScannerActivity activity) {
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NutritionScannerComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NutritionScannerComponentImpl(appComponent);
    }
  }
}
