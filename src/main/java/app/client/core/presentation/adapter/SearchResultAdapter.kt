/*
 * Keeps the product rows and, separately, the set of product ids shown as favourites. The set is
 * seeded from each product's alreadyWished flag when rows are added, and after that it changes
 * only through setWished, so the heart follows the server's confirmed answer rather than the tap.
 * Each click is passed to the SearchResultView, which decides what happens.
 */
package app.client.core.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.core.presentation.util.SearchResultView
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.Product
import mm.com.remax.R

/**
 * Product cards of a list screen: a tap opens the product, the heart toggles the favourite (shown
 * when the server confirms it) and the cart button adds the product to the cart.
 */
class SearchResultAdapter(private val view: SearchResultView) : RecyclerView.Adapter<SearchResultAdapter.Holder>() {
    private val products = mutableListOf<Product>()
    /**
     * The set holds ids rather than positions, so a mark survives when more pages are appended.
     */
    private val wished = mutableSetOf<Long>()

    fun setItems(items: List<Product>) {
        products.clear()
        // Cleared together with the rows, so marks from a previous list do not carry over.
        wished.clear()
        addItems(items)
    }

    fun addItems(items: List<Product>) {
        products.addAll(items)
        // Only a flag of exactly 1 marks a product; any other value leaves it unmarked.
        items.filter { it.alreadyWished == 1 }.forEach { wished.add(it.id) }
        notifyDataSetChanged()
    }

    fun setWished(productId: Long, isWished: Boolean) {
        if (isWished) wished.add(productId) else wished.remove(productId)
        notifyItemChanged(products.indexOfFirst { it.id == productId })
    }

    override fun getItemCount() = products.size

    /**
     * Cards drop the cart button when the screen reports that it has no cart action.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_product_item, parent, false))
            .apply { if (!view.hasCartAction()) cart.visibility = View.GONE }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        holder.name.text = product.name
        holder.price.text = product.priceDesc
        // Drawn from the set, not from the product's own flag, so a confirmed toggle overrides the
        // flag the row was loaded with.
        holder.favourite.isSelected = product.id in wished
        Glide.with(holder.image).load(product.image).into(holder.image)
        holder.itemView.setOnClickListener {
            view.onProductClick(product.id)
            view.openProductDetail(product.id)
        }
        holder.favourite.setOnClickListener {
            // The current mark decides between removal and addition. The heart itself does not
            // change until setWished is called.
            if (product.id in wished) view.onFavoriteRemove(product.id) else view.onFavouriteClick(product.id)
            view.toggleFavorite(product.id)
        }
        holder.cart.setOnClickListener {
            view.addToCart(product.id)
            view.onAddToCartClick(product.id)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! fails at holder creation if the row layout lacks that view.
         */
        val image: ImageView = view.findViewById(R.id.ivProduct)!!
        val name: TextView = view.findViewById(R.id.tvProductName)!!
        val price: TextView = view.findViewById(R.id.tvProductPrice)!!
        val favourite: ImageView = view.findViewById(R.id.ivFavourite)!!
        val cart: View = view.findViewById(R.id.btnAddToCart)!!
    }
}
