/*
 * Fills in a fragment's saved-steps screen from the local Room database, as the body of a
 * coroutine. invokeSuspend looks up the save row by the fragment's save id, and if there is none
 * it returns without touching any view. When the row exists, it shows the system-9 text and its
 * separator, and fills that text from the MethodResult row of type 9 when such a row exists. It
 * then shows and fills six step items in order and finally shows the save button. The body has no
 * suspension point, so every database read and view update runs in one synchronous pass on the
 * dispatcher that launches it.
 */
package app.method.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;
import app.cache.result.MethodResult;
import app.cache.save.MethodResultSave;
import app.spans.HtmlText;

import plus.talnerio.components.db.room.AppDatabase;
import plus.talnerio.fragment.methodresult.MethodResultStepSaveFragment;

/**
 * Suspend lambda taking a CoroutineScope and a continuation; the only state it holds is the
 * fragment whose views and database it works on.
 */
@DebugMetadata(c = "plus.goroskop.fragment.methodresult.MethodResultStepSaveFragment$initUI$1", f = "MethodResultStepSaveFragment.kt", l = {}, m = "invokeSuspend")
public final class MethodResultStepSaveUi extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // The arity 2 passed to super matches the two parameters of Function2, scope and continuation.
    public MethodResultStepSaveUi(MethodResultStepSaveFragment methodResultStepSaveFragment, Continuation<? super MethodResultStepSaveUi> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = methodResultStepSaveFragment;
    }

    // Builds a fresh instance bound to the same fragment; the passed object (the scope) is not
    // kept.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MethodResultStepSaveUi(this.fragment, (Continuation) continuation);
    }

    // Each call makes a new instance and runs it straight away with Unit, so no state is shared
    // between launches.
    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return new MethodResultStepSaveUi(this.fragment, (Continuation) continuation)
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; with no suspension point, the only
        // value arriving here is the initial Unit.
        ResultKt.throwOnFailure(obj);
        AppDatabase appDatabase = this.fragment.getDatabase();
        // Throws NullPointerException if the fragment has no database yet, before any query is
        // made.
        Intrinsics.checkNotNull(appDatabase);

        // Show the saved steps only when a save exists for this result
        MethodResultSave lifeEntity = appDatabase.lifeDao().getById(this.fragment.getSaveId());
        // When no save matches the id, the whole block is skipped and every view keeps its current
        // visibility and text.
        if (lifeEntity != null) {

            // The system-9 text and its separator are shown whether or not a type-9 result exists;
            // with no such row, the text keeps whatever it already held.
            View view = this.fragment.getView();
            Object findViewById = null;
            ((TextView) (view == null ? null
                    : view.findViewById(ViewIds.methodResultSaveStepSystem9))).setVisibility(View.VISIBLE);
            View view2 = this.fragment.getView();
            ((FrameLayout) (view2 == null ? null
                    : view2.findViewById(ViewIds.methodResultSaveStepSystem9LineSeparate))).setVisibility(View.VISIBLE);

            // The database is fetched from the fragment again and null-checked again before the
            // second query.
            AppDatabase appDatabase2 = this.fragment.getDatabase();
            Intrinsics.checkNotNull(appDatabase2);
            // The text is replaced only when both the type-9 row exists and the view lookup
            // returns non-null.
            MethodResult crystalEntity = appDatabase2.methodResultDao().getByType(9);
            if (crystalEntity != null) {
                View view5 = this.fragment.getView();
                if ((view5 == null ? null
                        : view5.findViewById(ViewIds.methodResultSaveStepSystem9)) != null) {
                    // The HTML body is turned into styled text, and BufferType.SPANNABLE makes the
                    // TextView store it as a Spannable so its spans can be changed later.
                    View view6 = this.fragment.getView();
                    ((TextView) (view6 == null ? null
                            : view6.findViewById(ViewIds.methodResultSaveStepSystem9))).setText(HtmlText.htmlToText(crystalEntity.body), TextView.BufferType.SPANNABLE);
                }
            }
            // Items 1 to 6 each go through the same four steps: show the container, the
            // description and the separator, then set the description text.
            View view7 = this.fragment.getView();
            ((FrameLayout) (view7 == null ? null
                    : view7.findViewById(ViewIds.methodResultSaveStepItem1ContainerOpen))).setVisibility(View.VISIBLE);
            View view8 = this.fragment.getView();
            ((TextView) (view8 == null ? null
                    : view8.findViewById(ViewIds.methodResultSaveStepItem1Description))).setVisibility(View.VISIBLE);
            View view9 = this.fragment.getView();
            ((FrameLayout) (view9 == null ? null
                    : view9.findViewById(ViewIds.methodResultSaveStepItem1LineSeparate))).setVisibility(View.VISIBLE);
            // The item number is offset by one from the save field, so item 1 shows step2, item 2
            // shows step3, and so on up to item 6 with step7.
            View view10 = this.fragment.getView();
            ((TextView) (view10 == null ? null
                    : view10.findViewById(ViewIds.methodResultSaveStepItem1Description))).setText(lifeEntity.step2);

            View view11 = this.fragment.getView();
            ((FrameLayout) (view11 == null ? null
                    : view11.findViewById(ViewIds.methodResultSaveStepItem2ContainerOpen))).setVisibility(View.VISIBLE);
            View view12 = this.fragment.getView();
            ((TextView) (view12 == null ? null
                    : view12.findViewById(ViewIds.methodResultSaveStepItem2Description))).setVisibility(View.VISIBLE);
            View view13 = this.fragment.getView();
            ((FrameLayout) (view13 == null ? null
                    : view13.findViewById(ViewIds.methodResultSaveStepItem2LineSeparate))).setVisibility(View.VISIBLE);
            View view14 = this.fragment.getView();
            ((TextView) (view14 == null ? null
                    : view14.findViewById(ViewIds.methodResultSaveStepItem2Description))).setText(lifeEntity.step3);

            View view15 = this.fragment.getView();
            ((FrameLayout) (view15 == null ? null
                    : view15.findViewById(ViewIds.methodResultSaveStepItem3ContainerOpen))).setVisibility(View.VISIBLE);
            View view16 = this.fragment.getView();
            ((TextView) (view16 == null ? null
                    : view16.findViewById(ViewIds.methodResultSaveStepItem3Description))).setVisibility(View.VISIBLE);
            View view17 = this.fragment.getView();
            ((FrameLayout) (view17 == null ? null
                    : view17.findViewById(ViewIds.methodResultSaveStepItem3LineSeparate))).setVisibility(View.VISIBLE);
            View view18 = this.fragment.getView();
            ((TextView) (view18 == null ? null
                    : view18.findViewById(ViewIds.methodResultSaveStepItem3Description))).setText(lifeEntity.step4);

            View view19 = this.fragment.getView();
            ((FrameLayout) (view19 == null ? null
                    : view19.findViewById(ViewIds.methodResultSaveStepItem4ContainerOpen))).setVisibility(View.VISIBLE);
            View view20 = this.fragment.getView();
            ((TextView) (view20 == null ? null
                    : view20.findViewById(ViewIds.methodResultSaveStepItem4Description))).setVisibility(View.VISIBLE);
            View view21 = this.fragment.getView();
            ((FrameLayout) (view21 == null ? null
                    : view21.findViewById(ViewIds.methodResultSaveStepItem4LineSeparate))).setVisibility(View.VISIBLE);
            View view22 = this.fragment.getView();
            ((TextView) (view22 == null ? null
                    : view22.findViewById(ViewIds.methodResultSaveStepItem4Description))).setText(lifeEntity.step5);

            View view23 = this.fragment.getView();
            ((FrameLayout) (view23 == null ? null
                    : view23.findViewById(ViewIds.methodResultSaveStepItem5ContainerOpen))).setVisibility(View.VISIBLE);
            View view24 = this.fragment.getView();
            ((TextView) (view24 == null ? null
                    : view24.findViewById(ViewIds.methodResultSaveStepItem5Description))).setVisibility(View.VISIBLE);
            View view25 = this.fragment.getView();
            ((FrameLayout) (view25 == null ? null
                    : view25.findViewById(ViewIds.methodResultSaveStepItem5LineSeparate))).setVisibility(View.VISIBLE);
            View view26 = this.fragment.getView();
            ((TextView) (view26 == null ? null
                    : view26.findViewById(ViewIds.methodResultSaveStepItem5Description))).setText(lifeEntity.step6);

            View view27 = this.fragment.getView();
            ((FrameLayout) (view27 == null ? null
                    : view27.findViewById(ViewIds.methodResultSaveStepItem6ContainerOpen))).setVisibility(View.VISIBLE);
            View view28 = this.fragment.getView();
            ((TextView) (view28 == null ? null
                    : view28.findViewById(ViewIds.methodResultSaveStepItem6Description))).setVisibility(View.VISIBLE);
            View view29 = this.fragment.getView();
            ((FrameLayout) (view29 == null ? null
                    : view29.findViewById(ViewIds.methodResultSaveStepItem6LineSeparate))).setVisibility(View.VISIBLE);
            View view30 = this.fragment.getView();
            ((TextView) (view30 == null ? null
                    : view30.findViewById(ViewIds.methodResultSaveStepItem6Description))).setText(lifeEntity.step7);

            // The save button is shown last, and only on the path where a save row was found.
            View view31 = this.fragment.getView();
            FrameLayout frameLayout = (FrameLayout) (view31 == null ? findViewById
                    : view31.findViewById(ViewIds.methodResultStepSaveBtn));
            frameLayout.setVisibility(View.VISIBLE);
        }
        // Unit is the coroutine's completion value; nothing is returned to the caller besides it.
        return Unit.INSTANCE;
    }

    // Set once in the constructor and read for every view lookup and database access in
    // invokeSuspend.
    public final MethodResultStepSaveFragment fragment;
}
