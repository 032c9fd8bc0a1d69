/*
 * A title bar that inflates its own layout into this FrameLayout and exposes its title text plus
 * click hooks for a left and a right image action. The title can come from the android:text XML
 * attribute. setActivityBackAction wires the left action to the activity's Back handling.
 */
package com.selvirio.dsej.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvirio.dsej.R;

/**
 * A title bar with a centred title, a left action (back) and an optional right action icon.
 */
public class ActionableTitleBar extends FrameLayout {
    private final ImageView leftAction;
    private final ImageView rightAction;
    private final TextView titleView;

    public ActionableTitleBar(Context context) {
        this(context, null);
    }

    public ActionableTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's views become children of this bar and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.actionable_title_bar, this, true);
        leftAction = findViewById(R.id.leftAction);
        rightAction = findViewById(R.id.rightAction);
        titleView = findViewById(R.id.titleView);
        if (attrs != null) {
            // Reads the attribute's raw string; when android:text is absent this is null, which
            // TextView shows as empty text.
            titleView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public View getLeftAction() {
        return leftAction;
    }

    /** The left action closes the activity as Back does. */
    public void setActivityBackAction(final Activity activity) {
        leftAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public void setLeftActionClickListener(OnClickListener listener) {
        leftAction.setOnClickListener(listener);
    }

    public void setRightActionClickListener(OnClickListener listener) {
        rightAction.setOnClickListener(listener);
    }

    public void setRightActionDrawable(@DrawableRes int drawable) {
        // Setting an icon also makes the right action visible; no method here hides it again.
        rightAction.setImageResource(drawable);
        rightAction.setVisibility(VISIBLE);
    }
}
