/*
 * Exposes the current User as an RxJava Single for the welcome flow.
 */
package com.belvarex.onboarding.welcome.domain

import com.belvarex.foundation.auth.user.model.User
import io.reactivex.Single

interface WelcomeUseCase {
    val user: Single<User>
}
