/*
 * Shows a non-cancelable dialog for one locked script category. It fills that category's reward
 * slots from stored progress and sets the bottom button either to a closing state or to a
 * start/continue state. show inflates the binding, shows the dialog and registers it in the
 * application's routeCache under modalTag. It then maps type to a layout row and a category id,
 * and reads a start flag from Prefs.analytics and the category's Script row from AppDatabase to
 * decide which slots appear and what the button says. The close icon removes the cache entry and
 * dismisses. The bottom button dismisses and, in mode 1, records the start flag and navigates to
 * the game screen after a load transition.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.resources.Prefs;
import app.ui.binding.ScriptLockLevelModalBinding;
import app.script.dao.Script;
import app.ads.VibrationHelper;
import app.ui.level.LevelBackground;
import app.ui.level.LevelBackgroundFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import app.util.AppHelpers;

/**
 * Extending VibrationHelper supplies vibrateIfEnabled, which both click listeners call before
 * acting on the dialog.
 */
public final class ScriptLockLevelModal extends VibrationHelper {

    /**
     * Replaced on every call to show, so after a second call this field refers to the newest
     * dialog's views only.
     */
    public ScriptLockLevelModalBinding binding;
    /**
     * Key under which the open dialog is stored in the shared routeCache; the close icon removes
     * the entry under the same key.
     */
    public String modalTag = "ScriptLockLevelModal";

    public ScriptLockLevelModal() {
    }

    /**
     * type picks one of seven categories; any other string matches no case, so no row is revealed
     * and the layout's default labels remain, and a null type makes the String switch throw
     * NullPointerException. mode 0 shows an info text with a done button, mode 1 offers start or
     * continue, and other values leave both labels as inflated.
     */
    public final void show(Context ctx, Activity activity, Fragment currentFragment, String type, int mode) {

        // A fresh binding is inflated per call, so each dialog owns its own view tree and
        // listeners.
        binding = ScriptLockLevelModalBinding.inflate(LayoutInflater.from(ctx));

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(binding.getRoot());
        // With cancel disabled, back presses and outside touches do nothing, leaving icon2 and
        // slot59 as the only ways to close the dialog.
        builder.setCancelable(false);

        // builder.show() both creates and displays the dialog; its Window exists only after this,
        // which is why the background is changed afterwards.
        AlertDialog mAlertDialog = builder.show();
        Window window = mAlertDialog.getWindow();

        if (window != null) {
            // The default dialog frame is made transparent so only the inflated layout's own
            // background is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Application-wide entry; a second show before closing overwrites the previous dialog
        // stored under the same tag.
        ApplicationClass.getInstance().routeCache.put(modalTag, mAlertDialog);
        AppDatabase mDatabase = AppDatabase.getInstance(ctx);

        // Backgrounds and stored progress are both looked up by the script category id
        Map<Integer, LevelBackground> levelsBackground = new LevelBackgroundFactory().build();

        // Default label for the mode 1 button; any branch below replaces it with the continue text
        // when the start flag is set or any earned slot becomes visible.
        String pressBontText = ctx.getString(R.string.scriptLockLevelModalBtn);

        // Each case reveals one row and uses a fixed category id for both backgrounds and
        // progress: luckylevel 4, predictday 3, advice 6, method 8, coin 7, taro 5, graduate 9.
        switch(type) {
            case "luckylevel":
                binding.row4.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptProgressContainerTreasuresLabel));
                binding.label9.setText(ctx.getString(R.string.scriptProgressContainerTreasuresModalHint));
                binding.icon1.setImageResource(R.drawable.script_treasures_icon);

                // The map value is cast to LevelBackground, and its backgroundN fields are
                // drawable resource ids resolved through ContextCompat for the slots the category
                // shows.
                binding.slot31.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(4, levelsBackground)).background1));
                binding.slot33.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(4, levelsBackground)).background2));

                // This flag is written by the slot59 listener in mode 1, so a category already
                // started shows continue even with no progress stored.
                if (Prefs.analytics.getBoolean("scriptStartLuckylevelLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }

                // A null result means no stored progress, leaving every earned slot hidden and the
                // button text decided only by the start flag.
                Script scriptLucklevel = AppHelpers.queryCategoryById(mDatabase, 4);

                if (scriptLucklevel != null) {
                    // Each check is independent, so several slots can show at once. Example:
                    // countCrystals 4 and artifact1 1 keep slot36 hidden, show slot32 and switch
                    // the text to continue.
                    if (scriptLucklevel.countCrystals >= 5) {
                        binding.slot36.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptLucklevel.artifact1 >= 1) {
                        binding.slot32.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptLucklevel.artifact2 >= 1) {
                        binding.slot34.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }

                break;

            // Category 3 has one background slot and only two progress checks: crystals at 3 or
            // more, and artifact1.
            case "predictday":
                binding.row6.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptLockPredictDayModalLabel));
                binding.label9.setText(ctx.getString(R.string.scriptLockPredictDayModalHint));
                binding.icon1.setImageResource(R.drawable.script_predictday_icon);
                binding.slot47.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(3, levelsBackground)).background1));
                if (Prefs.analytics.getBoolean("scriptStartPredictLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }
                Script scriptPredictLevel = AppHelpers.queryCategoryById(mDatabase, 3);

                if (scriptPredictLevel != null) {
                    // The crystal threshold differs by category: 3 here, 5 for luckylevel and
                    // taro, 7 for advice and coin, 10 for method and graduate.
                    if (scriptPredictLevel.countCrystals >= 3) {
                        binding.slot50.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptPredictLevel.artifact1 >= 1) {
                        binding.slot48.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }

                break;

            // Category 6 follows the same pattern with two artifact slots and a crystal threshold
            // of 7.
            case "advice":
                binding.row1.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptLockAdviceModalLabel));
                binding.label9.setText(ctx.getString(R.string.scriptLockAdviceModalHint));
                binding.icon1.setImageResource(R.drawable.script_advice_icon);
                binding.slot2.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(6, levelsBackground)).background1));
                binding.slot4.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(6, levelsBackground)).background2));
                if (Prefs.analytics.getBoolean("scriptStartAdviceLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }
                Script scriptAdviceLevel = AppHelpers.queryCategoryById(mDatabase, 6);

                if (scriptAdviceLevel != null) {
                    if (scriptAdviceLevel.countCrystals >= 7) {
                        binding.slot7.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptAdviceLevel.artifact1 >= 1) {
                        binding.slot3.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptAdviceLevel.artifact2 >= 1) {
                        binding.slot5.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }
                break;

            // Category 8 fills three background slots and checks three artifacts; reaching the
            // crystal slot needs 10 crystals.
            case "method":
                binding.row5.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptProgressContainerRewardLabel));
                binding.label9.setText(ctx.getString(R.string.scriptProgressContainerRewardModalHint));
                binding.icon1.setImageResource(R.drawable.script_reward_icon);
                binding.slot38.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(8, levelsBackground)).background1));
                binding.slot40.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(8, levelsBackground)).background2));
                binding.slot42.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(8, levelsBackground)).background3));
                if (Prefs.analytics.getBoolean("scriptStartMethodLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }
                Script scriptMethodLevel = AppHelpers.queryCategoryById(mDatabase, 8);
                if (scriptMethodLevel != null) {
                    // Example: countCrystals 9 with no artifacts leaves all four slots hidden, so
                    // the text stays default unless the start flag was set.
                    if (scriptMethodLevel.countCrystals >= 10) {
                        binding.slot45.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptMethodLevel.artifact1 >= 1) {
                        binding.slot39.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptMethodLevel.artifact2 >= 1) {
                        binding.slot41.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptMethodLevel.artifact3 >= 1) {
                        binding.slot43.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }
                break;

            // Category 7 mirrors the method layout with three artifacts, but the crystal threshold
            // is 7 instead of 10.
            case "coin":
                binding.row2.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptLockCoinModalLabel));
                binding.label9.setText(ctx.getString(R.string.scriptLockCoinModalHint));
                binding.icon1.setImageResource(R.drawable.script_coin_icon);
                binding.slot9.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(7, levelsBackground)).background1));
                binding.slot11.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(7, levelsBackground)).background2));
                binding.slot13.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(7, levelsBackground)).background3));
                if (Prefs.analytics.getBoolean("scriptStartCoinLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }
                Script scriptCoinLevel = AppHelpers.queryCategoryById(mDatabase, 7);
                if (scriptCoinLevel != null) {
                    if (scriptCoinLevel.countCrystals >= 7) {
                        binding.slot16.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptCoinLevel.artifact1 >= 1) {
                        binding.slot10.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptCoinLevel.artifact2 >= 1) {
                        binding.slot12.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptCoinLevel.artifact3 >= 1) {
                        binding.slot14.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }
                break;

            // Category 5 has two background slots and two artifacts, with a crystal threshold of
            // 5.
            case "taro":
                binding.row7.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptLockTaroModalLabel));
                binding.label9.setText(ctx.getString(R.string.scriptLockTaroModalHint));
                binding.icon1.setImageResource(R.drawable.script_taro_icon);
                binding.slot52.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(5, levelsBackground)).background1));
                binding.slot54.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(5, levelsBackground)).background2));

                if (Prefs.analytics.getBoolean("scriptStartTaroLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }
                Script scriptTaroLevel = AppHelpers.queryCategoryById(mDatabase, 5);

                if (scriptTaroLevel != null) {
                    if (scriptTaroLevel.countCrystals >= 5) {
                        binding.slot57.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptTaroLevel.artifact1 >= 1) {
                        binding.slot53.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptTaroLevel.artifact2 >= 1) {
                        binding.slot55.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }
                break;

            // Category 9 has the largest row: five background slots and five artifact checks plus
            // a crystal slot at 10.
            case "graduate":
                binding.row3.setVisibility(View.VISIBLE);
                binding.label11.setText(ctx.getString(R.string.scriptLockGraduateModalLabel));
                binding.label9.setText(ctx.getString(R.string.scriptLockGraduateModalHint));
                binding.icon1.setImageResource(R.drawable.script_graduate_icon);
                binding.slot18.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(9, levelsBackground)).background1));
                binding.slot20.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(9, levelsBackground)).background2));
                binding.slot22.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(9, levelsBackground)).background3));

                binding.slot24.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(9, levelsBackground)).background4));
                binding.slot26.setBackground(androidx.core.content.ContextCompat.getDrawable(ctx,
                        ((LevelBackground) AppHelpers.getMapValue(9, levelsBackground)).background5));

                if (Prefs.analytics.getBoolean("scriptStartGraduateLevel", false)) {
                    pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                }
                Script scriptGraduate = AppHelpers.queryCategoryById(mDatabase, 9);
                if (scriptGraduate != null) {
                    // Any one satisfied check below is enough to turn the button into continue;
                    // the text does not depend on how many are met.
                    if (scriptGraduate.countCrystals >= 10) {
                        binding.slot29.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptGraduate.artifact1 >= 1) {
                        binding.slot19.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptGraduate.artifact2 >= 1) {
                        binding.slot21.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptGraduate.artifact3 >= 1) {
                        binding.slot23.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptGraduate.artifact4 >= 1) {
                        binding.slot25.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                    if (scriptGraduate.artifact5 >= 1) {
                        binding.slot27.setVisibility(View.VISIBLE);
                        pressBontText = ctx.getString(R.string.scriptLockLevelModalBtnContinue);
                    }
                }
                break;
        }

        // Runs after the type switch so that pressBontText already reflects both the stored flag
        // and the progress checks.
        switch (mode) {
            case 0:
                // Mode 0 ignores pressBontText entirely and shows a fixed done label together with
                // the info text.
                binding.label12.setText(ctx.getString(R.string.scriptLockLevelModalBtnDone));
                binding.label10.setText(ctx.getString(R.string.scriptLockLevelModalInfoText));
                break;
            case 1:
                // Mode 1 shows the computed start or continue text and clears the info line.
                binding.label12.setText(pressBontText);
                binding.label10.setText("");
                break;
        }

        // Close icon: the only path here that removes the routeCache entry before dismissing.
        binding.icon2.setOnClickListener(v -> {
            vibrateIfEnabled(ctx);
            ApplicationClass.getInstance().routeCache.remove(modalTag);

            mAlertDialog.dismiss();
        });

        // Bottom button: it always dismisses, and mode 0 does nothing further, so pressing done
        // only closes the dialog.
        binding.slot59.setOnClickListener(v -> {
            vibrateIfEnabled(ctx);
            mAlertDialog.dismiss();
            // mode is captured from the show call, so the action follows the mode the dialog was
            // opened with.
            if (mode == 1) {
                // Persisting the per-category flag makes the next mode 1 opening of the same type
                // show the continue text; an unmatched type writes nothing but still navigates.
                switch (type) {
                    case "luckylevel":
                        Prefs.analytics.putBoolean("scriptStartLuckylevelLevel", true);
                        break;
                    case "predictday":
                        Prefs.analytics.putBoolean("scriptStartPredictLevel", true);
                        break;
                    case "advice":
                        Prefs.analytics.putBoolean("scriptStartAdviceLevel", true);
                        break;
                    case "method":
                        Prefs.analytics.putBoolean("scriptStartMethodLevel", true);
                        break;
                    case "coin":
                        Prefs.analytics.putBoolean("scriptStartCoinLevel", true);
                        break;
                    case "taro":
                        Prefs.analytics.putBoolean("scriptStartTaroLevel", true);
                        break;
                    case "graduate":
                        Prefs.analytics.putBoolean("scriptStartGraduateLevel", true);
                        break;
                }

                // The transition modal runs the callback below when its transition completes; this
                // dialog has already been dismissed by then.
                LoadTransitionModal mLoadModal = new LoadTransitionModal();

                // Passing the activity and fragment gives the transition modal what it needs to
                // show itself over the current screen.
                mLoadModal.showLoadTransition(ctx, activity, currentFragment, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The controller is looked up from the activity's nav_host_fragment view;
                        // Navigation throws IllegalStateException if that view has no
                        // NavController.
                        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                        // Navigates to gameFragment with no arguments, so the game screen must get
                        // the chosen category some other way than a bundle.
                        navController.navigate(R.id.gameFragment, null);
                        // Function0 is Kotlin's no-argument function type, and from Java it must
                        // return Unit.INSTANCE to satisfy its Unit return.
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }
}
