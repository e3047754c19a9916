package be.oblaro.hypco.internal.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import be.oblaro.hypco.api.model.ItemState

/** A bar [width] dp wide along the start edge, coloured by [state]; none for the default state. */
fun Modifier.ribbon(state: ItemState, width: Int): Modifier {
    val color = when (state) {
        ItemState.DEFAULT -> return this
        ItemState.WARNING -> Color(0xFFFFA000)
        ItemState.ERROR -> Color(0xFFD32F2F)
    }
    return drawBehind {
        val bar = width.dp.toPx()
        val x = if (layoutDirection == LayoutDirection.Rtl) size.width - bar else 0f
        drawRect(color, Offset(x, 0f), Size(bar, size.height))
    }
}
