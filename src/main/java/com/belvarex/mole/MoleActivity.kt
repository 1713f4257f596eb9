/*
 * Reads a Mole slug and an optional tab, screen type and presentation from its intent and shows
 * them in a MoleFragment inside its layout's container. getIntent writes the enums by name, so
 * onCreate can read them back with valueOf.
 */
package com.belvarex.mole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.mole.content.Presentation
import com.belvarex.mole.content.ScreenType

/**
 * Hosts a [MoleFragment] for the slug, tab, screen type and presentation of its intent (the Mole
 * and mindset deep links open it).
 */
class MoleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mole_content_fragment)
        // On recreation the fragment manager restores the existing fragment, so a new one is made
        // only on first creation.
        if (savedInstanceState == null) {
            // The slug is required: an intent without it makes requireNotNull throw
            // IllegalArgumentException.
            val slug = MoleSlug(requireNotNull(intent.getStringExtra(EXTRA_MOLE_SLUG)))
            // Missing extras fall back to PROJECT and PUSH, matching getIntent's defaults; a name
            // that is not an enum constant makes valueOf throw.
            val fragment = MoleFragment.create(
                slug,
                intent.getStringExtra(EXTRA_SELECTED_TAB)?.let(::MoleSlug),
                intent.getStringExtra(EXTRA_SCREEN_TYPE)?.let(ScreenType::valueOf) ?: ScreenType.PROJECT,
                intent.getStringExtra(EXTRA_PRESENTATION)?.let(Presentation::valueOf) ?: Presentation.PUSH,
            )
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.mole_content_fragment, fragment).commitNow()
        }
    }

    companion object {
        private const val EXTRA_MOLE_SLUG = "EXTRA_MOLE_SLUG"
        private const val EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB"
        private const val EXTRA_SCREEN_TYPE = "EXTRA_SCREEN_TYPE"
        private const val EXTRA_PRESENTATION = "EXTRA_PRESENTATION"

        fun getIntent(
            context: Context,
            moleSlug: MoleSlug,
            selectedTab: MoleSlug? = null,
            screenType: ScreenType = ScreenType.PROJECT,
            presentation: Presentation = Presentation.PUSH,
        ): Intent = Intent(context, MoleActivity::class.java)
            .putExtra(EXTRA_MOLE_SLUG, moleSlug.value)
            .putExtra(EXTRA_SELECTED_TAB, selectedTab?.value)
            .putExtra(EXTRA_SCREEN_TYPE, screenType.name)
            .putExtra(EXTRA_PRESENTATION, presentation.name)
    }
}
