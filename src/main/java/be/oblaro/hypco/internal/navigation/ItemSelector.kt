package be.oblaro.hypco.internal.navigation

import be.oblaro.hypco.api.model.NodeItem

/** Told of each selection: `selected` is false for a click, true for a long click. */
fun interface ItemSelector {
    fun select(nodeItem: NodeItem, selected: Boolean)
}
