/*
 * Parcelable holder of password, username and email, passable through Android Bundles.
 */
package com.belvarex.foundation.auth.login.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountRecoveryLoginModel(
  val password: String,
  val username: String,
  val email: String,
) : Parcelable
