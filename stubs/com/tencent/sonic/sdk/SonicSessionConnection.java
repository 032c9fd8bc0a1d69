/*
 * Stand-in for Tencent VasSonic: one fetch of a session's page. Subclasses open responseStream in internalConnect
 * (0 = connected); DefaultConnection reads the session URL with a plain URL connection.
 */
package com.tencent.sonic.sdk;

import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SonicSessionConnection {
    protected final SonicSession session;
    protected final Intent intent;
    protected BufferedInputStream responseStream;

    public SonicSessionConnection(SonicSession session, Intent intent) {
        this.session = session;
        this.intent = intent;
    }

    public synchronized int connect() {
        return internalConnect();
    }

    public BufferedInputStream getResponseStream() {
        return internalGetResponseStream();
    }

    protected abstract int internalConnect();

    protected abstract BufferedInputStream internalGetResponseStream();

    public abstract void disconnect();

    public abstract int getResponseCode();

    public abstract Map<String, List<String>> getResponseHeaderFields();

    public abstract String getResponseHeaderField(String key);

    public static class DefaultConnection extends SonicSessionConnection {
        private URLConnection connection;

        public DefaultConnection(SonicSession session, Intent intent) {
            super(session, intent);
        }

        @Override
        protected int internalConnect() {
            try {
                // The connection keeps the URL class's defaults and sets none of the request
                // headers, timeouts or cookies that VasSonic's default connection sets.
                connection = new URL(session.srcUrl).openConnection();
                responseStream = new BufferedInputStream(connection.getInputStream());
                return 0;
            } catch (IOException e) {
                // This stub returns -1 for every failure, where VasSonic returns its own error
                // codes.
                return -1;
            }
        }

        @Override
        protected BufferedInputStream internalGetResponseStream() {
            return responseStream;
        }

        @Override
        public void disconnect() {
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }

        @Override
        public int getResponseCode() {
            try {
                return connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 200;
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public Map<String, List<String>> getResponseHeaderFields() {
            return connection == null ? new HashMap<String, List<String>>() : connection.getHeaderFields();
        }

        @Override
        public String getResponseHeaderField(String key) {
            return connection == null ? null : connection.getHeaderField(key);
        }
    }
}
