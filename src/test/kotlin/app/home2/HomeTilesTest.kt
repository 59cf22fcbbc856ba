/*
 * Unlocks into the main screen through HomeSteps.main and checks that both home-tile fragments are
 * visible under their expected parents. It then taps one tile on each page and expects the card
 * dialog and the rating dialog to be showing.
 */
package app.home2

import app.dialog.SelfworkCardDialog
import app.dialog.SelfworkRatingDialog
import app.home.HomeFizFragment
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.tap
import auth.warning.TabEntranceFragment
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import income.registration.IxmeNiaFragment2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The main screen's pages carry the home tiles: the self-employed's and the individual's. */
@RunWith(AppTestRunner::class)
class HomeTilesTest {

    @Test
    fun bothPagesShowTheirHomeTiles() {
        val main = HomeSteps.main()
        val selfEmployed = main.find<HomeFragment>()
        val individual = main.find<HomeFizFragment>()
        assertTrue(selfEmployed.isVisible && selfEmployed.parentFragment is IxmeNiaFragment2)
        assertTrue(individual.isVisible && individual.parentFragment is TabEntranceFragment)

        // tap idles the looper for 100 ms after the click, so both dialogs are up before the finds
        // below.
        selfEmployed.tap(R.id.balance_button)
        individual.tap(R.id.ratingItem)
        // find throws an AssertionError listing the shown fragments if no dialog of that type
        // exists.
        assertTrue(main.find<SelfworkCardDialog>().dialog!!.isShowing)
        assertTrue(main.find<SelfworkRatingDialog>().dialog!!.isShowing)
    }
}
