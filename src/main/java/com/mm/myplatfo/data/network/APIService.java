package com.mm.myplatfo.data.network;

import com.mm.myplatfo.data.dataobject.models.Article;
import com.mm.myplatfo.data.dataobject.models.ArticleDetail;
import com.mm.myplatfo.data.dataobject.models.CartItem;
import com.mm.myplatfo.data.dataobject.models.CartItemCreated;
import com.mm.myplatfo.data.dataobject.models.CommentList;
import com.mm.myplatfo.data.dataobject.models.ConfirmedOrderDetail;
import com.mm.myplatfo.data.dataobject.models.MainCategoryList;
import com.mm.myplatfo.data.dataobject.models.NotificationDetail;
import com.mm.myplatfo.data.dataobject.models.OrderDetail;
import com.mm.myplatfo.data.dataobject.models.OtpVerificationVo;
import com.mm.myplatfo.data.dataobject.models.PhoneVerification;
import com.mm.myplatfo.data.dataobject.models.PreloadOrderData;
import com.mm.myplatfo.data.dataobject.models.ProductDetail;
import com.mm.myplatfo.data.dataobject.models.ProductListByBrand;
import com.mm.myplatfo.data.dataobject.models.ProductListByProductType;
import com.mm.myplatfo.data.dataobject.models.ProductListBySubCategory;
import com.mm.myplatfo.data.dataobject.models.ProductType;
import com.mm.myplatfo.data.dataobject.models.ResetPasswordVo;
import com.mm.myplatfo.data.dataobject.models.SearchResult;
import com.mm.myplatfo.data.dataobject.models.ShopList;
import com.mm.myplatfo.data.dataobject.models.SortingList;
import com.mm.myplatfo.data.dataobject.models.StateLocationList;
import com.mm.myplatfo.data.dataobject.models.SubCategoryList;
import com.mm.myplatfo.data.dataobject.models.UpdateRequiredInfo;
import com.mm.myplatfo.data.dataobject.models.User;
import com.mm.myplatfo.data.dataobject.models.UserDetail;
import com.mm.myplatfo.data.dataobject.models.WishStatus;
import com.mm.myplatfo.data.dataobject.requests.AddToCartRequest;
import com.mm.myplatfo.data.dataobject.requests.ArticleDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.ArticleLikeRequest;
import com.mm.myplatfo.data.dataobject.requests.ArticleRequest;
import com.mm.myplatfo.data.dataobject.requests.CartAllItemRequest;
import com.mm.myplatfo.data.dataobject.requests.CityListByStateRequest;
import com.mm.myplatfo.data.dataobject.requests.CommentsByArticleRequest;
import com.mm.myplatfo.data.dataobject.requests.LogOutRequest;
import com.mm.myplatfo.data.dataobject.requests.LoginRequest;
import com.mm.myplatfo.data.dataobject.requests.LoginWithFacebookRequest;
import com.mm.myplatfo.data.dataobject.requests.NotiDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.OrderConfirmRequest;
import com.mm.myplatfo.data.dataobject.requests.OrderDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.OrderListRequest;
import com.mm.myplatfo.data.dataobject.requests.OtpVerificationRequest;
import com.mm.myplatfo.data.dataobject.requests.PostArticleCommentRequest;
import com.mm.myplatfo.data.dataobject.requests.PostOrderRatingRequest;
import com.mm.myplatfo.data.dataobject.requests.PreloadOrderRequest;
import com.mm.myplatfo.data.dataobject.requests.ProductByBrandRequest;
import com.mm.myplatfo.data.dataobject.requests.ProductByCategoryRequest;
import com.mm.myplatfo.data.dataobject.requests.ProductByTypeRequest;
import com.mm.myplatfo.data.dataobject.requests.ProductDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.RegisterRequest;
import com.mm.myplatfo.data.dataobject.requests.RemoveFromCartRequest;
import com.mm.myplatfo.data.dataobject.requests.RemoveWishListRequest;
import com.mm.myplatfo.data.dataobject.requests.ResetPasswordRequest;
import com.mm.myplatfo.data.dataobject.requests.SearchRequest;
import com.mm.myplatfo.data.dataobject.requests.ShopListRequest;
import com.mm.myplatfo.data.dataobject.requests.SubCategoryRequest;
import com.mm.myplatfo.data.dataobject.requests.TownshipByStateRequest;
import com.mm.myplatfo.data.dataobject.requests.TownshipRequest;
import com.mm.myplatfo.data.dataobject.requests.UpdateCartItemRequest;
import com.mm.myplatfo.data.dataobject.requests.UpdateTokenRequest;
import com.mm.myplatfo.data.dataobject.requests.UpdateUserDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.UserDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.VerifyPhoneNumberRequest;
import com.mm.myplatfo.data.dataobject.requests.WishListRequest;
import com.mm.myplatfo.data.dataobject.responses.AllWishListResponse;
import com.mm.myplatfo.data.dataobject.responses.ArticleResponse;
import com.mm.myplatfo.data.dataobject.responses.BestOfferResponse;
import com.mm.myplatfo.data.dataobject.responses.BrandListResponse;
import com.mm.myplatfo.data.dataobject.responses.CartAllItemResponse;
import com.mm.myplatfo.data.dataobject.responses.CityList;
import com.mm.myplatfo.data.dataobject.responses.CustomerSupportResponse;
import com.mm.myplatfo.data.dataobject.responses.HomePageResponse;
import com.mm.myplatfo.data.dataobject.responses.HotItemResponse;
import com.mm.myplatfo.data.dataobject.responses.NewArrivalResponse;
import com.mm.myplatfo.data.dataobject.responses.NotificationsResponse;
import com.mm.myplatfo.data.dataobject.responses.OrderListResponse;
import com.mm.myplatfo.data.dataobject.responses.TownshipResponse;
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse;
import com.mm.myplatfo.data.dataobject.responses.base.BaseResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import t0.b.t;

/**
 * Retrofit builds this interface at runtime, and every endpoint here is a POST. The paths have no
 * leading slash, so each is appended to the base URL's path rather than replacing it. The base URL
 * must end in '/'. Retrofit can only build these methods if a call adapter for the t return type
 * is registered on its builder.
 */
public interface APIService {

    @POST("customer/logIn")
    t<BaseDataResponse<User>> getLoginApi(@Body LoginRequest loginRequest);

    @POST("customer/updateCustomer")
    t<BaseDataResponse<Boolean>> updateUserDetail(@Body UpdateUserDetailRequest updateUserDetailRequest);


    @POST("customer/loginWithFacebook")
    t<BaseDataResponse<User>> loginWithFacebook(@Body LoginWithFacebookRequest loginRequest);


    @POST("product/getProductsByProductType")
    t<BaseDataResponse<ProductListByProductType>> getProductsByType(@Body ProductByTypeRequest productListByType);

    /**
     * otpCode travels as an HTTP header, not inside RegisterRequest. Retrofit leaves out a header
     * whose value is null, so a null code sends no otpCode header at all.
     */
    @POST("customer/signUp")
    t<BaseDataResponse<User>> getRegisterApi(@Header("otpCode") String otpCode,@Body RegisterRequest registerRequest);

    @POST("customer/logOut")
    t<BaseResponse> getLogoutApi(@Body LogOutRequest logOutRequest);

    /**
     * This takes the same LoginRequest body as getLoginApi. The only difference on the wire is the
     * extra otpCode header, which is dropped when null.
     */
    @POST("customer/otpLogIn")
    t<BaseDataResponse<User>> loginWithOtp(@Header("otpCode") String otpCode,@Body LoginRequest loginRequest);

    @POST("article/getAllArticles")
    t<BaseDataResponse<ArticleResponse>> getAllArticleApi(@Body ArticleRequest userLoginRequest);

    @POST("article/getArticleDetail")
    t<BaseDataResponse<ArticleDetail>> getArticleDetail(@Body ArticleDetailRequest userLoginRequest);


    @POST("item/getBestOffersItems")
    t<BaseDataResponse<BestOfferResponse>> getBestOfferItemApi(@Header("pageNo") int pageNo);

    @POST("item/getNewArrivalItems")
    t<BaseDataResponse<NewArrivalResponse>> getNewArrivalItemApi(@Header("pageNo") int pageNo);

    @POST("item/getPopularItems")
    t<BaseDataResponse<HotItemResponse>> getHotItemApi(@Header("pageNo") int pageNo);


    @POST("wishList/addToWishList")
    t<BaseDataResponse<WishStatus>> addToWishList(@Body WishListRequest wishListRequest);


    @POST("township/getTownshipListByCity")
    t<BaseDataResponse<TownshipResponse>> getTownshipApi(@Body TownshipRequest townshipRequest);

    @POST("city/getAllCityList")
    t<BaseDataResponse<CityList>> getCityApi();

    @POST("brand/getAllBrands")
    t<BaseDataResponse<BrandListResponse>> getAllBrands();

    @POST("shoppingCart/addToCart")
    t<BaseDataResponse<CartItemCreated>> getAddToCartApi(@Body AddToCartRequest addToCartRequest);

    @POST("shoppingCart/updatedCart")
    t<BaseDataResponse<CartItem>> getUpdateCartApi(@Body UpdateCartItemRequest updateCart);

    @POST("shoppingCart/getAllCartsByCustomer")
    t<BaseDataResponse<CartAllItemResponse>> getAllCartApi(@Body CartAllItemRequest allCartItems);

    /**
     * This returns the full CartAllItemResponse, not just a status. Callers get the cart as it
     * stands after the removal from this one call.
     */
    @POST("shoppingCart/removeFromCarts")
    t<BaseDataResponse<CartAllItemResponse>> getRemoveFromCartApi(@Body RemoveFromCartRequest allCartItems);


    @POST("wishList/getWishItemList")
    t<BaseDataResponse<AllWishListResponse>> getAllWishListApi();

    /**
     * This returns BaseResponse with no data payload, unlike addToWishList, which returns a
     * WishStatus.
     */
    @POST("wishList/removeFromWishList")
    t<BaseResponse> getRemoveWishListApi(@Body RemoveWishListRequest removeWishList);


    @POST("township/getTownshipListByState")
    t<BaseDataResponse<TownshipResponse>> getTownshipByState(@Body TownshipByStateRequest townshipByStateRequest);


    @POST("city/getCityListByState")
    t<BaseDataResponse<CityList>> getCityByState(@Body CityListByStateRequest stateRequest);


    @POST("customer/detailCustomer")
    t<BaseDataResponse<UserDetail>> getUserDetail(@Body UserDetailRequest userDetailRequest);

    @POST("order/preload")
    t<BaseDataResponse<PreloadOrderData>> getPreloadDataForOrder(@Body PreloadOrderRequest preloadOrderRequest);

    @POST("order/confirm")
    t<BaseDataResponse<ConfirmedOrderDetail>> confirmOrder(@Body OrderConfirmRequest orderConfirmRequest);

    @POST("order/getOrderHistoryByDate")
    t<BaseDataResponse<OrderListResponse>> getOrderHistoryByDate(@Body OrderListRequest orderListRequest);

    @POST("order/getAllActiveOrders")
    t<BaseDataResponse<OrderListResponse>> getAllActiveOrder();


    @POST("order/orderDetail")
    t<BaseDataResponse<OrderDetail>> getOrderDetail(@Body OrderDetailRequest orderDetailRequest);

    @POST("notification/getNotiDetails")
    t<BaseDataResponse<NotificationDetail>> getNotificationDetail(@Body NotiDetailRequest notificationDetailRequest);


    @POST("notification/getNotiList")
    t<BaseDataResponse<NotificationsResponse>> getNotifications();

    @POST("article/comment")
    t<BaseDataResponse<CommentList>> postComment(@Body PostArticleCommentRequest postArticleCommentRequest);

    @POST("article/like")
    t<BaseDataResponse<Article>> updateArticleLikeStatus(@Body ArticleLikeRequest articleLikeRequest);

    @POST("comment/getCommentsByArticle")
    t<BaseDataResponse<CommentList>> getCommentsByArticle(@Body CommentsByArticleRequest commentsByArticleRequest);

    @POST("customer/updateDeviceToken")
    t<BaseResponse> updateToken(@Body UpdateTokenRequest updateTokenRequest);

    @POST("shop/getAllShop")
    t<BaseDataResponse<ShopList>> getShopList(@Body ShopListRequest sortBy);

    @POST("state/getAllStateList")
    t<BaseDataResponse<StateLocationList>> getStateLocations();

    @POST("state/getAllStateByActiveShop")
    t<BaseDataResponse<StateLocationList>> getStateLocationsByShop();

    @POST("productCategory/getSubCategoryList")
    t<BaseDataResponse<SubCategoryList>> getSubCategories(@Body SubCategoryRequest subCategoryRequest);

    @POST("productCategory/getCategories")
    t<BaseDataResponse<MainCategoryList>> getMainCategories();



    /**
     * The method name says category, but the request goes to the sub-category endpoint and is
     * parsed as ProductListBySubCategory.
     */
    @POST("product/getProductsBySubCategory")
    t<BaseDataResponse<ProductListBySubCategory>> getProductsByCategory(@Body ProductByCategoryRequest category);


    @POST("product/getProductDetailByProductId")
    t<BaseDataResponse<ProductDetail>> getProductDetail(@Body ProductDetailRequest productDetailRequest);

    /**
     * Retrofit keeps the full generic type from this signature, so the converter sees
     * List<ProductType> inside BaseDataResponse. Changing it to a raw List would lose the element
     * type.
     */
    @POST("product/getProductTypeList")
    t<BaseDataResponse<List<ProductType>>> getProductTypeList();

    /**
     * This is the filter endpoint. The parameter name reuses productDetailRequest, but the body is
     * a SearchRequest.
     */
    @POST("product/productsFilter")
    t<BaseDataResponse<SearchResult>> searchProduct(@Body SearchRequest productDetailRequest);

    @POST("product/getProductsByBrand")
    t<BaseDataResponse<ProductListByBrand>> getProductsByBrand(@Body ProductByBrandRequest productByBrand);



    @POST("order/orderRating")
    t<BaseResponse> postOrderRating(@Body PostOrderRatingRequest orderRatingRequest);

    @POST("support/getSupportList")
    t<BaseDataResponse<CustomerSupportResponse>> getSupportList();

    /**
     * This path has no resource prefix, unlike every other path here, so it resolves directly
     * under the base URL.
     */
    @POST("sortingTypeList")
    t<BaseDataResponse<SortingList>> getSortingList();


    /**
     * This call, verifyOtp and resetPassword each use their own request and response types.
     * Nothing in this interface carries data from one call to the next, so the caller has to pass
     * it along.
     */
    @POST("customer/resetPasswordValidate")
    t<BaseDataResponse<PhoneVerification>> verifyPhoneNumber(@Body VerifyPhoneNumberRequest verifyPhoneNumberRequest);

    @POST("customer/resetPasswordOtpVerify")
    t<BaseDataResponse<OtpVerificationVo>> verifyOtp(@Body OtpVerificationRequest otpVerificationRequest);

    @POST("customer/resetPassword")
    t<BaseDataResponse<ResetPasswordVo>> resetPassword(@Body ResetPasswordRequest requestPasswordRequest);

    /**
     * This posts the same RegisterRequest body as getRegisterApi, but without the otpCode header.
     */
    @POST("customer/validateRegister")
    t<BaseDataResponse<User>> validateRegister(@Body RegisterRequest registerRequest);


    @POST("homePage/getHomePageAPIs")
    t<BaseDataResponse<HomePageResponse>> getHomePage();


    /**
     * This has no body and no headers. Whatever the server uses to decide UpdateRequiredInfo is
     * not passed by this method.
     */
    @POST("version/check")
    t<BaseDataResponse<UpdateRequiredInfo>> checkVersion();
}
