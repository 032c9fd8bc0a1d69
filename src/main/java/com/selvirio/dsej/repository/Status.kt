/*
 * Three distinct states: still loading, succeeded, or failed.
 */
package com.selvirio.dsej.repository

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
