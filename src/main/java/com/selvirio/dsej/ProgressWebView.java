/*
 * Extends WebView with a thin horizontal ProgressBar added as its own child at the top-left
 * corner. The bar is passed to a ProgressChromeClient that the view installs, and setReceivedTitle
 * forwards a TitleListener to that client. Each scroll change moves the bar by the scroll offset,
 * so it stays at the visible top.
 */
package com.selvirio.dsej;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView{
    private Context context;
    public ProgressBar progressBar;
    public ProgressChromeClient chromeClient;
    public TitleListener titleListener;
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        progressBar= new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        // The bar is full width, 3dp tall and placed at (0,0); AbsoluteLayout params are required
        // because onScrollChanged casts to them and moves x and y.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, AppUtils.dpToPx(context,3f), 0, 0));
        addView(progressBar);

        chromeClient=new ProgressChromeClient(this.context,progressBar);
        setWebChromeClient(chromeClient);
        setWebViewClient(new ProgressWebViewClient());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public void setReceivedTitle(TitleListener titleListener){
        // Stores the listener on the chrome client, not in this view's titleListener field.
        chromeClient.titleListener=titleListener;
    }

    // 进度条随页面滚动保持在可见区域顶部
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // For example, after a scroll to t=400 the bar sits at y=400, which is the top edge of the
        // viewport.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
