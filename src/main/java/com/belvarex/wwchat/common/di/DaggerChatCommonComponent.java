/*
 * Wires the shared chat use cases: the Builder takes a required AppComponent, supplies default
 * ChatModule and WWChatFeatureModule instances, and build() returns a ChatCommonComponentImpl.
 * Nothing here is cached. Each public getter call builds a new use case on a new repository, over
 * a new API object that ChatModule creates from the app's AuthRetrofitFactory. The WWChatFeature
 * is likewise rebuilt from appComponent.baseApplication() on each request.
 */
package com.belvarex.wwchat.common.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.wwchat.WWChatFeature;
import com.belvarex.foundation.wwchat.WWChatFeatureModule;
import com.belvarex.foundation.wwchat.WWChatFeatureModule_ProvideWWChatFeatureFactory;
import com.belvarex.wwchat.common.data.ChatGroupMembershipRepository;
import com.belvarex.wwchat.common.data.ChatGroupsApi;
import com.belvarex.wwchat.common.data.ChatSessionApi;
import com.belvarex.wwchat.common.data.ChatSessionRepository;
import com.belvarex.wwchat.common.data.WWChatMediaRepository;
import com.belvarex.wwchat.common.data.WWChatMediaService;
import com.belvarex.wwchat.common.domain.CreateChannelUseCase;
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase;
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase;
import com.belvarex.wwchat.common.domain.UploadMediaUseCase;

import dagger.internal.Preconditions;

public final class DaggerChatCommonComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Only appComponent has a setter. chatModule and wWChatFeatureModule stay null until build()
     * puts new defaults in their place.
     */
    private ChatModule chatModule;

    private WWChatFeatureModule wWChatFeatureModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChatCommonComponent build() {
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (wWChatFeatureModule == null) {
        this.wWChatFeatureModule = new WWChatFeatureModule();
      }
      // Throws IllegalStateException if appComponent() was never called. The default modules
      // cannot stand in for it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChatCommonComponentImpl(chatModule, wWChatFeatureModule, appComponent);
    }
  }

  private static final class ChatCommonComponentImpl implements ChatCommonComponent {
    private final WWChatFeatureModule wWChatFeatureModule;

    private final AppComponent appComponent;

    private final ChatModule chatModule;

    private final ChatCommonComponentImpl chatCommonComponentImpl = this;

    private ChatCommonComponentImpl(ChatModule chatModuleParam,
        WWChatFeatureModule wWChatFeatureModuleParam, AppComponent appComponentParam) {
      this.wWChatFeatureModule = wWChatFeatureModuleParam;
      this.appComponent = appComponentParam;
      this.chatModule = chatModuleParam;
    }

    /**
     * Asks the AppComponent for its AuthRetrofitFactory on each call and throws if that is null.
     * It then has ChatModule build a fresh ChatGroupsApi from it.
     */
    private ChatGroupsApi chatGroupsApi() {
      return ChatModule_ProvideChatGroupsServiceFactory.provideChatGroupsService(chatModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private ChatGroupMembershipRepository chatGroupMembershipRepository() {
      return new ChatGroupMembershipRepository(chatGroupsApi());
    }

    private ChatSessionApi chatSessionApi() {
      return ChatModule_ProvideChatServiceFactory.provideChatService(chatModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Needs both a new ChatSessionApi and the app's user preferences manager. If either comes back
     * null, a NullPointerException is thrown before the repository is created.
     */
    private ChatSessionRepository chatSessionRepository() {
      return new ChatSessionRepository(chatSessionApi(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private WWChatMediaService wWChatMediaService() {
      return ChatModule_ProvideWWMediaServiceFactory.provideWWMediaService(chatModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Works in two steps: a new WWChatMediaService is built first, and then ChatModule wraps it in
     * the media repository.
     */
    private WWChatMediaRepository wWChatMediaRepository() {
      return ChatModule_ProvideWWChatMediaRepositoryFactory.provideWWChatMediaRepository(chatModule, wWChatMediaService());
    }

    @Override
    public WWChatFeature getWwChatFeature() {
      return WWChatFeatureModule_ProvideWWChatFeatureFactory.provideWWChatFeature(wWChatFeatureModule, Preconditions.checkNotNullFromComponent(appComponent.baseApplication()));
    }

    @Override
    public CreateChannelUseCase createChannelUseCase() {
      // Creates its own membership repository, so it shares no API or repository instance with the
      // object returned by updateGroupChatMembershipUseCase().
      return new CreateChannelUseCase(chatGroupMembershipRepository());
    }

    @Override
    public GetSendbirdSessionUseCase getSendbirdSessionUseCase() {
      return new GetSendbirdSessionUseCase(chatSessionRepository());
    }

    @Override
    public UploadMediaUseCase getUploadMediaUseCase() {
      // Each call makes two ChatModule provider calls, service first and then repository, plus one
      // authRetrofitFactory lookup.
      return new UploadMediaUseCase(wWChatMediaRepository());
    }

    @Override
    public UpdateGroupChatMembershipUseCase updateGroupChatMembershipUseCase() {
      return new UpdateGroupChatMembershipUseCase(chatGroupMembershipRepository());
    }
  }
}
