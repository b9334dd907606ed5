package app.main.core.utils

/** Looked up by the search results screen; no caller uses a member of it. */
class SearchHelper
