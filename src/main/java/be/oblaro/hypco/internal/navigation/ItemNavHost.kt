package be.oblaro.hypco.internal.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import be.oblaro.hypco.api.model.ItemType
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.ui.grid.GridBodyView
import be.oblaro.hypco.internal.ui.list.ListBodyView
import be.oblaro.hypco.internal.ui.widget.ItemScaffold

/**
 * One screen per node of [root]'s tree. A click on a node with children opens its
 * screen; every other selection goes on to the host's [hostSelector].
 */
@Composable
fun ItemNavHost(root: NodeItem, hostSelector: ItemSelector) {
    val navController = rememberNavController()
    // A node's route is its place in this list, the root first.
    val nodes = remember(root) { root.withDescendants() }
    val selector = ItemSelector { nodeItem, selected ->
        if (!selected && nodeItem.children.isNotEmpty()) navController.navigate("node/${nodes.indexOf(nodeItem)}")
        else hostSelector.select(nodeItem, selected)
    }
    NavHost(navController, startDestination = "node/{index}") {
        val index = navArgument("index") { type = NavType.IntType; defaultValue = 0 }
        composable("node/{index}", listOf(index)) { entry ->
            val node = nodes[entry.arguments!!.getInt("index")]
            ItemScaffold(node, navController, { navController.navigateUp() }) {
                if (node.children.isNotEmpty() && node.children.all { it.type == ItemType.SQUARE_CARD }) {
                    GridBodyView(node.children, selector)
                } else {
                    ListBodyView(node.children, selector)
                }
            }
        }
    }
}

private fun NodeItem.withDescendants(): List<NodeItem> = listOf(this) + children.flatMap { it.withDescendants() }
