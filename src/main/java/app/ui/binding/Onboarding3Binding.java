/*
 * Binds an onboarding layout of six slides to typed view references, using the data binding
 * library's view mapping. A static table gives each view id in the layout a fixed slot number. The
 * public constructor has mapBindings fill an array of that size from the root view's hierarchy,
 * then casts each slot to its widget type and hands them in a fixed order to the
 * ScrollableScreenBinding constructor. The binding holds no variables, so its only state is the
 * dirty-flag word: construction marks it dirty and requests a rebind, and executeBindings later
 * clears it, which is what hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import plus.talnerio.R;

/**
 * Adds no views or variables of its own; it turns the mapped array into the widget arguments that
 * the superclass constructor takes, and tracks pending-binding state for the runtime.
 */
public class Onboarding3Binding extends ScrollableScreenBinding {

    /**
     * Maps layout view ids to slot indexes 1 through 108, each used once, so every view has a
     * fixed position in the array built by bindings. No id maps to 0, and that slot is filled by
     * other means than this table. The constructor reads the slots by these numbers, so
     * renumbering an entry means changing the matching bindings[n] cast as well.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
            // Filled once, when the class is initialised, before any constructor can pass it to
            // mapBindings.
            sViewsWithIds = new SparseIntArray();
                // Entries run in order of the slides, so for example slot 66 is the year spinner,
                // which the constructor casts to NumberPicker.
                sViewsWithIds.put(R.id.onboarding3Bg, 1);
        sViewsWithIds.put(R.id.onboarding3Bg2, 2);
        sViewsWithIds.put(R.id.onboarding3Slide1, 3);
        sViewsWithIds.put(R.id.onboarding3BigCrystal, 4);
        sViewsWithIds.put(R.id.onboarding3Slide1Crystal, 5);
        sViewsWithIds.put(R.id.onboarding3Slide1Label, 6);
        sViewsWithIds.put(R.id.onboarding3Slide1Text1, 7);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnLoveShadow, 8);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnLove, 9);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnLoveText, 10);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnMoneyShadow, 11);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnMoney, 12);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnMoneyText, 13);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnLifeShadow, 14);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnLife, 15);
        sViewsWithIds.put(R.id.onboarding3Slide1BtnLifeText, 16);
        sViewsWithIds.put(R.id.onboarding3Slide2, 17);
        sViewsWithIds.put(R.id.onboarding3Slide2Ches, 18);
        sViewsWithIds.put(R.id.onboarding3Slide2Crystal, 19);
        sViewsWithIds.put(R.id.onboarding3Slide2Label, 20);
        sViewsWithIds.put(R.id.onboarding3Slide2Text1, 21);
        sViewsWithIds.put(R.id.onboarding3Slide2Predict, 22);
        sViewsWithIds.put(R.id.onboarding3Slide2PredictText, 23);
        sViewsWithIds.put(R.id.onboarding3Slide2Text2, 24);
        sViewsWithIds.put(R.id.onboarding3Slide2Btn, 25);
        sViewsWithIds.put(R.id.onboarding3Slide2BtnText, 26);
        sViewsWithIds.put(R.id.onboarding3Slide3, 27);
        sViewsWithIds.put(R.id.onboarding3Slide3WelcomeLogo, 28);
        sViewsWithIds.put(R.id.onboarding3Slide3Crystal, 29);
        sViewsWithIds.put(R.id.onboarding3Slide3Label1, 30);
        sViewsWithIds.put(R.id.onboarding3Slide3Label2, 31);
        sViewsWithIds.put(R.id.onboarding3Slide3Text1, 32);
        sViewsWithIds.put(R.id.onboarding3Slide3CrystalsBlock, 33);
        sViewsWithIds.put(R.id.onboarding3Slide3CrystalsBlockLabel, 34);
        sViewsWithIds.put(R.id.onboarding3Slide3CrystalsBlockCrytal1, 35);
        sViewsWithIds.put(R.id.onboarding3Slide3CrystalsBlockCrytal2, 36);
        sViewsWithIds.put(R.id.onboarding3Slide3CrystalsBlockCrytal3, 37);
        sViewsWithIds.put(R.id.onboarding3Slide3Selected, 38);
        sViewsWithIds.put(R.id.onboarding3Slide3SelectedCrystalShine, 39);
        sViewsWithIds.put(R.id.onboarding3Slide3SelectedCrystal, 40);
        sViewsWithIds.put(R.id.onboarding3Slide4, 41);
        sViewsWithIds.put(R.id.onboarding3Slide4Crystal, 42);
        sViewsWithIds.put(R.id.onboarding3Slide4Label, 43);
        sViewsWithIds.put(R.id.onboarding3Slide4Text1, 44);
        // The only id here without the onboarding3 prefix; its slot 45 is cast to NestedScrollView
        // and passed as the last superclass argument.
        sViewsWithIds.put(R.id.signsScroll, 45);
        sViewsWithIds.put(R.id.onboarding3Slide4SignsBlock1, 46);
        sViewsWithIds.put(R.id.onboarding3Slide4SignAries, 47);
        sViewsWithIds.put(R.id.onboarding3Slide4SignTaurus, 48);
        sViewsWithIds.put(R.id.onboarding3Slide4SignGemini, 49);
        sViewsWithIds.put(R.id.onboarding3Slide4SignsBlock2, 50);
        sViewsWithIds.put(R.id.onboarding3Slide4SignCancer, 51);
        sViewsWithIds.put(R.id.onboarding3Slide4SignLeo, 52);
        sViewsWithIds.put(R.id.onboarding3Slide4SignVirgo, 53);
        sViewsWithIds.put(R.id.onboarding3Slide4SignsBlock3, 54);
        sViewsWithIds.put(R.id.onboarding3Slide4SignLibra, 55);
        sViewsWithIds.put(R.id.onboarding3Slide4SignScorpio, 56);
        sViewsWithIds.put(R.id.onboarding3Slide4SignSagittarius, 57);
        sViewsWithIds.put(R.id.onboarding3Slide4SignsBlock4, 58);
        sViewsWithIds.put(R.id.onboarding3Slide4SignCapricorn, 59);
        sViewsWithIds.put(R.id.onboarding3Slide4SignAquarius, 60);
        sViewsWithIds.put(R.id.onboarding3Slide4SignPisces, 61);
        sViewsWithIds.put(R.id.onboarding3Slide4Selected, 62);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedYearBlock, 63);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedYearBlockContainer, 64);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedYearText, 65);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedYearSpinner, 66);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedYearBtn, 67);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedYearBtnText, 68);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedSignYear, 69);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedSignBlock, 70);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedSign, 71);
        sViewsWithIds.put(R.id.onboarding3Slide4SelectedSignLabel, 72);
        sViewsWithIds.put(R.id.onboarding3Slide5, 73);
        sViewsWithIds.put(R.id.onboarding3Slide5Selected, 74);
        sViewsWithIds.put(R.id.onboarding3Slide5SelectedCalculate, 75);
        sViewsWithIds.put(R.id.onboarding3Slide5SelectedCalculateText, 76);
        sViewsWithIds.put(R.id.onboarding3Slide5SelectedCalculateProgress, 77);
        sViewsWithIds.put(R.id.onboarding3Slide5SelectedSign, 78);
        sViewsWithIds.put(R.id.onboarding3Slide5Card, 79);
        sViewsWithIds.put(R.id.onboarding3Slide5Label, 80);
        sViewsWithIds.put(R.id.onboarding3Slide5Container, 81);
        sViewsWithIds.put(R.id.onboarding3Slide5StoneBlock, 82);
        sViewsWithIds.put(R.id.onboarding3Slide5StoneBlockImg, 83);
        sViewsWithIds.put(R.id.onboarding3Slide5SignLabel, 84);
        sViewsWithIds.put(R.id.onboarding3Slide5SignName, 85);
        sViewsWithIds.put(R.id.onboarding3Slide5SignImage, 86);
        sViewsWithIds.put(R.id.onboarding3Slide5Separate1, 87);
        sViewsWithIds.put(R.id.onboarding3Slide5AnimalLabel, 88);
        sViewsWithIds.put(R.id.onboarding3Slide5AnimalName, 89);
        sViewsWithIds.put(R.id.onboarding3Slide5Separate2, 90);
        sViewsWithIds.put(R.id.onboarding3Slide5MineralLabel, 91);
        sViewsWithIds.put(R.id.onboarding3Slide5MineralName, 92);
        sViewsWithIds.put(R.id.onboarding3Slide5Separate3, 93);
        sViewsWithIds.put(R.id.onboarding3Slide5ElementLabel, 94);
        sViewsWithIds.put(R.id.onboarding3Slide5ElementName, 95);
        sViewsWithIds.put(R.id.onboarding3Slide5Label2, 96);
        sViewsWithIds.put(R.id.onboarding3Slide5Btn, 97);
        sViewsWithIds.put(R.id.onboarding3Slide5BtnText, 98);
        sViewsWithIds.put(R.id.onboarding3Slide6, 99);
        sViewsWithIds.put(R.id.onboarding3Slide6Crystal, 100);
        sViewsWithIds.put(R.id.onboarding3Slide6Label, 101);
        sViewsWithIds.put(R.id.onboarding3Slide6Container, 102);
        sViewsWithIds.put(R.id.onboarding3Slide6Text, 103);
        sViewsWithIds.put(R.id.onboarding3Slide6CryptoCoinShine, 104);
        sViewsWithIds.put(R.id.onboarding3Slide6CryptoCoin, 105);
        sViewsWithIds.put(R.id.onboarding3Slide6Btn, 106);
        sViewsWithIds.put(R.id.onboarding3Slide6BtnText, 107);
        // Slot 108 is the highest index in the table, which is why mapBindings is asked for an
        // array of 109 entries.
        sViewsWithIds.put(R.id.onboarding3SoundSwitcher, 108);
    }

    /**
     * Bit set of bindings waiting to run; starting at -1 sets every bit. The constructor narrows
     * it to 1 and executeBindings sets it to 0, and all of these writes inside the class are made
     * under this object's lock.
     */
    public long mDirtyFlags = -1L;

    /**
     * Entry point for creating the binding from an already inflated root view. Views are mapped
     * first, so the private constructor receives a complete array.
     */
    public Onboarding3Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindings(bindingComponent, root));
    }

    /**
     * Takes the array from bindings and casts each slot to its widget type. The argument order
     * follows the superclass constructor, not slot order: it starts with slots 1, 2, 4, 0 and 3.
     * If the layout puts a different widget type at one of these ids, the cast throws
     * ClassCastException. The 0 before the views is passed through to the superclass as a count
     * argument.
     */
    private Onboarding3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[24]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.FrameLayout) bindings[38]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.TextView) bindings[32]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.RelativeLayout) bindings[62]
                , (android.widget.ImageView) bindings[71]
                , (android.widget.RelativeLayout) bindings[70]
                , (android.widget.TextView) bindings[72]
                , (android.widget.ImageView) bindings[69]
                , (android.widget.RelativeLayout) bindings[63]
                , (android.widget.RelativeLayout) bindings[64]
                , (android.widget.FrameLayout) bindings[67]
                , (android.widget.TextView) bindings[68]
                , (android.widget.NumberPicker) bindings[66]
                , (android.widget.TextView) bindings[65]
                , (android.widget.FrameLayout) bindings[60]
                , (android.widget.FrameLayout) bindings[47]
                , (android.widget.FrameLayout) bindings[51]
                , (android.widget.FrameLayout) bindings[59]
                , (android.widget.FrameLayout) bindings[49]
                , (android.widget.FrameLayout) bindings[52]
                , (android.widget.FrameLayout) bindings[55]
                , (android.widget.FrameLayout) bindings[61]
                , (android.widget.FrameLayout) bindings[57]
                , (android.widget.FrameLayout) bindings[56]
                , (android.widget.FrameLayout) bindings[48]
                , (android.widget.FrameLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[50]
                , (android.widget.RelativeLayout) bindings[54]
                , (android.widget.RelativeLayout) bindings[58]
                , (android.widget.TextView) bindings[44]
                , (android.widget.RelativeLayout) bindings[73]
                , (android.widget.TextView) bindings[88]
                , (android.widget.TextView) bindings[89]
                , (android.widget.FrameLayout) bindings[97]
                , (android.widget.TextView) bindings[98]
                , (android.widget.RelativeLayout) bindings[79]
                , (android.widget.RelativeLayout) bindings[81]
                , (android.widget.TextView) bindings[94]
                , (android.widget.TextView) bindings[95]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[96]
                , (android.widget.TextView) bindings[91]
                , (android.widget.TextView) bindings[92]
                , (android.widget.RelativeLayout) bindings[74]
                , (android.widget.RelativeLayout) bindings[75]
                , (android.widget.ProgressBar) bindings[77]
                , (android.widget.TextView) bindings[76]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.FrameLayout) bindings[87]
                , (android.widget.FrameLayout) bindings[90]
                , (android.widget.FrameLayout) bindings[93]
                , (android.widget.ImageView) bindings[86]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[85]
                , (android.widget.FrameLayout) bindings[82]
                , (android.widget.ImageView) bindings[83]
                , (android.widget.RelativeLayout) bindings[99]
                , (android.widget.FrameLayout) bindings[106]
                , (android.widget.TextView) bindings[107]
                , (android.widget.FrameLayout) bindings[102]
                , (android.widget.ImageView) bindings[105]
                , (android.widget.ImageView) bindings[104]
                , (android.widget.ImageView) bindings[100]
                , (android.widget.TextView) bindings[101]
                , (android.widget.TextView) bindings[103]
                , (android.widget.ImageView) bindings[108]
                , (androidx.core.widget.NestedScrollView) bindings[45]

        );
        // Clears the view tag on relativeLayout1, a field not declared in this class. Of the views
        // passed up, only this one has its tag reset here.
        relativeLayout1.setTag(null);
        // Stores this binding on the root view under the data binding tag key, so the same binding
        // can be looked up later from that view.
        root.setTag(R.id.dataBinding, this);
        // Locks on this object, the same lock that executeBindings and hasPendingBindings take, so
        // reads and writes of the flags do not interleave.
        synchronized(this) {
                // Marks one pending binding, so that hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 1L;
        }
        // Asks the binding runtime to schedule executeBindings. The call comes last so that the
        // views, the tag and the dirty flag are already set when it runs.
        requestRebind();
    }

    // Nothing is bound from variables, so binding only clears the dirty flags.
    @Override
    public void executeBindings() {
        // Taken under the same lock as the constructor's write, so a check from hasPendingBindings
        // sees the flags either before or after they are cleared.
        synchronized(this) {
                // After this, hasPendingBindings returns false until some code sets a bit in
                // mDirtyFlags again.
                mDirtyFlags = 0L;
        }
    }

    /**
     * Reports whether executeBindings still has to run. Right after construction it returns true,
     * because the flags hold 1, and it returns false once they are reset to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under this object's lock, which the writes made by this class also hold.
        synchronized(this) {
            // Any non-zero value counts, so both the initial -1 and the 1 set by the constructor
            // report pending work.
            return mDirtyFlags != 0;
        }
    }

    // Collects the 109 views of the layout, indexed as in sViewsWithIds.
    private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
        // Walks the hierarchy under root and puts each view whose id is in sViewsWithIds at that
        // id's slot. The size 109 must be one more than the highest slot number in the table. If
        // it were smaller, the constructor's bindings[108] would be out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 109, sViewsWithIds);
        // Returned unchanged to the public constructor, which passes it straight to the private
        // one that reads its slots.
        return bindings;
    }
}
