/*
 * Exposes the zero-point foods use case and the user manager as dependencies for this feature.
 */
package com.belvarex.food.zeropointfoods.di

import com.belvarex.food.zeropointfoods.domain.ZeroPointFoodsUseCase
import com.belvarex.foundation.auth.user.UserManager

interface ZeroPointFoodsComponent {
    val zeroPointFoodsUseCase: ZeroPointFoodsUseCase
    val userManager: UserManager
}
