/*
 * Extends the X5 WebView so that touch events arriving too soon after the previous one are
 * swallowed. onTouchEvent and dispatchTouchEvent share pre_touch_time. A down handled in
 * onTouchEvent and any up seen in dispatchTouchEvent both reset it, so each check measures from
 * whichever of those came last.
 */
package com.selvirio.dsej.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.WebView;

/**
 * WebView 过滤双击事件
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts at 0, so the first event is always far enough from it to be handled normally.
     */
    long pre_touch_time=0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret_value = true;
        long cur_time = 0;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            cur_time = System.currentTimeMillis();
            // Example: an up recorded at 5000 ms followed by a down at 5400 ms gives 400 < 1000,
            // so the down returns true without reaching super.
            if (cur_time - pre_touch_time < 1000l) {
                pre_touch_time = cur_time;
                break;
            }
            pre_touch_time = cur_time;
            // 不 break，继续执行 Down 后的默认处理
        default:
            ret_value = super.onTouchEvent(event);
            break;
        }

        return ret_value;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            long currentTouchTime = System.currentTimeMillis();
            // An up within the platform double-tap timeout of the last recorded time returns true
            // without being dispatched to the view or its children.
            if (currentTouchTime - pre_touch_time <= ViewConfiguration.getDoubleTapTimeout()) {
                pre_touch_time = currentTouchTime;
                return true;
            }
            pre_touch_time = currentTouchTime;
        }
        return super.dispatchTouchEvent(ev);
    }

}
