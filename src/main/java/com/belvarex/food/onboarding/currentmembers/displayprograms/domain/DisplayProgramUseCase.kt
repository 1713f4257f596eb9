/*
 * Supplies a program and its foods as deferred RxJava Singles.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.domain

import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program
import com.belvarex.food.onboarding.currentmembers.displayprograms.data.ProgramFood

import io.reactivex.Single

class DisplayProgramUseCase {

    /**
     * fromCallable defers the lookup until subscription and delivers any exception it throws as
     * the Single's error.
     */
    fun load(programText: String) = Single.fromCallable { Program.valueOf(programText) }

    fun loadFoods(program: Program) = Single.fromCallable { List(100) { testProgramFood } }
}

private val testProgramFood = ProgramFood("Food", "")
