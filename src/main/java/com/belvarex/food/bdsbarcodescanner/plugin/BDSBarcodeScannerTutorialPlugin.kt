/*
 * Defines a two-step coachmark tutorial for the barcode scanner activity that is shown only while
 * the barcode-improvements experiment is on. The base local plugin receives the context plus the
 * keys under which the completed and skipped state are kept. isEnabled combines the experiment
 * check with the base check for every screen. Both steps point at tagged composables on the same
 * activity, and their order is set by the ordered set they are declared in.
 */
package com.belvarex.food.bdsbarcodescanner.plugin

import android.content.Context
import androidx.fragment.app.Fragment
import com.belvarex.food.R
import com.belvarex.food.barcodescanner.experiment.BarcodeImprovementsExperimentId
import com.belvarex.food.bdsbarcodescanner.presentation.BDSBarcodeScannerActivity
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

class BDSBarcodeScannerTutorialPlugin(context: Context) : TutorialPlugin.Local(
    context = context,
    completedKey = "BarcodeScannerTutorialCompletedKey",
    skipTag = "BarcodeScannerTutorialSeenKey"
) {
    companion object {
        /**
         * Both steps share this spec, so the whole tutorial is bound to the one scanner activity.
         */
        private val BARCODE_SCANNER_SCREEN = TutorialScreen.Spec<BDSBarcodeScannerActivity, Fragment>(BDSBarcodeScannerActivity::class.java)
    }

    /**
     * A getter rather than a stored value, so the experiment flag is read again on each call and a
     * change takes effect at once.
     */
    private val isEnabled: Boolean get() = BarcodeImprovementsExperimentId.isEnabled()

    /**
     * Every screen gets the same answer, so while the experiment is off no step is shown anywhere;
     * once completed or skipped (the base's rule) it is not offered again.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean = isEnabled && super.isEnabled(screen)

    /**
     * A LinkedHashSet keeps insertion order: the scanner-tab step with its "next" button comes
     * first, and the scanned-foods step with "got it" ends the tutorial.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = BARCODE_SCANNER_SCREEN,
            primaryTarget = TutorialTarget.Builder().composable("SCANNER_TAB_TAG", null).rect(32f).primary(),
            title = R.string.scanner_tab_coachmark_title,
            message = R.string.scanner_tab_coachmark_description,
            cta = R.string.barcode_coachmark_next_btn
        ),
        TutorialStep.Showcase(
            screen = BARCODE_SCANNER_SCREEN,
            primaryTarget = TutorialTarget.Builder().composable("SCANNED_FOODS_TAB_TAG", null).rect(32f).primary(),
            title = R.string.scanned_foods_tab_coachmark_title,
            message = R.string.scanned_foods_tab_coachmark_description,
            cta = R.string.barcode_coachmark_got_it_btn
        )
    )
}
