/*
 * Stand-in for Tencent VasSonic: one page load. Started by the engine, it takes the page from the cache
 * interceptor or fetches it through the connection interceptor (or a plain URL connection) in the background,
 * then hands it to its bound client on the main thread once the client is ready; a failed fetch makes the
 * client load the URL itself.
 */
package com.tencent.sonic.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class SonicSession {
    public final String srcUrl;
    private final SonicSessionConfig config;
    private final SonicEngine engine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SonicSessionClient client;
    private boolean clientReady;
    private boolean fetched;
    private boolean destroyed;
    private String html;

    SonicSession(SonicEngine engine, String url, SonicSessionConfig config) {
        this.engine = engine;
        this.srcUrl = url;
        this.config = config;
    }

    void start() {
        new Thread(this::fetch, "SonicSession").start();
    }

    private void fetch() {
        String data = config.cacheInterceptor == null ? null : config.cacheInterceptor.getCacheData(this);
        if (data == null) {
            SonicSessionConnection connection = config.connectionInterceptor == null ? null
                : config.connectionInterceptor.getConnection(this, new Intent());
            if (connection == null) connection = new SonicSessionConnection.DefaultConnection(this, new Intent());
            try {
                if (connection.connect() == 0) data = read(connection.getResponseStream());
            } catch (Exception e) {
                engine.getRuntime().log("SonicSession", Log.ERROR, "fetch " + srcUrl + " failed: " + e);
            } finally {
                connection.disconnect();
            }
        }
        final String page = data;
        mainHandler.post(() -> {
            fetched = true;
            html = page;
            deliver();
        });
    }

    private static String read(InputStream stream) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), Charset.forName("UTF-8"));
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) return false;
        this.client = client;
        client.bindSession(this);
        return true;
    }

    boolean onClientReady() {
        clientReady = true;
        deliver();
        return true;
    }

    private void deliver() {
        if (destroyed || !clientReady || !fetched || client == null) return;
        if (html != null) {
            client.loadDataWithBaseUrl(srcUrl, html, "text/html", "utf-8", srcUrl);
        } else {
            client.loadUrl(srcUrl, null);
        }
        fetched = false;
    }

    public void destroy() {
        destroyed = true;
        engine.removeSession(this);
    }
}
