/*
 * Contract for a source of views that reports an item count, supplies a view for an index given a
 * previous view and a parent, and lets DataSetObserver objects register and unregister.
 */
package view.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ViewAdapter {

    int getCount();

    View getView(int index, View oldView, ViewGroup parent);

    View createView(View oldView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observe);

}
