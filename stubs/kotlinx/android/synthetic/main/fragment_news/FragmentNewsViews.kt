/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout fragment_news, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.fragment_news

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

val android.support.v4.app.Fragment.searchButton: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.searchButton)

val android.support.v4.app.Fragment.readNewspaperButton: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.readNewspaperButton)

val android.support.v4.app.Fragment.customLabelsButton: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.customLabelsButton)

val android.support.v4.app.Fragment.viewPager: android.support.v4.view.ViewPager
    get() = SyntheticViews.find(this, R.id.viewPager)

val android.support.v4.app.Fragment.tabLayout: android.support.design.widget.TabLayout
    get() = SyntheticViews.find(this, R.id.tabLayout)
