/*
 * Shows a confirmation status screen that holds an INN. newInstance stores the INN in the
 * arguments, and createPresenter passes it to the presenter, possibly as null. The presenter then
 * sets it through showInn. The continue button only forwards to callbacks.onNext.
 */
package status.confirmation

import android.os.Bundle
import app.ui.fragment.BaseStatusFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_status_confirmation_success.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TaltaLiaFragment : BaseStatusFragment(), TaltaLiaView {

    @InjectPresenter
    lateinit var presenter: TaltaLiaPresenter

    @ProvidePresenter
    fun createPresenter(): TaltaLiaPresenter {
        // A missing arguments bundle or key yields null, which the presenter ignores.
        return TaltaLiaPresenter(arguments?.getString(INN))
    }

    companion object {
        fun newInstance(inn: String): TaltaLiaFragment {
            val fragment = TaltaLiaFragment()
            val bundle = Bundle()
            bundle.putString(INN, inn)
            fragment.arguments = bundle
            return fragment
        }

        private const val INN = "inn"
    }

    override fun getLayoutResId() = R.layout.fragment_status_confirmation_success

    /**
     * text_inn is filled only through showInn; the button goes on to the main screen.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // If callbacks is null, the tap does nothing.
        btnContinue.setOnClickListener { callbacks?.onNext() }
    }

    override fun showInn(inn: String) {
        text_inn.text = inn
    }
}
