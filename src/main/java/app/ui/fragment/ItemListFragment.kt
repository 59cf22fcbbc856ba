/*
 * Presenter bound to PresenterView that adds nothing to its base presenter.
 */
package app.ui.fragment

import app.inject.BasePresenter

class ItemListFragment : BasePresenter<PresenterView>()
