/*
 * Two view holders for category lists share one private binder that writes the name and loads the
 * picture with Glide. Both row layouts must therefore contain the views tvCategoryName and
 * ivCategory.
 */
package com.mm.myplatfo.presentation.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.SubCategory
import mm.com.remax.R

/** A main category's header row: its name and picture. */
class MainCategoryViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    fun bind(category: MainCategory) = show(containerView, category.name, category.image)
}

/** A sub category's cell: its name and picture. */
class SubCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(category: SubCategory) = show(itemView, category.name, category.image)
}

private fun show(view: View, name: String, image: String?) {
    // The !! makes a layout without these ids fail at bind time.
    view.findViewById<TextView>(R.id.tvCategoryName)!!.text = name
    val imageView = view.findViewById<ImageView>(R.id.ivCategory)!!
    // Glide ties the request to the image view, so a recycled cell starts a new load for its own
    // picture.
    Glide.with(imageView).load(image).into(imageView)
}
