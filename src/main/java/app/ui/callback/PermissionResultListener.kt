/*
 * Callback contract for the outcome of a permission request, identified by its request code.
 */
package app.ui.callback

public interface PermissionResultListener {

    fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<out String>,
                                   grantResults: IntArray)
}
