package be.oblaro.hypco.api.model

import androidx.annotation.DrawableRes
import be.oblaro.hypco.R

/** An item's image: a drawable resource, and the name that describes it. */
class ItemImage(@DrawableRes val drawable: Int, private val label: String) {
    fun name() = label

    companion object {
        val DEFAULT_IMG = ItemImage(R.drawable.default_img, "DEFAULT_IMG")
    }
}
