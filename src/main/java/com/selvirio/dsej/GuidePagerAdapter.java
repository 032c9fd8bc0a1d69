/*
 * Shows a list of bitmaps as full-screen ViewPager pages. Each page is an ImageView that is
 * created when the pager asks for a page and removed when the pager discards it.
 */
package com.selvirio.dsej;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One full-screen image a page for the guide.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<Bitmap> bitmaps;

    public GuidePagerAdapter(Activity activity, List<Bitmap> bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // CENTER_CROP fills the page and trims the overflow, keeping the bitmap's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmaps.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
