package app.shared.core.util

import android.app.Activity

/** Looked up per profile screen with that screen as its parameter. */
class ProfileStore(val activity: Activity)
