/*
 * Entry point whose single method creates the sign-up subcomponent.
 */
package com.belvarex.signup.di

interface SignUpComponent {

    fun plusSignUpComponent(): SignUpSubcomponent
}
