package app.main.core.utils

/** The search screens' helper; the results screen looks it up but calls nothing. */
class SearchHelper
