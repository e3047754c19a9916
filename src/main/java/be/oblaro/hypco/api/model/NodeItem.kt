package be.oblaro.hypco.api.model

/**
 * One node of the tree that a host hands to hypco: a screen when it has children, a row or a card
 * on its parent's screen. Equality is identity, so nodes with the same title stay apart in a set.
 */
class NodeItem(
    val title: String,
    val subtitle: String? = null,
    val itemImage: ItemImage? = null,
    val type: ItemType = ItemType.DEFAULT,
    var state: ItemState = ItemState.DEFAULT,
    val progressText: String? = null,
    val progress: Float = 0f,
    // 0 means the progress is unknown: ProgressCard then shows an indeterminate bar.
    val maxProgress: Float = 0f,
    val isClickable: Boolean = true,
    val isLongClickable: Boolean = false,
    val children: Set<NodeItem> = emptySet(),
    // The top bar's menu on this node's screen: each label, in order, with what a tap on it runs.
    val menuActions: Map<String, () -> Unit> = emptyMap(),
)
