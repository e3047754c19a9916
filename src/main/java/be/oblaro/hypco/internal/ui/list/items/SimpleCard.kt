/*
 * Draws a single NodeItem as a Material 3 card: a tinted icon on the left, then a bold one-line
 * title above the subtitle. The card's height depends on whether the subtitle has text. The inner
 * row carries the background, the ribbon for the item's state and the click handling, which passes
 * the given ItemSelector to nodeClickable.
 */
package be.oblaro.hypco.internal.ui.list.items

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource

import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.api.model.ItemImage
import be.oblaro.hypco.api.model.ItemState
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector
import be.oblaro.hypco.internal.ui.utils.cardBackgroundColor
import be.oblaro.hypco.internal.ui.widget.nodeClickable
import be.oblaro.hypco.internal.ui.widget.SubtitleText
import be.oblaro.hypco.internal.utils.ribbon

@Composable
private fun SimpleCardPreview() {
    // The preview sets the ERROR state on the sample item and uses a selector that does nothing,
    // so clicking in the preview has no effect.
    SimpleCard(ItemBuilder.preview().apply { state = ItemState.ERROR }, object : ItemSelector {
        override fun select(node: NodeItem, selected: Boolean) {}
    })
}

@Composable
fun SimpleCard(item: NodeItem, selectedItem: ItemSelector) {
    // Items without an image fall back to the shared default drawable.
    val image = item.itemImage ?: ItemImage.DEFAULT_IMG
    // A null subtitle skips the let and gives 85.dp, as does a blank one such as "  ". Only a
    // subtitle with visible text gets 100.dp.
    val height = item.subtitle?.isBlank()?.let { blank -> if (blank) 85.dp else 100.dp }
        ?: 85.dp
    // Padding comes after the height, so the 8.dp padding sits inside that height. An 85.dp card
    // therefore draws 69.dp tall.
    val cardModifier = Modifier
        .height(height)
        .focusable()
        .padding(8.dp)

    Card(
        modifier = cardModifier,
        shape = MaterialTheme.shapes.large,
        elevation = CardDefaults.cardElevation()
    ) {
        // Click handling sits on this row and not on the card, so the 8.dp padding around the card
        // does not react to clicks.
        val clickableModifier = Modifier
            .fillMaxWidth()
            .background(cardBackgroundColor)
            .ribbon(item.state, 4)
            .nodeClickable(item, selectedItem)

        Row(
            modifier = clickableModifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(image.drawable),
                contentDescription = "",
                modifier = Modifier
                    .size(64.dp)
                    .padding(end = 8.dp),
                alignment = Alignment.CenterStart,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )

            // The column fills the width left beside the icon and centres title and subtitle
            // vertically with a 6.dp gap.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                SubtitleText(item.subtitle, 0.dp)
            }
        }
    }
}
