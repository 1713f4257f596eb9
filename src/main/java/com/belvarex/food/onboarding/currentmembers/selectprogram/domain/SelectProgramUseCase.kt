/*
 * Supplies three fixed point pairs and keeps the chosen program in memory. All work is deferred
 * until the returned Rx sources are subscribed.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.domain

import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program

import io.reactivex.Completable
import io.reactivex.Single

class SelectProgramUseCase {

    /**
     * Only setProgram writes this field. It stays null until a Completable from setProgram has
     * been subscribed.
     */
    private var selectedProgram: Program? = null

    fun loadProgramPoints(): Single<List<ProgramPoints>> {
        return Single.fromCallable {
            // Each subscription emits these same three pairs in this order.
            listOf(
                ProgramPoints(30, 100),
                ProgramPoints(23, 200),
                ProgramPoints(16, 300)
            )
        }
    }

    /**
     * The assignment runs only when the Completable is subscribed, and it runs again on every
     * resubscription.
     */
    fun setProgram(program: Program): Completable =
        Completable.fromAction {
            selectedProgram = program
        }

    fun submitSelectedProgram(): Completable {
        return Completable.complete()
    }
}
