/*
 * Renders a settings screen that lists the prototype entries as tappable text rows and hands the
 * chosen PrototypeNavItem to the caller's navigation callback. PrototypesSettingsScreen builds the
 * scaffold, the collapsing header and the scrolling column, and PrototypeSettingsTab draws each
 * row.
 */
package app.prototypes.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.ai.prototypes.R
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrototypesSettingsScreen(navCallback: NavigateToItem) {

  // With no dispatcher owner in the composition this is null, and the header's back action then
  // does nothing.
  val onBack = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  // The header hides as the content scrolls up and reappears on any downward scroll; its nested
  // scroll connection is attached to the Scaffold, so the column's scrolling drives it.
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

  // The Scaffold's content padding is applied inside the scroll modifier, so the inset below the
  // header scrolls away with the rows.
  Scaffold(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection), topBar = {
    SecondaryHeader(title = stringResource(R.string.ai_prototypes),
                    onBackPressed = { onBack?.onBackPressed() },
                    scrollBehavior = scrollBehavior)
  }, containerColor = WWTheme.systemTokens.bgGrey.colorRef, content = { paddingValues ->
    Column(modifier = androidx.compose.ui.Modifier
      .verticalScroll(rememberScrollState())
      .padding(paddingValues),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {

      //RESTAURANT SCANNER PROTOTYPE
      PrototypeSettingsTab(R.string.restaurant_scanner) {
        // The screen does not navigate itself; the callback receives the item and decides what
        // happens next.
        navCallback.invoke(PrototypeNavItem.RestaurantScanner)
      }
      // Adding a prototype means adding another tab call with a spacer between rows.
      Spacer(modifier = Modifier.height(Spacing8.dimen))
      //AI CHAT PROTOTYPE
      PrototypeSettingsTab(R.string.ww_ai_chat) {
        navCallback.invoke(PrototypeNavItem.WWAIChat)
      }
    }
  })
}

/**
 * Takes a string resource id rather than text, so the label is resolved through stringResource
 * when the row composes.
 */
@Composable
fun PrototypeSettingsTab(@StringRes name: Int, onClick: () -> Unit) {
  // Padding comes before the clickable modifier, so the 16dp start inset is outside the tap area,
  // while heightIn keeps each row at least 56dp tall.
  WWText(modifier = Modifier
    .padding(start = Spacing16.dimen)
    .heightIn(min = Spacing56.dimen)
    .fillMaxWidth()
    .noIndicationClickable(onClick = { onClick() }),
         text = stringResource(name),
         style = WWTextStyle.labelLarge)
}
