/*
 * Static drawable id arrays for the gallery adapters: the main list holds twelve images, while the
 * large, medium and small lists start empty.
 */
package app.gallery;

import plus.talnerio.R;

public class ImageResourceIds {
    public static int[] imageIdsMain = {R.drawable.story_hq_1, R.drawable.story_hq_2, R.drawable.story_hq_5, R.drawable.story_hq_6, R.drawable.story_hq_7, R.drawable.story_hq_8, R.drawable.story_hq_9, R.drawable.story_hq_10, R.drawable.story_hq_11, R.drawable.story_hq_12, R.drawable.story_hq_3, R.drawable.story_hq_4};
    public static int[] imageIdsLarge = new int[0];
    public static int[] imageIdsMedium = new int[0];
    public static int[] imageIdsSmall = new int[0];
}
