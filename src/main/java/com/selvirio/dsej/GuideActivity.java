/*
 * Shows a swipeable guide of two full-screen images decoded from drawable resources. onCreate
 * decodes the bitmaps into the shared list before the layout and pager are built, so the adapter
 * receives a filled list. A page listener stores the selected index in currentPage, and
 * openNextPage reads that index to choose which of two URLs it hands to WebActivity before closing
 * this screen. onDestroy recycles the decoded bitmaps and drops the list.
 */
package com.selvirio.dsej;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.selvirio.dsej.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Override")
public class GuideActivity extends AppCompatActivity {

    /**
     * Kept so the anonymous listener and the intent code can refer to this activity.
     */
    private Activity activity = this;
    private ViewPager viewPager;
    private GuidePagerAdapter adapter;
    /**
     * Index of the page last selected; it stays 0 until the user swipes, so the first page is
     * assumed by default.
     */
    private int currentPage = 0;
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private int[] guideImages;

    {
        // Array order is page order: index 0 maps to the first URL in openNextPage, and every
        // other index maps to the second.
        guideImages = new int[]{R.drawable.news_bg, R.drawable.service_bg};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setUpPager, because the adapter is built from this list.
        loadBitmaps(); // 从资源中解码引导页图片
        setContentView(R.layout.welcomeguideactivity);
        setUpPager();

    }

    private void setUpPager() {
        viewPager = findViewById(R.id.vp_pager);
        adapter = new GuidePagerAdapter(activity, bitmaps);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadBitmaps() {
        decodeGuideBitmaps();
    }

    /**
     * Decodes each resource in guideImages order; an OutOfMemoryError partway through nulls the
     * whole list rather than keeping a partial set.
     */
    private void decodeGuideBitmaps() {
        try {
            for (int i = 0; i < guideImages.length; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), guideImages[i]);
                bitmaps.add(bitmap);
            }
        } catch (OutOfMemoryError e) {
            bitmaps = null;
            e.printStackTrace();
        }
    }

    private void openNextPage() {
        Intent intent = new Intent(activity, WebActivity.class);
        // Page 0 sends the first URL; any other page, such as page 1, sends the second URL.
        if (currentPage == 0) {
            intent.putExtra("url",
                    "http://203.0.113.10:60080/dist/?nsukey=ZRdgulUljTtWPwzYCt1nExM9iJMhV97pdms8VHND6YzW2OgHuRQ%2BEG8LOJzw%2BPAdAsEnQZg05YvBXKmMAwhVJOommbSwsXuplFScubydA%2FbRBIicjJCt2FkQ8lcGzV4zRY1%2FUYi%2Fl%2BtH8X3lCgnfSxZygRG2C9%2F%2BlzlmRBgCYbzsoi1k3ADdeqTi3%2B7kfiwKPu5R87AxMN6Oz5JAcfW7%2FA%3D%3D#/news?_k=va5xkl");
        } else {
            intent.putExtra("url",
                    "http://203.0.113.10:60080/dist/?nsukey=ZRdgulUljTtWPwzYCt1nExM9iJMhV97pdms8VHND6YzW2OgHuRQ%2BEG8LOJzw%2BPAdAsEnQZg05YvBXKmMAwhVJOommbSwsXuplFScubydA%2FbRBIicjJCt2FkQ8lcGzV4zRY1%2FUYi%2Fl%2BtH8X3lCgnfSxZygRG2C9%2F%2BlzlmRBgCYbzsoi1k3ADdeqTi3%2B7kfiwKPu5R87AxMN6Oz5JAcfW7%2FA%3D%3D#/service?_k=268pxh");
        }
        startActivity(intent);
        // Finishing takes the guide off the back stack, so pressing Back in WebActivity does not
        // return here.
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBitmaps();
    }

    /**
     * Recycles each bitmap that is not already recycled, then nulls the list so a second call
     * skips the loop; System.gc only requests a collection.
     */
    private void releaseBitmaps() {
        try {
            if (bitmaps != null) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (!bitmaps.get(i).isRecycled() && bitmaps != null) {
                        bitmaps.get(i).recycle();
                    }
                }
                bitmaps = null;
                System.gc();
            }
        } catch (Exception e) {
            System.gc();
        }
    }

}
