/*
 * Stand-in for the Umeng share SDK's sign-in, a service that can't be had here. getPlatformInfo answers with
 * the third-party account that system properties name for the platform: umeng.<platform>.uid, .name and
 * .iconurl (platform as in SHARE_MEDIA, lower case, e.g. umeng.weixin.uid); with no uid set it reports an error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String prefix = "umeng." + platform.name().toLowerCase(Locale.ROOT) + ".";
        String uid = System.getProperty(prefix + "uid");
        if (uid == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("没有可用的" + platform + "账号"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("unionid", uid);
        data.put("openid", uid);
        data.put("name", System.getProperty(prefix + "name"));
        data.put("iconurl", System.getProperty(prefix + "iconurl"));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
