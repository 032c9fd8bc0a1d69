package com.selvirio.dsej.ui.fragment

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which support library 28.0.0 has no requireView() for; throws before onCreateView.
 */
internal fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
