/* Stand-in for Tencent VasSonic: the web view side of a session, which loads what the session hands it. */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** Tells the session that the web view is ready; returns false when no session is bound. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
