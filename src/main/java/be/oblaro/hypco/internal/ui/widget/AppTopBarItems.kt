/*
 * Supplies the top bar's parts: a back arrow, a Close label, an overflow icon turned by a given
 * angle in degrees, and the menu entries built from a node's menuActions; AppTopBarTest finds the
 * icons by their "Back" and "More" descriptions.
 */
package be.oblaro.hypco.internal.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import be.oblaro.hypco.api.model.NodeItem

@Composable
fun AppTopBarBackIcon() {
    Icon(Icons.Default.ArrowBack, contentDescription = "Back")
}

@Composable
fun AppTopBarButtonText(color: Color) {
    Text("Close", color = color)
}

@Composable
fun AppTopBarMoreIcon(color: Color, angle: Float) {
    Icon(Icons.Default.MoreVert, contentDescription = "More", tint = color, modifier = Modifier.rotate(angle))
}

@Composable
fun AppTopBarMenuItems(item: NodeItem) {
    // One entry per map pair, in the map's iteration order; a tap calls the action as it is.
    item.menuActions.forEach { (label, action) ->
        DropdownMenuItem(text = { Text(label) }, onClick = action)
    }
}
