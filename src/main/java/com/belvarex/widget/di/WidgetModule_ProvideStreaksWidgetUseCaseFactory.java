/*
 * Wraps WidgetModule's provideStreaksWidgetUseCase as a Factory. An instance holds providers for
 * the repository and user manager and resolves both on each get(), so any sharing depends on how
 * those providers cache. The static method takes values that are already resolved, and the widget
 * component calls it directly. A null use case from the module throws through
 * checkNotNullFromProvides.
 */
package com.belvarex.widget.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.streaks.domain.repository.StreaksRepository;
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetModule_ProvideStreaksWidgetUseCaseFactory implements Factory<StreaksWidgetUseCase> {
  private final WidgetModule module;

  private final Provider<StreaksRepository> streaksRepository;

  private final Provider<UserManager> userManager;

  private WidgetModule_ProvideStreaksWidgetUseCaseFactory(WidgetModule module,
      Provider<StreaksRepository> streaksRepository, Provider<UserManager> userManager) {
    this.module = module;
    this.streaksRepository = streaksRepository;
    this.userManager = userManager;
  }

  @Override
  public StreaksWidgetUseCase get() {
    // Nothing is stored between calls: both providers are asked again, and the module builds a new
    // use case each time.
    return provideStreaksWidgetUseCase(module, streaksRepository.get(), userManager.get());
  }

  public static WidgetModule_ProvideStreaksWidgetUseCaseFactory create(WidgetModule module,
      Provider<StreaksRepository> streaksRepository, Provider<UserManager> userManager) {
    return new WidgetModule_ProvideStreaksWidgetUseCaseFactory(module, streaksRepository, userManager);
  }

  public static StreaksWidgetUseCase provideStreaksWidgetUseCase(WidgetModule instance,
      StreaksRepository streaksRepository, UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreaksWidgetUseCase(streaksRepository, userManager));
  }
}
