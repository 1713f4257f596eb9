/*
 * Feeds prepared recognised text into NutritionScannerUseCaseImpl through a proxy TextRecognizer
 * whose process call returns a fixed Task. The test collects the flow from processImage off the
 * main thread and keeps its last value. It covers a full label's nine values, text with no facts,
 * a failed Task surfacing as the thrown exception, and the first-launch flag kept in user
 * preferences.
 */
package com.belvarex.nutritionscanner

import android.app.Application
import android.graphics.Rect
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.nutritionscanner.domain.NutritionScannerUseCaseImpl
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The nutrition label scanner's reading of recognised text (NutritionScannerUseCaseImpl): a label read in full, a
 * label with no facts on it, a failed recognition; and the first launch that shows the help once.
 */
@RunWith(RobolectricTestRunner::class)
class NutritionLabelScanTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    // A camera frame's image: only the recognizer reads it, and ML Kit's image factories need its native runtime.
    private val image = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        (it.get(null) as sun.misc.Unsafe).allocateInstance(InputImage::class.java) as InputImage
    }

    @Test
    fun aReadLabelGivesItsFactsAnUnreadableOneNoneAndAFailedScanItsError() {
        val label = text("Calories 250", "Total Fat 12g", "Saturated Fat 3g", "Sodium 470mg", "Total Carbohydrate 31g",
            "Dietary Fiber 4g", "Total Sugars 5g", "Includes 2g Added Sugars", "Protein 5g")
        // The flow's last emission is the final reading of the label.
        val facts = offMain { useCase(Tasks.forResult(label)).processImage(image, 1).toList().last() }
        assertTrue(facts.isComplete)
        // "Total Sugars 5g" gives sugar 5 and "Includes 2g Added Sugars" gives addedSugar 2; the
        // list follows the label's order.
        assertEquals(listOf("250", "12", "3", "470", "31", "4", "5", "2", "5"), listOf(facts.calories, facts.totalFat,
            facts.saturatedFat, facts.sodium, facts.carbohydrates, facts.fiber, facts.sugar, facts.addedSugar, facts.protein))

        val nothing = offMain { useCase(Tasks.forResult(text("Best before 2027"))).processImage(image, 1).toList().last() }
        // No line names a nutrient, so not even a partial set of facts is found.
        assertFalse(nothing.isPartialComplete)

        // The failed Task's exception reaches the collector and is thrown from offMain.
        assertThrows(IllegalStateException::class.java) {
            offMain { useCase(Tasks.forException(IllegalStateException("no text"))).processImage(image, 1).toList() }
        }

        val first = useCase(Tasks.forResult(label))
        // The launch flag is kept in the app's user preferences, so this holds only while nothing
        // in the process has set it before.
        assertTrue(first.isFirstLaunch())
        first.setLaunched()
        assertFalse(first.isFirstLaunch())
    }

    private fun useCase(answer: Task<Text>): NutritionScannerUseCaseImpl {
        // The proxy answers only process; any other method call on the recognizer returns null.
        val recognizer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, _ ->
            if (method.name == "process") answer else null
        } as TextRecognizer
        return NutritionScannerUseCaseImpl(recognizer, app.getAppComponent().userPreferencesManager())
    }

    private fun text(vararg blocks: String) =
        Text(blocks.joinToString("\n"), blocks.map { Text.TextBlock(it, Rect(), emptyList<android.graphics.Point>(), "en", null, emptyList<Text.Line>()) })
}
