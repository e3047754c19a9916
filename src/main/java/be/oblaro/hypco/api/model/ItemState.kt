/*
 * The states an item can take; ribbon marks WARNING and ERROR only.
 */
package be.oblaro.hypco.api.model

enum class ItemState {
    DEFAULT,
    WARNING,
    ERROR,
}
