/*
 * Couples a CarouselView with a CarouselLayoutManager and a CarouselAdapter. The constructor
 * builds a default manager, then attaches the manager and adapter and turns auto-scroll off. Each
 * configureLayout call replaces the shared layoutManager field, so a circular flag set earlier
 * through setCircular is lost.
 */
package app.carousel;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.components.slider.CarouselLayoutManager;
import plus.talnerio.components.slider.CarouselView;

public final class CarouselHelper {
    public CarouselLayoutManager layoutManager;
    public Context context;
    public CarouselView carouselView;
    public CarouselAdapter adapter;

    public CarouselHelper(Context context, CarouselView carouselView, CarouselAdapter adapter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(carouselView, "carouselView");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.context = context;
        this.carouselView = carouselView;
        this.adapter = adapter;
        // The field is still null during construction, so this always runs: orientation 1, and
        // through flag 4 a quarter of the screen height as top and bottom padding.
        if (layoutManager == null) {
            configureLayout(this, 1, false, false, 4);
        }
        carouselView.setLayoutManager(layoutManager);
        carouselView.setAdapter(adapter);
        carouselView.setAutoScroll(false);
    }

    /**
     * Flag bit 4 forces screen-based padding. Orientation 0 pads left and right by a quarter of
     * the display width, so 1080 pixels gives 270. Orientation 1 pads top and bottom by a quarter
     * of the height. Any other value installs the manager but leaves the padding alone.
     */
    public static void configureLayout(CarouselHelper holder, int orientation, boolean infinite, boolean paddingFromScreenMetrics, int flags) {
        // Bit 4 in flags means paddingFromScreenMetrics takes its default value
        if ((flags & 4) != 0) {
            paddingFromScreenMetrics = true;
        }
        holder.layoutManager = new CarouselLayoutManager(holder.context, orientation, infinite);
        holder.carouselView.setLayoutManager(holder.layoutManager);
        if (orientation == 0) {
            int calculatedPadding = 1;
            if (paddingFromScreenMetrics) {
                calculatedPadding = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
            }
            holder.carouselView.setPadding(calculatedPadding, 0, calculatedPadding, 0);
            return;
        } else if (orientation == 1) {
            int paddingV = 1;
            if (paddingFromScreenMetrics) {
                paddingV = Resources.getSystem().getDisplayMetrics().heightPixels / 4;
            }
            holder.carouselView.setPadding(0, paddingV, 0, paddingV);
        }
    }

    public final void setCircular(final boolean enabled) {
        if (layoutManager == null) {
            configureLayout(this, 1, false, false, 4);
        }
        CarouselLayoutManager manager = layoutManager;
        if (manager != null) {
            manager.circular = enabled;
        }
    }

    /**
     * Always passes flag 4, so the padding comes from the screen size; reversed is passed on as
     * the infinite argument.
     */
    public final void configureLayout(int orientation, boolean reversed) {
        configureLayout(this, orientation, reversed, false, 4);
    }

    /**
     * Empties the adapter's list in place, then notifies the adapter so the view drops every item.
     */
    public final void clear() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }
}
