package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i.q.c.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
    public List<CarouselItem> items = new ArrayList<>();

    public RecyclerView recyclerView;

    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        public CarouselViewHolder(View view) {
            super(view);
            Intrinsics.e(view, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.e(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.e(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    // flag 1 removes the item at once, flag 2 appends it on the next frame of the list
    public final void changeItem(CarouselItem item, int flag) {
        Intrinsics.e(item, "item");
        if (flag != 1) {
            if (flag == 2) {
                if (recyclerView == null) {
                    Intrinsics.m("recyclerView");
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
    public static void insertItemDeferred(final CarouselAdapter this$0, final CarouselItem item) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(item, "$item");
        final int index = this$0.getItemCount();
        this$0.notifyItemInserted(index);
        this$0.items.add(item);
    }
}
