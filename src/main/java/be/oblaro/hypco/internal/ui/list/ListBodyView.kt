/*
 * Shows a node's children as a lazily composed vertical list, one row per child in the set's
 * iteration order. Each row's composable is chosen by the child's ItemType, and every row receives
 * the shared ItemSelector.
 */
package be.oblaro.hypco.internal.ui.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.api.model.ItemType
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector
import be.oblaro.hypco.internal.ui.list.items.ProgressCard
import be.oblaro.hypco.internal.ui.list.items.SimpleCard
import be.oblaro.hypco.internal.ui.list.items.SimpleLink
import be.oblaro.hypco.internal.ui.list.items.SimpleText

@Composable
fun ListBodyView(children: Set<NodeItem>, selectedItem: ItemSelector) {
    LazyColumn {
        children.forEach { child ->
            item {
                when (child.type) {
                    ItemType.PROGRESS_CARD -> ProgressCard(child, selectedItem)
                    ItemType.SIMPLE_CARD -> SimpleCard(child, selectedItem)
                    ItemType.SIMPLE_LINK -> SimpleLink(child, selectedItem)
                    // SIMPLE_TEXT, DEFAULT and any type not matched above all fall back to
                    // SimpleText, so every child still gets a row.
                    ItemType.SIMPLE_TEXT, ItemType.DEFAULT -> SimpleText(child, selectedItem)
                    else -> SimpleText(child, selectedItem)

                }
            }
        }
    }

}

@Preview
@Composable
private fun ListBodyViewPreview() {
    // Uses the sample tree's children and a selector that ignores both of its arguments.
    ListBodyView(ItemBuilder.tree().children, ItemSelector { _, _ -> })
}
