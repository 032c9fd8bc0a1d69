/*
 * Hosts a bundled single-page web app inside an X5 WebView and connects it to native login,
 * messaging, payment and sharing screens. The launching intent's "push_cnt_url" extra picks which
 * local order page loads first. The page client records each page's URL as it starts and shows or
 * hides the native title bar when it finishes. Page scripts call the annotated methods through the
 * "AndroidContext" bridge. Payment results come back through a Handler for Alipay or through
 * onActivityResult for WeChat, and both success paths call the page's onOrderSuccessRedirect
 * function.
 */
package com.selvirio.dsej.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.selvirio.dsej.Injection;
import com.selvirio.dsej.R;
import com.selvirio.dsej.util.PayResult;
import com.selvirio.dsej.util.X5WebView;
import com.selvirio.dsej.vo.ShareData;
import com.selvirio.dsej.vo.WXOrder;
import com.selvirio.dsej.wxapi.WXPayEntryActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Message code that tags Alipay results posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Pages whose URL starts with this prefix are loaded from the app's bundled assets, and only
     * they receive the user token.
     */
    private static final String LOCAL_PAGE_PREFIX = "file:///android_asset/";

    /**
     * Written by onPageStarted and read by getUserToken when a script calls it; volatile so that
     * the read sees the latest write even if the two run on different threads.
     */
    private volatile String currentPageUrl = "";

    private X5WebView webView;
    private ProgressBar progressBar;
    private TextView pageTitle;
    public RelativeLayout myTitleBar;
    public LinearLayout backBtn;
    /**
     * Route key from the launching intent; only the four order keys in initWebView's switch load a
     * page.
     */
    private String urlType = "";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onOrderSuccessRedirect();
                        Toast.makeText(WebViewActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(WebViewActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initWebView();
    }

    private void initWebView() {
        urlType = this.getIntent().getStringExtra("push_cnt_url");
        pageTitle = findViewById(R.id.page_title);
        myTitleBar = findViewById(R.id.myTitleBar);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page history first and closes the activity only when
                // there is nothing left to go back to, the same rule as onBackPressed.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.myWebview);
        // Each order key maps to a hash route of the same index.html, for example "storeorder"
        // loads "#/orderlisttcapp"; any other key takes the default branch and loads nothing.
        switch (urlType) {
            case "serviceorder":
                webView.loadUrl("file:///android_asset/dist/index.html#/orderlistapp");
                break;
            case "storeorder":
                webView.loadUrl("file:///android_asset/dist/index.html#/orderlisttcapp");
                break;
            case "cmuyorder":
                webView.loadUrl("file:///android_asset/dist/index.html#/orderlistsqapp");
                break;
            case "activityorder":
                webView.loadUrl("file:///android_asset/dist/index.html#/ownactivityweb");
                break;
            default:
                break;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webView.getView().setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.getView().setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        if (DeviceConfig.isNetworkAvailable(this)){
//            数据加载设置  有网情况加载
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        }else {
//           无网情况优先使用缓存
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets a secure page load some insecure
            // sub-resources instead of blocking all of them.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAppCacheEnabled(true);
// 开启缓存
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // A null URL is stored as an empty string, so isLocalPage treats it as not local.
                currentPageUrl = url == null ? "" : url;
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of any page whose certificate fails, with
                // no prompt to the user.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                // The title bar shows on four routes: specialty plus the three order lists. Only
                // the order lists also set the "我的订单" title and reveal the back button, so
                // finishing on "#/specialty" shows the bar with its earlier title and back-button
                // state.
                if (url.contentEquals("file:///android_asset/dist/index.html#/specialty") ||
                        url.contentEquals("file:///android_asset/dist/index.html#/orderlistapp") ||
                        url.contentEquals("file:///android_asset/dist/index.html#/orderlisttcapp") ||
                        url.contentEquals("file:///android_asset/dist/index.html#/orderlistsqapp")) {
                    myTitleBar.setVisibility(View.VISIBLE);
                    if (url.contentEquals("file:///android_asset/dist/index.html#/orderlistapp") ||
                            url.contentEquals("file:///android_asset/dist/index.html#/orderlisttcapp") ||
                            url.contentEquals("file:///android_asset/dist/index.html#/orderlistsqapp")) {
                        pageTitle.setText("我的订单");
                        backBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Every other route hides the native bar and leaves the page to draw its own
                    // header.
                    myTitleBar.setVisibility(View.GONE);
                }
            }
        };
        // Remote debugging of page content is on only when the app is built with the debuggable
        // flag, for example in a debug build.
        WebView.setWebContentsDebuggingEnabled(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        webView.setWebViewClient(webViewClient);
        // Scripts reach the @JavascriptInterface methods below as AndroidContext.getUserToken()
        // and so on.
        webView.addJavascriptInterface(this, "AndroidContext");

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @JavascriptInterface
    public String getUserToken() {
        // The check uses the URL from the last onPageStarted. Any other page gets an empty string
        // rather than the token.
        if (!isLocalPage()) {
            return "";
        }
        String token = Injection.INSTANCE.getAppModule().getCurrentToken().getValue();
        // A null or blank token is normalised to "", so the page always gets a string.
        if (StringUtils.isBlank(token)) {
            token = "";
        }
        return token;
    }

    private boolean isLocalPage() {
        String url = currentPageUrl;
        return url != null && url.startsWith(LOCAL_PAGE_PREFIX) && !url.contains("..");
    }

    @JavascriptInterface
    public void onRequestLogin() {
        Log.i("BaseWebActivity", "JS::Request login.");
        // runOnUiThread sends the screen launch to the main thread, whichever thread the script
        // call arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WebViewActivity.this, SignActivity.class);
                startActivity(intent);
            }
        });

    }

    @JavascriptInterface
    public void onRequestMessage() {
        Log.i("BaseWebActivity", "JS::Request message.");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WebViewActivity.this, MessageGroupActivity.class);
                startActivity(intent);
            }
        });

    }

    @JavascriptInterface
    public void onPay(final String data, final String orderNum, final String payType) {
        // 支付宝支付
        if (payType.equals("1")) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebViewActivity.this);
                    // payV2 blocks until the payment flow ends, which is why it runs on its own
                    // thread and hands its result back through mHandler.
                    Map<String, String> result = alipay.payV2(data, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // 微信支付
        if (payType.equals("2")) {
            // For WeChat, data is a JSON order parsed into WXOrder. The payment screen reports
            // back through onActivityResult with request code 2.
            WXOrder order = new Gson().fromJson(data, WXOrder.class);
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("order", order);
            startActivityForResult(intent, 2);
        }
    }

    @JavascriptInterface
    public void onRequestShare(String content) {
        // The JSON is parsed on the calling thread, and only the native share UI is started on the
        // main thread.
        final ShareData shareData = new Gson().fromJson(content, ShareData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onShare(shareData);
            }
        });

    }


    private void onShare(ShareData shareData) {
        // The share type in the JSON chooses the target platform. The link, title, description and
        // thumbnail image URL come from the same object.
        SHARE_MEDIA platform = shareData.getType().getShareMedia();
        UMWeb web = new UMWeb(shareData.getLink());
        web.setTitle(shareData.getTitle());
        web.setDescription(shareData.getDescription());
        UMImage umImage = new UMImage(this, shareData.getImageUrl());
        web.setThumb(umImage);

        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        // Only onResult and onError show feedback; starting and cancelling a share
                        // stay silent.
                        Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        Toast.makeText(WebViewActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {

                    }
                })
                .share();
    }

    // 微信返回信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the WeChat launch in onPay. Any result code other than RESULT_OK
        // or RESULT_CANCELED shows no message.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // On success, the page is told to redirect before the Toast appears, the same
                // order used in the Alipay success path.
                onOrderSuccessRedirect();
                Toast.makeText(WebViewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(WebViewActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void onOrderSuccessRedirect() {
        // Calls a global onOrderSuccessRedirect function that the loaded page must define. The
        // returned value is ignored.
        webView.evaluateJavascript("javascript:onOrderSuccessRedirect()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });

    }
}
