/*
 * Binds the views of a multi-slide onboarding layout to typed references and tracks whether a
 * rebind is pending. The static table maps 140 view ids to slots 1 through 140. mapBindings fills
 * a 141-slot array from the inflated root, and the private constructor casts each slot and hands
 * the views to SettingsFormBinding by position. After that the constructor tags the root with this
 * binding, sets one dirty bit and requests a rebind. With no bound expressions, executeBindings
 * only clears that bit, and hasPendingBindings reports it. The id table, the array size and the
 * cast list have to change together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * The views are not kept as fields here but passed to the SettingsFormBinding constructor. This
 * class adds only the id table, the constructor wiring and the pending-bind flag, which
 * executeBindings and hasPendingBindings share under the instance lock.
 */
public class OnboardingFourBinding extends SettingsFormBinding {

    /**
     * Pending-rebind bits, where any nonzero value means a bind is still due. The -1 initializer
     * (all 64 bits set) runs only after the super constructor returns, and the constructor body
     * then replaces it with 0x1. From construction until the first executeBindings it therefore
     * holds 1, and afterwards 0.
     */
    public long dirtyFlags = -1;

    public OnboardingFourBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills an array of 141 elements, putting each
        // view whose id is in sViewsWithIds at the slot stored for that id. 141 is one more than
        // the highest slot in the table, 140, so every listed slot fits. A new slot of 141 or
        // above would need this number raised. Slot 0 has no entry in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 141, sViewsWithIds));
    }

    /**
     * Every cast must match the widget class the layout actually inflates at that slot, or a
     * ClassCastException is thrown while the binding is built. For example, slot 2 must hold a
     * ScrollView and slot 131 a LinearLayout.
     */
    private OnboardingFourBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The arguments are positional, so their order alone decides which parent parameter
        // receives which view. The first view passed is slot 3 (mainContainer), not slot 0, and
        // slot 0 appears third. Long runs share one type, such as the FrameLayouts at slots 83 to
        // 92, so swapping two of them still compiles but binds the wrong view. Slots 55 and 54 are
        // passed in that order.
        super(bindingComponent, root, 0
              ,(RelativeLayout) views[3]
              ,(FrameLayout) views[1]
              ,(RelativeLayout) views[0]
              ,(ScrollView) views[2]
              ,(RelativeLayout) views[4]
              ,(RelativeLayout) views[121]
              ,(FrameLayout) views[124]
              ,(FrameLayout) views[129]
              ,(TextView) views[130]
              ,(TextView) views[125]
              ,(FrameLayout) views[126]
              ,(FrameLayout) views[127]
              ,(FrameLayout) views[128]
              ,(FrameLayout) views[123]
              ,(FrameLayout) views[122]
              ,(FrameLayout) views[12]
              ,(TextView) views[13]
              ,(ImageView) views[6]
              ,(TextView) views[9]
              ,(EditText) views[11]
              ,(TextView) views[7]
              ,(TextView) views[8]
              ,(TextView) views[10]
              ,(FrameLayout) views[5]
              ,(RelativeLayout) views[14]
              ,(FrameLayout) views[24]
              ,(TextView) views[25]
              ,(ImageView) views[16]
              ,(TextView) views[19]
              ,(android.widget.RelativeLayout) views[20]
              ,(NumberPicker) views[22]
              ,(NumberPicker) views[21]
              ,(NumberPicker) views[23]
              ,(TextView) views[17]
              ,(TextView) views[18]
              ,(FrameLayout) views[15]
              ,(RelativeLayout) views[26]
              ,(FrameLayout) views[39]
              ,(TextView) views[40]
              ,(ImageView) views[28]
              ,(TextView) views[29]
              ,(TextView) views[30]
              ,(View) views[37]
              ,(TextView) views[31]
              ,(NumberPicker) views[35]
              ,(android.widget.RelativeLayout) views[32]
              ,(TextView) views[41]
              ,(NumberPicker) views[33]
              ,(NumberPicker) views[36]
              ,(NumberPicker) views[34]
              ,(NumberPicker) views[38]
              ,(FrameLayout) views[27]
              ,(RelativeLayout) views[42]
              ,(ImageView) views[44]
              ,(FrameLayout) views[48]
              ,(ImageView) views[50]
              ,(ImageView) views[51]
              ,(ImageView) views[52]
              ,(TextView) views[49]
              ,(TextView) views[45]
              ,(TextView) views[46]
              ,(FrameLayout) views[53]
              ,(ImageView) views[55]
              ,(ImageView) views[54]
              ,(TextView) views[47]
              ,(FrameLayout) views[43]
              ,(RelativeLayout) views[56]
              ,(FrameLayout) views[62]
              ,(ImageView) views[63]
              ,(TextView) views[64]
              ,(FrameLayout) views[65]
              ,(ImageView) views[66]
              ,(TextView) views[67]
              ,(FrameLayout) views[68]
              ,(ImageView) views[69]
              ,(TextView) views[70]
              ,(FrameLayout) views[71]
              ,(ImageView) views[72]
              ,(TextView) views[73]
              ,(FrameLayout) views[74]
              ,(TextView) views[75]
              ,(ImageView) views[58]
              ,(TextView) views[59]
              ,(TextView) views[60]
              ,(TextView) views[61]
              ,(FrameLayout) views[57]
              ,(RelativeLayout) views[76]
              ,(FrameLayout) views[83]
              ,(FrameLayout) views[84]
              ,(FrameLayout) views[85]
              ,(FrameLayout) views[87]
              ,(FrameLayout) views[88]
              ,(FrameLayout) views[89]
              ,(FrameLayout) views[91]
              ,(FrameLayout) views[92]
              ,(android.widget.RelativeLayout) views[82]
              ,(android.widget.RelativeLayout) views[86]
              ,(android.widget.RelativeLayout) views[90]
              ,(FrameLayout) views[93]
              ,(TextView) views[94]
              ,(ImageView) views[78]
              ,(TextView) views[79]
              ,(TextView) views[80]
              ,(TextView) views[81]
              ,(FrameLayout) views[77]
              ,(RelativeLayout) views[95]
              ,(FrameLayout) views[104]
              ,(TextView) views[105]
              ,(ImageView) views[97]
              ,(TextView) views[98]
              ,(TextView) views[99]
              ,(FrameLayout) views[101]
              ,(TextView) views[102]
              ,(TextView) views[103]
              ,(TextView) views[100]
              ,(FrameLayout) views[96]
              ,(RelativeLayout) views[106]
              ,(FrameLayout) views[109]
              ,(FrameLayout) views[110]
              ,(FrameLayout) views[113]
              ,(TextView) views[114]
              ,(FrameLayout) views[117]
              ,(TextView) views[108]
              ,(FrameLayout) views[111]
              ,(FrameLayout) views[112]
              ,(FrameLayout) views[107]
              ,(RelativeLayout) views[115]
              ,(FrameLayout) views[119]
              ,(TextView) views[120]
              ,(TextView) views[118]
              ,(FrameLayout) views[116]
              ,(LinearLayout) views[131]
              ,(ImageView) views[132]
              ,(ImageView) views[133]
              ,(ImageView) views[134]
              ,(ImageView) views[135]
              ,(ImageView) views[136]
              ,(ImageView) views[137]
              ,(ImageView) views[138]
              ,(ImageView) views[139]
              ,(ImageView) views[140]);
        // Resets the tag of the view held in the parent's relativeLayout3 field to null. This has
        // to follow the super call, because that field is only set once the parent constructor has
        // run.
        this.relativeLayout3.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where the data binding
        // library looks when asked for the existing binding of a view, for example through
        // DataBindingUtil.getBinding(root).
        root.setTag(plus.talnerio.R.id.dataBinding, this);
        // Java does not guarantee that a write to a long is atomic without synchronization. Taking
        // the instance lock also publishes the new value to whichever thread later runs
        // executeBindings or hasPendingBindings, both of which take the same lock.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // schedule the initial rebind
        requestRebind();
    }

    /**
     * Maps each R.id value to its slot in the array that mapBindings fills. It is static, shared
     * by every instance, and filled once during class initialization, before any constructor can
     * call mapBindings. For example, onboarding4Scroll maps to 2, which the constructor reads back
     * as (ScrollView) views[2].
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must be unique and smaller than 141. Adding a view means adding an
        // entry here, adding a matching cast at the right argument position in the constructor,
        // and raising the array size if the slot reaches 141.
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Bg, 1);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Scroll, 2);
        sViewsWithIds.put(plus.talnerio.R.id.mainContainer, 3);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1, 4);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1WelcomeLogo, 5);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1Crystal, 6);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1Label1, 7);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1Label2, 8);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1EnterName, 9);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1Name, 10);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1InputMessage, 11);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1Btn, 12);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide1BtnNext, 13);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2, 14);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2WelcomeLogo, 15);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2Crystal, 16);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2Label1, 17);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2Label2, 18);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2DateBirth, 19);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2DateBirthContainer, 20);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2DateBirthMonthSpinner, 21);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2DateBirthDaySpinner, 22);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2DateBirthYearSpinner, 23);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2Btn, 24);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide2BtnNext, 25);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3, 26);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3WelcomeLogo, 27);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3Crystal, 28);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3Label1, 29);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3Label2, 30);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirth, 31);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthContainer, 32);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthHourSpinner, 33);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthMinSpinner, 34);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthAmPmSpinner, 35);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthHourSpinner24, 36);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3SpinnerSplit24, 37);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthMinSpinner24, 38);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3Btn, 39);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3BtnNext, 40);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide3TimeBirthDontNo, 41);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4, 42);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4WelcomeLogo, 43);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4Crystal, 44);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4Label1, 45);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4Label2, 46);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4Text1, 47);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4CrystalsBlock, 48);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4CrystalsBlockLabel, 49);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4CrystalsBlockCrytal1, 50);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4CrystalsBlockCrytal2, 51);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4CrystalsBlockCrytal3, 52);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4Selected, 53);
        // Slots 55 and 54 are listed out of order here. Only the stored slot matters and the order
        // of the puts does not, since the array is keyed by id.
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4SelectedCrystal, 55);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide4SelectedCrystalShine, 54);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5, 56);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5WelcomeLogo, 57);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Crystal, 58);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Label1, 59);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Label2, 60);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Text1, 61);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block1, 62);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block1Image, 63);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block1Label, 64);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block2, 65);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block2Image, 66);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block2Label, 67);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block3, 68);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block3Image, 69);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block3Label, 70);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block4, 71);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Block4Image, 72);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5BlockLabel, 73);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5Btn, 74);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide5BtnNext, 75);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6, 76);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6WelcomeLogo, 77);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Crystal, 78);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Label1, 79);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Label2, 80);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Text1, 81);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6BlockContainer1, 82);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block1, 83);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block2, 84);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block3, 85);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6BlockContainer2, 86);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block4, 87);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block5, 88);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block6, 89);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6BlockContainer3, 90);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block7, 91);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Block8, 92);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6Btn, 93);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide6BtnNext, 94);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7, 95);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7WelcomeLogo, 96);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7Crystal, 97);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7Label1, 98);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7Label2, 99);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7Text1, 100);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7Predict, 101);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7PredictLabel1, 102);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7PredictText, 103);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7Btn, 104);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide7BtnNext, 105);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8, 106);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8WelcomeLogo, 107);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Label1, 108);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Astro, 109);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Astrology, 110);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Predict, 111);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Taro, 112);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Btn, 113);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8BtnNext, 114);
        // Slot 117 is put before slots 115 and 116. As above, the listing order has no effect on
        // where mapBindings places each view.
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide8Kristal, 117);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide9, 115);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide9WelcomeLogo, 116);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide9Label1, 118);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide9Btn, 119);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide9BtnNext, 120);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10, 121);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10WelcomeLogo, 122);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10SuperNova, 123);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10Astro, 124);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10Label1, 125);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10Love, 126);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10Money, 127);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10Result, 128);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10Btn, 129);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4Slide10BtnNext, 130);
        // Slot 131 is the dot row container, cast to LinearLayout, and slots 132 to 139 are its
        // eight dots. Slot 140, the sound switcher, is also cast to ImageView, so these nine
        // ImageViews are the final arguments of the super call.
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted, 131);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted1, 132);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted2, 133);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted3, 134);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted4, 135);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted5, 136);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted6, 137);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted7, 138);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SlideDotted8, 139);
        sViewsWithIds.put(plus.talnerio.R.id.onboarding4SoundSwitcher, 140);
    }

    // Nothing to bind; just clears the pending flag.
    @Override
    public void executeBindings() {
        // Takes the same lock as the constructor and hasPendingBindings. For example, the 0x1 set
        // at construction becomes 0x0 here, after which hasPendingBindings returns false until
        // something sets a bit again.
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the 0x1 from the constructor or the -1
            // from the field initializer. The false return after the block reads no state, so it
            // needs no lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
