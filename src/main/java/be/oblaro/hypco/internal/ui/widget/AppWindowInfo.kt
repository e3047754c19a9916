/*
 * Holds a window's size in dp and a size class for each axis.
 */
package be.oblaro.hypco.internal.ui.widget

import androidx.compose.ui.unit.Dp

data class AppWindowInfo(
    val screenWidthInfo: WindowType,
    val screenHeightInfo: WindowType,
    val width: Dp,
    val height: Dp,
) {
    enum class WindowType { Compact, Medium, Expanded }
}
