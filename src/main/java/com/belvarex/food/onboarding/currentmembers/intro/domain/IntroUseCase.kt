/*
 * Offers updateViewed, whose Completable completes at once with no other work.
 */
package com.belvarex.food.onboarding.currentmembers.intro.domain

import io.reactivex.Completable

class IntroUseCase {

    fun updateViewed(): Completable {
        return Completable.complete()
    }

}
