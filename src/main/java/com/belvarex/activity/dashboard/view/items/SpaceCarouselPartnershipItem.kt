/*
 * Shows one partnership card. Each bind sets the text and image views from the card data and hides
 * empty fields. A tap first records an analytics action when the metadata allows it. Then, for APP
 * actions only, it routes the url as a deep link in a coroutine on the view's lifecycle scope and
 * logs any routing failure.
 */
package com.belvarex.activity.dashboard.view.items

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.belvarex.activity.R
import com.belvarex.activity.databinding.SpaceCarouselPartnershipItemBinding
import com.belvarex.activityhub.data.model.PartnershipSpaceContentData
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.util.loadImageFromUrl
import com.belvarex.mole.data.MoleAction
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.launch
import timber.log.Timber

class SpaceCarouselPartnershipItem(
  private val data: PartnershipSpaceContentData
) : BindableItem<SpaceCarouselPartnershipItemBinding>() {
  override fun getLayout() = R.layout.space_carousel_partnership_item

  override fun initializeViewBinding(view: View): SpaceCarouselPartnershipItemBinding =
    SpaceCarouselPartnershipItemBinding.bind(view)

  override fun bind(viewBinding: SpaceCarouselPartnershipItemBinding, position: Int) {
    // isNullOrEmpty hides a field for an empty string as well as for null.
    viewBinding.title.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    viewBinding.description.visibility =
      if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    viewBinding.pillImage.visibility =
      if (data.logo?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
    viewBinding.playButton.visibility = if (data.showPlayButton) View.VISIBLE else View.GONE

    // Text is set even on hidden views, so a null title simply clears the old text.
    viewBinding.title.text = data.title
    viewBinding.description.text = data.subtitle

    // One image URL feeds both the main image and the blur view. The blur call also passes 25.
    // With no image URL, both views load the default card in place of the previous picture.
    viewBinding.imageView.loadImageFromUrl(data.image?.url)
    viewBinding.blur.loadImageFromUrl(data.image?.url, 25)

    // The logo loads only when a url exists; otherwise pillImage was already hidden above.
    data.logo?.url?.let { url ->
      viewBinding.pillImage.loadImageFromUrl(url)
    }

    // Each bind replaces the root listener, so a tap always uses the data of the item bound last.
    viewBinding.root.setOnClickListener {
      addOnClickListener(viewBinding.root)
    }
  }

  private fun addOnClickListener(view: View) {
    // Tracking runs before the type check, so taps on non-APP cards are still recorded.
    trackAnalyticsAction(view.context)

    if (data.action?.type == MoleAction.Type.APP) {
      data.action?.url?.apply {
        view.routeToScreen(Uri.parse(this))
      }
    }
  }

  // Routes the deep link on the view's lifecycle scope and logs when routing fails
  private fun View.routeToScreen(uri: Uri) {
    val tag = "View.routeToScreen"
    try {
      // Without a lifecycle owner, nothing is routed or logged.
      findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        // A false result from the route call means the link was not handled, and this is logged at
        // error level.
        if (!LoginPlugin.Route.DeepLink.route(context, uri)) {
          val tree = Timber.tagged(tag)
          if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, null, "CardModel routing failed for $uri")
          }
        }
      }
    } catch (e: Throwable) {
      // Covers exceptions thrown while looking up the owner or starting the coroutine.
      val tree = Timber.tagged(tag)
      if (tree.isLoggable(Log.ERROR, null)) {
        tree.rawLog(Log.ERROR, null, e, "CardModel routing failed for $uri")
      }
    }
  }

  private fun trackAnalyticsAction(context: Context) {
    val name = data.metadata?.get("analyticsName")
    val category = data.metadata?.get("analyticsCategory")

    // Both metadata keys must be present, so a null metadata map or a missing key sends no event.
    if ((name != null) && (category != null)) {
      context
        .getAppComponent()
        .analytics()
        .forScreen(ScreenName("activity:dashboard"))
        .track(AnalyticsEvent.Action(name, category))
    }
  }
}
