/*
 * Builds the tracking screen header, choosing its title from the operation and a feature check,
 * and its actions from the operation and error flag. A close action calling onFinish is always
 * present. An edit action calling onEdit comes before it only in the Remove operation when there
 * is no error.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.diabetes.R
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.diabetes.tracking.presentation.State
import com.belvarex.foundation.auth.isEnabled
import kotlinx.collections.immutable.persistentListOf

/**
 * We have 3 different headers according to state of the screen
 */
@Composable
fun BloodSugarTrackingScreenHeader(
    operation: State.Operation,
    hasError: Boolean = false,
    onFinish: () -> Unit,
    onEdit: () -> Unit,
) {
    // The edit icon is added only for Remove without an error, and close is then appended. For
    // example, Remove with hasError false gives [edit, close]; Remove with an error, or any other
    // operation, gives [close].
    TertiaryHeader(
        title = getScreenTitle(operation),
        actions = (if (operation == State.Operation.Remove && !hasError) persistentListOf(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.edit,
                label = stringResource(R.string.edit),
                onClick = onEdit
            )
        ) else persistentListOf()).add(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.close,
                label = stringResource(R.string.close),
                onClick = onFinish
            )
        )
    )
}

/**
 * Two sets of strings exist, and the GLUCOSE_BDS_ANDROID check picks between them. In both sets,
 * Remove gets a details title and any operation other than Edit or Remove gets the track title.
 */
@Composable
private fun getScreenTitle(operation: State.Operation) = if (isEnabled(GlucoseBDSFeature.GLUCOSE_BDS_ANDROID)) {
    when (operation) {
        State.Operation.Edit -> stringResource(R.string.edit_glucose_details)
        State.Operation.Remove -> stringResource(R.string.glucose_details)
        else -> stringResource(R.string.track_glucose)
    }
} else {
    when (operation) {
        State.Operation.Edit -> stringResource(R.string.edit_blood_sugar_detail)
        State.Operation.Remove -> stringResource(R.string.blood_sugar_detail)
        else -> stringResource(R.string.track_blood_sugar)
    }
}
