/*
 * Holds the colour palette for the user profile screens, including the edit, onboarding and
 * privacy parts. It comes as two fixed instances, light and dark, built mostly from legacy
 * WWColors tokens plus a few literal colours. Each instance carries an isLight flag. That flag
 * alone decides which Material Colors set the instance derives for Material components. The
 * individual fields carry the screen-specific colours.
 */
package com.belvarex.community.feed.userprofile.views.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors

/**
 * As a data class, equality and copy() cover only the constructor properties. A variant made with
 * copy() keeps every other colour. Its own material value is derived again from whatever isLight
 * it ends up with.
 */
data class UserProfileColors(
    val isLight: Boolean,
    val userProfileBackground: Color,
    val userProfileBanner: Color,
    private val lifestylePillBackground: Color,
    private val lifestylePillLabel: Color,
    private val aboutMeBackground: Color,
    val textTitle: Color,
    val textBody: Color,
    private val aboutMeIcon: Color,
    val connectPostsBackground: Color,
    val editProfileEditButton: Color,
    val editMyWhyHint: Color,
    val editMyWhyError: Color,
    val editMyWhySaveEnabled: Color,
    val editMyWhySaveDisabled: Color,
    val editMyWhyErrorHighlight: Color,
    val editMyWhyCursor: Color,
    val editLifestylePillBackgroundSelected: Color,
    val editLifestylePillLabelSelected: Color,
    val editLifestylePillBackgroundUnselected: Color,
    val editLifestylePillLabelUnselected: Color,
    val onboardingLifestylePillBackgroundUnselected: Color,
    val editMemberTagsSaveEnabled: Color,
    val editMemberTagsSaveDisabled: Color,
    val editMemberTagsBackground: Color,
    val privacySwitchChecked: Color
) {
    /**
     * Built on first access and then cached for this instance. Only the primary colour is set:
     * WWColors.light.ww100 for light, WWColors.dark.ww520 for dark. Every other Material slot
     * keeps the library's lightColors or darkColors default. The choice follows isLight, not the
     * colour fields. So light.copy(isLight = false) yields dark Material colours alongside the
     * light profile colours.
     */
    val material: Colors by lazy { if (isLight) lightColors(WWColors.light.ww100) else darkColors(WWColors.dark.ww520) }

    /**
     * The two shared palettes live here, so callers pick one and need not build their own.
     */
    companion object {
        /**
         * Light palette. Background, banner, about-me and connect-posts surfaces all share ww500.
         * Save-enabled, cursor and the checked privacy switch share ww100, the same token used as
         * the Material primary.
         */
        val light = UserProfileColors(
            isLight = true,
            userProfileBackground = WWColors.light.ww500,
            userProfileBanner = WWColors.light.ww500,
            lifestylePillBackground = WWColors.light.ww520,
            lifestylePillLabel = WWColors.light.ww560,
            aboutMeBackground = WWColors.light.ww500,
            textTitle = WWColors.light.ww000,
            textBody = WWColors.light.ww560,
            aboutMeIcon = WWColors.light.ww540,
            connectPostsBackground = WWColors.light.ww500,
            editProfileEditButton = WWColors.light.ww110,
            editMyWhyHint = Color(0xFFA8A8A8),
            editMyWhyError = WWColors.light.ww400,
            editMyWhySaveEnabled = WWColors.light.ww100,
            editMyWhySaveDisabled = WWColors.light.ww540,
            editMyWhyErrorHighlight = Color(0x33FF3B30),
            editMyWhyCursor = WWColors.light.ww100,
            editLifestylePillBackgroundSelected = WWColors.light.ww110,
            editLifestylePillLabelSelected = WWColors.light.ww500,
            editLifestylePillBackgroundUnselected = WWColors.light.ww520,
            editLifestylePillLabelUnselected = WWColors.light.ww560,
            editMemberTagsBackground = WWColors.light.ww520,
            editMemberTagsSaveEnabled = WWColors.light.ww100,
            editMemberTagsSaveDisabled = WWColors.light.ww540,
            privacySwitchChecked = WWColors.light.ww100,
            onboardingLifestylePillBackgroundUnselected = WWColors.light.ww500
        )

        /**
         * Dark palette. Arguments are named, so their order need not match the declaration.
         * Several fields here use literal colours instead of WWColors.dark tokens.
         * lifestylePillLabel takes a token from WWColors.light.
         */
        val dark = UserProfileColors(
            isLight = false,
            userProfileBackground = WWColors.dark.ww510,
            userProfileBanner = WWColors.dark.ww510,
            lifestylePillBackground = Color(0xFF6D6D85),
            lifestylePillLabel = WWColors.light.ww500,
            aboutMeBackground = WWColors.dark.ww510,
            textTitle = WWColors.dark.ww000,
            textBody = WWColors.dark.ww540,
            aboutMeIcon = Color(0xFF6D6D85),
            connectPostsBackground = WWColors.dark.ww510,
            editProfileEditButton = WWColors.dark.ww120,
            editMyWhyHint = WWColors.dark.ww560,
            editMyWhyError = WWColors.dark.ww400,
            editMyWhySaveEnabled = WWColors.dark.ww120,
            editMyWhySaveDisabled = Color(0xFF6D6D85),
            editMyWhyErrorHighlight = Color(0x33FF453A),
            editMyWhyCursor = WWColors.dark.ww120,
            editLifestylePillBackgroundSelected = WWColors.dark.ww120,
            editLifestylePillLabelSelected = WWColors.dark.ww510,
            editLifestylePillBackgroundUnselected = WWColors.dark.ww530,
            editLifestylePillLabelUnselected = WWColors.dark.ww540,
            editMemberTagsBackground = WWColors.dark.ww520,
            editMemberTagsSaveEnabled = WWColors.dark.ww120,
            editMemberTagsSaveDisabled = Color(0xFF6D6D85),
            privacySwitchChecked = WWColors.dark.ww120,
            onboardingLifestylePillBackgroundUnselected = WWColors.dark.ww530
        )
    }
}
