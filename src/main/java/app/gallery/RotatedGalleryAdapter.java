/*
 * Supplies ImageViews rotated by 270 degrees for one of three size-keyed image lists, chosen by
 * type. The constructor measures the default display and picks the list. It derives an item size
 * of one sixth of the width less 40 pixels by one tenth of the height, then eagerly decodes each
 * image at that size into soft references. getView serves bitmaps from that cache and decodes
 * again when the collector has cleared one.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import view.adapter.BaseViewAdapter;

public class RotatedGalleryAdapter extends BaseViewAdapter {
    public ArrayList<SoftReference<Bitmap>> bitmapCache;
    public Activity activity;
    public int height;
    public int width;
    public int type;
    public Display display;
    public int itemWidth;
    public int itemHeight;
    public final ViewGroup.LayoutParams layoutParams;
    public int[] imageIds;

    public RotatedGalleryAdapter(Activity activity, Integer type) {
        this.activity = activity;
        // Unboxing a null type throws NullPointerException here.
        this.type = type;

        display = this.activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth() - 40;
        height = display.getHeight();

        // Type 1 picks the large list, 2 the medium one, and any other value the small one; as
        // initialised, all three lists are empty, so the cache starts empty and getCount returns
        // 0.
        switch (this.type) {
            case 1:
                imageIds = ImageResourceIds.imageIdsLarge;
                break;
            case 2:
                imageIds = ImageResourceIds.imageIdsMedium;
                break;
            default:
                imageIds = ImageResourceIds.imageIdsSmall;
                break;
        }
        // On a 1080 by 1920 display, 1040 / 6 gives 173 and 1920 / 10 gives 192 pixels.
        itemWidth = width / 6;
        itemHeight = height / 10;
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        bitmapCache = new ArrayList<SoftReference<Bitmap>>(imageIds.length);
        for (int id : imageIds) {
            bitmapCache.add(new SoftReference<Bitmap>(decodeScaledBitmap(id)));
        }
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ImageView imageView;
        if (view != null) {
            imageView = (ImageView) view;
        } else {
            imageView = new ImageView(activity);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setRotation(270);
        // These wrap-content params, with 2-pixel top and bottom margins, replace the fixed item
        // size set above, so the view takes its size from the bitmap, which is already scaled to
        // item size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 2, 0, 2);
        imageView.setLayoutParams(layoutParams);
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
