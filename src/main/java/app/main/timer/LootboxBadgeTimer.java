/*
 * Counts down for the time held in the passed LongRef, ticking each second. On each tick it counts
 * unopened lootbox records in the fragment's realm. When that number differs from the fragment's
 * cached lootboxCount, it updates the cache and redraws the header badge, but only if the
 * container, badge and badge number views are all found. On finish it cancels and clears the
 * fragment's daily timer.
 */
package app.main.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ViewIds;
import app.reward.LootboxRecord;
import app.util.AppHelpers;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import plus.talnerio.R;
import plus.talnerio.fragment.main.MainFragment;

public final class LootboxBadgeTimer extends CountDownTimer {
    public final MainFragment fragment;
    public final View view;

    public LootboxBadgeTimer(MainFragment mainFragment, View view, Ref.LongRef longRef) {
        // The duration is read from the LongRef once here, so later changes to it do not affect
        // this timer; 1000 ms gives one tick per second.
        super(longRef.element, 1000L);
        this.fragment = mainFragment;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Realm realm = this.fragment.getRealm();
        // Throws if the fragment has no realm, so a tick without one fails instead of skipping.
        Intrinsics.checkNotNull(realm);
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Counts lootboxes whose "isOpened" is "0"
        RealmQuery query = realm.where(LootboxRecord.class);
        AppHelpers.queryWithParsedInt("0", query, "isOpened");
        // count() returns a long, which is narrowed to int for comparison with the cached count.
        int lootboxCount = (int) query.count();
        MainFragment mainFragment = this.fragment;
        // Skips all view work when the count matches the cached value, so most ticks only run the
        // query.
        if (mainFragment.lootboxCount != lootboxCount) {
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            View emptyView = null;
            if (mainFragment == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(context, "ctx");
            // The cache is updated before the view checks, so a missing header still counts as
            // handled and is not retried until the count changes again.
            mainFragment.lootboxCount = lootboxCount;
            View root = mainFragment.getView();
            if ((root == null ? null : root.findViewById(ViewIds.headerLootboxContainer)) != null) {
                View root2 = mainFragment.getView();
                if ((root2 == null ? null : root2.findViewById(ViewIds.headerLootboxBadge)) != null) {
                    View root3 = mainFragment.getView();
                    if ((root3 == null ? null : root3.findViewById(ViewIds.headerLootboxBadgeNumber)) != null) {
                        TextView badgeNumber;
                        String badgeText;
                        // For example, 3 unopened shows the full bag, a visible badge and the text
                        // 3; 0 shows the empty bag, hides the badge and clears its text.
                        if (lootboxCount > 0) {
                            View root4 = mainFragment.getView();
                            ((FrameLayout) (root4 == null ? null : root4.findViewById(ViewIds.headerLootboxContainer)))
                                    .setBackground(ContextCompat.getDrawable(context, R.drawable.lootbox_bag));
                            View root5 = mainFragment.getView();
                            ((FrameLayout) (root5 == null ? null : root5.findViewById(ViewIds.headerLootboxBadge)))
                                    .setVisibility(View.VISIBLE);
                            View root6 = mainFragment.getView();
                            badgeNumber = (TextView) (root6 != null ? root6.findViewById(ViewIds.headerLootboxBadgeNumber) : emptyView);
                            badgeText = String.valueOf(lootboxCount);
                        } else {
                            View root4 = mainFragment.getView();
                            ((FrameLayout) (root4 == null ? null : root4.findViewById(ViewIds.headerLootboxContainer)))
                                    .setBackground(ContextCompat.getDrawable(context, R.drawable.lootbox_bag_empty));
                            View root5 = mainFragment.getView();
                            ((FrameLayout) (root5 == null ? null : root5.findViewById(ViewIds.headerLootboxBadge)))
                                    .setVisibility(View.INVISIBLE);
                            View root6 = mainFragment.getView();
                            badgeNumber = (TextView) (root6 != null ? root6.findViewById(ViewIds.headerLootboxBadgeNumber) : emptyView);
                            badgeText = "";
                        }
                        // Both branches set badgeNumber and badgeText, so one setText call serves
                        // either case.
                        badgeNumber.setText(badgeText);
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // The daily timer is cancelled only if set, and the field is then cleared to null in
        // either case.
        CountDownTimer countDownTimer = this.fragment.getDailyTimer();
        if (countDownTimer != null) {
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
        }
        this.fragment.setDailyTimer(null);
    }
}
