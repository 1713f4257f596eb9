/*
 * Builds the resources-plugin view-model factory from an AppComponent and a ResourcesModule. The
 * Builder requires the AppComponent and creates a default module when none is given. Each
 * viewModelFactory call constructs a new ResourcesUseCase and then passes it through the module's
 * provider method.
 */
package com.belvarex.mobile.globalprofile.resourcesplugin.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mobile.globalprofile.resourcesplugin.domain.ResourcesUseCase;

import dagger.internal.Preconditions;

public final class DaggerResourcesComponent implements ResourcesComponent {
  private final ResourcesModule resourcesModule;

  private final AppComponent appComponent;

  private DaggerResourcesComponent(
      ResourcesModule resourcesModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.resourcesModule = resourcesModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The use case is constructed directly rather than through a module method; its user manager and
   * region come from the AppComponent, and a null for either throws NullPointerException.
   */
  private ResourcesUseCase getResourcesUseCase() {
    return new ResourcesUseCase(Preconditions.checkNotNull(
            appComponent.userManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.region(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ResourcesViewModelFactory viewModelFactory() {
    return ResourcesModule_ProvideResoucesViewModelFactoryFactory.proxyProvideResoucesViewModelFactory(
        resourcesModule, getResourcesUseCase());
  }

  public static final class Builder {
    private ResourcesModule resourcesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder resourcesModule(ResourcesModule resourcesModule) {
      // Null is rejected here, so build's null check only triggers when this setter was never
      // called.
      this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the AppComponent is mandatory; without it, build throws IllegalStateException naming
     * that type.
     */
    public ResourcesComponent build() {
      if (resourcesModule == null) {
        this.resourcesModule = new ResourcesModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResourcesComponent(resourcesModule, appComponent);
    }
  }
}
