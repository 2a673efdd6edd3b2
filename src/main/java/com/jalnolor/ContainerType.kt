/*
 * Holds two constants with no fields or behaviour, so callers can only compare or switch on them.
 */
package com.jalnolor

/** Where the category shift picker sits: atop Explore or atop the view-more list. */
enum class ContainerType {
    EXPLORE_HEADER_CONTAINER, VIEW_MORE_HEADER_CONTAINER
}
