/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 uppercase hex characters; an empty
 * string is returned unchanged.
 */
package com.selvirio.dsej.util

import java.security.MessageDigest

fun String.md5(): String {
    if (isEmpty()) return this
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(toByteArray())
    val chars = CharArray(digest.size * 2)
    var i = 0
    for (b in digest) {
        // The high nibble comes first, so a byte 0x3C gives '3' then 'C'.
        chars[i * 2] = hexDigits[b.toInt().ushr(4) and (16 - 1)]
        chars[i * 2 + 1] = hexDigits[b.toInt() and (16 - 1)]
        i++
    }
    return String(chars)
}

private val hexDigits = charArrayOf(
    '0',
    '1',
    '2',
    '3',
    '4',
    '5',
    '6',
    '7',
    '8',
    '9',
    'A',
    'B',
    'C',
    'D',
    'E',
    'F'
)
