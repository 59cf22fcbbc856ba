/*
 * Gives the QR preview view a pager adapter built for the link and saves a captured page bitmap
 * through the injected QrCodeSaver, then asks the view to share the saved file with the link.
 */
package app.qr

import android.graphics.Bitmap
import app.common.QrCodeSaver
import app.inject.BasePresenter
import com.daltario.android.App
import javax.inject.Inject

class QrPresenter(private val link: String) : BasePresenter<QrView>() {

    @Inject
    lateinit var saveImageHelper: QrCodeSaver

    private val adapter = QrPagerAdapter(link)

    init {
        // Injection runs in init so saveImageHelper is set before any saveAndShare call.
        App.appComponent.inject(this)
        view.setPagerAdapter(adapter)
    }

    fun saveAndShare(image: Bitmap) {
        view.setLoading(true)

        // Loading is cleared in both the success and the failure callback, so it never stays on
        // after a save attempt.
        saveImageHelper.save(
            image,
            {
                view.shareImage(it, link)
                view.setLoading(false)
            },
            {
                view.setLoading(false)
            })
    }
}
