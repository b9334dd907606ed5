package app.mobile.client.domain.viewmodels

/** The main screen's name for its services. */
typealias MainViewModel = ServiceViewModel
