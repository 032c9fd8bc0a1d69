/*
 * Stand-in for the Kotlin Android Extensions' view lookup: finds a view by id on an activity, a fragment's view,
 * a dialog or a view. Like the plugin's accessors it yields null where the view is absent, and the caller's
 * own null-safe calls decide what happens then.
 */
package kotlinx.android.synthetic;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Object receiver, int id) {
        if (receiver instanceof Activity) return (T) ((Activity) receiver).findViewById(id);
        if (receiver instanceof Dialog) return (T) ((Dialog) receiver).findViewById(id);
        if (receiver instanceof Fragment) {
            View view = ((Fragment) receiver).getView();
            return view == null ? null : (T) view.findViewById(id);
        }
        return receiver == null ? null : (T) ((View) receiver).findViewById(id);
    }
}
