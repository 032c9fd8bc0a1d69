/*
 * Stand-in for the Kotlin Android Extensions' view lookup: finds a view by id on an activity, a fragment's view,
 * a dialog or a view. Like the plugin's accessors (platform types) it hands back null where the view is absent,
 * unchecked, so the callers' own null-safe calls decide what happens then.
 */
package kotlinx.android.synthetic

import android.app.Activity
import android.app.Dialog
import android.support.v4.app.Fragment
import android.view.View

object SyntheticViews {
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> find(receiver: Any?, id: Int): T = when (receiver) {
        is Activity -> receiver.findViewById<View>(id)
        is Dialog -> receiver.findViewById<View>(id)
        is Fragment -> receiver.view?.findViewById<View>(id)
        is View -> receiver.findViewById<View>(id)
        else -> null
    } as T
}
