package plus.goroskop.components.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The shop's pack grid: a GridView that sits inside a ScrollView, so it measures to the full
 * height of its items instead of scrolling on its own.
 */
public class BaseGrid extends GridView {

    public BaseGrid(Context context) {
        super(context);
    }

    public BaseGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
