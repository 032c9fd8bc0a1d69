/*
 * A callback that receives the clicked item of type T.
 */
package com.selvirio.dsej.ui.common

interface ItemClickCallBack<T> {
    fun onItemClick(item: T)
}
