/*
 * Declares the injector whose builder-produced instance supplies dependencies to the call and
 * email help fragments.
 */
package com.belvarex.crm.contact.issue

import com.belvarex.crm.contact.issue.call.ui.IssueHelpCallFragment
import com.belvarex.crm.contact.issue.email.ui.IssueHelpEmailFragment

interface IssueHelpComponent {
    interface Builder {
        fun build(): IssueHelpComponent
    }

    fun inject(issueHelpCallFragment: IssueHelpCallFragment)
    fun inject(issueHelpEmailFragment: IssueHelpEmailFragment)
}
