/*
 * Shows a node's children as a vertically scrolling grid whose column count follows the window
 * width class from rememberWindowInfo. Each child becomes one lazily composed SquareCard cell that
 * receives the shared ItemSelector.
 */
package be.oblaro.hypco.internal.ui.grid

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.api.model.ItemType
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector
import be.oblaro.hypco.internal.ui.grid.items.SquareCard
import be.oblaro.hypco.internal.ui.widget.AppWindowInfo
import be.oblaro.hypco.internal.ui.widget.rememberWindowInfo

@Composable
fun GridBodyView(children: Set<NodeItem>, selectedItem: ItemSelector) {
    val screenSize = rememberWindowInfo()
    val windowSize = screenSize.screenWidthInfo
    // The when has no else branch, so these three cases cover every WindowType; for example, a
    // Compact width gives 2 columns and an Expanded width gives 6.
    val cellNumber: Int = when (windowSize) {
        AppWindowInfo.WindowType.Compact -> {
            2
        }

        AppWindowInfo.WindowType.Medium -> {
            4
        }

        AppWindowInfo.WindowType.Expanded -> {
            6
        }
    }
    LazyVerticalGrid(columns = GridCells.Fixed(cellNumber)) {
        // Cells appear in the set's iteration order, one grid item per child.
        children.forEach { child ->
            item {
                if (child.type == ItemType.SQUARE_CARD) {
                    SquareCard(child, selectedItem)
                } else {
                    SquareCard(child, selectedItem)
                }
            }
        }


    }
}

@Preview
@Composable
private fun GridBodyViewPreview() {
    // Uses the sample tree's children and a selector that ignores both of its arguments.
    GridBodyView(ItemBuilder.tree().children, ItemSelector { _, _ -> })
}
