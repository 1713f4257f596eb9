package com.belvarex.clinic.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.belvarex.clinic.presentation.SequenceAction
import com.belvarex.clinic.presentation.SequenceViewModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme

/**
 * The clinic tab's screen (the tree holds what it shows, not the fragment; written from them): [SequenceView] over a
 * web view on the clinic's launch pad, the deep link's query ([ARG_SEQUENCE_URL]) added, with the member's cookies
 * set first. The web view's client shows loading and errors and refreshes the entitlements when a page asks.
 */
class SequenceFragment : Fragment(), MavericksView {

    private val viewModel: SequenceViewModel by fragmentViewModel()

    private var uiModel by mutableStateOf(SequenceUIModel())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val launchUrl = viewModel.getUrlToLaunch(arguments?.getString(ARG_SEQUENCE_URL))
        val webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = SequenceWebViewClient(
                isLandingPage = viewModel::isLandingPage,
                onPageStarted = { uiModel = uiModel.copy(isLoading = true, isGenericError = false) },
                onPageFinished = { uiModel = uiModel.copy(isLoading = false) },
                onRefreshClinicEntitlement = { viewModel.dispatch(SequenceAction.SwitchEntitlements) },
                onError = { uiModel = uiModel.copy(isLoading = false, isGenericError = true) },
            )
        }
        viewModel.dispatch(SequenceAction.SetWebViewCookies)
        viewModel.dispatch(SequenceAction.SyncEntitlements)
        // The tab's badge (ClinicFeatureHelper.isBadgingEnabled) shows until the member has opened the tab.
        requireContext().getAppComponent().userPreferencesManager().putBoolean("key_has_open_clinic_tab", true)
        webView.loadUrl(launchUrl)
        return ComposeView(requireContext()).apply {
            setContent {
                WWTheme {
                    SequenceView(
                        config = uiModel,
                        webView = webView,
                        reloadButtonClick = { webView.reload() },
                        authReloadButtonClick = { viewModel.dispatch(SequenceAction.SetWebViewCookies); webView.reload() },
                        landingPageButtonClick = { webView.loadUrl(viewModel.getUrlToLaunch(null)) },
                        onDevUrlUpdate = { uiModel = uiModel.copy(devUrl = it) },
                        onDevUrlEnter = {
                            uiModel = uiModel.copy(devUrlSubmit = true)
                            uiModel.devUrl?.let(webView::loadUrl)
                        },
                    )
                }
            }
        }
    }

    override fun invalidate() = Unit

    companion object {
        /** The deep link's query for the launch pad ("?a=1"), as SequenceDeeplinkPlugin puts it on the main screen's intent. */
        const val ARG_SEQUENCE_URL = "sequence_url"
    }
}
