package be.oblaro.hypco.api

import be.oblaro.hypco.api.model.ItemState
import be.oblaro.hypco.api.model.ItemType
import be.oblaro.hypco.api.model.NodeItem

/** Sample items for the previews and the example host. Each call builds new items. */
object ItemBuilder {
    fun preview() = NodeItem(
        title = "Preview item",
        subtitle = "A subtitle",
        type = ItemType.PROGRESS_CARD,
        progressText = "3 of 4",
        progress = 3f,
        maxProgress = 4f,
    )

    // The root's children show every item type; "Folder" has children of its own, all square
    // cards, so its screen is a grid.
    fun tree() = NodeItem(
        title = "Home",
        menuActions = mapOf("About" to {}),
        children = linkedSetOf(
            NodeItem("Plain item"),
            NodeItem("Text item", subtitle = "With a subtitle", type = ItemType.SIMPLE_TEXT),
            NodeItem("Card item", type = ItemType.SIMPLE_CARD, state = ItemState.WARNING),
            NodeItem("Link item", subtitle = "Opens elsewhere", type = ItemType.SIMPLE_LINK),
            NodeItem(
                "Download", type = ItemType.PROGRESS_CARD, progressText = "1 of 4",
                progress = 1f, maxProgress = 4f, isLongClickable = true,
            ),
            NodeItem("Square item", type = ItemType.SQUARE_CARD, state = ItemState.ERROR),
            NodeItem(
                "Folder", subtitle = "Three cards", type = ItemType.SIMPLE_CARD,
                children = (1..3).mapTo(linkedSetOf()) {
                    NodeItem("Card $it", type = ItemType.SQUARE_CARD)
                },
            ),
        ),
    )
}
