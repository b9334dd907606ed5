/*
 * Holds a signed-in Facebook user's id, the session AccessToken and optional profile details,
 * including an already loaded picture bitmap.
 */
package com.mm.myplatfo.data.dataobject.models

import android.graphics.Bitmap

import com.facebook.AccessToken

data class FacebookUser(val id: String,
                        val name: String?,
                        val email: String?,
                        val accessToken: AccessToken,
                        val profilePicLink: String?,
                        val profilePicBitmap: Bitmap?)
