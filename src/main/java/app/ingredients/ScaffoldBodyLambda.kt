/*
 * Renders the scaffold body from the observed ingredients state. While loading, it shows a
 * centered loader that fills the screen. Once loading ends, it shows a scrollable column with the
 * ingredient section followed by the point section. Because uiState.value is read inside the
 * composable, recomposition tracks state changes, so the body switches between the two forms as
 * the view model updates the state.
 */
package app.ingredients

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.theme.spacing.Spacing12

class ScaffoldBodyLambda(private val uiState: State<IngredientsState>) {

    @Composable
    operator fun invoke(values: PaddingValues) {
        if (uiState.value.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CoinLoader()
            }
        }
        // The scaffold's inner padding comes first so the content clears the header. Spacing12
        // then adds a margin, and verticalScroll is applied after both, so the padding stays
        // outside the scrolled area.
        Column(
            modifier = Modifier
                .padding(values)
                .padding(Spacing12.dimen)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column is emitted even while loading but stays empty, so only the loader is
            // visible then.
            if (!uiState.value.isLoading) {
                Content(ingredientSection = uiState.value.ingredientSection)
                Content(ingredientPointSection = uiState.value.ingredientPointSection)
            }
        }
        Spacer(
            modifier = Modifier.height(Spacing12.dimen)
        )
    }
}
