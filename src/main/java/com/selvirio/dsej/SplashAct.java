/*
 * Shows a splash layout for three seconds, then opens WebActivity with a URL taken from the launch
 * intent. parseIntentData reads a url query parameter from the intent's data URI, and onCreate
 * also reads url and push_type extras. When the timer ends, the URI parameter wins over the extra,
 * and a fixed portal page is used when both are empty. Resume and pause are reported to
 * MobclickAgent.
 */
package com.selvirio.dsej;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.selvirio.dsej.ui.activity.WebActivity;
import com.umeng.analytics.MobclickAgent;


/**
 * 启动页面，做一个启动页面加一个智能分流，以便使用手机系统的浏览器打开网页时直接跳转到相关页面
 */
public class SplashAct extends AppCompatActivity {
    private String url = "";
    private String host = "";
    private String pushUrl = "";
    private String pushType = "";

    /**
     * Sets url to an empty string, never null, when there is no data URI or no url parameter, so
     * the later isEmpty checks need no null handling.
     */
    public void parseIntentData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            //通过 Uri 获取它的 host 和实际传递的 url :
            host = uri.getHost();

            url = uri.getQueryParameter("url");
            url = url == null ? "" : url;
        } else {
            host = "";
            url = "";
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentData();

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Concatenation turns non-String extras into text, and a missing key gives "" rather
            // than "null".
            pushUrl = extras.get("url") == null ? "" : "" + extras.get("url");
            pushType = extras.get("push_type") == null ? "" : "" + extras.get("push_type");
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customSplashView = inflater.inflate(R.layout.splash_act, null);
        setContentView(customSplashView);

        // An alpha change from 1 to 1 leaves the view unchanged, so the animation acts only as a
        // 3000 ms timer whose end starts navigation.
        AlphaAnimation alpha = new AlphaAnimation(1, 1);
        alpha.setDuration(3000);
        customSplashView.startAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                Intent intent = new Intent(SplashAct.this, WebActivity.class);
                // Precedence: a data URI with a url parameter beats a push extra, and push_type is
                // forwarded only in the push branch.
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url);
                } else if (!TextUtils.isEmpty(pushUrl)) {
                    intent.putExtra("url", pushUrl);
                    intent.putExtra("push_type", pushType);
                } else {
                    intent.putExtra("url", "http://www.portal.example/dist/index.html");
                }
                startActivity(intent);
                // Finishing keeps the splash off the back stack, so pressing Back in WebActivity
                // does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call so each foreground span is reported.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
