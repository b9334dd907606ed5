package app.mobile.client.domain.viewmodels

/** The main screen's other name for its services: their customer support is its dispatcher. */
typealias MainViewModel = ServiceViewModel
