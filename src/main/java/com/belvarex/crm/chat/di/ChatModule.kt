/*
 * Supplies the chat contracts to ChatComponent. Five of the providers read the
 * SELF_SERVICE_CHAT_USE_BOLD360 feature flag and pass it to a factory function that returns the
 * matching implementation. The form manager, the ExpertConnect instance and the survey view model
 * do not depend on the flag. No provider is scoped, so the flag is read again and a new object is
 * built on every injection.
 */
package com.belvarex.crm.chat.di

import android.app.Application
import com.zalnovex.expertconnect.ExpertConnect
import com.belvarex.crm.chat.providers.contracts.Authenticator
import com.belvarex.crm.chat.providers.contracts.ChannelManager
import com.belvarex.crm.chat.providers.contracts.ChatProvider
import com.belvarex.crm.chat.providers.contracts.FormManager
import com.belvarex.crm.chat.providers.contracts.Receiver
import com.belvarex.crm.chat.providers.contracts.Sender
import com.belvarex.crm.chat.providers.factories.ChatAuthenticatorFactory
import com.belvarex.crm.chat.providers.factories.ChatChannelManagerFactory
import com.belvarex.crm.chat.providers.factories.ChatProviderFactory
import com.belvarex.crm.chat.providers.factories.ChatReceiverFactory
import com.belvarex.crm.chat.providers.factories.ChatSenderFactory
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexFormManager
import com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.foundation.auth.FeatureManager
import dagger.Module
import dagger.Provides

@Module
class ChatModule {
    @Provides
    @JvmName("provideChatProvider\$android_crm_release")
    internal fun provideChatProvider(featureManager: FeatureManager, application: Application): ChatProvider = ChatProviderFactory(featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_USE_BOLD360), application)

    @Provides
    @JvmName("provideAuthenticator\$android_crm_release")
    internal fun provideAuthenticator(featureManager: FeatureManager, application: Application): Authenticator = ChatAuthenticatorFactory(featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_USE_BOLD360), application)

    @Provides
    @JvmName("provideChannelManager\$android_crm_release")
    internal fun provideChannelManager(featureManager: FeatureManager, application: Application): ChannelManager = ChatChannelManagerFactory(featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_USE_BOLD360), application)

    /**
     * Unlike the other flag-driven providers, the sender factory receives no Application.
     */
    @Provides
    @JvmName("provideSender\$android_crm_release")
    internal fun provideSender(featureManager: FeatureManager): Sender = ChatSenderFactory(featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_USE_BOLD360))

    @Provides
    @JvmName("provideReceiver\$android_crm_release")
    internal fun provideReceiver(featureManager: FeatureManager, application: Application): Receiver = ChatReceiverFactory(featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_USE_BOLD360), application)

    /**
     * The form manager is always the Zalnovex one, whatever the BOLD360 flag says.
     */
    @Provides
    @JvmName("provideFormManager\$android_crm_release")
    internal fun provideFormManager(application: Application): FormManager = ZalnovexFormManager(application)

    /**
     * Delegates to ExpertConnect.getInstance with the application; any reuse across calls is left
     * to that library.
     */
    @Provides
    @JvmName("provideExpertConnect\$android_crm_release")
    internal fun provideExpertConnect(application: Application): ExpertConnect = ExpertConnect.getInstance(application)

    /**
     * Returns a fresh ChatSurveyViewModel on each injection, so two injected fields never share
     * state.
     */
    @Provides
    @JvmName("chatSurveyViewModel\$android_crm_release")
    internal fun chatSurveyViewModel(): ChatSurveyViewModel = ChatSurveyViewModel()

}
