/*
 * Draws a node as one 64dp row styled like a link: a primary-tinted image, then the title
 * underlined in the primary colour with the subtitle under it. The row's modifier chain paints the
 * card colour, then the state ribbon over it, and takes clicks through nodeClickable, which
 * reports to the given selector; padding comes last in the chain, so it only insets the image and
 * text while colour, ribbon and touch area cover the whole row.
 */
package be.oblaro.hypco.internal.ui.list.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import be.oblaro.hypco.api.model.ItemImage
import be.oblaro.hypco.api.model.NodeItem
import be.oblaro.hypco.internal.navigation.ItemSelector
import be.oblaro.hypco.internal.ui.utils.cardBackgroundColor
import be.oblaro.hypco.internal.ui.widget.nodeClickable
import be.oblaro.hypco.internal.ui.widget.SubtitleText
import be.oblaro.hypco.internal.utils.ribbon

@Composable
fun SimpleLink(item: NodeItem, selectedItem: ItemSelector) {
    // A node without an image falls back to the shared default drawable.
    val image = item.itemImage ?: ItemImage.DEFAULT_IMG

    // The title reads as a link: underlined, in the primary colour.
    Row(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth()
            .background(cardBackgroundColor)
            .ribbon(item.state, 3)
            .nodeClickable(item, selectedItem)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding follows the size, so it eats into the 40dp box: the drawable gets 40 − 16 = 24dp
        // of width, and the gap to the text lies inside the box.
        Image(
            painter = painterResource(image.drawable),
            contentDescription = "",
            modifier = Modifier
                .size(40.dp)
                .padding(end = 16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
        Column {
            // One line with an ellipsis, so a long title cannot push past the row's fixed 64dp.
            Text(
                text = item.title,
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            SubtitleText(item.subtitle, 0.dp)
        }
    }
}
