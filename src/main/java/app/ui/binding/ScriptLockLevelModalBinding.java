/*
 * Abstract holder for the views of the lock level modal as 81 public final fields: 59 FrameLayout
 * slots, 8 RelativeLayout rows, 12 TextView labels and 2 ImageView icons. The static inflate
 * builds the binding from script_lock_level_modal through the library's default component. The
 * constructor forwards the component, root view and local field count to ViewDataBinding. It then
 * stores every argument in the field of the same name, so each view is fixed for the binding's
 * lifetime.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import plus.talnerio.R;

// app.ui.binding.ScriptLockLevelModalBinding
public abstract class ScriptLockLevelModalBinding extends ViewDataBinding {
    /**
     * Inflates with a null parent and attachToParent false, so the caller must add the returned
     * root to a container itself. The cast throws ClassCastException if the layout maps to another
     * binding type.
     */
    public static ScriptLockLevelModalBinding inflate(LayoutInflater inflater) {
        return (ScriptLockLevelModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.script_lock_level_modal, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parameters come in runs of a row, its slots and a label: slot1, then row1 with slot2–slot8
     * and label1; row2 with slot9–slot17 and label2; row3 with slot18–slot30 and label3; row4 with
     * slot31–slot37 and label4; row5 with slot38–slot46 and label5; row6 with slot47–slot51 and
     * label6; row7 with slot52–slot58 and label7; then icon1, icon2, row8, label8–label11, slot59
     * and label12. Since 59 of the 81 arguments are FrameLayouts, a swap still compiles, so any
     * caller must keep this order exactly.
     */
    public ScriptLockLevelModalBinding(
            Object o, View root, int i, FrameLayout slot1, RelativeLayout row1,
            FrameLayout slot2, FrameLayout slot3, FrameLayout slot4,
            FrameLayout slot5, FrameLayout slot6, FrameLayout slot7,
            FrameLayout slot8, TextView label1, RelativeLayout row2,
            FrameLayout slot9, FrameLayout slot10, FrameLayout slot11,
            FrameLayout slot12, FrameLayout slot13, FrameLayout slot14,
            FrameLayout slot15, FrameLayout slot16, FrameLayout slot17,
            TextView label2, RelativeLayout row3,
            FrameLayout slot18, FrameLayout slot19, FrameLayout slot20,
            FrameLayout slot21, FrameLayout slot22, FrameLayout slot23,
            FrameLayout slot24, FrameLayout slot25, FrameLayout slot26,
            FrameLayout slot27, FrameLayout slot28, FrameLayout slot29,
            FrameLayout slot30, TextView label3, RelativeLayout row4,
            FrameLayout slot31, FrameLayout slot32, FrameLayout slot33,
            FrameLayout slot34, FrameLayout slot35, FrameLayout slot36,
            FrameLayout slot37, TextView label4, RelativeLayout row5,
            FrameLayout slot38, FrameLayout slot39, FrameLayout slot40,
            FrameLayout slot41, FrameLayout slot42, FrameLayout slot43,
            FrameLayout slot44, FrameLayout slot45, FrameLayout slot46,
            TextView label5, RelativeLayout row6,
            FrameLayout slot47, FrameLayout slot48, FrameLayout slot49,
            FrameLayout slot50, FrameLayout slot51, TextView label6,
            RelativeLayout row7, FrameLayout slot52, FrameLayout slot53,
            FrameLayout slot54, FrameLayout slot55, FrameLayout slot56,
            FrameLayout slot57, FrameLayout slot58, TextView label7,
            ImageView icon1, ImageView icon2, RelativeLayout row8,
            TextView label8, TextView label9, TextView label10, TextView label11,
            FrameLayout slot59, TextView label12
    ) {
        // o is the binding component, root the layout's root view and i the count of observable
        // local fields the base class tracks.
        super(o, root, i);
        this.slot1 = slot1;
        this.row1 = row1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
        this.slot6 = slot6;
        this.slot7 = slot7;
        this.slot8 = slot8;
        this.label1 = label1;
        this.row2 = row2;
        this.slot9 = slot9;
        this.slot10 = slot10;
        this.slot11 = slot11;
        this.slot12 = slot12;
        this.slot13 = slot13;
        this.slot14 = slot14;
        this.slot15 = slot15;
        this.slot16 = slot16;
        this.slot17 = slot17;
        this.label2 = label2;
        this.row3 = row3;
        this.slot18 = slot18;
        this.slot19 = slot19;
        this.slot20 = slot20;
        this.slot21 = slot21;
        this.slot22 = slot22;
        this.slot23 = slot23;
        this.slot24 = slot24;
        this.slot25 = slot25;
        this.slot26 = slot26;
        this.slot27 = slot27;
        this.slot28 = slot28;
        this.slot29 = slot29;
        this.slot30 = slot30;
        this.label3 = label3;
        this.row4 = row4;
        this.slot31 = slot31;
        this.slot32 = slot32;
        this.slot33 = slot33;
        this.slot34 = slot34;
        this.slot35 = slot35;
        this.slot36 = slot36;
        this.slot37 = slot37;
        this.label4 = label4;
        this.row5 = row5;
        this.slot38 = slot38;
        this.slot39 = slot39;
        this.slot40 = slot40;
        this.slot41 = slot41;
        this.slot42 = slot42;
        this.slot43 = slot43;
        this.slot44 = slot44;
        this.slot45 = slot45;
        this.slot46 = slot46;
        this.label5 = label5;
        this.row6 = row6;
        this.slot47 = slot47;
        this.slot48 = slot48;
        this.slot49 = slot49;
        this.slot50 = slot50;
        this.slot51 = slot51;
        this.label6 = label6;
        this.row7 = row7;
        this.slot52 = slot52;
        this.slot53 = slot53;
        this.slot54 = slot54;
        this.slot55 = slot55;
        this.slot56 = slot56;
        this.slot57 = slot57;
        this.slot58 = slot58;
        this.label7 = label7;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.row8 = row8;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.slot59 = slot59;
        this.label12 = label12;
    }

    /**
     * Fields repeat the constructor's order, so the first group is slot1, row1, slot2–slot8 and
     * label1, eight slots in all.
     */
    public final FrameLayout slot1;
    public final RelativeLayout row1;
    public final FrameLayout slot2;
    public final FrameLayout slot3;
    public final FrameLayout slot4;
    public final FrameLayout slot5;
    public final FrameLayout slot6;
    public final FrameLayout slot7;
    public final FrameLayout slot8;
    public final TextView label1;
    /**
     * The second group is row2, nine slots from slot9 to slot17, and label2.
     */
    public final RelativeLayout row2;
    public final FrameLayout slot9;
    public final FrameLayout slot10;
    public final FrameLayout slot11;
    public final FrameLayout slot12;
    public final FrameLayout slot13;
    public final FrameLayout slot14;
    public final FrameLayout slot15;
    public final FrameLayout slot16;
    public final FrameLayout slot17;
    public final TextView label2;
    /**
     * The third and largest group is row3, thirteen slots from slot18 to slot30, and label3.
     */
    public final RelativeLayout row3;
    public final FrameLayout slot18;
    public final FrameLayout slot19;
    public final FrameLayout slot20;
    public final FrameLayout slot21;
    public final FrameLayout slot22;
    public final FrameLayout slot23;
    public final FrameLayout slot24;
    public final FrameLayout slot25;
    public final FrameLayout slot26;
    public final FrameLayout slot27;
    public final FrameLayout slot28;
    public final FrameLayout slot29;
    public final FrameLayout slot30;
    public final TextView label3;
    /**
     * The row4 group has seven slots, slot31–slot37, followed by label4.
     */
    public final RelativeLayout row4;
    public final FrameLayout slot31;
    public final FrameLayout slot32;
    public final FrameLayout slot33;
    public final FrameLayout slot34;
    public final FrameLayout slot35;
    public final FrameLayout slot36;
    public final FrameLayout slot37;
    public final TextView label4;
    /**
     * The row5 group has nine slots, slot38–slot46, followed by label5.
     */
    public final RelativeLayout row5;
    public final FrameLayout slot38;
    public final FrameLayout slot39;
    public final FrameLayout slot40;
    public final FrameLayout slot41;
    public final FrameLayout slot42;
    public final FrameLayout slot43;
    public final FrameLayout slot44;
    public final FrameLayout slot45;
    public final FrameLayout slot46;
    public final TextView label5;
    /**
     * The row6 group is the smallest, with five slots, slot47–slot51, followed by label6.
     */
    public final RelativeLayout row6;
    public final FrameLayout slot47;
    public final FrameLayout slot48;
    public final FrameLayout slot49;
    public final FrameLayout slot50;
    public final FrameLayout slot51;
    public final TextView label6;
    /**
     * The row7 group has seven slots, slot52–slot58, followed by label7. The groups hold eight,
     * nine, thirteen, seven, nine, five and seven slots, 58 in all, so slot59 is the only slot
     * outside them.
     */
    public final RelativeLayout row7;
    public final FrameLayout slot52;
    public final FrameLayout slot53;
    public final FrameLayout slot54;
    public final FrameLayout slot55;
    public final FrameLayout slot56;
    public final FrameLayout slot57;
    public final FrameLayout slot58;
    public final TextView label7;
    /**
     * The two icons come before row8, which is followed by four labels, slot59 and label12.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final RelativeLayout row8;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final FrameLayout slot59;
    public final TextView label12;
}
