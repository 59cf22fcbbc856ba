package app.mainscreen2

/**
 * The wallet entrance's way out to the screens it opens; EntranceFragment opens them in its tab.
 */
interface EntranceNavigator
