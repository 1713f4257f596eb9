/*
 * Copies the five authenticator dependencies from Dagger providers into a
 * ZalnovexChatAuthenticator instance, one field per provider. injectMembers pulls one value from
 * each provider and hands it to a static setter, and those setters write the target's
 * package-private fields directly.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import com.zalnovex.expertconnect.ExpertConnect;
import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.networking.Region;
import com.belvarex.networking.Env;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injector for ZalnovexChatAuthenticator that writes into its package-private fields, so those
 * fields must stay non-private and keep their names.
 */
public final class ZalnovexChatAuthenticator_MembersInjector implements MembersInjector<ZalnovexChatAuthenticator> {

    /**
     * Held unresolved; a value is only taken from a provider when injectMembers runs.
     */
    private final Provider<IZalnovexApiClient> apiClientProvider;
    private final Provider<ExpertConnect> expertConnectProvider;
    private final Provider<ChatTokenManager> chatTokenManagerProvider;
    private final Provider<Region> regionProvider;
    private final Provider<Env> envProvider;

    public ZalnovexChatAuthenticator_MembersInjector(Provider<IZalnovexApiClient> apiClientProvider,
            Provider<ExpertConnect> expertConnectProvider, Provider<ChatTokenManager> chatTokenManagerProvider,
            Provider<Region> regionProvider, Provider<Env> envProvider) {
        this.apiClientProvider = apiClientProvider;
        this.expertConnectProvider = expertConnectProvider;
        this.chatTokenManagerProvider = chatTokenManagerProvider;
        this.regionProvider = regionProvider;
        this.envProvider = envProvider;
    }

    /**
     * Each call asks every provider for a value once, in field order, so whether instances are
     * shared across calls depends on how each provider is scoped.
     */
    @Override
    public void injectMembers(ZalnovexChatAuthenticator instance) {
        injectApiClient(instance, apiClientProvider.get());
        injectExpertConnect(instance, expertConnectProvider.get());
        injectChatTokenManager(instance, chatTokenManagerProvider.get());
        injectRegion(instance, regionProvider.get());
        injectEnv(instance, envProvider.get());
    }

    /**
     * Static setters can fill one field without building the whole injector; each overwrites
     * whatever the field held.
     */
    public static void injectApiClient(ZalnovexChatAuthenticator instance, IZalnovexApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectExpertConnect(ZalnovexChatAuthenticator instance, ExpertConnect expertConnect) {
        instance.expertConnect = expertConnect;
    }

    public static void injectChatTokenManager(ZalnovexChatAuthenticator instance, ChatTokenManager chatTokenManager) {
        instance.chatTokenManager = chatTokenManager;
    }

    /**
     * The region set here drives both the skill set switch and the market lookup in the
     * authenticator.
     */
    public static void injectRegion(ZalnovexChatAuthenticator instance, Region region) {
        instance.region = region;
    }

    public static void injectEnv(ZalnovexChatAuthenticator instance, Env env) {
        instance.env = env;
    }
}
