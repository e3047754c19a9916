/*
 * Renders one NodeItem as a fixed-height card showing a tinted icon, a title, a subtitle, a
 * progress caption and a linear progress bar. The item's state is handed to the ribbon modifier,
 * and the item with its ItemSelector goes to nodeClickable, so selection is handled outside this
 * composable. The bar is determinate only when the item carries a non-zero maximum. A private
 * preview feeds the card a sample item in the error state.
 */
package be.oblaro.hypco.internal.ui.list.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import be.oblaro.hypco.internal.ui.widget.SubtitleText
import be.oblaro.hypco.internal.utils.ribbon

@Composable
fun ProgressCard(item: NodeItem, selectedItem: ItemSelector) {
    // A missing item image falls back to the default, so painterResource always gets a drawable.
    val image = item.itemImage ?: ItemImage.DEFAULT_IMG
    // The padding comes last in the chain, so it sits inside the 150dp height and acts as the gap
    // between neighbouring cards.
    Card(
        modifier =
        Modifier
            .height(150.dp)
            .focusable()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        shape = MaterialTheme.shapes.large,
        elevation =
        CardDefaults.cardElevation(),
    ) {
        // The background is applied before the ribbon, so the ribbon draws over it. nodeClickable
        // comes before the inner padding, so the whole row, padding included, takes clicks.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(cardBackgroundColor)
                .ribbon(item.state, 6)
                .nodeClickable(item, selectedItem)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is always tinted with the primary colour, whatever colours the drawable
            // has. The empty description gives it no spoken label.
            Image(
                painter = painterResource(image.drawable),
                contentDescription = "",
                modifier =
                Modifier
                    .size(64.dp)
                    .padding(end = 8.dp),
                alignment = Alignment.TopStart,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            // Fills the width left after the 64dp icon, and the 6dp spacing keeps the four text
            // and bar rows evenly apart.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles are cut to one line with an ellipsis so the fixed card height is not
                // exceeded.
                Text(
                    text = item.title,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
                SubtitleText(item.subtitle, yOffset = 20.dp)
                // A null caption becomes an empty string, so the row still takes its place in the
                // column.
                Text(
                    text = item.progressText ?: "",
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                // Without a maximum the progress is unknown, so an indeterminate bar is shown
                if (item.maxProgress != 0f) {
                    LinearProgressIndicator(
                        progress = item.run {
                            // The ratio is the bar's fill fraction. For example, progress 30 with
                            // maxProgress 120 gives 0.25, a quarter-filled bar.
                            progress / maxProgress
                        },
                        modifier = Modifier
                            .height(6.dp)
                            .clip(shape = RoundedCornerShape(3.dp)),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.onSurface,
                    )
                }
                else {
                    // Without a progress argument this overload animates continuously instead of
                    // showing a fraction.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .height(6.dp)
                            .clip(shape = RoundedCornerShape(3.dp)),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}

/**
 * Builds the sample item and sets its state to ERROR, so the ribbon is drawn for that state.
 */
@Composable
private fun ProgressCardPreview() {
    val item = ItemBuilder.preview()
    item.state = ItemState.ERROR
    // An empty selector, so taps in the preview change nothing.
    ProgressCard(item, object : ItemSelector {
        override fun select(nodeItem: NodeItem, selected: Boolean) {
        }
    })
}
