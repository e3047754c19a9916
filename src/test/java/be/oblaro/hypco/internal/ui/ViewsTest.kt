/*
 * Tests the list and grid bodies and single item views in isolation, on a 400 by 1200dp screen:
 * each type's row height and styling, grid column counts against window width, determinate and
 * indeterminate progress, which clicks reach the selector, the state ribbon's pixels, and what the
 * sample tree covers. The ribbon test needs native graphics and the NoForceRedraw shadow to
 * capture an image at all.
 */
package be.oblaro.hypco.internal.ui

import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.TestContext
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onChild
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.api.model.ItemState
import be.oblaro.hypco.api.model.ItemType
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector
import be.oblaro.hypco.internal.ui.grid.GridBodyView
import be.oblaro.hypco.internal.ui.grid.items.SquareCard
import be.oblaro.hypco.internal.ui.list.ListBodyView
import be.oblaro.hypco.internal.ui.list.items.ProgressCard
import be.oblaro.hypco.internal.ui.list.items.SimpleText
import be.oblaro.hypco.internal.utils.ribbon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class ViewsTest {
    @get:Rule val rule = createComposeRule()
    /**
     * A selector that drops every selection, for tests that only look at layout.
     */
    private val ignore = ItemSelector { _, _ -> }

    @Test fun listShowsEachTypeInItsOwnView() {
        // One child of each type; Blank has a whitespace subtitle and Tall a real one.
        val children = linkedSetOf(
            NodeItem("Default"), NodeItem("Text", type = ItemType.SIMPLE_TEXT),
            NodeItem("Square", type = ItemType.SQUARE_CARD), NodeItem("Link", type = ItemType.SIMPLE_LINK),
            NodeItem("Card", type = ItemType.SIMPLE_CARD), NodeItem("Blank", " ", type = ItemType.SIMPLE_CARD),
            NodeItem("Tall", "Sub", type = ItemType.SIMPLE_CARD),
            NodeItem("Progress", type = ItemType.PROGRESS_CARD, progress = 1f, maxProgress = 2f),
        )
        rule.setContent { ListBodyView(children, ignore) }
        // A square card inside a list is expected to take the same 75dp as the default and text
        // rows.
        listOf("Default", "Text", "Square").forEach { rule.onNodeWithText(it).assertHeightIsEqualTo(75.dp) }
        // A blank subtitle draws nothing, so Blank is as tall as a card with none.
        listOf("Card", "Blank").forEach { rule.onNodeWithText(it).assertHeightIsEqualTo(69.dp) }
        // The subtitle line adds 84 − 69 = 15dp to a simple card.
        rule.onNodeWithText("Tall").assertHeightIsEqualTo(84.dp)
        // The progress bar is a child of the row and carries range info.
        rule.onNodeWithText("Progress").onChild().assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        val layout = mutableListOf<TextLayoutResult>()
        // The unmerged tree reaches the Text node itself, whose layout result exposes the drawn
        // style.
        rule.onNodeWithText("Link", useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        assertEquals(TextDecoration.Underline, layout[0].layoutInput.style.textDecoration)
    }

    @Test fun gridColumnsFollowWindowWidth() {
        // Snapshot state, so each assignment recomposes the grid with the new width.
        var width by mutableIntStateOf(599)
        val children = (1..6).mapTo(linkedSetOf()) { NodeItem("Cell $it", type = ItemType.SQUARE_CARD) }
        rule.setContent {
            // A copied configuration with only screenWidthDp changed, so GridBodyView sees each
            // width without resizing the window.
            val configuration = Configuration(LocalConfiguration.current).apply { screenWidthDp = width }
            CompositionLocalProvider(LocalConfiguration provides configuration) { GridBodyView(children, ignore) }
        }
        // The expected column count changes between 599 and 600dp, from 2 to 4, and reaches 6 at
        // 840dp.
        mapOf(599 to 2, 600 to 4, 840 to 6).forEach { (dp, columns) ->
            width = dp
            rule.waitForIdle()
            // Each cell is clickable, so the distinct x positions count the columns; with six
            // cells, six columns need every cell in one row.
            val xs = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.positionInRoot.x }
            assertEquals("columns at $dp dp", columns, xs.distinct().size)
        }
    }

    @Test fun progressBarIsAFractionOrIndeterminate() {
        rule.setContent {
            Column {
                // 3 of 4 should report 0.75 on a 0 to 1 range.
                ProgressCard(NodeItem("Known", progress = 3f, maxProgress = 4f), ignore)
                // maxProgress stays 0, which ProgressCard shows as indeterminate.
                ProgressCard(NodeItem("Unknown", progress = 3f), ignore)
            }
        }
        rule.onNodeWithText("Known").onChild().assert(SemanticsMatcher.expectValue(
            SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(0.75f, 0f..1f)))
        rule.onNodeWithText("Unknown").onChild().assert(SemanticsMatcher.expectValue(
            SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate))
    }

    @Test fun clicksReachTheSelectorOnlyWhereTheItemAllowsThem() {
        val calls = mutableListOf<Pair<String, Boolean>>()
        val selector = ItemSelector { nodeItem, selected -> calls += nodeItem.title to selected }
        rule.setContent {
            Column {
                // Default flags allow a click only, so the long click on it reports nothing.
                SimpleText(NodeItem("Click only"), selector)
                SimpleText(NodeItem("Long only", isClickable = false, isLongClickable = true), selector)
                // A null selector leaves the card without a click action even though isClickable
                // is true.
                SquareCard(NodeItem("Inert"), null)
            }
        }
        listOf("Click only", "Long only").forEach {
            rule.onNodeWithText(it).performClick()
            rule.onNodeWithText(it).performTouchInput { longClick() }
        }
        // Exactly one call each: false for the click, true for the long click.
        assertEquals(listOf("Click only" to false, "Long only" to true), calls)
        rule.onNodeWithText("Inert").assertHasNoClickAction()
    }

    /**
     * NATIVE graphics mode draws real pixels under Robolectric, which the pixel comparison needs.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(shadows = [NoForceRedraw::class])
    fun ribbonMarksTheStartEdgeInTheStatesColour() {
        // One 20dp box per state, each with a 6dp ribbon and tagged by the state's name.
        rule.setContent { Column { ItemState.entries.forEach { Box(Modifier.size(20.dp).ribbon(it, 6).testTag(it.name)) } } }
        val (default, warning, error) = ItemState.entries.map {
            val pixels = rule.onNodeWithTag(it.name).captureToImage().toPixelMap()
            // Pairs a pixel near the start edge, inside the ribbon, with one further in on the
            // same row.
            pixels[2, 10] to pixels[10, 10]
        }
        // DEFAULT draws no ribbon, so both pixels match.
        assertEquals(default.second, default.first)
        listOf(warning, error).forEach { (ribbon, inside) -> assertNotEquals(inside, ribbon) }
        // The two ribbon colours must differ from each other too.
        assertNotEquals(warning.first, error.first)
    }

    @Test fun sampleTreeShowsEveryTypeAndANodeWithChildren() {
        val children = ItemBuilder.tree().children
        // Every ItemType appears among the root's children.
        assertEquals(ItemType.entries.toSet(), children.map { it.type }.toSet())
        // At least one child has children of its own, so the sample can navigate.
        assertEquals(true, children.any { it.children.isNotEmpty() })
    }
}

/** ui-test 1.7 waits for a real frame before it captures a node, which never comes under Robolectric. */
@Implements(className = "androidx.compose.ui.test.android.WindowCapture_androidKt")
class NoForceRedraw {
    companion object {
        @JvmStatic @Implementation fun forceRedraw(view: View, context: TestContext) {}
    }
}
