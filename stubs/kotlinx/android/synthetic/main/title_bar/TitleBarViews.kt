/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout title_bar, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.title_bar

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.app.Activity.titleBar: com.selvirio.dsej.ui.widget.ActionableTitleBar
    get() = SyntheticViews.find(this, R.id.titleBar)
