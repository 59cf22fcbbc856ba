/*
 * Contract for a view that receives an integer progress value.
 */
package app.storefront

interface ProgressView{
    fun showProgress(progress: Int)
}
