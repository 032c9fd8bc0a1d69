/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout fragment_news_list, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.fragment_news_list.view

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.view.View.placeholder: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.placeholder)
