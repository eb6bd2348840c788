package plus.talnerio.components.slider;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout of a {@link CarouselView}: a linear list in one orientation; {@code reversed} lays the items out from the
 * end (the first item at the right or bottom), {@code circular} is the carousel's loop setting.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    public int orientation;
    public boolean reversed;
    public boolean circular;

    public CarouselLayoutManager(Context context, int orientation, boolean reversed) {
        super(context, orientation, reversed);
        this.orientation = orientation;
        this.reversed = reversed;
    }
}
