/*
 * Hosts the audio player screen. Callers build a launch intent with getIntent. onCreate reads
 * those extras, sets the toolbar title from the playlist item, and passes the same values as
 * arguments to an AudioPlayerFragment that is added only on first creation. Context wrapping and
 * view inflation both go through the imported plugin hooks before the framework's own handling.
 */
package com.belvarex.audioplayer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.audioplayer.R
import com.belvarex.audioplayer.databinding.ActivityAudioPlayerBinding
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.partners.model.Partner

class AudioPlayerActivity : ToolbarActivity() {

    /**
     * This is read lazily on its first use in onCreate, and the !! makes an intent without this
     * extra throw a NullPointerException there, so launch the activity through getIntent.
     */
    private val audioPlayListItem: AudioPlayListItem by lazy {
        intent.getParcelableExtra(AUDIO_PLAY_LIST_ITEM_KEY)!!
    }

    private lateinit var binding: ActivityAudioPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityAudioPlayerBinding.inflate(layoutInflater).let { viewBinding ->
            binding = viewBinding
            setContentView(binding.root)
        }
        title = audioPlayListItem.title

        // The values are passed on under the same key strings the intent uses. A missing string
        // extra becomes null, and the partner is null when it is absent or is not a Partner,
        // because of the safe cast.
        val fragmentArgs = bundleOf(
            "analyticsScreenName" to intent.getStringExtra(ANALYTICS_SCREEN_NAME_KEY),
            "audioPlayListItem" to intent.getParcelableExtra<AudioPlayListItem>(AUDIO_PLAY_LIST_ITEM_KEY),
            "analyticsEventTitle" to intent.getStringExtra(ANALYTICS_EVENT_TITLE),
            "partnerCta" to intent.getSerializableExtra(PARTNER_CTA_KEY) as? Partner,
        )

        if (savedInstanceState == null) supportFragmentManager.commit {
            // Reordering lets the fragment manager optimise this transaction. The fragment is
            // added only on first creation; after recreation the restored one is kept.
            setReorderingAllowed(true)
            add<AudioPlayerFragment>(
                containerViewId = R.id.fragment_container_view,
                args = fragmentArgs
            )
        }
    }

    /**
     * Every context this activity uses is built on top of the wrapped base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }


    /**
     * The plugin hook sees each inflated view name first, and the framework still creates and
     * returns the view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private const val AUDIO_PLAY_LIST_ITEM_KEY = "audioPlayListItem"
        private const val ANALYTICS_SCREEN_NAME_KEY = "analyticsScreenName"
        private const val ANALYTICS_EVENT_TITLE = "analyticsEventTitle"
        private const val PARTNER_CTA_KEY = "partnerCta"


        /**
         * This is the only way this class builds its launch intent, and it always sets the
         * playlist item and both analytics strings.
         */
        fun getIntent(
            context: Context,
            audioPlayListItem: AudioPlayListItem,
            analyticsEventTitle: String,
            analyticsScreenName: String,
            partner: Partner?
        ): Intent {
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtra(AUDIO_PLAY_LIST_ITEM_KEY, audioPlayListItem)
            intent.putExtra(ANALYTICS_EVENT_TITLE, analyticsEventTitle)
            intent.putExtra(ANALYTICS_SCREEN_NAME_KEY, analyticsScreenName)
            // When the extra is left out, the safe cast in onCreate reads the partner back as
            // null.
            if (partner != null) {
                intent.putExtra(PARTNER_CTA_KEY, partner)
            }
            return intent
        }
    }
}
