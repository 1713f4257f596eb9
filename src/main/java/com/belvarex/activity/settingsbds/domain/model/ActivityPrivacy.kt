/*
 * Lists the privacy levels of a settings field. Only PRIVATE exists.
 */
package com.belvarex.activity.settingsbds.domain.model

enum class ActivityPrivacy {
    PRIVATE
}
