/*
 * Screen operations that the activation presenter drives. The two text fields are read as request
 * input and overwritten by scan results, while isDeepLink selects whether activation starts
 * automatically.
 */
package com.belvarex.growth.monthlypass.activation.ui

interface MonthlyPassActivationContract {

    interface View {
        var monthlyPassNumber: String
        var registrationNumber: String
        val isDeepLink: Boolean

        fun showLoading(loading: Boolean)
        fun showInvalidMonthlyPass()
        fun showInvalidRegistration()
        fun showMonthlyPassAlreadyActivated()
        fun showActivationError()
        fun startActivation(uuid: String)
    }
}
