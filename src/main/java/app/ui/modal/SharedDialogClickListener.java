/*
 * Click listener for a storage buy dialog that captures two views, the dialog, a FragmentManager
 * and the fragment. On each click it passes them, plus the clicked view, to
 * StorageModal.onBuyDialogClose. It holds no state of its own.
 */
package app.ui.modal;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

public final class SharedDialogClickListener implements View.OnClickListener {
    public final StorageModal owner;
    public final View primaryView;
    public final View secondaryView;
    public final AlertDialog dialog;
    public final FragmentManager fragmentManager;
    public final Fragment fragment;

    /**
     * textView is stored as secondaryView, and the arguments are forwarded in this order.
     */
    public SharedDialogClickListener(StorageModal owner, View view, View textView, AlertDialog dialog, FragmentManager childFragmentManager, Fragment fragment) {
        this.owner = owner;
        this.primaryView = view;
        this.secondaryView = textView;
        this.dialog = dialog;
        this.fragmentManager = childFragmentManager;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StorageModal.onBuyDialogClose(owner, primaryView, secondaryView, dialog, fragmentManager, fragment, v);
    }
}
