/*
 * Draws a centered top app bar that shows the item's title, a leading back control and a trailing
 * menu button. One remembered flag, displayMenu, links three things: the menu button toggles it,
 * the icon's rotation animates from it, and the dropdown opens from it. When canBack is true the
 * leading control calls navigateUp. Otherwise it passes the press to the hosting Activity.
 */
package be.oblaro.hypco.internal.ui.widget

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.api.model.NodeItem

@Composable
fun AppTopBar(item: NodeItem, canBack: Boolean, navigateUp: () -> Unit) {
    // Read once and passed to the back, text and menu buttons so all of them use the theme's
    // secondary color.
    val secondary = MaterialTheme.colorScheme.secondary
    // Kept across recompositions by remember. The menu button flips it, and dismissing the
    // dropdown clears it.
    var displayMenu by remember { mutableStateOf(false) }

    // Eases to 90 while the menu is open and back to 0 when closed, over 750 ms. If the menu is
    // toggled mid-animation, the rotation restarts toward the new target from its current angle.
    val angle: Float by animateFloatAsState(
        targetValue = if (displayMenu) 90F else 0F, animationSpec = tween(
            durationMillis = 750
        )
    )

    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        ), title = {
            Text(
                item.title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }, navigationIcon = {
            if (canBack) {
                IconButton(
                    onClick = navigateUp,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .focusable(),
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = secondary
                    )
                ) {
                    AppTopBarBackIcon()
                }
            } else {
                // The cast throws ClassCastException unless the current context is an Activity.
                val activity = LocalContext.current as Activity
                TextButton(onClick = { activity.onBackPressed() }) {
                    AppTopBarButtonText(secondary)
                }
            }
        }, actions = {
            IconButton(onClick = { displayMenu = !displayMenu }) {
                AppTopBarMoreIcon(secondary, angle)
            }
            DropdownMenu(
                expanded = displayMenu, onDismissRequest = { displayMenu = false }
            ) {
                // Receives the same item whose title the bar shows.
                AppTopBarMenuItems(item)
            }
        })
}

@Composable
@Preview
private fun AppTopBarPreview() {
    // With canBack set to true, the preview shows the back-icon branch. Its navigateUp does
    // nothing.
    AppTopBar(item = ItemBuilder.preview(), canBack = true, navigateUp = {})
}
