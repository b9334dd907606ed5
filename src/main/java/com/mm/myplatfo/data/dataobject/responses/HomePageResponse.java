/*
 * Bundles the home screen's banner, brand, category, hot-item, offer and product-type lists, each
 * read from the JSON key named above its field. All six fields are final and the class declares no
 * setters, so after construction the fields can only be read through the getters.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Banner;
import com.mm.myplatfo.data.dataobject.models.Brand;
import com.mm.myplatfo.data.dataobject.models.MainCategory;
import com.mm.myplatfo.data.dataobject.models.ProductItem;
import com.mm.myplatfo.data.dataobject.models.ProductType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomePageResponse {

    @SerializedName("bannerList")
    private final List<Banner> bannerList;

    @SerializedName("brandList")
    private final List<Brand> brandList;

    @SerializedName("categoryList")
    private final List<MainCategory> categoryList;

    @SerializedName("hotItemList")
    private final List<ProductItem> hotItemList;

    /**
     * The JSON key bestOfferList fills productList, so the key and the getter name differ and
     * offer data is read through getProductList.
     */
    @SerializedName("bestOfferList")
    private final List<ProductItem> productList;

    @SerializedName("productTypeList")
    private final List<ProductType> productTypeList;

    /**
     * Parameters run productList then hotItemList, the reverse of the field order, so positional
     * calls must pass offers fourth and hot items fifth.
     */
    public HomePageResponse(List<Banner> bannerList, List<Brand> brandList, List<MainCategory> categoryList, List<ProductItem> productList, List<ProductItem> hotItemList, List<ProductType> productTypeList) {
        this.bannerList = bannerList;
        this.brandList = brandList;
        this.categoryList = categoryList;
        this.productList = productList;
        this.hotItemList = hotItemList;
        this.productTypeList = productTypeList;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public HomePageResponse(List<Banner> bannerList, List<Brand> brandList, List<MainCategory> categoryList, List<ProductItem> productList, List<ProductItem> hotItemList, List<ProductType> productTypeList, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4, 8, 16 and 32 null out bannerList, brandList, categoryList,
        // productList, hotItemList and productTypeList in that order; mask 8 alone nulls only the
        // offer list.
        this((mask & 1) != 0 ? null : bannerList, (mask & 2) != 0 ? null : brandList, (mask & 4) != 0 ? null : categoryList, (mask & 8) != 0 ? null : productList, (mask & 16) != 0 ? null : hotItemList, (mask & 32) != 0 ? null : productTypeList);
    }

    public final List<Banner> getBannerList() {
        return this.bannerList;
    }

    public final List<Brand> getBrandList() {
        return this.brandList;
    }

    public final List<MainCategory> getCategoryList() {
        return this.categoryList;
    }

    public final List<ProductItem> getHotItemList() {
        return this.hotItemList;
    }

    public final List<ProductItem> getProductList() {
        return this.productList;
    }

    public final List<ProductType> getProductTypeList() {
        return this.productTypeList;
    }

    public HomePageResponse() {
        // 63 is 1|2|4|8|16|32, so every list starts null.
        this(null, null, null, null, null, null, 63, null);
    }
}
