package app.main.core.domain.viewmodels

import androidx.lifecycle.ViewModel

/** Looked up by the search results screen as a view model; no caller uses a member of it. */
class SearchUseCase : ViewModel()
