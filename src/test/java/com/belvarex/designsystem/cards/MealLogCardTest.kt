/*
 * Checks the meal log card and column by reading the Compose semantics tree and tapping nodes by
 * their bounds. show builds a fresh activity on each call and stores its Compose root in view,
 * which nodes, texts, node and tap all read. So show must run first, and a second show switches
 * every helper to the new screen. settle advances the main looper by a second after each change so
 * that timed work ends before texts are read.
 */
package com.belvarex.designsystem.cards

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.designsystem.typography.WWText
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MealLogCardTest {

    /**
     * Set by show; the cast in nodes requires it to be a RootForTest.
     */
    private lateinit var view: View

    private fun show(content: @Composable () -> Unit) {
        // Runs before the activity is built and is followed by an idle of the main looper.
        wakeComposeDispatcher()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WWTheme { content() } }
        settle()
        // Two levels down: the content frame's child is the view setContent added, and that view's
        // own first child is the Compose root.
        view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Pre-order walk of the unmerged tree, so a parent comes before its children and texts keep
     * tree order, which the list assertions depend on.
     */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk((view as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts() = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /**
     * Matches a node whose description list holds exactly this string; throws
     * NoSuchElementException when none does.
     */
    private fun node(description: String) =
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /**
     * Bounds in root can serve as touch coordinates because view is that root.
     */
    private fun tap(node: SemanticsNode) {
        val center = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        settle()
    }

    @Test
    fun aMealCardShowsItsMealValueAndShareAndATapOpensItsItems() {
        var cardTaps = 0
        show {
            MealLogCard(
                type = MealLogCard.CardType.BREAKFAST,
                nutritionType = MealLogCard.NutritionType.PROTEIN,
                nutritionData = MealLogCard.NutritionData(protein = 12.5, percentage = 30),
                range = "25-35 g",
                onCardClick = { cardTaps++ },
                expandedContent = { WWText(text = "Oatmeal") },
            )
        }
        // Title, range, value and share appear in tree order, and 30 is shown as "30%".
        assertEquals(listOf("Breakfast", "25-35 g", "12.5", "30%"), texts())

        tap(nodes().first { "Breakfast" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        assertEquals(1, cardTaps)
        assertTrue("Oatmeal" in texts())

        // The second tap on the title toggles back: cardTaps counts every tap, and the expanded
        // text is gone once settle has run.
        tap(nodes().first { "Breakfast" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        assertEquals(2, cardTaps)
        assertFalse("Oatmeal" in texts())
    }

    @Test
    fun thePlusButtonAddsOnlyWhileItIsEnabled() {
        var adds = 0
        var enabled = true
        // One card body taking the enabled flag, so the two shows differ only in
        // isPlusClickEnabled.
        val card = @Composable { isEnabled: Boolean ->
            MealLogCard(
                type = MealLogCard.CardType.LUNCH,
                nutritionType = MealLogCard.NutritionType.POINTS,
                nutritionData = MealLogCard.NutritionData(points = 7.0),
                isPlusVisible = true,
                isPlusClickEnabled = isEnabled,
                onPlusClick = { adds++ },
            )
        }
        show { card(true) }
        tap(node("Add food"))
        assertEquals(1, adds)

        show { card(false) }
        // The disabled button is still found by its description, but the tap must not reach
        // onPlusClick, so adds stays 1.
        tap(node("Add food"))
        assertEquals(1, adds)
    }

    @Test
    fun aColumnListsEachMealWithSaltBeforeSodiumAndDividersOnlyBetweenRows() {
        show {
            MealLogColumn(
                listOf(
                    MealLogColumn.Data(
                        MealLogCard.CardType.BREAKFAST,
                        MealLogCard.NutritionType.SALT_SODIUM,
                        MealLogCard.NutritionData(salt = 1.2, sodium = 480.0, percentage = 40),
                    ),
                    MealLogColumn.Data(
                        MealLogCard.CardType.DINNER,
                        MealLogCard.NutritionType.SALT_SODIUM,
                        MealLogCard.NutritionData(sodium = 720.0, percentage = 60),
                    ),
                    MealLogColumn.Data(
                        MealLogCard.CardType.SNACKS,
                        MealLogCard.NutritionType.GLP,
                        MealLogCard.NutritionData(protein = 20.0, produce = 2.0),
                    ),
                )
            )
        }
        val shown = texts()
        // Breakfast has both salt and sodium and shows salt 1.2 first; Dinner has only sodium and
        // shows 720 for 720.0. Only the first seven texts are checked, so whatever follows Snacks
        // is left open.
        assertEquals(listOf("Breakfast", "1.2", "40%", "Dinner", "720", "60%", "Snacks"), shown.take(7))
        // Three rows give two dividers, with none before the first row or after the last.
        assertEquals(2, nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "divider" })
    }
}
