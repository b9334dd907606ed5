/*
 * Drives APIService against the in-process server that ServerRule starts. A login with the seeded
 * phone and password succeeds and returns a non-empty session id, and the user is saved as the
 * session. Adding product 101 to the wish list then gives a list that holds exactly that one item.
 * A login with a wrong password comes back unsuccessful with the server's message. All steps share
 * the server's state, so their order matters.
 */
package com.mm.myplatfo.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.main.core.utils.CustomerSession;

import com.mm.myplatfo.data.dataobject.models.User;
import com.mm.myplatfo.data.dataobject.models.WishedProduct;
import com.mm.myplatfo.data.dataobject.requests.LoginRequest;
import com.mm.myplatfo.data.dataobject.requests.WishListRequest;
import com.mm.myplatfo.data.dataobject.responses.AllWishListResponse;
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse;

import com.mm.myplatfo.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void loginThenSessionCallsSeeThatCustomersState() {
        APIService api = KoinJavaComponent.get(APIService.class);
        BaseDataResponse<User> login = api.getLoginApi(new LoginRequest("09123456789", "secret123", "")).blockingGet();
        assertTrue(login.isSuccess());
        User user = login.getData();
        assertEquals("Aung Aung", user.getName());
        assertFalse(user.getSessionId().isEmpty());
        // The user must be saved before the wish-list calls, because those calls act for the
        // stored session's customer.
        KoinJavaComponent.get(CustomerSession.class).saveUser(user);

        assertTrue(api.addToWishList(new WishListRequest(101L, user.getCustomerId())).blockingGet().isSuccess());
        BaseDataResponse<AllWishListResponse> wishes = api.getAllWishListApi().blockingGet();
        List<WishedProduct> wished = wishes.getData().getWishItemList();
        assertEquals(1, wished.size());
        // getProductId returns a boxed Long, so the expected value is boxed as well for the object
        // comparison.
        assertEquals(Long.valueOf(101L), wished.get(0).getProductId());

        // A rejected login shows up as isSuccess false plus a message, not as an exception from
        // blockingGet.
        BaseDataResponse<User> wrong = api.getLoginApi(new LoginRequest("09123456789", "nope", "")).blockingGet();
        assertFalse(wrong.isSuccess());
        assertEquals("Wrong phone number or password", wrong.getResponseMessage());
    }
}
