/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout dialog_donate, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.dialog_donate

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.app.Dialog.closeButton: android.widget.ImageView
    get() = SyntheticViews.find(this, R.id.closeButton)

val android.app.Dialog.donateButton: android.widget.Button
    get() = SyntheticViews.find(this, R.id.donateButton)

val android.app.Dialog.donateEditText: android.widget.EditText
    get() = SyntheticViews.find(this, R.id.donateEditText)
