/*
 * Declares injection targets so a component implementation can supply dependencies to the new and
 * past ZPF list activities.
 */
package com.belvarex.onboarding.zpfassessment.education.di

import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListActivity
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListActivity

interface ZpfEducationComponent {
    fun inject(activity: NewZpfListActivity)
    fun inject(activity: PastZpfListActivity)
}
