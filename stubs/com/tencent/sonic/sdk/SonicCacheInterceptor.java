/* Stand-in for Tencent VasSonic: supplies a session's cached page, or null for none. */
package com.tencent.sonic.sdk;

public abstract class SonicCacheInterceptor {
    public SonicCacheInterceptor(SonicCacheInterceptor next) {
    }

    public abstract String getCacheData(SonicSession session);
}
