/*
 * Enumerates the clinic feature flags, each usable wherever a Feature is expected.
 */
package com.belvarex.clinic

import com.belvarex.feature.Feature

enum class ClinicFeatures: Feature {
    CLINIC_TAB,
    CLINICAL_TRIAL,
    CLINIC_LABCORP,
    CLINIC_TAB_DEVELOPER_MODE,
    CLINIC_RD_COACHMARK,
    MNT_CASH_PAY
}
