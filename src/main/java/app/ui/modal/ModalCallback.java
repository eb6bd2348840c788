/*
 * Forwards one RxJava emission to the static LootboxDialog.onLootboxResponse. The constructor
 * captures twenty-one values, and accept passes them back in the same order, adding the emitted
 * item, cast to LootboxResponse, as the last argument. The Kotlin ObjectRef and IntRef boxes are
 * shared by reference with whoever built this object, so element values written after construction
 * are the ones seen when accept runs.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.settings.model.User;
import lootbox.api.LootboxResponse;

import plus.talnerio.MainActivity;

public final class ModalCallback implements Consumer {
	
	public final Realm source;
	
	/**
	 * A mutable Kotlin box. Only the reference is final, so its element may change between
	 * construction and accept.
	 */
	public final ObjectRef analyticsRef;
	
	public final LootboxDialog presenter;
	
	public final ObjectRef fbEventsRef;
	
	public final User navigator;
	
	public final Context context;
	
	public final ObjectRef ref;
	
	public final ObjectRef ref2;
	
	public final Activity activity;
	
	public final MainActivity mainActivity;
	
	public final IntRef bridge;
	
	public final AlertDialog dialog;
	
	public final View dialogView;
	
	public final View contentView;
	
	public final String tag;
	
	public final int code;
	
	public final TextView titleView;
	
	public final ImageView iconView;
	
	public final int flag;
	
	public final ObjectRef state;
	
	public final Function0 onDone;
	
	@Override
	public final void accept(final Object o) {
		// The argument order must match the parameter order of onLootboxResponse exactly. Several
		// neighbouring parameters share a type (five ObjectRef, two View, two int), so a swap
		// would still compile. The cast throws ClassCastException if the stream emits anything
		// other than a LootboxResponse.
		LootboxDialog.onLootboxResponse(
				source, analyticsRef, presenter, fbEventsRef, navigator, context, ref, ref2, activity, mainActivity, bridge, dialog, dialogView, contentView, this.tag, code, titleView, iconView, flag, state, onDone, (LootboxResponse)o);
	}
	
	/**
	 * Stores every argument unchanged, with no null checks. accept relies on these fields holding
	 * exactly what the creator passed.
	 */
	public ModalCallback(final Realm source, final ObjectRef analyticsRef, final LootboxDialog presenter, 
			final ObjectRef fbEventsRef, final User navigator, final Context context, 
			final ObjectRef ref, final ObjectRef ref2, final Activity activity, 
			final MainActivity mainActivity, final IntRef bridge, final AlertDialog dialog, final View dialogView, 
			final View contentView, final String tag, final int code, 
			final TextView titleView, final ImageView iconView, final int flag, 
			final ObjectRef state, final Function0 onDone) {
		this.source = source;
		this.analyticsRef = analyticsRef;
		this.presenter = presenter;
		this.fbEventsRef = fbEventsRef;
		this.navigator = navigator;
		this.context = context;
		this.ref = ref;
		this.ref2 = ref2;
		this.activity = activity;
		this.mainActivity = mainActivity;
		this.bridge = bridge;
		this.dialog = dialog;
		this.dialogView = dialogView;
		this.contentView = contentView;
		this.tag = tag;
		this.code = code;
		this.titleView = titleView;
		this.iconView = iconView;
		this.flag = flag;
		this.state = state;
		this.onDone = onDone;
	}
}
