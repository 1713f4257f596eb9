/*
 * This shows a full-screen notice that notifications are turned off and offers to open the phone
 * settings or dismiss the notice. The activity hosts the stateless NotificationPermissionScreen
 * under the app theme and supplies both click callbacks. The screen keeps no state and only
 * reports clicks. Both callbacks first go through the back dispatcher, and the settings path then
 * launches the intent from getImplicitSettingsIntent. The activity's base context and view
 * inflation pass through `$InternalALPlugin`, which also provides every string shown.
 */
package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.inputs.Toggle
import com.belvarex.designsystem.logos.Logo
import com.belvarex.designsystem.logos.WWLogo
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.mobile.settings.R
import com.belvarex.notifications.util.getImplicitSettingsIntent
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withWeight
import com.sydalio.android.`$InternalALPlugin`

class NotificationPermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WWTheme {
                // Both paths run the back dispatcher. Opening settings dispatches back before
                // startActivity, so back handling happens first and the settings intent is then
                // started from this activity.
                NotificationPermissionScreen(
                    onOpenSettingsClicked = {
                        onBackPressedDispatcher.onBackPressed()
                        startActivity(getImplicitSettingsIntent())
                    },
                    onDismissClicked = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }
    }

    override fun attachBaseContext(context: Context) {
        // The base context is replaced before the activity uses it, so resources resolved later
        // come through the wrapped context.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is told of each view created by name, but the returned view is always the
        // superclass result.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * This builds the explicit intent with createIntent and starts it from the given context.
         */
        fun startWith(origin: Context) = origin.startActivity(createIntent(origin))

        fun createIntent(context: Context) = Intent(context, NotificationPermissionActivity::class.java)
    }
}

/**
 * This is a stateless prompt: each button forwards its click to the matching callback, and nothing
 * else is interactive.
 */
@Composable
fun NotificationPermissionScreen(
    onOpenSettingsClicked: () -> Unit,
    onDismissClicked: () -> Unit,
) {
    // A sheet-coloured surface with small rounded corners fills the whole window.
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = WWShape.RoundedCornerShape(Radius.Small, Radius.Small),
        color = WWTheme.systemTokens.fillSheet,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column {
                // This is a fixed 200dp brand-coloured banner. BottomCenter alignment anchors the
                // title to its lower edge, and the title's bottom padding of Spacing32 lifts it
                // off that edge.
                Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp)
                            .background(color = WWTheme.systemTokens.fillBrand.colorRef),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    WWText(
                        text = `$InternalALPlugin`.getStringCompose(R.string.notifications_settings_turned_off_title),
                        color = WWTheme.systemTokens.textLight,
                        textStyle = WWTextStyle.title,
                        modifier = Modifier.padding(bottom = Spacing32.dimen),
                    )
                }
                // The explanation spans the full width, with its text centred and padded
                // horizontally by Spacing12 and vertically by Spacing24.
                WWText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing12.dimen, vertical = Spacing24.dimen),
                    textAlign = TextAlign.Center,
                    text = `$InternalALPlugin`.getStringCompose(R.string.notifications_turning_on),
                    textStyle = WWTextStyle.headerSmall.withWeight(FontWeight.Normal),
                )

                // This divider, the row and the second divider are each 200dp wide and centred, so
                // together they draw a mock settings row between two rules.
                HorizontalDivider(
                    modifier = Modifier.width(200.dp).align(Alignment.CenterHorizontally),
                    thickness = 1.dp,
                    color = WWTheme.systemTokens.border.colorRef,
                )
                Row(
                    modifier = Modifier.width(200.dp).align(Alignment.CenterHorizontally).padding(vertical = Spacing8.dimen),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    WWLogo(logo = Logo.Glyph)
                    // The spacer reserves at least 100dp, and SpaceBetween pushes the logo to the
                    // start and the toggle to the end of the 200dp row.
                    Spacer(modifier = Modifier.width(100.dp))
                    // The toggle is for illustration only: it is unchecked, disabled and has no
                    // change handler, so taps do nothing.
                    Toggle(checked = false, onCheckedChange = null, enabled = false)
                }
                HorizontalDivider(
                    modifier = Modifier.width(200.dp).align(Alignment.CenterHorizontally),
                    thickness = 1.dp,
                    color = WWTheme.systemTokens.border.colorRef,
                )
                // requiredHeight keeps this gap at Spacing32 even if incoming constraints would
                // shrink it.
                Spacer(modifier = Modifier.requiredHeight(Spacing32.dimen))


                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing12.dimen),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The primary action calls onOpenSettingsClicked, which in the activity leaves
                    // this screen and opens the phone settings.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth().padding(Spacing12.dimen),
                        onClick = onOpenSettingsClicked,
                        text = `$InternalALPlugin`.getStringCompose(R.string.notifications_settings_go_to_phone_settings),
                        size = ButtonSize.LARGE,
                    )
                    // The secondary action calls onDismissClicked, which in the activity only
                    // performs back navigation.
                    TextButton(
                        modifier = Modifier.fillMaxWidth().padding(Spacing12.dimen),
                        onClick = onDismissClicked,
                        text = `$InternalALPlugin`.getStringCompose(R.string.not_now),
                        size = ButtonSize.LARGE,
                    )
                }
            }


        }
    }
}
