/*
 * Fixed set of five item kinds, from text only to video.
 */
package com.selvirio.dsej.vo

enum class ItemType {
    TEXT_ONLY,
    IMAGE_LEFT,
    IMAGE_LARGE,
    MULTIPLE_IMAGE,
    VIDEO
}
