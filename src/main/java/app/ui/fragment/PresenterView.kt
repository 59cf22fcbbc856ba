/*
 * View contract for ItemListFragment that declares nothing beyond ActionView.
 */
package app.ui.fragment

import app.mvp.base.ActionView

interface PresenterView : ActionView
