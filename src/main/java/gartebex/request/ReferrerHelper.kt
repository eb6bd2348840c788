package gartebex.request

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import kotlin.jvm.internal.Ref
import pro.gartebex.db.DbHelper

/** Reads the Play install referrer once and stores it as the GarteBex user's utm (InstallReferrerListener writes it). */
class ReferrerHelper(private val context: Context, private val database: DbHelper) {
    fun executeReferrer(userId: Long) {
        val client = Ref.ObjectRef<InstallReferrerClient>()
        client.element = InstallReferrerClient.newBuilder(context).build()
        client.element.startConnection(InstallReferrerListener(client, database, userId))
    }
}
