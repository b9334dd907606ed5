package shop.app.main.service

import com.mm.myplatfo.data.network.APIService

/** The product calls, looked up by the product-type list screen. */
class ProductService(val api: APIService)
