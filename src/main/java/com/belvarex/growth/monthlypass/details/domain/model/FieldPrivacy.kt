package com.belvarex.growth.monthlypass.details.domain.model

internal enum class FieldPrivacy {
    PRIVATE,
}
