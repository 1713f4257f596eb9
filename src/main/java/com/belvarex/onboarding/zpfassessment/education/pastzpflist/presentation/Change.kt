/*
 * Describes what a load can produce: a loaded list model, or an Error that wraps a throwable.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation

import com.belvarex.zpf.presentation.ZpfListUiModel

sealed class Change {
    data class LoadZpfMix(val resultUiModel: ZpfListUiModel) : Change()

    /**
     * equals, hashCode and toString all read throwable, so they can throw if it was never
     * assigned.
     */
    class Error protected constructor() : Change() {
        lateinit var throwable: Throwable
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            return throwable == other.throwable
        }

        override fun hashCode(): Int = throwable.hashCode()

        override fun toString(): String = "Error(throwable=$throwable)"
    }
}
