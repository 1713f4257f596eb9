/*
 * Turns a PasswordCriteriaStatus into an icon, a tint, a text colour and a spoken status, then
 * draws them in a row beside the criterion text. The when picks a CriteriaStatus, and its optional
 * status string resource is formatted with the criterion text to build the state description. The
 * row merges its children into one accessibility node and marks it an assertive live region, so
 * status changes are announced.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.login.R
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus.CRITERIA_MET
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus.CRITERIA_NOT_MET
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus.CRITERIA_NOT_TESTED
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun PasswordCriteriaStatusField(
    status: PasswordCriteriaStatus,
    @StringRes criteriaDescription: Int,
    modifier: Modifier = Modifier
) {
    // The when covers all three values, so a new enum value needs a branch here. The not-tested
    // case reuses the check icon in a disabled tint and passes no status resource, which sends the
    // description below to its fallback.
    val data: CriteriaStatus = when (status) {
        CRITERIA_NOT_TESTED -> CriteriaStatus(
            tint = WWTheme.systemTokens.iconDisabled,
            icon = WWIcon.Tintable.check
        )
        CRITERIA_MET -> CriteriaStatus(
            tint = WWTheme.systemTokens.fillSuccess,
            icon = WWIcon.Tintable.check,
            meetsCriteriaContentDescriptionRes = R.string.account_recovery_password_rule_meet_criteria
        )
        CRITERIA_NOT_MET -> CriteriaStatus(
            tint = WWTheme.systemTokens.iconDestructiveInverse,
            icon = WWIcon.Tintable.close,
            meetsCriteriaContentDescriptionRes = R.string.account_recovery_password_rule_doesnt_meet_criteria
        )
    }
    // Only a met criterion gets dark text; the not-met and not-tested cases share the grey colour.
    val textColor = if (status == CRITERIA_MET) {
        WWTheme.systemTokens.textDarkInverse
    } else {
        WWTheme.systemTokens.textGreyInverse
    }
    // Example: for CRITERIA_MET, the met-criteria string receives the criterion text as its format
    // argument. With no resource, the plain criterion text is used instead.
    val statusTranslatableDescription = data.meetsCriteriaContentDescriptionRes
        ?.let { statusContentDescription ->
            `$InternalALPlugin`.getStringCompose(
                statusContentDescription,
                `$InternalALPlugin`.getStringCompose(criteriaDescription)
            )
        }
        ?: `$InternalALPlugin`.getStringCompose(criteriaDescription)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = false,
                onClick = { }
            )
            .semantics(mergeDescendants = true) {
                stateDescription = statusTranslatableDescription
                // Assertive mode asks accessibility services to announce changes to this node
                // right away instead of waiting.
                liveRegion = LiveRegionMode.Assertive
            }
    ) {
        // A null content description keeps the icon silent, so its meaning reaches screen readers
        // only through the state description above.
        Icon(
            data.icon,
            null,
            modifier = Modifier.size(24.dp),
            tint = data.tint
        )
        Spacer(Modifier.width(Spacing8.dimen))
        WWText(
            text = `$InternalALPlugin`.getStringCompose(criteriaDescription),
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            style = WWTextStyle.bodyLarge
        )
    }
}
