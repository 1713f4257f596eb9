/*
 * Groups the A/B testing tags for the sign-up flow. Page values name the screens viewed, Action
 * values name actions on the intro screen, and Result values report whether enrollment succeeded.
 * All three enums implement ABTestingTag, so any of their values can go wherever that interface is
 * expected.
 */
package com.belvarex.growth.signup.analytics.optimizely

import com.belvarex.foundation.auth.abtesting.common.ABTestingTag

class SignupOptimizelyTags {

    enum class Page(val value: String) : ABTestingTag {
        INFO("View Intro"),
        PLANS("View Plans"),
        REGISTRATION("View Registration"),
        PAYMENT("View Payment"),
        REVIEW("View Review"),
        CONFIRMATION("View Confirmation")
    }

    enum class Action(val value: String) : ABTestingTag {
        INFO_VIDEO("Action Intro Video"),
        INFO_MEETING_PLANS("Action Intro Meeting Plans")
    }

    /**
     * Results of the "Sign up" flow.
     */
    enum class Result(val value: String) : ABTestingTag {
        ENROLLMENT_SUCCESS("Result Purchase Success"),
        ENROLLMENT_FAILURE("Result Purchase Failure")
    }

}
