/*
 * Runs a two-step badge sharing flow. A caller starts it through startShareBadgeActivity, which
 * packs the title, image bytes, colors, analytics provider and share option into the intent and
 * hands the result back through a one-off registry launcher. On first creation the activity reads
 * those extras to show CreateBadgeImageFragment, and showShareBadgeFragment later puts
 * ShareBadgeFragment in its place on the back stack. The toolbar title follows the share option.
 * The base context and each view inflation also go through the Sydalio plugin.
 */
package com.belvarex.achievements.sharebadge.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.achievements.R
import com.belvarex.achievements.common.extension.getParcelableOrDefault
import com.belvarex.achievements.common.extension.toBitmap
import com.belvarex.achievements.common.extension.toByteArray
import com.belvarex.achievements.sharebadge.analytics.SharedBadgeAnalyticsProvider
import com.belvarex.achievements.sharebadge.ui.model.ShareOption
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.mainthread.runOnMainThread
import java.util.UUID

/**
 * These extra keys are shared by the launcher that writes the intent and the activity that reads
 * it, so both sides must use the same key.
 */
private const val EXTRA_TITLE = "title"
private const val EXTRA_GRADIENT_END_COLOR = "badgeBackgroundGradientEndColor"
private const val EXTRA_GRADIENT_START_COLOR = "badgeBackgroundGradientStartColor"
private const val EXTRA_COLOR_VARIANT = "colorVariant"
private const val EXTRA_IMAGE = "image"
private const val EXTRA_ANALYTIC_PROVIDER_KEY = "analyticProviderKey"
private const val EXTRA_SHARE_OPTION = "shareOption"

internal class ShareBadgeActivity : ToolbarActivity() {

  /**
   * Falls back to Connect when the extra is missing or is not a ShareOption, so the creation
   * fragment always gets a non-null option.
   */
  private val shareOption: ShareOption by lazy {
    (intent.getSerializableExtra(EXTRA_SHARE_OPTION) as? ShareOption) ?: ShareOption.Connect
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_badges_library)
    // Connect is the default title, and the block below replaces it only when the extra holds
    // SocialMedia.
    setTitle(R.string.share_to_connect)
    (intent.getSerializableExtra(EXTRA_SHARE_OPTION) as? ShareOption)?.run {
      when (this) {
        ShareOption.Connect -> setTitle(R.string.share_to_connect)
        ShareOption.SocialMedia -> setTitle(R.string.badge_details_share_to_social_media)
        else -> Unit
      }
    }
    // On recreation the restored fragment and back stack stay as they were.
    if (savedInstanceState == null) showCreateBadgeImageFragment()
  }


  companion object {
    fun startShareBadgeActivity(
      origin: ComponentActivity,
      title: String,
      image: Bitmap,
      analyticsProvider: SharedBadgeAnalyticsProvider,
      onResult: (ActivityResult) -> Unit,
      option: ShareOption?,
      badgeBackgroundGradientStartColor: String?,
      badgeBackgroundGradientEndColor: String?,
      colorVariant: String?
    ) {

      // Each call registers under its own key, so launches never share a launcher.
      lateinit var startForResult: ActivityResultLauncher<Intent>
      // Unregister the launcher once the calling activity is destroyed
      val observer = object : DefaultLifecycleObserver {
        // Releases the launcher if the caller is destroyed before any result arrives. On the
        // result path this observer is removed instead.
        override fun onDestroy(owner: LifecycleOwner) {
          startForResult.unregister()
          owner.lifecycle.removeObserver(this)
        }
      }
      // This register call has no lifecycle owner, so the launcher must be unregistered by hand,
      // either after a result or in onDestroy above. Both lambdas read startForResult only after
      // this assignment.
      startForResult = origin.activityResultRegistry.register(
        "2312-${UUID.randomUUID()}", contract = ActivityResultContracts.StartActivityForResult()
      ) { result ->
        startForResult.unregister()
        // Lifecycle observers must be added and removed on the main thread, which is why
        // runOnMainThread is used. onResult comes last, so the launcher is released before caller
        // code runs.
        runOnMainThread { origin.lifecycle.removeObserver(observer) }
        onResult(result)
      }
      runOnMainThread {
        origin.lifecycle.addObserver(observer)
      }
      Intent(origin, ShareBadgeActivity::class.java).let { intent ->
        intent.putExtra(EXTRA_TITLE, title)
        intent.putExtra(EXTRA_GRADIENT_END_COLOR, badgeBackgroundGradientEndColor)
        intent.putExtra(EXTRA_GRADIENT_START_COLOR, badgeBackgroundGradientStartColor)
        intent.putExtra(EXTRA_COLOR_VARIANT, colorVariant)
        // The bitmap travels as a byte array, and showCreateBadgeImageFragment decodes it with
        // toBitmap.
        intent.putExtra(EXTRA_IMAGE, image.toByteArray())
        intent.putExtra(EXTRA_ANALYTIC_PROVIDER_KEY, analyticsProvider)
        intent.putExtra(EXTRA_SHARE_OPTION, option)
        startForResult.launch(intent)
      }
    }

  }

  /**
   * Adding to the back stack means Back returns to the fragment this one replaces. The title
   * defaults to empty, and the analytics provider falls back to a default when the extras lack
   * them.
   */
  fun showShareBadgeFragment(image: Bitmap) {
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.container,
        ShareBadgeFragment.newInstance(
          image, intent.extras?.getString(EXTRA_TITLE).orEmpty(), getParcelableOrDefault(
            EXTRA_ANALYTIC_PROVIDER_KEY, SharedBadgeAnalyticsProvider("")
          )
        )
      )
      .addToBackStack(ShareBadgeFragment::class.java.name)
      .commit()
  }


  /**
   * Nothing is shown if the image or title extra is missing, and absent color extras become empty
   * strings. This transaction is not added to the back stack, so it stays the root screen.
   */
  private fun showCreateBadgeImageFragment() {
    val image = intent.extras?.getByteArray(EXTRA_IMAGE)?.toBitmap()
    val title = intent.extras?.getString(EXTRA_TITLE)
    val badgeBackgroundGradientEndColor = intent.extras?.getString(
      EXTRA_GRADIENT_END_COLOR
    )
    val badgeBackgroundGradientStartColor = intent.extras?.getString(
      EXTRA_GRADIENT_START_COLOR
    )
    val colorVariant = intent.extras?.getString(
      EXTRA_COLOR_VARIANT
    )
    if (image != null && title != null) {
      supportFragmentManager.beginTransaction().replace(
          R.id.container,
          CreateBadgeImageFragment.newInstance(
            title = title,
            image = image,
            shareOption = shareOption,
            badgeBackgroundGradientStartColor = badgeBackgroundGradientStartColor ?: "",
            badgeBackgroundGradientEndColor = badgeBackgroundGradientEndColor ?: "",
            colorVariant = colorVariant ?: ""
          )
        ).commit()
    }
  }

  override fun attachBaseContext(base: Context) {
    // The base context is wrapped by the Sydalio plugin before the activity uses it.
    super.attachBaseContext(`$InternalALPlugin`.wrap(base))
  }

  override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
    // The plugin sees each inflated view first, but its return value is ignored, and the
    // framework's view is the one returned.
    `$InternalALPlugin`.onCreateView(name, context, attrs)
    return super.onCreateView(name, context, attrs)
  }
}
