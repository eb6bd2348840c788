/*
 * Builds the script unlock level modal binding from an inflated root view. The public constructor
 * has mapBindings fill a 69-slot array from the id-to-slot table, with the root RelativeLayout at
 * slot 0. The private constructor casts slots 1 to 68, each exactly once, into the superclass
 * fields, attaches this binding to the root under the dataBinding tag, marks it dirty and requests
 * a rebind. executeBindings assigns nothing to views and only clears mDirtyFlags, the value
 * hasPendingBindings reads under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ScriptUnlockLevelModalBindingImpl extends ScriptUnlockLevelModalBinding {

    /**
     * Maps every id in the modal to its slot in the bindings array, one slot per view, so the
     * array holds 68 resolved views plus the root.
     */
    public static final SparseIntArray sViewsWithIds;


    /**
     * Starts with all bits set. The constructor lowers it to 1 and executeBindings to 0, and any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, kept apart from the superclass fields.
     */
    public final RelativeLayout rootLayout;

    static {
        // Slots run in contiguous groups. Slots 1 to 3 hold the container, top border and label,
        // and slot 4 holds the artefacts frame. Then come Talnerio 5 to 11, LuckyLevel 12 to 20,
        // Taro 21 to 29, Advice 30 to 38, Coin 39 to 49 and Method 50 to 60. The description,
        // block, start and bottom border take 61 to 68.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalContainer, 1);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalBorderLineTop, 2);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalLabel, 3);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefacts, 4);
        // Each artefact group has the same shape: a header, numbered items each with a Find
        // sibling, then a crystals container, a count, the count text and one more Find entry. The
        // number of items differs: one here, two for LuckyLevel, Taro and Advice, and three for
        // Coin and Method.
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerio, 5);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerio1, 6);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerio1Find, 7);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerioCrystalsContainer, 8);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerioCrystalsCount, 9);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerioCrystalsCountText, 10);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTalnerioCrystalsContainerFind, 11);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevel, 12);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevel1, 13);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevel1Find, 14);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevel2, 15);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevel2Find, 16);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevelCrystalsContainer, 17);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevelCrystalsCount, 18);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevelCrystalsCountText, 19);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsLuckyLevelCrystalsContainerFind, 20);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaro, 21);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaro1, 22);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaro1Find, 23);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaro2, 24);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaro2Find, 25);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaroCrystalsContainer, 26);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaroCrystalsCount, 27);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaroCrystalsCountText, 28);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsTaroCrystalsCountFind, 29);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdvice, 30);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdvice1, 31);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdvice1Find, 32);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdvice2, 33);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdvice2Find, 34);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdviceCrystalsContainer, 35);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdviceCrystalsCount, 36);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdviceCrystalsCountText, 37);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsAdviceCrystalsCountFind, 38);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin, 39);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin1, 40);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin1Find, 41);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin2, 42);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin2Find, 43);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin3, 44);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoin3Find, 45);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoinCrystalsContainer, 46);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoinCrystalsCount, 47);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoinCrystalsCountText, 48);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsCoinCrystalsContainerFind, 49);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod, 50);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod1, 51);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod1Find, 52);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod2, 53);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod2Find, 54);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod3, 55);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethod3Find, 56);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethodCrystalsContainer, 57);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethodCrystalsCount, 58);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethodCrystalsCountText, 59);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalArtefactsMethodCrystalsContainerFind, 60);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalDescription, 61);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalDescriptionText, 62);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalBlock, 63);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalBlockText, 64);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalBlockLabel, 65);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalStart, 66);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalStartBtn, 67);
        sViewsWithIds.put(plus.talnerio.R.id.scriptUnlockLevelModalBorderLineBottom, 68);
    }

    public ScriptUnlockLevelModalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 69 is one more than the highest slot, 68. A view added to the table needs its own slot
        // and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sViewsWithIds));
    }

    private ScriptUnlockLevelModalBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. In every group the last
        // Find entry is passed ahead of the count text, and in four groups ahead of the count as
        // well, so the Coin group reads 46, 49, 47, 48. The tail passes 63, 65, 64 before the
        // borders 68 and 2. A wrong index either throws ClassCastException or, between same-typed
        // FrameLayouts, silently binds the wrong view.
        super(bindingComponent, root2, 0, (FrameLayout) bindings[4], (RelativeLayout) bindings[30], (FrameLayout) bindings[31], (FrameLayout) bindings[32], (FrameLayout) bindings[33], (FrameLayout) bindings[34], (FrameLayout) bindings[35], (FrameLayout) bindings[36], (FrameLayout) bindings[38], (TextView) bindings[37], (RelativeLayout) bindings[39], (FrameLayout) bindings[40], (FrameLayout) bindings[41], (FrameLayout) bindings[42], (FrameLayout) bindings[43], (FrameLayout) bindings[44], (FrameLayout) bindings[45], (FrameLayout) bindings[46], (FrameLayout) bindings[49], (FrameLayout) bindings[47], (TextView) bindings[48], (RelativeLayout) bindings[5], (FrameLayout) bindings[6], (FrameLayout) bindings[7], (FrameLayout) bindings[8], (FrameLayout) bindings[11], (FrameLayout) bindings[9], (TextView) bindings[10], (RelativeLayout) bindings[12], (FrameLayout) bindings[13], (FrameLayout) bindings[14], (FrameLayout) bindings[15], (FrameLayout) bindings[16], (FrameLayout) bindings[17], (FrameLayout) bindings[20], (FrameLayout) bindings[18], (TextView) bindings[19], (RelativeLayout) bindings[50], (FrameLayout) bindings[51], (FrameLayout) bindings[52], (FrameLayout) bindings[53], (FrameLayout) bindings[54], (FrameLayout) bindings[55], (FrameLayout) bindings[56], (FrameLayout) bindings[57], (FrameLayout) bindings[60], (FrameLayout) bindings[58], (TextView) bindings[59], (RelativeLayout) bindings[21], (FrameLayout) bindings[22], (FrameLayout) bindings[23], (FrameLayout) bindings[24], (FrameLayout) bindings[25], (FrameLayout) bindings[26], (FrameLayout) bindings[27], (FrameLayout) bindings[29], (TextView) bindings[28], (FrameLayout) bindings[63], (TextView) bindings[65], (TextView) bindings[64], (ImageView) bindings[68], (ImageView) bindings[2], (RelativeLayout) bindings[1], (FrameLayout) bindings[61], (TextView) bindings[62], (TextView) bindings[3], (FrameLayout) bindings[66], (TextView) bindings[67]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding as a keyed tag on the root lets the data binding library find this
        // object again from the view.
        root2.setTag(plus.talnerio.R.id.dataBinding, this);
        // The write uses the same monitor that executeBindings and hasPendingBindings hold, so a
        // check on another thread never sees a half-set long.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so the flag stays 1 until that pass
        // runs.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view is written here. Clearing the flag ends the pass, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
