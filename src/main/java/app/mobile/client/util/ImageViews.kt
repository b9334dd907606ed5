/*
 * Loads a URL into an ImageView with Glide, applying the given request options.
 */
package app.mobile.client.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(url: String?, options: RequestOptions = RequestOptions()) {
    Glide.with(this).load(url).apply(options).into(this)
}
