/*
 * Declares an interface whose one method takes its nested type and returns an OkHttp Response. The
 * nested type exposes a Connection, a Request, three Int values and a Request-to-Response call.
 */
package bl

import okhttp3.Connection as j_2
import okhttp3.Request as f0_2
import okhttp3.Response as h0_2

interface z_2 {

    fun a(config: a_2): h0_2

    interface a_2 {

        fun a(): j_2

        fun b(arguments: f0_2): h0_2

        fun c(): Int

        fun d(): Int

        fun e(): Int

        fun f(): f0_2
    }
}
