/*
 * Draws one node item as a fixed-height card. The top half holds the item's tinted icon, and the
 * bottom half holds its title and subtitle. The item's state is drawn as a ribbon, and taps are
 * routed to the given selector. A preview function renders the card with a warning-state sample
 * item and a selector that does nothing.
 */
package be.oblaro.hypco.internal.ui.grid.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.api.model.ItemImage
import be.oblaro.hypco.api.model.ItemState
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector
import be.oblaro.hypco.internal.ui.utils.cardBackgroundColor
import be.oblaro.hypco.internal.ui.widget.nodeClickable
import be.oblaro.hypco.internal.utils.ribbon

/**
 * The 150.dp height includes the 8.dp outer padding. An item without an image falls back to
 * ItemImage.DEFAULT_IMG. A null selectedItem is passed straight on to nodeClickable.
 */
@Composable
fun SquareCard(item: NodeItem, selectedItem: ItemSelector?) {
    val image = item.itemImage ?: ItemImage.DEFAULT_IMG

    Card(
        modifier = Modifier
            .height(150.dp)
            .padding(8.dp),
        shape = MaterialTheme.shapes.large,
        elevation = CardDefaults.cardElevation()
    ) {
        // Modifiers apply in order, so the background, click area and ribbon cover the whole
        // column, and only then is the content padding applied inside them.
        Column(
            Modifier
                .fillMaxWidth()
                .background(cardBackgroundColor)
                .nodeClickable(item, selectedItem)
                .ribbon(item.state, 6)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                )
        ) {
            // The image and the text column each take weight 0.5f, so they split the card's inner
            // height equally. The primary-color tint replaces the drawable's own colors.
            Image(
                painter = painterResource(image.drawable),
                contentDescription = image.name(),
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxSize()
                    .padding(vertical = 8.dp),
                alignment = Alignment.CenterStart,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
            ) {
                Text(
                    text = item.title,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge

                )
                // A null subtitle is shown as empty text rather than removing the line, so the
                // text block keeps two entries.
                Text(
                    text = item.subtitle ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

    }
}

/**
 * The WARNING state gives the preview a non-default ribbon, and the selector ignores every
 * selection.
 */
@Composable
private fun SquareCardPreview() {
    val item = ItemBuilder.preview().apply { state = ItemState.WARNING }
    SquareCard(item, object : ItemSelector {
        override fun select(nodeItem: NodeItem, selected: Boolean) {}
    })
}
