/*
 * Keeps one process-wide Room database for push data, built on the first getDatabase call and
 * returned on later calls. Only the first context passed is kept and used; later contexts are
 * ignored.
 */
package prinotix

import android.content.Context
import androidx.room.Room
import io.jaldafen.android.data.db.PrinoTix

class PushDatabaseHolder {
    companion object Factory {
        var prinoTix: PrinoTix? = null
        var appContext: Context? = null

        fun getDatabase(context: Context): PrinoTix {
            if (appContext == null) appContext = context
            if (prinoTix == null) {
                prinoTix = Room.databaseBuilder(context, PrinoTix::class.java, "carrot_pushes_sdk.db")
                        .a()
                        .c()
                        .b()
            }
            return prinoTix!!
        }
    }
}
