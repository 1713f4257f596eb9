/*
 * Interface through which a component hands out a SignUpUtil instance.
 */
package com.belvarex.foundation.auth.login.di

import com.belvarex.foundation.auth.login.ui.SignUpUtil

interface SignUpUtilSubcomponent {
  fun signUpUtil(): SignUpUtil
}
