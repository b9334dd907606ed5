package app.client.core.feature

/** A feature switch the sub-category screen looks up; it sets nothing. */
class InjectedFeature
