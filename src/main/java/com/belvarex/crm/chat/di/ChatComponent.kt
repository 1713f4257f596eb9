/*
 * Declares a Dagger subcomponent that uses ChatModule's bindings to fill the injected members of
 * chat providers, chat screens, the survey fragment and the help landing activity. Callers get it
 * through the nested Builder, pass in a ChatModule, then call the inject overload for the object
 * they already created.
 */
package com.belvarex.crm.chat.di

import com.belvarex.crm.chat.providers.bold.BoldChatProvider
import com.belvarex.crm.chat.providers.bold.BoldOauthResult
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChannelManager
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatAuthenticator
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatProvider
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexFormManager
import com.belvarex.crm.chat.ui.BackgroundChatView
import com.belvarex.crm.chat.ui.ChatActivity
import com.belvarex.crm.chat.ui.ChatSurveyFragment
import com.belvarex.crm.help.ui.HelpLandingActivity
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ChatModule::class])
/**
 * Dagger implementation, define entry point for module
 */
interface ChatComponent {
    /**
     * Each overload only sets the injected members of an instance that already exists; it never
     * creates that instance.
     */
    fun inject(boldChatProvider: BoldChatProvider)
    fun inject(boldOauthResult: BoldOauthResult)
    fun inject(zalnovexFormManager: ZalnovexFormManager)
    fun inject(zalnovexChatAuthenticator: ZalnovexChatAuthenticator)
    fun inject(zalnovexChannelManager: ZalnovexChannelManager)
    fun inject(zalnovexChatProvider: ZalnovexChatProvider)
    fun inject(backgroundChatView: BackgroundChatView)
    fun inject(chatActivity: ChatActivity)
    fun inject(helpActivity: HelpLandingActivity)

    fun inject(chatSurveyFragment: ChatSurveyFragment)

    /**
     * The ChatModule passed in is bound as an instance, and Dagger's generated builder requires it
     * before build().
     */
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun chatModule(chatModule: ChatModule): Builder
        fun build(): ChatComponent
    }
}
