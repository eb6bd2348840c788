/*
 * Builds a binding object that holds direct references to the 81 tagged views of the lock-level
 * modal layout plus its root, looked up once when the binding is created. The public constructor
 * calls mapBindings with the id-to-slot table in sViewsWithIds to fill an 82-slot array. The
 * private constructor then casts each slot to its widget type and hands them to the superclass
 * constructor. A single dirty-flag word tracks whether a rebind is pending, and it is read and
 * written only under the instance lock. The layout binds no expressions, so executeBindings does
 * nothing but clear that word.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import plus.talnerio.R;

/**
 * Concrete binding for the lock-level modal. Every view reference is assigned once in the
 * constructor, and the class exposes no setters or observable variables, so its only changing
 * state is the dirty flag.
 */
public class ScriptLockLevelModalBindingImpl extends ScriptLockLevelModalBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is left for the root
     * view, so the ids take 1 through 81, and the array size passed to mapBindings must be at
     * least 82. Adding a view needs a new unique index here and a matching size increase in the
     * constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices are grouped by section. Container, label, hint and description take 1..4 and the
        // artefacts container takes 5. Then come predict day 6..12, lucky level 13..21, taro
        // 22..30, advice 31..39, coin 40..50, method 51..61 and graduate 62..76. Info text, start,
        // start text, big icon and close take 77..81.
        sViewsWithIds.put(R.id.scriptLockLevelModalContainer, 1);
        sViewsWithIds.put(R.id.scriptLockLevelModalLabel, 2);
        sViewsWithIds.put(R.id.scriptLockLevelModalHint, 3);
        sViewsWithIds.put(R.id.scriptLockLevelModalDescription1, 4);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefacts, 5);
        // Each artefact block follows one pattern: the block container, one or more item and Find
        // pairs, then the crystals container, count, count text and container-find. Only the
        // number of pairs differs, for example one pair here (7, 8) and five for graduate
        // (63..72).
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDay, 6);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDay1, 7);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDay1Find, 8);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDayCrystalsContainer, 9);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDayCrystalsCount, 10);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDayCrystalsCountText, 11);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsPredictDayCrystalsContainerFind, 12);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevel, 13);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevel1, 14);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevel1Find, 15);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevel2, 16);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevel2Find, 17);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevelCrystalsContainer, 18);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevelCrystalsCount, 19);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevelCrystalsCountText, 20);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsLuckyLevelCrystalsContainerFind, 21);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaro, 22);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaro1, 23);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaro1Find, 24);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaro2, 25);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaro2Find, 26);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaroCrystalsContainer, 27);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaroCrystalsCount, 28);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaroCrystalsCountText, 29);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsTaroCrystalsContainerFind, 30);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdvice, 31);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdvice1, 32);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdvice1Find, 33);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdvice2, 34);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdvice2Find, 35);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdviceCrystalsContainer, 36);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdviceCrystalsCount, 37);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdviceCrystalsCountText, 38);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsAdviceCrystalsContainerFind, 39);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin, 40);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin1, 41);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin1Find, 42);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin2, 43);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin2Find, 44);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin3, 45);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoin3Find, 46);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoinCrystalsContainer, 47);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoinCrystalsCount, 48);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoinCrystalsCountText, 49);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsCoinCrystalsContainerFind, 50);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod, 51);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod1, 52);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod1Find, 53);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod2, 54);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod2Find, 55);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod3, 56);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethod3Find, 57);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethodCrystalsContainer, 58);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethodCrystalsCount, 59);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethodCrystalsCountText, 60);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsMethodCrystalsContainerFind, 61);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate, 62);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate1, 63);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate1Find, 64);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate2, 65);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate2Find, 66);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate3, 67);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate3Find, 68);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate4, 69);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate4Find, 70);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate5, 71);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduate5Find, 72);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduateCrystalsContainer, 73);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduateCrystalsCount, 74);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduateCrystalsCountText, 75);
        sViewsWithIds.put(R.id.scriptLockLevelModalArtefactsGraduateCrystalsContainerFind, 76);
        // These last five slots sit outside the artefact blocks. The start view at 78 is a
        // FrameLayout with its TextView at 79, and slots 80 and 81 are both cast to ImageView.
        sViewsWithIds.put(R.id.scriptLockLevelModalInfoText, 77);
        sViewsWithIds.put(R.id.scriptLockLevelModalStart, 78);
        sViewsWithIds.put(R.id.scriptLockLevelModalStartText, 79);
        sViewsWithIds.put(R.id.scriptLockLevelModalBigIcon, 80);
        sViewsWithIds.put(R.id.scriptLockLevelModalClose, 81);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills an 82-element array from the view tree under root, using sViewsWithIds to
     * place views at slots 1..81. Slot 0 is read back later as the root layout.
     */
    public ScriptLockLevelModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collects the layout's views into an array indexed as in sViewsWithIds
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sViewsWithIds));
    }
    /**
     * Each slot is cast to the widget type the superclass expects. If a view's actual class
     * differs, a ClassCastException is thrown here, so any change of widget type in the layout
     * must be mirrored in these casts.
     */
    private ScriptLockLevelModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the advice group passes 31 through 36, then 39, 37 and 38, so the crystals
        // container-find comes before count and count text. The leading 0 is the local field
        // count, meaning no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.FrameLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[64]
            , (android.widget.FrameLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[66]
            , (android.widget.FrameLayout) bindings[67]
            , (android.widget.FrameLayout) bindings[68]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.FrameLayout) bindings[71]
            , (android.widget.FrameLayout) bindings[72]
            , (android.widget.FrameLayout) bindings[73]
            , (android.widget.FrameLayout) bindings[76]
            , (android.widget.FrameLayout) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.FrameLayout) bindings[58]
            , (android.widget.FrameLayout) bindings[61]
            , (android.widget.FrameLayout) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[78]
            , (android.widget.TextView) bindings[79]
            );
        // Slot 0 holds the root RelativeLayout, and setTag(null) clears its plain tag. The keyed
        // R.id.dataBinding tag on the next line links the root view back to this binding object.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark everything dirty and schedule a rebind
        synchronized(this) {
                // The field initializer has already set every bit, because it runs after the
                // superclass constructor returns. Narrowing to bit 0 leaves exactly one pending
                // flag, so hasPendingBindings reports true until the first executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later. Because nothing is bound, that run only resets
        // the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This lock matches the writes in the constructor and in executeBindings, so a flag change
        // made on one thread is seen on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions or variables are bound in this layout, so executing the bindings only
        // resets the flags to 0. After that, hasPendingBindings returns false until something sets
        // a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
