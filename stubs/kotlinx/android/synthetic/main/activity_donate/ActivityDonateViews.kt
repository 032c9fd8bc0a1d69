/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_donate, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.activity_donate

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.app.Activity.titleBar: com.selvirio.dsej.ui.widget.ActionableTitleBar
    get() = SyntheticViews.find(this, R.id.titleBar)

val android.app.Activity.avatar: android.widget.ImageView
    get() = SyntheticViews.find(this, R.id.avatar)

val android.app.Activity.name: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.name)

val android.app.Activity.donate5: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.donate5)

val android.app.Activity.donate10: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.donate10)

val android.app.Activity.donate20: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.donate20)

val android.app.Activity.donate50: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.donate50)

val android.app.Activity.donate100: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.donate100)

val android.app.Activity.donate200: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.donate200)

val android.app.Activity.otherDonate: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.otherDonate)
