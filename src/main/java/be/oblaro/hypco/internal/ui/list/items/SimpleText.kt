/*
 * Renders one list entry for a node item as a divider followed by a fixed-height clickable row,
 * with a tinted icon on a circular backdrop beside a bold title and a subtitle. The row passes the
 * item and the given ItemSelector to nodeClickable, and passes the item's state to ribbon. A
 * preview builds a sample item set to the error state and shows it with a selector that does
 * nothing.
 */
package be.oblaro.hypco.internal.ui.list.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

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
fun SimpleText(item: NodeItem, selectedItem: ItemSelector) {

    // Items without their own image fall back to the shared default icon.
    val image = item.itemImage ?: ItemImage.DEFAULT_IMG

    // The color is read here, during composition, so the drawBehind lambda below only captures a
    // plain value.
    val iconBackgroundColor = cardBackgroundColor

    Divider(
        color = MaterialTheme.colorScheme.tertiary.copy(0.25f)
    )

    // The 75dp height fixes the row's size, and wrapContentHeight afterwards lets the padded
    // content take its own height, centered within that space.
    Row(
        modifier = Modifier
            .height(75.dp)
            .nodeClickable(item, selectedItem)
            .ribbon(item.state, 3)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(image.drawable),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp, end = 24.dp)
                .drawBehind {
                    // The radius is the icon's larger side, measured inside the padding, so the
                    // circle spreads past the icon; a 24x24 icon gets a 48px-radius circle, 96px
                    // across.
                    drawCircle(iconBackgroundColor, radius = this.size.maxDimension)
                },
            alignment = Alignment.CenterStart,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is held to one line and cut with an ellipsis, so long titles keep the
            // row's fixed height.
            Text(
                text = item.title,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            SubtitleText(item.subtitle, 0.dp)

        }

    }
}

@Preview
@Composable
private fun SimpleTextPreview() {
    // The error state makes the preview show how ribbon marks such items.
    val item = ItemBuilder.preview().apply { this.state = ItemState.ERROR }
    SimpleText(
        item,
        ItemSelector { _, _ -> }
    )
}
