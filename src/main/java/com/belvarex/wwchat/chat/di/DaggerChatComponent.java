/*
 * Assembles the chat feature's dependency graph with Dagger: the Builder collects an AppComponent
 * and a ChatCommonComponent, and build() returns a ChatComponentImpl. Each use case and the
 * WWChatFeature come straight from the ChatCommonComponent. RecipeService is built locally from
 * RecipeApiModule, using the app's AuthRetrofitFactory and a Moshi instance from NetworkModule. It
 * is created on first request and then reused for the life of the component.
 */
package com.belvarex.wwchat.chat.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.common.NetworkModule;
import com.belvarex.food.common.NetworkModule_ProvideMoshiFactory;
import com.belvarex.food.common.RecipeApiModule;
import com.belvarex.food.common.RecipeApiModule_ProvideRecipeServiceFactory;
import com.belvarex.food.foods.service.RecipeService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.wwchat.WWChatFeature;
import com.belvarex.wwchat.common.di.ChatCommonComponent;
import com.belvarex.wwchat.common.domain.CreateChannelUseCase;
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase;
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase;
import com.belvarex.wwchat.common.domain.UploadMediaUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both components must be set before build(). Each setter rejects null at once with a
   * NullPointerException rather than letting build() fail later.
   */
  public static final class Builder {
    /**
     * This Builder has no setter for this field or for networkModule, so build() always fills both
     * with new default instances.
     */
    private RecipeApiModule recipeApiModule;

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private ChatCommonComponent chatCommonComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder chatCommonComponent(ChatCommonComponent chatCommonComponent) {
      this.chatCommonComponent = Preconditions.checkNotNull(chatCommonComponent);
      return this;
    }

    public ChatComponent build() {
      if (recipeApiModule == null) {
        this.recipeApiModule = new RecipeApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws IllegalStateException naming the missing type if appComponent or
      // chatCommonComponent was never set. The module defaults above cannot satisfy these.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(chatCommonComponent, ChatCommonComponent.class);
      return new ChatComponentImpl(recipeApiModule, networkModule, appComponent, chatCommonComponent);
    }
  }

  private static final class ChatComponentImpl implements ChatComponent {
    private final ChatComponentImpl chatComponentImpl = this;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<RecipeService> provideRecipeServiceProvider;

    private final ChatCommonComponent chatCommonComponent;

    private ChatComponentImpl(RecipeApiModule recipeApiModuleParam,
        NetworkModule networkModuleParam, AppComponent appComponentParam,
        ChatCommonComponent chatCommonComponentParam) {
      // Kept for the delegating getters below. The AppComponent is held only inside the provider
      // that initialize creates.
      this.chatCommonComponent = chatCommonComponentParam;
      initialize(recipeApiModuleParam, networkModuleParam, appComponentParam, chatCommonComponentParam);
    }

    private void initialize(final RecipeApiModule recipeApiModuleParam,
        final NetworkModule networkModuleParam, final AppComponent appComponentParam,
        final ChatCommonComponent chatCommonComponentParam) {
      // Order matters: both input providers must exist before the recipe factory is created,
      // because that factory captures them. DoubleCheck caches the first RecipeService, so the
      // auth factory and Moshi are only asked for while that first instance is built.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.provideMoshiProvider = NetworkModule_ProvideMoshiFactory.create(networkModuleParam);
      this.provideRecipeServiceProvider = DoubleCheck.provider(RecipeApiModule_ProvideRecipeServiceFactory.create(recipeApiModuleParam, authRetrofitFactoryProvider, provideMoshiProvider));
    }

    @Override
    public WWChatFeature getWwChatFeature() {
      // Passes the call through to the common component. checkNotNullFromComponent throws if that
      // component returns null instead of a value.
      return Preconditions.checkNotNullFromComponent(chatCommonComponent.getWwChatFeature());
    }

    @Override
    public CreateChannelUseCase createChannelUseCase() {
      return Preconditions.checkNotNullFromComponent(chatCommonComponent.createChannelUseCase());
    }

    @Override
    public RecipeService getRecipeService() {
      // The first call builds the service, and later calls return that same cached instance.
      return provideRecipeServiceProvider.get();
    }

    @Override
    public GetSendbirdSessionUseCase getSendbirdSessionUseCase() {
      return Preconditions.checkNotNullFromComponent(chatCommonComponent.getSendbirdSessionUseCase());
    }

    @Override
    public UploadMediaUseCase getUploadMediaUseCase() {
      return Preconditions.checkNotNullFromComponent(chatCommonComponent.getUploadMediaUseCase());
    }

    @Override
    public UpdateGroupChatMembershipUseCase updateGroupChatMembershipUseCase() {
      return Preconditions.checkNotNullFromComponent(chatCommonComponent.updateGroupChatMembershipUseCase());
    }

    /**
     * Reads authRetrofitFactory from the AppComponent on every get() rather than once at
     * construction, and throws a NullPointerException if it returns null.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }
  }
}
