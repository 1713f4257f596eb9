/*
 * Builds the object graph entry point for NewChatActivity from an AppComponent. Callers obtain a
 * Builder through builder(), pass the AppComponent, then call build() to get a NewChatComponent
 * backed by the private implementation class, which keeps that AppComponent for its lifetime.
 */
package com.belvarex.crm.chat.di;

import com.belvarex.crm.chat.ui.NewChatActivity;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerNewChatComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class NewChatComponentImpl implements NewChatComponent {
    private final NewChatComponentImpl newChatComponentImpl = this;

    private final AppComponent appComponent;

    private NewChatComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(NewChatActivity newChatActivity) {}
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException, at the moment it is passed
      // in rather than later.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NewChatComponent build() {
      // Fails with an IllegalStateException when appComponent(...) was never called, so build()
      // must follow that setter.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewChatComponentImpl(appComponent);
    }
  }
}
