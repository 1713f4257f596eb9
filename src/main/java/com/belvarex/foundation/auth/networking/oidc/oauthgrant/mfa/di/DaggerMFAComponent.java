/*
 * Assembles an MFAComponent from an AppComponent. The builder records the required AppComponent
 * and build wraps it in MFAComponentImpl. mfaUseCase then constructs a new MFAUseCase on each call
 * from the user manager and phone-number update API that the AppComponent returns.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.di;

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAUseCase;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMFAComponent {

  public static Builder builder() {
    return new Builder();
  }

  private static final class MFAComponentImpl implements MFAComponent {
    private final AppComponent appComponent;

    private final MFAComponentImpl mFAComponentImpl = this;

    private MFAComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public MFAUseCase mfaUseCase() {
      // Both values are null-checked as they come out of appComponent, so a null from the
      // AppComponent fails here instead of reaching MFAUseCase.
      return new MFAUseCase(Preconditions.checkNotNullFromComponent(appComponent.userManager()), Preconditions.checkNotNullFromComponent(appComponent.mfaUpdatePhoneNumberApi()));
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once, so the field stays either unset or non-null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MFAComponent build() {
      // Calling build before appComponent has been set throws, because the AppComponent is a
      // required builder input.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MFAComponentImpl(appComponent);
    }
  }
}
