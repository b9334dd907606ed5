// Stand-in for the app's own server, which cannot be had here: HTTP transport, routing and the
// reply envelope. The state and its rules live in Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Function;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final byte[] PNG = placeholderPng();

    private final HttpServer http;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Store.Req, Object>> routes = new HashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Store s = store;
        on("customer/logIn", s::login);
        on("customer/otpLogIn", s::otpLogin);
        on("customer/loginWithFacebook", s::facebookLogin);
        on("customer/validateRegister", s::validateRegister);
        on("customer/signUp", s::signUp);
        on("customer/logOut", s::logout);
        on("customer/detailCustomer", s::customerDetail);
        on("customer/updateCustomer", s::updateCustomer);
        on("customer/updateDeviceToken", s::updateDeviceToken);
        on("customer/resetPasswordValidate", s::resetPasswordValidate);
        on("customer/resetPasswordOtpVerify", s::resetPasswordOtpVerify);
        on("customer/resetPassword", s::resetPassword);
        on("homePage/getHomePageAPIs", s::homePage);
        on("item/getBestOffersItems", s::bestOffers);
        on("item/getPopularItems", s::popularItems);
        on("item/getNewArrivalItems", s::newArrivals);
        on("productCategory/getCategories", s::mainCategories);
        on("productCategory/getSubCategoryList", s::subCategories);
        on("product/getProductTypeList", s::productTypes);
        on("brand/getAllBrands", s::brands);
        on("sortingTypeList", s::sortingTypes);
        on("product/getProductsBySubCategory", s::productsBySubCategory);
        on("product/getProductsByProductType", s::productsByType);
        on("product/getProductsByBrand", s::productsByBrand);
        on("product/productsFilter", s::search);
        on("product/getProductDetailByProductId", s::productDetail);
        on("shoppingCart/addToCart", s::addToCart);
        on("shoppingCart/updatedCart", s::updateCart);
        on("shoppingCart/getAllCartsByCustomer", s::cart);
        on("shoppingCart/removeFromCarts", s::removeFromCart);
        on("wishList/addToWishList", s::toggleWish);
        on("wishList/getWishItemList", s::wishList);
        on("wishList/removeFromWishList", s::removeWish);
        on("order/preload", s::preloadOrder);
        on("order/confirm", s::confirmOrder);
        on("order/getAllActiveOrders", s::activeOrders);
        on("order/getOrderHistoryByDate", s::orderHistory);
        on("order/orderDetail", s::orderDetail);
        on("order/orderRating", s::rateOrder);
        on("state/getAllStateList", s::states);
        on("state/getAllStateByActiveShop", s::statesWithShops);
        on("shop/getAllShop", s::shops);
        on("city/getAllCityList", s::cities);
        on("city/getCityListByState", s::citiesByState);
        on("township/getTownshipListByCity", s::townshipsByCity);
        on("township/getTownshipListByState", s::townshipsByState);
        on("article/getAllArticles", s::articles);
        on("article/getArticleDetail", s::articleDetail);
        on("article/like", s::likeArticle);
        on("comment/getCommentsByArticle", s::comments);
        on("article/comment", s::postComment);
        on("notification/getNotiList", s::notifications);
        on("notification/getNotiDetails", s::notificationDetail);
        on("support/getSupportList", s::support);
        on("version/check", s::versionCheck);
        http.createContext("/", this::serve);
    }

    private void on(String path, Function<Store.Req, Object> endpoint) {
        routes.put(path, endpoint);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Store store;
        try (Reader seed = Files.newBufferedReader(Paths.get(System.getProperty("stub.seed", "stubs/seed.json")),
                StandardCharsets.UTF_8)) {
            store = new Store(baseUrl, seed);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        StubServer server = new StubServer(http, store);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/images/") && ("GET".equals(method) || "HEAD".equals(method))) {
                send(ex, 200, "image/png", "HEAD".equals(method) ? null : PNG);
                return;
            }
            Function<Store.Req, Object> endpoint = "POST".equals(method) ? routes.get(path.substring(1)) : null;
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("No endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = readAll(ex.getRequestBody());
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                JsonElement parsed = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                Store.Req req = new Store.Req(body, ex.getRequestHeaders());
                Object data;
                synchronized (store) {
                    data = endpoint.apply(req);
                }
                envelope.put("responseCode", "1");
                envelope.put("responseMessage", req.message);
                envelope.put("data", data);
            } catch (Store.Fail f) {
                error(envelope, f.code, f.getMessage(), f.field);
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                error(envelope, "0", "Malformed request", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void error(Map<String, Object> envelope, String code, String message, String field) {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("errorMessage", message);
        error.put("fieldCode", field == null ? "" : field);
        List<Map<String, String>> errors = new ArrayList<>(Collections.singletonList(error));
        envelope.put("responseCode", code);
        envelope.put("responseMessage", message);
        envelope.put("errorList", errors);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        for (int n; (n = reader.read(buf)) > 0; ) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, 0xD8D2C8);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
