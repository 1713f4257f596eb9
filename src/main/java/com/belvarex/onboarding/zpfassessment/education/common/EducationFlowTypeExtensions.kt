/*
 * Stores the education flow type as a serializable intent extra under one private key and reads it
 * back. A missing or mistyped extra reads back as ONBOARDING.
 */
package com.belvarex.onboarding.zpfassessment.education.common

import android.app.Activity
import android.content.Intent

import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType

fun Intent.putFlowType(educationFlowType: EducationFlowType): Intent {
    putExtra(FLOW_TYPE_INTENT_KEY, educationFlowType)
    return this
}

fun Activity.getFlowType(): EducationFlowType {
    return intent.getSerializableExtra(FLOW_TYPE_INTENT_KEY) as? EducationFlowType
        ?: EducationFlowType.ONBOARDING
}

private const val FLOW_TYPE_INTENT_KEY = "flowType"
