/*
 * Stand-in for Tencent VasSonic: the process-wide engine, which creates one running session per URL.
 */
package com.tencent.sonic.sdk;

import java.util.HashMap;
import java.util.Map;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;
    private final Map<String, SonicSession> runningSessions = new HashMap<>();

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * The config argument is ignored here, unlike VasSonic, whose engine keeps its config for its
     * settings.
     */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) instance = new SonicEngine(runtime);
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        return instance;
    }

    public SonicRuntime getRuntime() {
        return runtime;
    }

    /** Returns null while a session for the same URL is still running. */
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        if (runningSessions.containsKey(url)) return null;
        SonicSession session = new SonicSession(this, url, sessionConfig);
        runningSessions.put(url, session);
        session.start();
        return session;
    }

    synchronized void removeSession(SonicSession session) {
        runningSessions.remove(session.srcUrl);
    }
}
