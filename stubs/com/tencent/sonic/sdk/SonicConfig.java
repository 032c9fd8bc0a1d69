/* Stand-in for Tencent VasSonic: the engine's settings (none that this app sets). */
package com.tencent.sonic.sdk;

public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
