package app.main.core.domain.viewmodel

/** The Facebook account a login came with. */
data class FacebookUser(val id: String, val name: String?, val profilePicLink: String?)
