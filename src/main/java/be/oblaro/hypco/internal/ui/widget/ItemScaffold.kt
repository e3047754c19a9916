/*
 * Wraps a node item's screen content in a Material 3 scaffold whose top bar comes from AppTopBar.
 * The bar is told whether a previous back-stack entry exists, so it can offer navigating up.
 */
package be.oblaro.hypco.internal.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import be.oblaro.hypco.api.model.NodeItem

@Composable
fun ItemScaffold(
    item: NodeItem,
    navController: NavController,
    navigateUp: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only the scaffold's top inset is applied, which keeps content below the bar; bottom and side
    // padding are not used.
    Scaffold(
        topBar = {
            AppTopBar(item, navController.previousBackStackEntry != null, navigateUp)
        }
    ) { pad ->
        Column(
            modifier = Modifier
                .padding(top = pad.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}
