/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout fragment_news_list, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.fragment_news_list

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.support.v4.app.Fragment.recyclerView: android.support.v7.widget.RecyclerView
    get() = SyntheticViews.find(this, R.id.recyclerView)

val android.support.v4.app.Fragment.swipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout
    get() = SyntheticViews.find(this, R.id.swipeRefreshLayout)
