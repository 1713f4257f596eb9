/*
 * Builds the page header with the recipe points estimation title and a back button that forwards
 * presses to the given dispatcher.
 */
package app.ingredients

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.ai.prototypes.R
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader

class ScaffoldHeaderLambda(
    private val dispatcher: OnBackPressedDispatcher?
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SecondaryHeader(
            title = stringResource(id = R.string.recipe_points_estimation),
            showBackButton = true,
            onBackPressed = BackPressedLambda(
                dispatcher = dispatcher
            ),
            type = HeaderType.Secondary.Page
        )
    }
}
