/*
 * Partial ViewAdapter that keeps a lazily created list of registered DataSetObserver objects and
 * returns null from createView, leaving getCount and getView to subclasses.
 */
package view.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseViewAdapter implements ViewAdapter {

    //<editor-fold desc="Public Fields">
    public List<DataSetObserver> observers;
    //</editor-fold>

    //<editor-fold desc="Public Methods">
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created only on the first registration, so observers stays null until then,
        // and an earlier unregister call does nothing.
        if (observers == null) {
            observers = new LinkedList<>();
        }
        // Duplicates are not filtered, and a later remove drops only the first matching entry.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
    //</editor-fold>

    @Override
    public View createView(View oldView, ViewGroup parent) {
        // The default createView produces no view; subclasses override it to build one.
        return null;
    }

}
