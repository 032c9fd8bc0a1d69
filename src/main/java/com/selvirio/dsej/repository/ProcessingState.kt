/*
 * Pairs a status with a data size and optional message; the private constructor limits creation to
 * the companion, where LOADING and error always carry size 0.
 */
package com.selvirio.dsej.repository

/**
 * Stateclass to handle processing changes
 */
class ProcessingState private constructor(val status: Status, val dataSize: Int, val message: String? = null) {
  companion object {
    val LOADING = ProcessingState(Status.LOADING, 0)
    fun success(dataSize: Int = 1, message: String? = null) = ProcessingState(Status.SUCCESS, dataSize, message)
    fun error(message: String? = null) = ProcessingState(Status.ERROR, 0, message)
  }
}
