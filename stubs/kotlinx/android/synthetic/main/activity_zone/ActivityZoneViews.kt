/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_zone, which no compiler
 * plugin for this Kotlin version generates: each property finds its view by id on the receiver.
 */
package kotlinx.android.synthetic.main.activity_zone

import com.selvirio.dsej.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each access here calls findViewById again, unlike the plugin, which caches found views per
 * activity.
 */
val android.app.Activity.titleBar: com.selvirio.dsej.ui.widget.ActionableTitleBar
    get() = SyntheticViews.find(this, R.id.titleBar)

val android.app.Activity.viewStubAuthorDetail: android.view.ViewStub
    get() = SyntheticViews.find(this, R.id.viewStubAuthorDetail)

val android.app.Activity.viewStubLabelDetail: android.view.ViewStub
    get() = SyntheticViews.find(this, R.id.viewStubLabelDetail)

val android.app.Activity.avatar: android.widget.ImageView
    get() = SyntheticViews.find(this, R.id.avatar)

val android.app.Activity.name: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.name)

val android.app.Activity.about: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.about)

val android.app.Activity.flowButton: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.flowButton)

val android.app.Activity.followers: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.followers)

val android.app.Activity.posts: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.posts)

val android.app.Activity.like: android.widget.TextView
    get() = SyntheticViews.find(this, R.id.like)

val android.app.Activity.viewPager: android.support.v4.view.ViewPager
    get() = SyntheticViews.find(this, R.id.viewPager)

val android.app.Activity.tabLayout: android.support.design.widget.TabLayout
    get() = SyntheticViews.find(this, R.id.tabLayout)
