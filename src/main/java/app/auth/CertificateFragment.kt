/*
 * Shows a references screen inside the menu host. When the views are ready, it sets the header
 * title, hides the toolbar, expands the header and fades in the children of the sliding container.
 * On teardown it restores the toolbar and menu panel and fades the children out. Both buttons
 * forward clicks to the presenter, which downloads a document and calls showPdf with a local file
 * path. The presenter field must be assigned before any button is clicked.
 */
package app.auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.menu.BaseMenuFragment
import androidx.core.view.children
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_menu_certificate.*
import java.io.File

class CertificateFragment : BaseMenuFragment(), CertificateView {

    private val layoutId = R.layout.fragment_menu_certificate

    lateinit var presenter: CertificatePresenter

    override fun onViewsReady() {
        menuRouter?.setTitle2(getString(R.string.taxes_title_references))
        menuRouter?.hideToolbar()
        menuRouter?.setPageIndex(R.drawable.ic_header_taxes)
        menuRouter?.expandHeader()

        slidingContainer.children.fadeInSequence(startDelay = 400L)
    }

    override fun onBeforeDestroyView() {
        menuRouter?.setTitle2("")
        menuRouter?.showToolbar()
        menuRouter?.showMenuPanel()
        menuRouter?.hideAccount()

        slidingContainer.children.fadeOutSequence()
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initViews(savedInstanceState: Bundle?) {
        certificatesDownload.setOnClickListener { presenter.fetchPreviousCertificate() }
        certificatesShare.setOnClickListener { presenter.loadCertificate() }
    }

    override fun showPdf(filePath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(filePath)
        // The file must lie under a path that the provider registered for this authority exposes;
        // otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), "com.selfwork.android.provider", file)
        intent.setDataAndType(uri, "application/pdf")
        // The read grant lets the viewer app open the content URI, and the new-task flag is there
        // because the start goes through a Context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION

        try {
            context!!.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
        }
    }
}
