/*
 * Shows an invite-a-friend screen in Compose and turns its taps into a share chooser, a terms page
 * and analytics events. The terms link and invite button dispatch IafAction values to viewModel.
 * Every state emission reaches invalidate through onEach, which opens the terms web view, queues
 * an error snackbar or opens a system share chooser built from the invite link. The chooser
 * reports the picked app to IafShareReceiver through a PendingIntent. The receiver writes the
 * package name into the companion's shared chosenPackageName LiveData, and the observer set up in
 * onCreate maps that name to an analytics label in fireAnalyticsAction.
 */
package com.belvarex.growth.iaf.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.growth.R
import com.belvarex.growth.common.trackIafAction
import com.belvarex.growth.iaf.IafAction
import com.belvarex.growth.iaf.IafState
import com.belvarex.growth.iaf.analytics.IafAnalytics
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.typography.WWFont
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import androidx.compose.ui.platform.LocalContext
import java.util.ArrayList

@Suppress("TooManyFunctions", "LongMethod")
class IafActivity : ToolbarActivity(), HasAnalytics, MavericksView {
    /**
     * Resolved on first use from appComponent, so nothing is fetched until an analytics call needs
     * it.
     */
    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("Invite_a_friend")

    /**
     * Built lazily with a fresh IafState; the first access is the onEach call in onCreate, so the
     * view model exists before any composable dispatches to it.
     */
    internal val viewModel: IafActivityViewModel by lazy {
        IafActivityViewModel.create(ActivityViewModelContext(this, null), IafState())
    }

    @Composable
    @SuppressWarnings("MagicNumber")
    @Suppress("LongMethod")
    fun IafScreen() {
        // Drawable the painter falls back to when the remote screen image fails to load.
        val imageError = R.drawable.iaf_image
        // The image address is read from a string resource, and Size.ORIGINAL requests the image
        // at its full size rather than the layout size.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.iaf_default_screen_image))
                .error(imageError)
                .size(Size.ORIGINAL)
                .build()
        )
        // Recomputed on every recomposition, so the shimmer below gives way to the image once the
        // painter leaves the Loading state, whether it succeeds or falls back to imageError.
        val isLoading = painter.state is AsyncImagePainter.State.Loading

        val scrollModifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
        ConstraintLayout(
            modifier = scrollModifier
        ) {
            // One reference per child; the children are chained top to bottom through these refs
            // rather than stacked in a Column.
            val (imageBoxRef, titleRef, descriptionRef, seeTermsRef, inviteButtonRef) =
                createRefs()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(225.dp)
                    .constrainAs(imageBoxRef) {
                        top.linkTo(parent.top)
                    }
            ) {
                // While loading, a same-sized shimmer box holds the 225dp slot so the text below
                // does not jump when the image arrives.
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .placeholder(
                                visible = true,
                                highlight = PlaceholderHighlight.shimmer()
                            )
                            .fillMaxWidth()
                            .height(225.dp)
                    )
                } else {
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .height(225.dp)
                            .fillMaxWidth(),
                        contentScale = ContentScale.Crop,

                    )
                }
            }
            Text(
                text = `$InternalALPlugin`.getStringNoDefaultValue(this@IafActivity, R.string.iaf_invite_title),
                modifier = Modifier
                    .padding(24.dp, 24.dp, 24.dp, 0.dp)
                    .constrainAs(titleRef) {
                        top.linkTo(imageBoxRef.bottom)
                    },
                color = WWTheme.wwColors.ww000,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.h4
            )

            Text(
                text = `$InternalALPlugin`.getStringNoDefaultValue(this@IafActivity, R.string.iaf_my_day_description),
                modifier = Modifier
                    .padding(24.dp, 16.dp, 24.dp, 0.dp)
                    .constrainAs(descriptionRef) {
                        top.linkTo(titleRef.bottom)
                    },
                color = WWTheme.wwColors.ww540,
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.body3
            )

            // Only this text and nothing else in the layout is linked to both parent edges, which
            // centres it horizontally; the others are anchored only vertically.
            ClickableText(
                text = AnnotatedString(`$InternalALPlugin`.getStringCompose(R.string.iaf_see_terms)),
                modifier = Modifier
                    .padding(24.dp, 16.dp, 24.dp, 0.dp)
                    .constrainAs(seeTermsRef) {
                        top.linkTo(descriptionRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = TextStyle(
                    color = WWTheme.wwColors.ww110,
                    fontSize = 16.sp,
                    fontFamily = WWFont.national2,
                    textAlign = TextAlign.Center
                ),
                onClick = {
                    viewModel.dispatch(IafAction.ShowTerms)
                }
            )

            InviteButton(
                title = `$InternalALPlugin`.getStringNoDefaultValue(this@IafActivity, R.string.iaf_invite_button),
                onButtonClicked = { viewModel.dispatch(IafAction.InviteFriend) },
                modifier = Modifier
                    .constrainAs(inviteButtonRef) {
                        // Anchored to the parent bottom with a 24dp margin instead of to
                        // seeTermsRef, so the button's position does not depend on the text above
                        // it.
                        bottom.linkTo(parent.bottom, Spacing24.dimen)
                    }
                    .padding(Spacing16.dimen, 0.dp, Spacing16.dimen, Spacing48.dimen)
                    .fillMaxWidth()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mavericks calls postInvalidate on each new state, which schedules invalidate below; this
        // is the only link from state changes to navigation.
        viewModel.onEach { postInvalidate() }
        // Each package name pushed by IafShareReceiver is tracked once while this activity is at
        // least started; LiveData delivers the latest value to a new observer, so a value from an
        // earlier share that is already set when the observer attaches is skipped once.
        var skipReplay = chosenPackageName.value != null
        // Observing with this activity as lifecycle owner means the observer is removed when the
        // activity is destroyed, even though the LiveData is shared through the companion.
        chosenPackageName.observe(this,
            Observer {
                if (skipReplay) {
                    skipReplay = false
                } else {
                    fireAnalyticsAction(it)
                }
            })

        // The whole UI is Compose content inside WWTheme, so WWTheme colours and typography used
        // in IafScreen and InviteButton resolve from it.
        setContent {
            WWTheme {
                IafScreen()
            }
        }
    }

    @Composable
    fun InviteButton(title: String, onButtonClicked: () -> Unit, modifier: Modifier) {
        // Disabled colours are set, but this Button call passes no enabled flag, so the button
        // uses its enabled colours.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = WWTheme.wwColors.ww130,
            contentColor = WWTheme.wwColors.ww11060,
            disabledBackgroundColor = WWTheme.wwColors.ww530,
            disabledContentColor = WWTheme.wwColors.ww540
        )

        Button(
            onClick = onButtonClicked, modifier = modifier, colors = buttonColors
        ) {

            Text(
                text = title,
                modifier = Modifier.padding(8.dp),
                color = WWTheme.wwColors.ww500,
                style = WWTheme.legacyTypography.body2
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three must hold: a matching request code, RESULT_OK and a non-null intent; a result
        // whose intent has no component is ignored as well.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            data.component?.packageName?.let { packageName ->
                fireAnalyticsAction(packageName)
                // The returned intent is tracked first and then started as is.
                startActivity(data)
            }
        }
    }

    private fun fireAnalyticsAction(packageName: String) {
        // Branch order decides the label, so a package that is both the default SMS app and an
        // email handler is tracked as TEXT_MESSAGE, and a package in the excluded list is tracked
        // under its raw name even if it also matches a later check.
        when {
            isExcludedApp(packageName) -> {
                analyticsScreen.trackIafAction(packageName)
            }
            isCopyLinkSelected(packageName) -> {
                analyticsScreen.trackIafAction(IafAnalytics.Label.COPY.value)
            }
            isSmsSelected(packageName) -> {
                analyticsScreen.trackIafAction(IafAnalytics.Label.TEXT_MESSAGE.value)
            }
            isEmailAppSelected(packageName) -> {
                analyticsScreen.trackIafAction(IafAnalytics.Label.EMAIL.value)
            }
            else -> {
                analyticsScreen.trackIafAction(packageName)
            }
        }
    }

    /**
     * Branches are exclusive and checked in order, so showTerms wins over an error or a link in
     * the same state; updateState is called after the terms or share launch but not after the
     * error snackbar.
     */
    override fun invalidate() = withState(viewModel) { state: IafState ->
        when {
            state.showTerms -> {
                startActivity(
                    CustomWebViewActivity.getIntent(
                        this,
                        `$InternalALPlugin`.getStringNoDefaultValue(this.getResourcesForRegion(), R.string.iaf_see_terms_url),
                        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.iaf_see_terms_title),
                        true,
                        true
                    )
                )
                viewModel.updateState()
            }
            state.hasIafError -> {
                showShareError()
            }
            // Only a non-empty iafLink opens the chooser here; an empty or missing link falls
            // through to the recurly URL check.
            state.iafResponse?.iafLink?.isNotEmpty() == true -> {
                openShareChooser(this, state.iafResponse)
                viewModel.updateState()
            }
            state.recurlyIafResponse?.url?.isNotEmpty() == true -> {
                openShareChooser(this, recurlyIafResponse = state.recurlyIafResponse)
                viewModel.updateState()
            }
        }
    }

    private fun openShareChooser(
        context: Context,
        iafResponse: IafResponse? = null,
        recurlyIafResponse: RecurlyIafResponse? = null
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.iaf_share_subject)
            )

            // Worked case: iafLink "abc" fills the share text with "abc"; a null iafLink uses
            // recurlyIafResponse.url instead, and when both are null the format argument is null.
            putExtra(Intent.EXTRA_TEXT,
                iafResponse?.iafLink.let {
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.iaf_share_text,
                        it ?: recurlyIafResponse?.url
                    )
                }
            )
        }

        // FLAG_MUTABLE lets the system add EXTRA_CHOSEN_COMPONENT to this broadcast when an app is
        // picked, and FLAG_UPDATE_CURRENT reuses any PendingIntent already held for REQUEST_CODE
        // while updating its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            Intent(context, IafShareReceiver::class.java),
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The three-argument createChooser sends pendingIntent once the user picks a target, which
        // is how IafShareReceiver learns the chosen package.
        context.startActivity(
            Intent.createChooser(
                intent,
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.iaf_share_title),
                pendingIntent.intentSender
            )
        )
    }

    private fun showShareError() {
        // Uses the generic server error text and queues the snackbar scoped to this activity
        // rather than showing it at once.
        PendingSnackbar(R.string.serverErrorMessage).scope(this).queue()
    }

    /**
     * Returns true if the Google doc app is the user selected app
     */
    private fun isCopyLinkSelected(packageName: String) = packageName == "com.google.android.apps.docs"

    /**
     * Returns true if the default SMS app is the user selected app
     */
    private fun isSmsSelected(packageName: String) = Telephony.Sms.getDefaultSmsPackage(this) == packageName

    /**
     * Checked first in fireAnalyticsAction, so listed packages are always reported by their own
     * package name.
     */
    private fun isExcludedApp(packageName: String) = packageName in IafAnalytics.EXCLUDED_APPS_PACKAGE_NAMES_LIST

    /**
     * Returns true if the email app is the user selected app
     */
    private fun isEmailAppSelected(packageName: String): Boolean {
        // The message/rfc822 MIME type matches apps that handle email, so this finds installed
        // email clients rather than every text sharer.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"

        // Every activity that resolves the email intent contributes its package name; with two
        // email apps installed, a pick of either one returns true.
        val excludedComponents = ((packageManager.queryIntentActivities(emailIntent, 0)).map {
            it.activityInfo.packageName
        })

        return ArrayList(excludedComponents).contains(packageName)
    }

    class IafShareReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with no extras is ignored; otherwise the chosen component is expected to
            // be a ComponentName.
            val bundle = intent.extras
            if (bundle != null) {
                val chosenComponent = bundle[Intent.EXTRA_CHOSEN_COMPONENT] as ComponentName
                chosenComponent.packageName.let {
                    onChosenPackageNameReceived(it)
                }
            }
        }
    }

    companion object {
        /**
         * Shared across all instances of the activity, so a value written while no instance is
         * observing is still there for the next observer, which is why onCreate skips a replayed
         * value.
         */
        private val chosenPackageName = MutableLiveData<String>()
        /**
         * Explicit intent naming this activity, used by startWith to launch it from another
         * activity.
         */
        fun getIntent(origin: Context): Intent = Intent(origin, IafActivity::class.java)

        fun startWith(origin: Activity) {
            origin.startActivity(getIntent(origin))
        }

        /**
         * Sets the value synchronously with setValue, so it must be called on the main thread, as
         * onReceive is by default.
         */
        fun onChosenPackageNameReceived(packageName: String) {
            chosenPackageName.value = packageName
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through `$InternalALPlugin`.wrap before the superclass
        // attaches it, so this activity's context and its resources come from the wrapped context.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The result of the plugin call is discarded; the view returned is always the one from the
        // superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    override fun useNetworkDisconnectedSnackbar(): Boolean = false
}

/**
 * Shared by the chooser PendingIntent and the onActivityResult check, so changing it in one place
 * changes both.
 */
private const val REQUEST_CODE = 436
