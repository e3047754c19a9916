package be.oblaro.hypco.internal.ui.widget

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/** The line under a title, moved down by [yOffset]; nothing at all for a null or blank [text]. */
@Composable
fun SubtitleText(text: String?, yOffset: Dp) {
    if (text.isNullOrBlank()) return
    Text(
        text = text,
        modifier = Modifier.offset(y = yOffset),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodySmall
    )
}
