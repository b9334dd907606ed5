/*
 * Declares the app's backend calls as one Retrofit interface, covering customer accounts, password
 * reset, catalog browsing, cart, wish list, orders, articles, notifications, shops and location
 * lookups. Each method maps to one POST endpoint, and its request object is serialized as the body
 * by whichever converter the Retrofit builder registers. Replies arrive wrapped either in
 * BaseDataResponse<T>, which carries a typed payload, or in BaseResponse, which carries no
 * payload. A few calls send their input as the otpCode or pageNo headers instead of a body. The
 * request starts on subscription, not when the method is called, and each new subscription sends
 * the request again.
 */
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

import io.reactivex.Single;

/**
 * Retrofit builds this interface at runtime, and every endpoint here is a POST. The paths have no
 * leading slash, so each is appended to the base URL's path rather than replacing it. The base URL
 * must end in '/'. Retrofit can only build these methods if a call adapter for the Single return type
 * is registered on its builder.
 */
public interface APIService {

    /**
     * Sends the credentials in LoginRequest and returns the logged-in User inside the standard
     * wrapper; loginWithOtp below posts the same request type to a different path.
     */
    @POST("customer/logIn")
    Single<BaseDataResponse<User>> getLoginApi(@Body LoginRequest loginRequest);

    /**
     * The payload is only a Boolean, so callers that need the changed profile must fetch it again
     * with getUserDetail.
     */
    @POST("customer/updateCustomer")
    Single<BaseDataResponse<Boolean>> updateUserDetail(@Body UpdateUserDetailRequest updateUserDetailRequest);


    /**
     * Returns the same wrapped User type as the password and OTP logins, so the three login paths
     * can share one success handler.
     */
    @POST("customer/loginWithFacebook")
    Single<BaseDataResponse<User>> loginWithFacebook(@Body LoginWithFacebookRequest loginRequest);


    @POST("product/getProductsByProductType")
    Single<BaseDataResponse<ProductListByProductType>> getProductsByType(@Body ProductByTypeRequest productListByType);

    /**
     * The OTP travels in an otpCode header while the form data goes in the body. Retrofit leaves
     * out a header whose value is null, so a null otpCode reaches the server as a missing header,
     * not an empty one.
     */
    @POST("customer/signUp")
    Single<BaseDataResponse<User>> getRegisterApi(@Header("otpCode") String otpCode,@Body RegisterRequest registerRequest);

    /**
     * Returns BaseResponse with no payload, so only the wrapper's own fields can tell a caller
     * whether the logout succeeded.
     */
    @POST("customer/logOut")
    Single<BaseResponse> getLogoutApi(@Body LogOutRequest logOutRequest);

    /**
     * Reuses LoginRequest from getLoginApi and adds the OTP as a header, so the body format is the
     * same for both login routes.
     */
    @POST("customer/otpLogIn")
    Single<BaseDataResponse<User>> loginWithOtp(@Header("otpCode") String otpCode,@Body LoginRequest loginRequest);

    @POST("article/getAllArticles")
    Single<BaseDataResponse<ArticleResponse>> getAllArticleApi(@Body ArticleRequest articleRequest);

    /**
     * Fetches one article by the identifiers in ArticleDetailRequest; comments come separately
     * through getCommentsByArticle.
     */
    @POST("article/getArticleDetail")
    Single<BaseDataResponse<ArticleDetail>> getArticleDetail(@Body ArticleDetailRequest articleDetailRequest);


    /**
     * The page number is sent as a header. Because it is a primitive int it can never be null, so
     * the header is always present; pageNo 2 goes out as the header value "2".
     */
    @POST("item/getBestOffersItems")
    Single<BaseDataResponse<BestOfferResponse>> getBestOfferItemApi(@Header("pageNo") int pageNo);

    /**
     * Pages the same way as getBestOfferItemApi, with pageNo in a header and no request body.
     */
    @POST("item/getNewArrivalItems")
    Single<BaseDataResponse<NewArrivalResponse>> getNewArrivalItemApi(@Header("pageNo") int pageNo);

    /**
     * Same header paging as the two calls above, but the reply type is HotItemResponse.
     */
    @POST("item/getPopularItems")
    Single<BaseDataResponse<HotItemResponse>> getHotItemApi(@Header("pageNo") int pageNo);


    /**
     * Replies with a WishStatus payload, while removing an item through getRemoveWishListApi
     * returns no payload.
     */
    @POST("wishList/addToWishList")
    Single<BaseDataResponse<WishStatus>> addToWishList(@Body WishListRequest wishListRequest);


    /**
     * Looks up townships by city; getTownshipByState returns the same TownshipResponse type for a
     * state-level lookup.
     */
    @POST("township/getTownshipListByCity")
    Single<BaseDataResponse<TownshipResponse>> getTownshipApi(@Body TownshipRequest townshipRequest);

    @POST("city/getAllCityList")
    Single<BaseDataResponse<CityList>> getCityApi();

    /**
     * Also posts with no body and no parameters, returning the whole brand list at once.
     */
    @POST("brand/getAllBrands")
    Single<BaseDataResponse<BrandListResponse>> getAllBrands();

    /**
     * Returns a CartItemCreated payload, which is a different model from the CartItem that
     * getUpdateCartApi returns.
     */
    @POST("shoppingCart/addToCart")
    Single<BaseDataResponse<CartItemCreated>> getAddToCartApi(@Body AddToCartRequest addToCartRequest);

    /**
     * Replies with the single updated CartItem, not the whole cart.
     */
    @POST("shoppingCart/updatedCart")
    Single<BaseDataResponse<CartItem>> getUpdateCartApi(@Body UpdateCartItemRequest updateCart);

    /**
     * The customer whose cart is read is identified only through CartAllItemRequest.
     */
    @POST("shoppingCart/getAllCartsByCustomer")
    Single<BaseDataResponse<CartAllItemResponse>> getAllCartApi(@Body CartAllItemRequest allCartItems);

    /**
     * Returns the same CartAllItemResponse type as getAllCartApi, so one handler can process the
     * reply to either call.
     */
    @POST("shoppingCart/removeFromCarts")
    Single<BaseDataResponse<CartAllItemResponse>> getRemoveFromCartApi(@Body RemoveFromCartRequest removeFromCartRequest);


    /**
     * Nothing in this signature identifies the customer, since it takes no body and no header
     * parameters.
     */
    @POST("wishList/getWishItemList")
    Single<BaseDataResponse<AllWishListResponse>> getAllWishListApi();

    /**
     * Returns only the wrapper with no payload.
     */
    @POST("wishList/removeFromWishList")
    Single<BaseResponse> getRemoveWishListApi(@Body RemoveWishListRequest removeWishList);


    @POST("township/getTownshipListByState")
    Single<BaseDataResponse<TownshipResponse>> getTownshipByState(@Body TownshipByStateRequest townshipByStateRequest);


    /**
     * Shares the CityList reply type with getCityApi, but filters by the state given in the
     * request.
     */
    @POST("city/getCityListByState")
    Single<BaseDataResponse<CityList>> getCityByState(@Body CityListByStateRequest stateRequest);


    /**
     * Returns the UserDetail model, which is separate from the User returned by the login calls.
     */
    @POST("customer/detailCustomer")
    Single<BaseDataResponse<UserDetail>> getUserDetail(@Body UserDetailRequest userDetailRequest);

    /**
     * Fetches the PreloadOrderData that comes before an order is confirmed; confirmOrder below
     * returns a ConfirmedOrderDetail.
     */
    @POST("order/preload")
    Single<BaseDataResponse<PreloadOrderData>> getPreloadDataForOrder(@Body PreloadOrderRequest preloadOrderRequest);

    @POST("order/confirm")
    Single<BaseDataResponse<ConfirmedOrderDetail>> confirmOrder(@Body OrderConfirmRequest orderConfirmRequest);

    /**
     * Returns the same OrderListResponse type as getAllActiveOrder; this one is filtered by what
     * OrderListRequest carries.
     */
    @POST("order/getOrderHistoryByDate")
    Single<BaseDataResponse<OrderListResponse>> getOrderHistoryByDate(@Body OrderListRequest orderListRequest);

    /**
     * Has no body, so it takes no filter, and it shares its reply type with getOrderHistoryByDate.
     */
    @POST("order/getAllActiveOrders")
    Single<BaseDataResponse<OrderListResponse>> getAllActiveOrder();


    /**
     * Returns the full OrderDetail for the order named in OrderDetailRequest.
     */
    @POST("order/orderDetail")
    Single<BaseDataResponse<OrderDetail>> getOrderDetail(@Body OrderDetailRequest orderDetailRequest);

    /**
     * Fetches one notification by the request object; the list itself comes from getNotifications.
     */
    @POST("notification/getNotiDetails")
    Single<BaseDataResponse<NotificationDetail>> getNotificationDetail(@Body NotiDetailRequest notificationDetailRequest);


    @POST("notification/getNotiList")
    Single<BaseDataResponse<NotificationsResponse>> getNotifications();

    /**
     * Replies with a CommentList, the same type getCommentsByArticle returns, so one handler can
     * process either reply.
     */
    @POST("article/comment")
    Single<BaseDataResponse<CommentList>> postComment(@Body PostArticleCommentRequest postArticleCommentRequest);

    /**
     * Returns an Article payload, not a simple flag.
     */
    @POST("article/like")
    Single<BaseDataResponse<Article>> updateArticleLikeStatus(@Body ArticleLikeRequest articleLikeRequest);

    @POST("comment/getCommentsByArticle")
    Single<BaseDataResponse<CommentList>> getCommentsByArticle(@Body CommentsByArticleRequest commentsByArticleRequest);

    /**
     * Sends the device token and gets back only the wrapper, with no payload.
     */
    @POST("customer/updateDeviceToken")
    Single<BaseResponse> updateToken(@Body UpdateTokenRequest updateTokenRequest);

    /**
     * The shop list is filtered by whatever ShopListRequest carries.
     */
    @POST("shop/getAllShop")
    Single<BaseDataResponse<ShopList>> getShopList(@Body ShopListRequest shopListRequest);

    @POST("state/getAllStateList")
    Single<BaseDataResponse<StateLocationList>> getStateLocations();

    /**
     * Returns the same StateLocationList type as getStateLocations but uses a different path.
     */
    @POST("state/getAllStateByActiveShop")
    Single<BaseDataResponse<StateLocationList>> getStateLocationsByShop();

    /**
     * Lists the sub-categories for the category given in SubCategoryRequest; getMainCategories
     * below takes no input.
     */
    @POST("productCategory/getSubCategoryList")
    Single<BaseDataResponse<SubCategoryList>> getSubCategories(@Body SubCategoryRequest subCategoryRequest);

    @POST("productCategory/getCategories")
    Single<BaseDataResponse<MainCategoryList>> getMainCategories();



    /**
     * Posts to the product/getProductsBySubCategory path, taking a ProductByCategoryRequest and
     * returning a ProductListBySubCategory.
     */
    @POST("product/getProductsBySubCategory")
    Single<BaseDataResponse<ProductListBySubCategory>> getProductsByCategory(@Body ProductByCategoryRequest category);


    @POST("product/getProductDetailByProductId")
    Single<BaseDataResponse<ProductDetail>> getProductDetail(@Body ProductDetailRequest productDetailRequest);

    /**
     * Retrofit keeps the full generic return type, so the converter is asked for a List of
     * ProductType inside the wrapper, not an untyped list.
     */
    @POST("product/getProductTypeList")
    Single<BaseDataResponse<List<ProductType>>> getProductTypeList();

    /**
     * This is the filter endpoint.
     */
    @POST("product/productsFilter")
    Single<BaseDataResponse<SearchResult>> searchProduct(@Body SearchRequest searchRequest);

    /**
     * Returns products for the brand given in ProductByBrandRequest.
     */
    @POST("product/getProductsByBrand")
    Single<BaseDataResponse<ProductListByBrand>> getProductsByBrand(@Body ProductByBrandRequest productByBrand);



    /**
     * Submits a rating and gets back only the wrapper, with no payload.
     */
    @POST("order/orderRating")
    Single<BaseResponse> postOrderRating(@Body PostOrderRatingRequest orderRatingRequest);

    @POST("support/getSupportList")
    Single<BaseDataResponse<CustomerSupportResponse>> getSupportList();

    /**
     * Unlike every other path here, this one has no group prefix before its name.
     */
    @POST("sortingTypeList")
    Single<BaseDataResponse<SortingList>> getSortingList();


    /**
     * First of the three password-reset calls, each of which returns its own verification model.
     */
    @POST("customer/resetPasswordValidate")
    Single<BaseDataResponse<PhoneVerification>> verifyPhoneNumber(@Body VerifyPhoneNumberRequest verifyPhoneNumberRequest);

    /**
     * Sends the OTP as part of the body, whereas signup and OTP login send it in a header.
     */
    @POST("customer/resetPasswordOtpVerify")
    Single<BaseDataResponse<OtpVerificationVo>> verifyOtp(@Body OtpVerificationRequest otpVerificationRequest);

    @POST("customer/resetPassword")
    Single<BaseDataResponse<ResetPasswordVo>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * Posts the same RegisterRequest as getRegisterApi but without the otpCode header.
     */
    @POST("customer/validateRegister")
    Single<BaseDataResponse<User>> validateRegister(@Body RegisterRequest registerRequest);


    /**
     * Takes no input and returns the whole HomePageResponse in one call.
     */
    @POST("homePage/getHomePageAPIs")
    Single<BaseDataResponse<HomePageResponse>> getHomePage();


    /**
     * Sends no body or headers, so the method's signature passes no app version to the server.
     */
    @POST("version/check")
    Single<BaseDataResponse<UpdateRequiredInfo>> checkVersion();
}
