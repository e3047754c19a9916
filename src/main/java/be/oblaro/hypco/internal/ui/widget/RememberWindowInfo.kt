/*
 * Sorts the current screen width and height into compact, medium or expanded window types and
 * returns them with the raw sizes in dp. Because it reads the configuration, it recomputes when
 * the configuration changes.
 */
package be.oblaro.hypco.internal.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun rememberWindowInfo(): AppWindowInfo {
    // Width uses 600 and 840 dp as exclusive upper bounds: 700 dp is Medium, and exactly 840 dp is
    // Expanded.
    val configuration = LocalConfiguration.current

    // Variable de large écran
    val screenWidthInfo =
        if (configuration.screenWidthDp < 600) AppWindowInfo.WindowType.Compact
        else if (configuration.screenWidthDp < 840) AppWindowInfo.WindowType.Medium
        else AppWindowInfo.WindowType.Expanded

    // Height has its own bounds, 480 and 900 dp, so a 500 dp-high landscape screen is Medium in
    // height.
    val screenHeightInfo = if (configuration.screenHeightDp < 480) AppWindowInfo.WindowType.Compact
    else if (configuration.screenHeightDp < 900) AppWindowInfo.WindowType.Medium
    else AppWindowInfo.WindowType.Expanded

    return AppWindowInfo(
        screenWidthInfo = screenWidthInfo,
        screenHeightInfo = screenHeightInfo,
        width = configuration.screenWidthDp.dp,
        height = configuration.screenHeightDp.dp,
    )
}
