/*
 * Callback interface that receives a changed index range and a selected page index.
 */
package app.carousel;

public interface CarouselUpdateListener {
    void onRangeChanged(int startIndex, int endIndex);
    void onPageSelected(int _ID);
}
