/*
 * Parses a server name to its enum constant.
 */
package com.jalnolor

/** Kinds of block booking; the server sends the name. */
enum class BlockType {
    BOOK_ME_BLOCK;

    companion object {
        /**
         * Null or unknown names give null; case matters.
         */
        fun fromValue(value: String?): BlockType? = values().firstOrNull { it.name == value }
    }
}
