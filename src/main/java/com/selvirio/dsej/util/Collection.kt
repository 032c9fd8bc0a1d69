/*
 * Null-safe emptiness check for lists: a null receiver counts as empty.
 */
package com.selvirio.dsej.util

fun <E> List<E>?.isNullOrEmpty() = this == null || isEmpty()
