/*
 * Holds the carousel items for a RecyclerView adapter, sizing the list from them and remembering
 * the RecyclerView it is attached to. changeItem either removes an item at once or posts an append
 * onto that RecyclerView, so an append needs the adapter to be attached first. Subclasses supply
 * view creation and binding.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
    /**
     * Backing data for getItemCount and both change paths; an item's index here is the position
     * given to the notify calls.
     */
    public List<CarouselItem> items = new ArrayList<>();

    /**
     * Set by onAttachedToRecyclerView; changeItem with flag 2 throws while this is still null.
     */
    public RecyclerView recyclerView;

    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        public CarouselViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    // flag 1 removes the item at once, flag 2 appends it on the next frame of the list
    public final void changeItem(CarouselItem item, int flag) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Any flag other than 1 or 2 leaves the list and the view unchanged.
        if (flag != 1) {
            if (flag == 2) {
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                recyclerView.post(() -> insertItemDeferred(this, item));
            }
        } else {
            final int index = items.indexOf(item);
            notifyItemRemoved(index);
            items.remove(item);
        }
    }
    public static void insertItemDeferred(final CarouselAdapter carouselAdapter, final CarouselItem item) {
        Intrinsics.checkNotNullParameter(carouselAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The count before the add is the new item's position: with 3 items the insert is reported
        // at 3 and the item lands at index 3.
        final int index = carouselAdapter.getItemCount();
        carouselAdapter.notifyItemInserted(index);
        carouselAdapter.items.add(item);
    }
}
