/*
 * Checks AppTopBar alone, in a bare activity: with a back route it shows the node's title, a back
 * arrow that runs the up callback and a More menu holding the node's actions; without one it shows
 * Close, which the test expects to finish the activity.
 */
package be.oblaro.hypco.internal.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.ui.widget.AppTopBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTopBarTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun backIconNavigatesUpAndMenuRunsTheItemsActions() {
        // Records each callback by name, so the final assert also checks their order.
        val ran = mutableListOf<String>()
        val item = NodeItem("Screen", menuActions = mapOf("Refresh" to { ran += "Refresh" }, "Share" to { ran += "Share" }))
        rule.setContent { AppTopBar(item, canBack = true) { ran += "up" } }
        rule.onNodeWithText("Screen").assertIsDisplayed()
        rule.onNodeWithText("Close").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        // The menu's entries are absent until More opens it.
        rule.onNodeWithText("Share").assertDoesNotExist()
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("Refresh").assertIsDisplayed()
        rule.onNodeWithText("Share").performClick()
        // Refresh was shown but never tapped, so only up and Share ran.
        assertEquals(listOf("up", "Share"), ran)
    }

    @Test fun closeButtonWithoutBackFinishesTheActivity() {
        rule.setContent { AppTopBar(NodeItem("Root"), canBack = false) {} }
        rule.onNodeWithContentDescription("Back").assertDoesNotExist()
        rule.onNodeWithText("Close").performClick()
        // No up callback is passed here; finishing the activity is the whole effect checked.
        assertTrue(rule.activity.isFinishing)
    }
}
