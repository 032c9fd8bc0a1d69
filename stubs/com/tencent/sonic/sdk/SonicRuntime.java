/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic.sdk), which no registry here serves: what the engine needs of
 * the host app, its context and its log.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public abstract void log(String tag, int level, String message);
}
