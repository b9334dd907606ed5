package app.shop.core.util

/** The filter of a product list; the brand screen looks it up but sets none. */
class ProductFilter
