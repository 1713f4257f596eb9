/*
 * Dagger module installed in the autologin subcomponent; it declares no provider methods.
 */
package com.belvarex.login.autologin.di

import dagger.Module

@Module
class AutoLoginModule {



}
