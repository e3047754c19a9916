/*
 * Kinds of item view; a screen whose children are all SQUARE_CARD becomes a grid.
 */
package be.oblaro.hypco.api.model

enum class ItemType {
    DEFAULT,
    SIMPLE_TEXT,
    SIMPLE_CARD,
    SIMPLE_LINK,
    PROGRESS_CARD,
    SQUARE_CARD,
}
