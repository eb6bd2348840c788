/*
 * Supplies fixed-size ImageViews for a grid of drawable resources, five items across the screen
 * width less 40 pixels and nine down its height. The constructor measures the default display and
 * derives the item size. It then decodes every resource, scaled to that size, into a list of soft
 * references, one per id in the same order. getView reads from that list and, when the collector
 * has cleared an entry, decodes the bitmap again and stores a fresh reference in the same slot.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import view.adapter.BaseViewAdapter;

public class GalleryAdapter extends BaseViewAdapter {
    public ArrayList<SoftReference<Bitmap>> bitmapCache;
    public Activity activity;
    public int height;
    public int width;
    public Display display;
    public int itemWidth;
    public int itemHeight;
    public final ViewGroup.LayoutParams layoutParams;
    public int[] imageIds;

    public GalleryAdapter(Activity activity, int[] imageIds) {
        this.activity = activity;

        display = this.activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth() - 40;
        height = display.getHeight();

        // On a 1080 by 1920 display the width becomes 1040, so items are 208 by 213 pixels;
        // integer division drops the remainder.
        itemWidth = width / 5;
        itemHeight = height / 9;
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);

        this.imageIds = imageIds;
        bitmapCache = new ArrayList<SoftReference<Bitmap>>(this.imageIds.length);
        for (int id : this.imageIds) {
            bitmapCache.add(new SoftReference<Bitmap>(decodeScaledBitmap(id)));
        }
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView;
        if (view != null) {
            imageView = (ImageView) view;
        } else {
            imageView = new ImageView(activity);
        }
        imageView.setLayoutParams(layoutParams);
        // The cache was filled in imageIds order, so the same position indexes both.
        Bitmap bitmap = bitmapCache.get(position).get();
        if (bitmap == null) {
            bitmap = decodeScaledBitmap(imageIds[position]);
            bitmapCache.set(position, new SoftReference<Bitmap>(bitmap));
        }
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    public final Bitmap decodeScaledBitmap(int resId) {
        final Bitmap org = BitmapFactory.decodeResource(this.activity.getResources(), resId);
        final Bitmap bm = Bitmap.createScaledBitmap(org, itemWidth, itemHeight, true);
        org.recycle();
        return bm;
    }
}
