package app.client.core.presentation.util;

/**
 * The product card's callbacks. Each screen implements the names it uses; the card calls every
 * name of a click, so the others stay empty.
 */
public interface SearchResultView {
    default void onProductClick(long productId) {}

    default void openProductDetail(long productId) {}

    default void onFavouriteClick(long productId) {}

    /** A screen without its own removal toggles through {@link #onFavouriteClick}. */
    default void onFavoriteRemove(long productId) {
        onFavouriteClick(productId);
    }

    default void toggleFavorite(long productId) {}

    default void addToCart(long productId) {}

    default void onAddToCartClick(long productId) {}

    /** A screen with no cart action shows its cards without the cart button. */
    default boolean hasCartAction() { return true; }
}
