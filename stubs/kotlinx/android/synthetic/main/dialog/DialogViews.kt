/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout dialog, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.dialog

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.app.Dialog.titleView: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.titleView)

val android.app.Dialog.contentLayout: android.widget.FrameLayout
    get() = SyntheticViews.find(this, R.id.contentLayout)

val android.app.Dialog.okButton: android.widget.Button
    get() = SyntheticViews.find(this, R.id.okButton)

val android.app.Dialog.cancelButton: android.widget.Button
    get() = SyntheticViews.find(this, R.id.cancelButton)
