/*
 * Makes a node respond to the ItemSelector, passing false for a plain click and true for a long
 * click.
 */
package be.oblaro.hypco.internal.ui.widget

import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector

fun Modifier.nodeClickable(
    item: NodeItem,
    onClick: ItemSelector?
): Modifier {
    if (onClick != null) {
        // A gesture the item does not allow gets an empty lambda, so it is consumed but does
        // nothing.
        val clickFunc = if (item.isClickable) {
            {
                onClick.select(item, false)
            }
        } else {
            {}
        }
        val longClickFunc = if (item.isLongClickable) {
            {
                onClick.select(item, true)
            }
        } else {
            {}
        }
        return combinedClickable(onClick = clickFunc, onLongClick = longClickFunc)
    } else {
        // With no selector, the modifier is returned unchanged and the node takes no clicks.
        return this
    }
}
