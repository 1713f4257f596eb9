/*
 * Fills the seven collaborator fields of a ZalnovexChatProvider from Dagger providers. The
 * constructor only stores the providers; injectMembers takes one value from each and passes it to
 * a static setter that writes the matching package-private field. The provider's constructor
 * triggers this through the chat component before it creates its own composite subscription.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import com.zalnovex.expertconnect.ExpertConnect;
import com.belvarex.crm.chat.providers.contracts.Authenticator;
import com.belvarex.crm.chat.providers.contracts.ChannelManager;
import com.belvarex.crm.chat.providers.contracts.FormManager;
import com.belvarex.crm.chat.providers.contracts.Receiver;
import com.belvarex.crm.chat.providers.contracts.Sender;
import com.belvarex.foundation.auth.user.UserManager;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injector for ZalnovexChatProvider that writes into its package-private fields, so renaming or
 * privatizing those fields breaks injection.
 */
public final class ZalnovexChatProvider_MembersInjector implements MembersInjector<ZalnovexChatProvider> {

    /**
     * Providers are kept unresolved, so no collaborator is created until injectMembers runs.
     */
    private final Provider<Authenticator> authenticatorProvider;
    private final Provider<Receiver> receiverProvider;
    private final Provider<Sender> senderProvider;
    private final Provider<ChannelManager> channelManagerProvider;
    private final Provider<FormManager> formManagerProvider;
    private final Provider<ExpertConnect> expertConnectProvider;
    private final Provider<UserManager> userManagerProvider;

    public ZalnovexChatProvider_MembersInjector(Provider<Authenticator> authenticatorProvider,
            Provider<Receiver> receiverProvider, Provider<Sender> senderProvider,
            Provider<ChannelManager> channelManagerProvider, Provider<FormManager> formManagerProvider,
            Provider<ExpertConnect> expertConnectProvider, Provider<UserManager> userManagerProvider) {
        this.authenticatorProvider = authenticatorProvider;
        this.receiverProvider = receiverProvider;
        this.senderProvider = senderProvider;
        this.channelManagerProvider = channelManagerProvider;
        this.formManagerProvider = formManagerProvider;
        this.expertConnectProvider = expertConnectProvider;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Every provider is asked once per call, authenticator first and user manager last; whether
     * the objects are shared with other provider instances depends on each provider's scope.
     */
    @Override
    public void injectMembers(ZalnovexChatProvider instance) {
        injectAuthenticator(instance, authenticatorProvider.get());
        injectReceiver(instance, receiverProvider.get());
        injectSender(instance, senderProvider.get());
        injectChannelManager(instance, channelManagerProvider.get());
        injectFormManager(instance, formManagerProvider.get());
        injectExpertConnect(instance, expertConnectProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    /**
     * The authenticator set here backs startChatSession and getSkillSet, both of which delegate to
     * it.
     */
    public static void injectAuthenticator(ZalnovexChatProvider instance, Authenticator authenticator) {
        instance.authenticator = authenticator;
    }

    public static void injectReceiver(ZalnovexChatProvider instance, Receiver receiver) {
        instance.receiver = receiver;
    }

    public static void injectSender(ZalnovexChatProvider instance, Sender sender) {
        instance.sender = sender;
    }

    /**
     * Session calls reach the channel manager without a null check, so this field must be set
     * before the provider is used.
     */
    public static void injectChannelManager(ZalnovexChatProvider instance, ChannelManager channelManager) {
        instance.channelManager = channelManager;
    }

    public static void injectFormManager(ZalnovexChatProvider instance, FormManager formManager) {
        instance.formManager = formManager;
    }

    /**
     * This instance supplies the endpoint probed by the provider's connectivity loop, while the
     * provider's identity lookup calls ExpertConnect.getInstance separately.
     */
    public static void injectExpertConnect(ZalnovexChatProvider instance, ExpertConnect expertConnect) {
        instance.expertConnect = expertConnect;
    }

    /**
     * Read once per session by setUsername, which blocks on the user lookup.
     */
    public static void injectUserManager(ZalnovexChatProvider instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
