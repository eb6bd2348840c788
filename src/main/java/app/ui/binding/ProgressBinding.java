/*
 * Holds typed references to the seventeen views of a progress layout, from the outer frames and
 * containers to text fields, images and the ProgressBar spinner. A subclass resolves the views and
 * passes them to the constructor. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores each view in a final field that never changes
 * afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
    public final FrameLayout mainFrame;
    public final TextView titleText;
    public final RelativeLayout container;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final FrameLayout bodyFrame;
    public final TextView captionText;
    public final RelativeLayout footerContainer;
    public final ImageView actionImage;
    public final TextView statusText;
    public final TextView hintText;
    public final TextView detailText;
    public final TextView countText;
    public final ImageView badgeImage;
    public final FrameLayout buttonFrame;
    public final TextView buttonText;
    public final ProgressBar spinner;

    /**
     * Parameters follow the field order exactly. Several neighbours share a type, such as the run
     * of TextViews from statusText to countText, so a subclass that passes them out of position
     * binds the wrong view with no cast error.
     */
    public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mainFrame, TextView titleText, RelativeLayout container, ImageView iconImage, TextView subtitleText, FrameLayout bodyFrame, TextView captionText, RelativeLayout footerContainer, ImageView actionImage, TextView statusText, TextView hintText, TextView detailText, TextView countText, ImageView badgeImage, FrameLayout buttonFrame, TextView buttonText, ProgressBar spinner) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mainFrame = mainFrame;
        this.titleText = titleText;
        this.container = container;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.bodyFrame = bodyFrame;
        this.captionText = captionText;
        this.footerContainer = footerContainer;
        this.actionImage = actionImage;
        this.statusText = statusText;
        this.hintText = hintText;
        this.detailText = detailText;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.buttonFrame = buttonFrame;
        this.buttonText = buttonText;
        this.spinner = spinner;
    }
}
