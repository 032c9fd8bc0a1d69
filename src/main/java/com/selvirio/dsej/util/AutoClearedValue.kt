/*
 * Holds a value tied to a fragment's view. A callback registered on the fragment's manager sets
 * the value to null once that fragment's view is destroyed, and reading value after that throws.
 */
package com.selvirio.dsej.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class AutoClearedValue<T>(fragment: Fragment, value: T) {
    private var _value: T? = value
    val value: T
        get() = _value!!

    init {
        // The fragment must already be attached when this is built; a null manager throws here.
        val fragmentManager = fragment.fragmentManager!!
        fragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        // The manager reports every fragment it hosts, so only the wrapped one
                        // clears the value, and the callback then removes itself.
                        if (f === fragment) {
                            _value = null
                            fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }
                }, false)
    }
}
