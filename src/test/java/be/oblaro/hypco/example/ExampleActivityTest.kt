/*
 * Drives the example host through the sample tree: opening a node with children, seeing its grid,
 * going back, and checking that a leaf click and a long click both reach the host, whose Toast
 * carries the node's title.
 */
package be.oblaro.hypco.example

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class ExampleActivityTest {
    @get:Rule val rule = createAndroidComposeRule<ExampleActivity>()

    @Test fun opensNodesGoesBackAndHandsLeavesToTheHost() {
        rule.onNodeWithText("Home").assertIsDisplayed()
        rule.onNodeWithText("Plain item").assertIsDisplayed()
        // The root screen has no back arrow.
        rule.onNodeWithContentDescription("Back").assertDoesNotExist()

        // Folder has children, so this click navigates instead of reaching the host.
        rule.onNodeWithText("Folder").performClick()
        rule.onNodeWithText("Home").assertDoesNotExist()
        // A screen of square cards is a grid: its first two cards share a row.
        val top = { title: String -> rule.onNodeWithText(title).fetchSemanticsNode().positionInRoot.y }
        assertEquals(top("Card 1"), top("Card 2"))
        rule.onNodeWithContentDescription("Back").performClick()

        rule.onNodeWithText("Home").assertIsDisplayed()
        // A leaf's click goes to the host, which shows a Toast with the title.
        rule.onNodeWithText("Plain item").performClick()
        assertEquals("Plain item", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Download").performTouchInput { longClick() }
        assertEquals("Download", ShadowToast.getTextOfLatestToast())
        // A long click never navigates, so the root screen is still shown.
        rule.onNodeWithText("Home").assertIsDisplayed()
    }
}
