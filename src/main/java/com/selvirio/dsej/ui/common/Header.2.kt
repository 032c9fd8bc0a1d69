package com.selvirio.dsej.ui.common

/**
 * A null header counts as no header, so callers need not check for null themselves.
 */
fun <T> Header<out T>?.hasHeader() = if (this == null) false else this.hasHeader
