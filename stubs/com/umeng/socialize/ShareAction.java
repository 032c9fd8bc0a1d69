/*
 * Stand-in for the Umeng share SDK, a share service that can't be had here: share() reports the share to its
 * listener as done and keeps a record of it in SHARED; open() (the SDK's platform board) shares to the first
 * platform of the display list.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** One share that was made. */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        public final UMWeb media;

        Shared(SHARE_MEDIA platform, UMWeb media) {
            this.platform = platform;
            this.media = media;
        }
    }

    public static final List<Shared> SHARED = Collections.synchronizedList(new ArrayList<Shared>());

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;
    private List<SHARE_MEDIA> displayList = new ArrayList<>();

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Arrays.asList(platforms);
        return this;
    }

    public void open() {
        if (!displayList.isEmpty()) platform = displayList.get(0);
        share();
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        if (platform == null || media == null) {
            if (listener != null) listener.onError(platform, new IllegalStateException("no platform or media"));
            return;
        }
        SHARED.add(new Shared(platform, media));
        if (listener != null) listener.onResult(platform);
    }
}
