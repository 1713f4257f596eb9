/*
 * Declares the growth feature's dependency graph as factory methods, one per feature subcomponent:
 * monthly pass, account recovery, invite a friend, feedback, guest experience and sign-up.
 * GrowthSingleton hands out one shared instance of this interface, and callers then call the plus
 * method for the feature they are building.
 */
package com.belvarex.growth.di

import com.belvarex.growth.accountrecovery.codeconfirmation.di.AccountRecoveryCodeVerificationSubComponent
import com.belvarex.growth.accountrecovery.deeplink.di.AccountRecoveryDeepLinkSubComponent
import com.belvarex.growth.accountrecovery.entrypoint.di.AccountRecoveryEntryPointSubComponent
import com.belvarex.growth.accountrecovery.resetpassword.di.AccountRecoveryPasswordResetSubComponent
import com.belvarex.growth.feedback.di.FeedbackSubcomponent
import com.belvarex.growth.gxp.di.GxpModule
import com.belvarex.growth.gxp.di.GxpSubcomponent
import com.belvarex.growth.iaf.di.IafSubcomponent
import com.belvarex.growth.monthlypass.activation.di.MonthlyPassActivationSubComponent
import com.belvarex.growth.monthlypass.details.di.MonthlyPassDetailsSubComponent
import com.belvarex.growth.monthlypass.di.MonthlyPassSubcomponent
import com.belvarex.growth.monthlypass.setup.di.MonthlyPassSetupSubComponent
import com.belvarex.growth.signup.di.SignupSubcomponent

/**
 * Each plus method returns the subcomponent for one feature. Only the guest experience method
 * takes an argument, so its caller must supply a GxpModule instance.
 */
interface GrowthComponent {

    // Monthly Pass Sub Components
    fun plusMonthlyPassComponent(): MonthlyPassSubcomponent
    /**
     * Setup, activation and details each have their own subcomponent, separate from the general
     * monthly pass one above.
     */
    fun plusMonthlyPassSetupComponent(): MonthlyPassSetupSubComponent
    fun plusMonthlyPassActivationComponent(): MonthlyPassActivationSubComponent
    fun plusMonthlyPassDetailsSubComponent(): MonthlyPassDetailsSubComponent

    // Account Recovery Sub Components
    fun plusAccountRecoveryDeeplinkComponent(): AccountRecoveryDeepLinkSubComponent
    /**
     * Account recovery is split by step: entry point, code verification and password reset. Deep
     * link handling has its own subcomponent above.
     */
    fun plusAccountRecoveryEntryPointComponent(): AccountRecoveryEntryPointSubComponent
    fun plusAccountRecoveryCodeVerificationComponent(): AccountRecoveryCodeVerificationSubComponent
    fun plusAccountRecoveryPasswordResetComponent(): AccountRecoveryPasswordResetSubComponent

    // Invite A Friend Sub Components
    fun plusIafComponent(): IafSubcomponent

    // Feedback Sub Components
    fun plusFeedbackComponent(): FeedbackSubcomponent

    // Guest Experience Sub Components
    fun plusGxpComponent(module: GxpModule): GxpSubcomponent

    // Native Sign Up Sub Components
    fun plusSignupComponent(): SignupSubcomponent
}
