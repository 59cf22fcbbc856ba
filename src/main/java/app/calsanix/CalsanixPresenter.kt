package app.calsanix

import io.jaldafen.android.presentation.mvp.calsanix.view.ICalsanixView
import org.json.JSONObject
import th.a_2

class CalsanixPresenter : a_2() {

   /**
    * This is null when u() is absent or is not an ICalsanixView. Every call below is then skipped
    * silently.
    */
   val view: ICalsanixView?
      get() {
         if (u() != null && u() is ICalsanixView) {
            return (u() as ICalsanixView)
         } else {
            return null
         }
      }

   fun refreshView() {
      view?.J5()
      view?.O4()
   }

   fun closeView() {
      view?.close()
   }

   fun onClose() {
      view?.c4()
   }

   fun openMeeting(joinUrl: String, signature: String) {
      val meeting = JSONObject()
      meeting.put("url", joinUrl)
      // The result looks like {"url":…,"utm":{"utmContent":…}}. The utm part is only added for a
      // non-empty signature.
      if (signature.isNotEmpty()) {
         val utm = JSONObject()
         utm.put("utmContent", signature)
         meeting.put("utm", utm)
      }
      view?.J5()
      view?.C0(meeting.toString())
   }
}
