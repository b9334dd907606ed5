// Stand-in for the app's own server, which cannot be had here: the in-memory state (seeded from
// stubs/seed.json) and the rules of every endpoint. Each endpoint returns the "data" payload.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.io.Reader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final class Fail extends RuntimeException {
        final String code;
        final String field;

        Fail(String code, String message, String field) {
            super(message);
            this.code = code;
            this.field = field;
        }
    }

    static final class Req {
        final JsonObject body;
        final Headers headers;
        String message = "Success";

        Req(JsonObject body, Headers headers) {
            this.body = body;
            this.headers = headers;
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String key, String message) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw fail(key, message);
            }
            return v.trim();
        }

        long num(String key, long otherwise) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                return otherwise;
            }
            try {
                return new BigDecimal(v.trim()).longValue();
            } catch (NumberFormatException e) {
                throw fail(key, "Invalid " + key);
            }
        }

        List<Long> ids(String key) {
            List<Long> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsLong()));
            }
            return out;
        }

        boolean flag(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }
    }

    static class Ref { long id; String name, image; }
    static class SubCategory extends Ref { long mainCategoryId; }
    static class ProductType extends Ref { int sequenceNo; }
    static class City extends Ref { long stateId; }
    static class Township extends Ref { long cityId, fee; String zoneId; }
    static class Shop extends Ref { long stateId; String phone, email, address, description, openingHour; double lat, lng; boolean active; }
    static class PaymentType extends Ref { String code, paymentUrl; boolean offline; }
    static class Sorting { long code; String description, by; boolean defaultSortType; }
    static class Notice extends Ref { String title, text, summary; int hoursAgo; }
    static class Version { long id; String version, title, description, downloadUrl; }
    static class Support { String faqUrl, aboutUsUrl; List<Map<String, String>> contacts; }
    static class Item { long id, price, originalPrice; String size, colour; int stock; List<String> photos; transient Product product; }
    static class Product extends Ref {
        long subCategoryId, typeId, brandId;
        int daysOld;
        boolean popular;
        String description, overview, detail;
        List<String> highlights, photos;
        List<String> reviews = new ArrayList<>();
        int[] ratings = new int[5];
        List<Item> items;
    }
    static class Comment { long id, customerId; String text; int hoursAgo; transient long at; }
    static class Article extends Ref {
        String title, content, author, authorImage;
        int hoursAgo;
        Set<Long> likedBy = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }
    static class Customer {
        long id, stateId, cityId, townshipId, reward;
        String name, phone, password, facebookId, image, address, deviceToken, sessionId;
        int gender, signUpType = 1;
    }
    static class OrderSeed { long customerId, townshipId; int daysAgo, status; String paymentTypeCode; List<Map<String, Long>> lines; }
    static class Seed {
        int pageSize = 10;
        long commercialTaxPercent;
        String shareUrl;
        Version version;
        Support support;
        List<Ref> mainCategories, brands, banners, states;
        List<SubCategory> subCategories;
        List<ProductType> productTypes;
        List<Product> products;
        List<City> cities;
        List<Township> townships;
        List<Shop> shops;
        List<PaymentType> paymentTypes;
        List<Sorting> sortingTypes;
        List<Article> articles;
        List<Notice> notifications;
        List<Customer> customers;
        List<OrderSeed> orders = new ArrayList<>();
    }

    static class CartLine { long id, customerId; Item item; int qty; }
    static class Wish { long id, customerId; Product product; }
    static class Line { long id; Item item; int qty; }
    static class Order {
        long id, customerId, at, itemCost, originalCost, delivery, tax, cashBack;
        int status, rating;
        String no, address, remark = "", review = "";
        PaymentType payment;
        Township township;
        List<Line> lines = new ArrayList<>();

        long total() { return itemCost + delivery + tax - cashBack; }
    }

    private static final String[] ORDER_STATUS = {"", "Pending", "Delivering", "Delivered", "Cancelled"};
    private static final long HOUR = 3600_000L;

    private final String baseUrl;
    private final Seed seed;
    private final Random random = new Random();
    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final Map<Long, Item> items = new HashMap<>();
    private final Map<Long, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Wish> wishes = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private long nextId = 1;
    private long nextCustomerId;

    Store(String baseUrl, Reader seedJson) {
        this.baseUrl = baseUrl;
        this.seed = new Gson().fromJson(seedJson, Seed.class);
        long now = System.currentTimeMillis();
        for (Product p : seed.products) {
            products.put(p.id, p);
            for (Item i : p.items) {
                i.product = p;
                items.put(i.id, i);
            }
        }
        for (Customer c : seed.customers) {
            customers.put(c.id, c);
            nextCustomerId = Math.max(nextCustomerId, c.id);
            if (c.sessionId != null) {
                sessions.put(c.sessionId, c.id);
            }
        }
        for (Article a : seed.articles) {
            for (Comment c : a.comments) {
                c.id = nextId++;
                c.at = now - c.hoursAgo * HOUR;
            }
        }
        for (OrderSeed o : seed.orders) {
            List<Line> lines = new ArrayList<>();
            for (Map<String, Long> l : o.lines) {
                lines.add(line(items.get(l.get("itemId")), l.get("qty").intValue()));
            }
            Order order = order(customers.get(o.customerId), lines, payment(o.paymentTypeCode), township(o.townshipId),
                    customers.get(o.customerId).address, "", 0);
            order.at = now - o.daysAgo * 24 * HOUR;
            order.status = o.status;
        }
    }

    static Fail fail(String message) {
        return new Fail("0", message, null);
    }

    static Fail fail(String field, String message) {
        return new Fail("0", message, field);
    }

    // Helpers

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T, R> List<R> map(Iterable<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        list.forEach(x -> out.add(f.apply(x)));
        return out;
    }

    static <T> List<T> filter(Iterable<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        list.forEach(x -> { if (p.test(x)) out.add(x); });
        return out;
    }

    static <T extends Ref> T find(List<T> list, long id) {
        return list.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    static String ks(long amount) {
        return String.format(Locale.US, "%,d Ks", amount);
    }

    String img(String name) {
        return name == null ? null : baseUrl + "images/" + name + ".png";
    }

    static String timeAgo(long at) {
        long minutes = Math.max(0, (System.currentTimeMillis() - at) / 60_000L);
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        long hours = minutes / 60;
        if (hours < 24) return hours + (hours == 1 ? " hour ago" : " hours ago");
        long days = hours / 24;
        return days + (days == 1 ? " day ago" : " days ago");
    }

    static String dateText(long at) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new Date(at));
    }

    private <T> List<T> page(List<T> all, long pageNo) {
        int from = (int) Math.min(all.size(), (Math.max(pageNo, 1) - 1) * seed.pageSize);
        return all.subList(from, Math.min(all.size(), from + seed.pageSize));
    }

    private boolean isLast(List<?> all, long pageNo) {
        return Math.max(pageNo, 1) * seed.pageSize >= all.size();
    }

    private String otp(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        otps.put(phone, code);
        return code;
    }

    private void checkOtp(String phone, String code) {
        if (code == null || code.trim().isEmpty()) throw fail("otpCode", "OTP is required");
        if (!code.trim().equals(otps.get(phone))) throw fail("otpCode", "Invalid OTP");
        otps.remove(phone);
    }

    private static String phone(Req r) {
        String phone = r.need("phoneNumber", "Phone number is required").replace(" ", "");
        if (!phone.matches("\\+?\\d{6,15}")) throw fail("phoneNumber", "Invalid phone number");
        return phone;
    }

    private Customer byPhone(String phone) {
        return customers.values().stream().filter(c -> phone.equals(c.phone)).findFirst().orElse(null);
    }

    /** The caller: the sessionId header, else a customerId in the body; null when neither names one. */
    private Customer caller(Req r, boolean required) {
        String session = r.header("sessionId");
        Long id = session != null ? sessions.get(session) : Long.valueOf(r.num("customerId", 0));
        Customer c = id == null ? null : customers.get(id);
        if (c == null && required) {
            throw new Fail("2", session != null ? "Your session has expired. Please log in again." : "Please log in first.", null);
        }
        return c;
    }

    private Customer me(Req r) {
        return caller(r, true);
    }

    private Township township(long id) { return find(seed.townships, id); }
    private City city(long id) { return find(seed.cities, id); }
    private Ref state(long id) { return find(seed.states, id); }
    private PaymentType payment(String code) {
        return seed.paymentTypes.stream().filter(p -> p.code.equalsIgnoreCase(code == null ? "" : code)).findFirst().orElse(null);
    }

    // Customer and auth

    private Map<String, Object> user(Customer c, String session) {
        return o("customerId", c.id, "name", c.name, "phoneNumber", c.phone, "password", "", "genderStatus", c.gender,
                "profileImageUrl", img(c.image), "sessionId", session == null ? "" : session, "signUpType", c.signUpType,
                "rewardAmount", String.valueOf(c.reward), "rewardAmountText", ks(c.reward));
    }

    private Map<String, Object> startSession(Req r, Customer c) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, c.id);
        if (r.str("deviceToken") != null && !r.str("deviceToken").isEmpty()) c.deviceToken = r.str("deviceToken");
        return user(c, session);
    }

    Object login(Req r) {
        String phone = phone(r);
        String password = r.need("password", "Password is required");
        Customer c = byPhone(phone);
        if (c == null || !password.equals(c.password)) throw fail("Wrong phone number or password");
        r.message = "Welcome back, " + c.name;
        return startSession(r, c);
    }

    Object otpLogin(Req r) {
        String phone = phone(r);
        Customer c = byPhone(phone);
        if (c == null) throw fail("phoneNumber", "No account uses this phone number");
        checkOtp(phone, r.header("otpCode"));
        String password = r.str("password");
        if (password != null && !password.isEmpty() && !password.equals(c.password)) throw fail("Wrong phone number or password");
        r.message = "Welcome back, " + c.name;
        return startSession(r, c);
    }

    Object facebookLogin(Req r) {
        String fbId = r.need("facebookId", "Facebook id is required");
        Customer c = customers.values().stream().filter(x -> fbId.equals(x.facebookId)).findFirst().orElse(null);
        if (c == null) throw fail("facebookId", "This Facebook account is not registered yet");
        r.message = "Welcome back, " + c.name;
        return startSession(r, c);
    }

    private Customer registration(Req r) {
        Customer c = new Customer();
        c.name = r.need("name", "Name is required");
        c.phone = phone(r);
        c.signUpType = (int) r.num("signUpType", 1);
        c.gender = (int) r.num("genderStatus", 0);
        if (byPhone(c.phone) != null) throw fail("phoneNumber", "This phone number is already registered");
        if (c.signUpType == 2) {
            c.facebookId = r.need("facebookId", "Facebook id is required");
            if (customers.values().stream().anyMatch(x -> c.facebookId.equals(x.facebookId))) {
                throw fail("facebookId", "This Facebook account is already registered");
            }
            c.password = r.str("password") == null ? "" : r.str("password");
        } else {
            c.password = r.need("password", "Password is required");
            if (c.password.length() < 6) throw fail("password", "Password must have at least 6 characters");
            if (!c.password.equals(r.str("confirmPassword"))) throw fail("confirmPassword", "Passwords do not match");
        }
        return c;
    }

    Object validateRegister(Req r) {
        Customer c = registration(r);
        String code = otp(c.phone);
        r.message = "OTP sent to " + c.phone;
        Map<String, Object> u = user(c, "");
        u.put("otpNo", code);
        return u;
    }

    Object signUp(Req r) {
        Customer c = registration(r);
        if (r.header("otpCode") != null) checkOtp(c.phone, r.header("otpCode"));
        c.id = ++nextCustomerId;
        c.image = "customer-" + c.id;
        customers.put(c.id, c);
        r.message = "Welcome, " + c.name;
        return startSession(r, c);
    }

    Object logout(Req r) {
        Customer c = me(r);
        String session = r.header("sessionId");
        if (session != null) sessions.remove(session);
        else sessions.values().removeIf(id -> id == c.id);
        r.message = "Logged out";
        return null;
    }

    Object customerDetail(Req r) {
        Customer c = me(r);
        Map<String, Object> u = user(c, r.header("sessionId"));
        u.put("stateId", c.stateId);
        u.put("cityId", c.cityId);
        u.put("townshipId", c.townshipId);
        u.put("address", c.address == null ? "" : c.address);
        return u;
    }

    Object updateCustomer(Req r) {
        Customer c = me(r);
        String name = r.str("name"), password = r.str("password"), image = r.str("profileImage");
        String phone = r.str("phoneNumber") == null || r.str("phoneNumber").trim().isEmpty() ? c.phone : phone(r);
        Customer owner = byPhone(phone);
        if (owner != null && owner != c) throw fail("phoneNumber", "This phone number is already registered");
        if (password != null && !password.isEmpty() && password.length() < 6) throw fail("password", "Password must have at least 6 characters");
        long townshipId = r.num("townshipId", 0), cityId = r.num("cityId", 0), stateId = r.num("stateId", 0);
        if (townshipId > 0 && township(townshipId) == null) throw fail("townshipId", "Township not found");
        if (cityId > 0 && city(cityId) == null) throw fail("cityId", "City not found");
        if (stateId > 0 && state(stateId) == null) throw fail("stateId", "State not found");
        if (image != null && !image.trim().isEmpty()) {
            try {
                Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                throw fail("profileImage", "The profile image is not valid Base64");
            }
            c.image = "customer-" + c.id + "-" + nextId++;
        }
        if (name != null && !name.trim().isEmpty()) c.name = name.trim();
        if (password != null && !password.isEmpty()) c.password = password;
        c.phone = phone;
        c.gender = (int) r.num("genderStatus", c.gender);
        if (townshipId > 0) c.townshipId = townshipId;
        if (cityId > 0) c.cityId = cityId;
        if (stateId > 0) c.stateId = stateId;
        if (r.str("address") != null) c.address = r.str("address");
        r.message = "Profile updated";
        return true;
    }

    Object updateDeviceToken(Req r) {
        me(r).deviceToken = r.need("deviceToken", "Device token is required");
        return null;
    }

    Object resetPasswordValidate(Req r) {
        String phone = phone(r);
        Customer c = byPhone(phone);
        if (c == null) throw fail("phoneNumber", "No account uses this phone number");
        resetAllowed.remove(phone);
        String code = otp(phone);
        return o("phoneNumber", phone, "genderStatus", c.gender, "signUpType", c.signUpType,
                "message", "OTP sent to " + phone, "otpNo", code, "otpToken", UUID.randomUUID().toString());
    }

    Object resetPasswordOtpVerify(Req r) {
        String phone = phone(r);
        Customer c = byPhone(phone);
        if (c == null) throw fail("phoneNumber", "No account uses this phone number");
        checkOtp(phone, r.str("otpNo") != null ? r.str("otpNo") : r.header("otpCode"));
        resetAllowed.add(phone);
        return o("phoneNumber", phone, "genderStatus", c.gender, "signUpType", c.signUpType, "message", "OTP verified");
    }

    Object resetPassword(Req r) {
        String phone = phone(r);
        Customer c = byPhone(phone);
        if (c == null) throw fail("phoneNumber", "No account uses this phone number");
        if (!resetAllowed.contains(phone)) {
            if (r.header("otpCode") == null) throw fail("otpCode", "Please verify the OTP first");
            checkOtp(phone, r.header("otpCode"));
        }
        String password = r.need("password", "Password is required");
        if (password.length() < 6) throw fail("password", "Password must have at least 6 characters");
        if (!password.equals(r.str("confirmPassword"))) throw fail("confirmPassword", "Passwords do not match");
        c.password = password;
        resetAllowed.remove(phone);
        String message = "Your password has been changed. Please log in.";
        r.message = message;
        return o("phoneNumber", phone, "genderStatus", c.gender, "signUpType", c.signUpType, "message", message);
    }

    // Catalogue

    private static Item main(Product p) {
        return p.items.get(0);
    }

    private static int discount(Item i) {
        return i.originalPrice > i.price ? (int) Math.round((i.originalPrice - i.price) * 100.0 / i.originalPrice) : 0;
    }

    private boolean wished(Customer c, Product p) {
        return c != null && wishes.stream().anyMatch(w -> w.customerId == c.id && w.product == p);
    }

    private String brandImage(Product p) {
        Ref b = find(seed.brands, p.brandId);
        return b == null ? null : img(b.image);
    }

    private Map<String, Object> product(Product p, Customer c) {
        Item i = main(p);
        int d = discount(i);
        return o("productId", p.id, "productName", p.name, "productImageUrl", img(p.photos.get(0)), "price", String.valueOf(i.price),
                "priceDesc", ks(i.price), "discount", d, "discountText", d > 0 ? d + "% OFF" : null,
                "alreadyWished", wished(c, p) ? 1 : 0, "brandImageUrl", brandImage(p));
    }

    private Map<String, Object> productItem(Product p, Customer c) {
        Item i = main(p);
        int d = discount(i);
        boolean inCart = c != null && cart.stream().anyMatch(l -> l.customerId == c.id && l.item.product == p);
        return o("id", i.id, "productId", p.id, "name", p.name, "price", String.valueOf(i.price), "priceDesc", ks(i.price),
                "originalPrice", d > 0 ? String.valueOf(i.originalPrice) : null, "originalPriceDesc", d > 0 ? ks(i.originalPrice) : null,
                "discount", d, "discountText", d > 0 ? d + "% OFF" : null, "imageUrl", img(p.photos.get(0)),
                "alreadyWished", wished(c, p) ? 1 : 0, "alreadyExistCart", inCart ? 1 : 0, "brandImageUrl", brandImage(p));
    }

    private List<Product> sorted(Predicate<Product> which, Comparator<Product> order) {
        return products.values().stream().filter(which).sorted(order).collect(Collectors.toList());
    }

    private static final Comparator<Product> NEWEST = Comparator.<Product>comparingInt(p -> p.daysOld).thenComparingLong(p -> p.id);

    private List<Product> bestOfferList() {
        return sorted(p -> discount(main(p)) > 0, Comparator.<Product>comparingInt(p -> -discount(main(p))).thenComparingLong(p -> p.id));
    }

    private List<Product> popularList() {
        return sorted(p -> p.popular, Comparator.comparingLong(p -> p.id));
    }

    private Object itemPage(Req r, String key, List<Product> all) {
        long pageNo = r.header("pageNo") == null ? 1 : Long.parseLong(r.header("pageNo"));
        Customer c = caller(r, false);
        return o(key, map(page(all, pageNo), p -> productItem(p, c)), "isLastPageLoaded", isLast(all, pageNo));
    }

    Object bestOffers(Req r) { return itemPage(r, "bestOfferList", bestOfferList()); }
    Object popularItems(Req r) { return itemPage(r, "hotItemList", popularList()); }
    Object newArrivals(Req r) { return itemPage(r, "newArrivalList", sorted(p -> true, NEWEST)); }

    private Map<String, Object> mainCategory(Ref m) {
        return o("categoryId", m.id, "categoryName", m.name, "categoryImageUrl", img(m.image));
    }

    private Map<String, Object> brand(Ref b) {
        return o("brandId", b.id, "brandName", b.name, "brandImageUrl", img(b.image));
    }

    Object homePage(Req r) {
        Customer c = caller(r, false);
        return o("bannerList", map(seed.banners, b -> o("imageId", b.id, "imageUrl", img(b.image))),
                "brandList", map(seed.brands, this::brand), "categoryList", map(seed.mainCategories, this::mainCategory),
                "hotItemList", map(popularList(), p -> productItem(p, c)), "bestOfferList", map(bestOfferList(), p -> productItem(p, c)),
                "productTypeList", productTypes(r));
    }

    Object mainCategories(Req r) {
        return o("categoriesResponse", map(seed.mainCategories, this::mainCategory));
    }

    Object subCategories(Req r) {
        long id = r.num("mainCategoryId", 0);
        if (find(seed.mainCategories, id) == null) throw fail("mainCategoryId", "Category not found");
        return o("mainCategoryId", id, "subCategoryList", map(filter(seed.subCategories, s -> s.mainCategoryId == id),
                s -> o("id", s.id, "name", s.name, "imageURL", img(s.image))));
    }

    Object productTypes(Req r) {
        List<ProductType> types = new ArrayList<>(seed.productTypes);
        types.sort(Comparator.comparingInt(t -> t.sequenceNo));
        return map(types, t -> o("id", t.id, "name", t.name, "imagePath", img(t.image), "sequenceNo", t.sequenceNo));
    }

    Object brands(Req r) {
        return o("brandList", map(seed.brands, this::brand));
    }

    Object sortingTypes(Req r) {
        return o("sortTypeList", map(seed.sortingTypes, s -> o("code", s.code, "description", s.description, "defaultSortType", s.defaultSortType)));
    }

    private Comparator<Product> sortOrder(long code) {
        Sorting s = seed.sortingTypes.stream().filter(x -> x.code == code).findFirst()
                .orElse(seed.sortingTypes.stream().filter(x -> x.defaultSortType).findFirst().orElse(null));
        String by = s == null ? "newest" : s.by;
        if ("priceAsc".equals(by)) return Comparator.<Product>comparingLong(p -> main(p).price).thenComparingLong(p -> p.id);
        if ("priceDesc".equals(by)) return Comparator.<Product>comparingLong(p -> -main(p).price).thenComparingLong(p -> p.id);
        return NEWEST;
    }

    private Map<String, Object> productPage(Req r, List<Product> all, Object... head) {
        long pageNo = r.num("pageNo", 1);
        Customer c = caller(r, false);
        Map<String, Object> out = o(head);
        out.put("productResponses", map(page(all, pageNo), p -> product(p, c)));
        out.put("isLastPageLoaded", isLast(all, pageNo));
        return out;
    }

    Object productsBySubCategory(Req r) {
        SubCategory s = find(seed.subCategories, r.num("subCategoryId", 0));
        if (s == null) throw fail("subCategoryId", "Sub category not found");
        Map<String, Object> out = productPage(r, sorted(p -> p.subCategoryId == s.id, sortOrder(r.num("sortingType", 0))),
                "subCategoryId", s.id, "subCategoryName", s.name);
        out.put("page", (int) Math.max(1, r.num("pageNo", 1)));
        return out;
    }

    Object productsByType(Req r) {
        ProductType t = find(seed.productTypes, r.num("productTypeId", 0));
        if (t == null) throw fail("productTypeId", "Product type not found");
        return productPage(r, sorted(p -> p.typeId == t.id, NEWEST), "productTypeId", t.id, "productTypeName", t.name);
    }

    Object productsByBrand(Req r) {
        Ref b = find(seed.brands, r.num("brandId", 0));
        if (b == null) throw fail("brandId", "Brand not found");
        return productPage(r, sorted(p -> p.brandId == b.id, NEWEST), "brandId", b.id, "brandName", b.name);
    }

    Object search(Req r) {
        String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
        long main = r.num("mainCategoryId", 0), sub = r.num("subCategoryId", 0), brand = r.num("brandId", 0);
        long min = r.num("startPriceValue", 0), max = r.num("endPriceValue", 0);
        String lower = keyword.toLowerCase(Locale.ROOT);
        List<Product> found = sorted(p -> {
            SubCategory s = find(seed.subCategories, p.subCategoryId);
            long price = main(p).price;
            return p.name.toLowerCase(Locale.ROOT).contains(lower) && (main <= 0 || s != null && s.mainCategoryId == main)
                    && (sub <= 0 || p.subCategoryId == sub) && (brand <= 0 || p.brandId == brand)
                    && (min <= 0 || price >= min) && (max <= 0 || price <= max);
        }, NEWEST);
        Customer c = caller(r, false);
        List<Object> rows = r.num("pageNo", 1) > 1 ? new ArrayList<>() : map(found, p -> product(p, c));
        if (rows.isEmpty()) r.message = "No products found";
        return o("keyword", keyword, "mainCategoryId", main, "subCategoryId", r.str("subCategoryId") == null ? null : sub,
                "brandId", r.str("brandId") == null ? null : brand, "startPriceValue", r.str("startPriceValue") == null ? null : (double) min,
                "endPriceValue", r.str("endPriceValue") == null ? null : (double) max, "productList", rows);
    }

    Object productDetail(Req r) {
        Product p = products.get(r.num("productId", -1));
        if (p == null) throw fail("productId", "Product not found");
        Customer c = caller(r, false);
        Item first = main(p);
        int count = 0, sum = 0;
        List<Object> ratingList = new ArrayList<>();
        for (int stars = 5; stars >= 1; stars--) {
            int n = p.ratings[5 - stars];
            count += n;
            sum += n * stars;
            ratingList.add(o("value", stars, "count", (long) n));
        }
        List<Object> itemRows = map(p.items, i -> o("productId", p.id, "itemId", i.id, "itemImageUrl", img(i.photos.get(0)),
                "images", map(i.photos, this::img), "itemName", p.name + " (" + i.size + ", " + i.colour + ")", "itemsize", i.size,
                "itemColor", i.colour, "avaliableQuantity", i.stock, "itemSellPrice", String.valueOf(i.price), "itemSellPriceDesc", ks(i.price),
                "itemOriginalPrice", discount(i) > 0 ? (double) i.originalPrice : null, "itemOriginalPriceDesc", discount(i) > 0 ? ks(i.originalPrice) : ""));
        boolean discounted = discount(first) > 0;
        return o("productId", p.id, "productName", p.name, "sellPrice", (double) first.price, "sellPriceDesc", ks(first.price),
                "originalPrice", discounted ? (double) first.originalPrice : null, "originalPriceDesc", discounted ? ks(first.originalPrice) : null,
                "description", p.description, "wished", wished(c, p) ? 1 : 0, "overview", p.overview == null ? "" : p.overview,
                "recommendation", o("total", String.valueOf(count), "rating", count == 0 ? 0f : Math.round(sum * 10f / count) / 10f, "ratingList", ratingList),
                "detail", p.detail, "highlights", p.highlights == null ? new ArrayList<>() : p.highlights,
                "productImages", map(p.photos, this::img), "itemResponses", itemRows,
                "reviewResponses", map(p.reviews, t -> o("content", t)), "facebookShareUrl", seed.shareUrl + "prdId/" + p.id);
    }

    // Cart

    private List<CartLine> cartOf(Customer c) {
        return filter(cart, l -> l.customerId == c.id);
    }

    private CartLine cartLine(Customer c, long cartId) {
        return cart.stream().filter(l -> l.id == cartId && l.customerId == c.id).findFirst()
                .orElseThrow(() -> fail("cartId", "Cart item not found"));
    }

    private static long cartTotal(List<CartLine> lines) {
        return lines.stream().mapToLong(l -> l.item.price * l.qty).sum();
    }

    private static void checkStock(Item i, int qty) {
        if (i.stock <= 0) throw fail("totalQuantity", i.product.name + " is out of stock");
        if (qty > i.stock) throw fail("totalQuantity", "Only " + i.stock + " of " + i.product.name + " left in stock");
    }

    private Map<String, Object> cartItem(CartLine l, long cartTotal) {
        Item i = l.item;
        return o("cartId", l.id, "itemId", i.id, "itemName", i.product.name, "itemDescription", i.size + ", " + i.colour,
                "itemImageUrl", img(i.photos.get(0)), "color", i.colour, "size", i.size, "unitPrice", String.valueOf(i.price),
                "unitPriceDesc", ks(i.price), "totalPrice", (double) (i.price * l.qty), "totalPriceDesc", ks(i.price * l.qty),
                "totalQuantity", l.qty, "totalCost", String.valueOf(cartTotal), "totalCostDesc", ks(cartTotal));
    }

    Object addToCart(Req r) {
        Customer c = me(r);
        long id = r.num("itemId", 0);
        // the product lists know only a product id: that product's first item is meant
        Item i = products.containsKey(id) ? products.get(id).items.get(0) : items.get(id);
        if (i == null) throw fail("itemId", "Item not found");
        int qty = (int) Math.max(1, r.num("totalQuantity", 1));
        CartLine l = cart.stream().filter(x -> x.customerId == c.id && x.item == i).findFirst().orElse(null);
        checkStock(i, qty + (l == null ? 0 : l.qty));
        if (l == null) {
            l = new CartLine();
            l.id = nextId++;
            l.customerId = c.id;
            l.item = i;
            cart.add(l);
        }
        l.qty += qty;
        List<CartLine> mine = cartOf(c);
        long total = cartTotal(mine);
        r.message = "Added to cart";
        return o("cartId", (int) l.id, "itemId", i.id, "itemImageUrl", img(i.photos.get(0)), "totalQuantity", l.qty,
                "unitPrice", String.valueOf(i.price), "unitPriceDesc", ks(i.price), "totalPrice", String.valueOf(i.price * l.qty),
                "totalPriceDesc", ks(i.price * l.qty), "totalCost", String.valueOf(total), "totalCostDesc", ks(total), "totalCartQty", mine.size());
    }

    Object updateCart(Req r) {
        Customer c = me(r);
        CartLine l = cartLine(c, r.num("cartId", 0));
        int step = (int) Math.max(1, r.num("totalQuantity", 1));
        int qty = r.flag("reduceFlag") ? l.qty - step : l.qty + step;
        if (qty < 1) throw fail("totalQuantity", "Quantity cannot be less than 1");
        if (qty > l.qty) checkStock(l.item, qty);
        l.qty = qty;
        return cartItem(l, cartTotal(cartOf(c)));
    }

    private Object cartReply(Customer c) {
        List<CartLine> mine = cartOf(c);
        long total = cartTotal(mine);
        return o("totalCost", String.valueOf(total), "totalCostDesc", ks(total), "cartResponses", map(mine, l -> cartItem(l, total)));
    }

    Object cart(Req r) {
        return cartReply(me(r));
    }

    Object removeFromCart(Req r) {
        Customer c = me(r);
        List<Long> ids = r.ids("cartIdList");
        cart.removeIf(l -> l.customerId == c.id && ids.contains(l.id));
        r.message = "Removed from cart";
        return cartReply(c);
    }

    // Wish list

    Object toggleWish(Req r) {
        Customer c = me(r);
        Product p = products.get(r.num("productId", 0));
        if (p == null) throw fail("productId", "Product not found");
        Wish w = wishes.stream().filter(x -> x.customerId == c.id && x.product == p).findFirst().orElse(null);
        if (w != null) {
            wishes.remove(w);
            r.message = "Removed from wish list";
            return o("wishId", 0L, "productId", p.id);
        }
        w = new Wish();
        w.id = nextId++;
        w.customerId = c.id;
        w.product = p;
        wishes.add(w);
        r.message = "Added to wish list";
        return o("wishId", w.id, "productId", p.id);
    }

    Object wishList(Req r) {
        Customer c = me(r);
        return o("wishItemList", map(filter(wishes, w -> w.customerId == c.id), w -> o("id", (int) w.id, "name", w.product.name,
                "desctiprion", w.product.description, "imageUrl", img(w.product.photos.get(0)), "price", String.valueOf(main(w.product).price),
                "priceText", ks(main(w.product).price), "productId", w.product.id)));
    }

    Object removeWish(Req r) {
        Customer c = me(r);
        long id = r.num("wishId", 0);
        if (!wishes.removeIf(w -> w.id == id && w.customerId == c.id)) throw fail("wishId", "Wish list item not found");
        r.message = "Removed from wish list";
        return null;
    }

    // Orders

    private Line line(Item i, int qty) {
        Line l = new Line();
        l.id = nextId++;
        l.item = i;
        l.qty = qty;
        return l;
    }

    private List<CartLine> selectedLines(Req r, Customer c) {
        List<Long> ids = r.ids("cartIdList");
        if (ids.isEmpty()) throw fail("cartIdList", "No cart items selected");
        return map(new LinkedHashSet<>(ids), id -> cartLine(c, id));
    }

    private Order order(Customer c, List<Line> lines, PaymentType payment, Township t, String address, String remark, long cashBack) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.no = "ORD" + (10000 + o.id);
        o.customerId = c.id;
        o.at = System.currentTimeMillis();
        o.status = 1;
        o.lines = lines;
        o.payment = payment;
        o.township = t;
        o.address = address;
        o.remark = remark == null ? "" : remark;
        for (Line l : lines) {
            o.itemCost += l.item.price * l.qty;
            o.originalCost += Math.max(l.item.price, l.item.originalPrice) * l.qty;
        }
        o.delivery = t.fee;
        o.tax = Math.round(o.itemCost * seed.commercialTaxPercent / 100.0);
        o.cashBack = cashBack;
        orders.add(o);
        return o;
    }

    private Map<String, Object> preloadCustomer(Customer c, Township t, String address) {
        City city = t != null ? city(t.cityId) : city(c.cityId);
        Ref state = city != null ? state(city.stateId) : state(c.stateId);
        return o("id", (int) c.id, "name", c.name, "phoneNo", c.phone, "cityId", city == null ? 0L : city.id,
                "cityName", city == null ? "" : city.name, "stateId", state == null ? 0L : state.id, "stateName", state == null ? "" : state.name,
                "townshipId", t == null ? 0L : t.id, "townshipName", t == null ? "" : t.name, "deliveryAddress", address == null ? "" : address,
                "rewardAmount", (double) c.reward, "rewardAmountText", ks(c.reward));
    }

    private List<Object> orderItems(Order o) {
        return map(o.lines, l -> {
            Item i = l.item;
            boolean d = discount(i) > 0;
            return o("orderItemId", l.id, "name", i.product.name, "description", i.size + ", " + i.colour,
                    "itemCostText", ks(i.price * l.qty), "totalItem", l.qty, "itemImageUrl", img(i.photos.get(0)),
                    "originalItemCostText", d ? ks(i.originalPrice * l.qty) : null, "discountText", d ? discount(i) + "% OFF" : null);
        });
    }

    private Order myOrder(Req r, Customer c) {
        long id = r.num("orderId", 0);
        return orders.stream().filter(o -> o.id == id && o.customerId == c.id).findFirst()
                .orElseThrow(() -> fail("orderId", "Order not found"));
    }

    Object preloadOrder(Req r) {
        Customer c = me(r);
        List<CartLine> lines = selectedLines(r, c);
        Township t = township(c.townshipId);
        long itemCost = cartTotal(lines), delivery = t == null ? 0 : t.fee;
        long tax = Math.round(itemCost * seed.commercialTaxPercent / 100.0);
        return o("totalCost", String.valueOf(itemCost), "totalCostText", ks(itemCost), "deliverFee", (int) delivery,
                "deliveryCostText", ks(delivery), "customer", preloadCustomer(c, t, c.address),
                "commercialTax", (double) seed.commercialTaxPercent, "commercialTaxText", seed.commercialTaxPercent + "%",
                "commercialTaxAmount", String.valueOf(tax), "commercialTaxAmountText", ks(tax),
                "customerCashBack", (double) c.reward, "customerCashBackText", ks(c.reward),
                "paymentTypeList", map(seed.paymentTypes, p -> o("paymentTypeId", (int) p.id, "name", p.name, "code", p.code,
                        "isOffline", p.offline ? 1 : 0, "imagePath", img(p.image))),
                "cartitemList", map(lines, l -> o("cartId", l.id, "itemId", (int) l.item.id, "itemName", l.item.product.name,
                        "itemImageUrl", img(l.item.photos.get(0)), "totalQuantity", l.qty, "unitPrice", String.valueOf(l.item.price),
                        "totalCost", String.valueOf(l.item.price * l.qty), "unitPriceText", ks(l.item.price))));
    }

    Object confirmOrder(Req r) {
        Customer c = me(r);
        List<CartLine> lines = selectedLines(r, c);
        PaymentType payment = payment(r.str("paymentTypeCode"));
        if (payment == null) throw fail("paymentTypeCode", "Please choose a payment type");
        Township t = township(r.num("townshipId", 0));
        if (t == null) throw fail("townshipId", "Please choose a township");
        String address = r.need("deliveryAddress", "Delivery address is required");
        long cashBack = r.num("cashBackAmount", 0);
        if (cashBack < 0 || cashBack > c.reward) throw fail("cashBackAmount", "You can use up to " + ks(c.reward) + " of cash back");
        lines.forEach(l -> checkStock(l.item, l.qty));
        long itemCost = cartTotal(lines);
        if (cashBack > itemCost) throw fail("cashBackAmount", "Cash back cannot exceed the item cost");
        Order o = order(c, map(lines, l -> line(l.item, l.qty)), payment, t, address, r.str("remark"), cashBack);
        lines.forEach(l -> l.item.stock -= l.qty);
        cart.removeAll(lines);
        c.reward -= cashBack;
        r.message = "Order " + o.no + " placed";
        long discount = o.originalCost - o.itemCost;
        return o("orderNo", o.no, "orderId", o.id, "itemCostText", ks(o.itemCost), "deliveryCostText", ks(o.delivery),
                "totalCostText", ks(o.total()), "orderQrCodeUrl", img("qr-" + o.no),
                "paymentURL", payment.offline || payment.paymentUrl == null ? null : payment.paymentUrl + "?order=" + o.no,
                "orderItemList", orderItems(o), "orderStatusCode", o.status, "orderStatusDesc", ORDER_STATUS[o.status], "remark", o.remark,
                "commercialTax", (double) seed.commercialTaxPercent, "commercialTaxText", seed.commercialTaxPercent + "%",
                "commercialTaxAmountText", ks(o.tax), "cashBackAmount", (double) o.cashBack,
                "originalTotalCostText", discount > 0 ? ks(o.total() + discount) : null, "discountText", discount > 0 ? "-" + ks(discount) : null);
    }

    private Object orderList(Customer c, Predicate<Order> which) {
        List<Order> mine = filter(orders, o -> o.customerId == c.id && which.test(o));
        mine.sort(Comparator.comparingLong((Order o) -> -o.at));
        return o("orderResponses", map(mine, o -> o("orderId", o.id, "orderCodeNo", o.no, "orderedDate", dateText(o.at),
                "totalCost", ks(o.total()), "paymentType", o.payment.name, "orderStatusDesc", ORDER_STATUS[o.status])));
    }

    Object activeOrders(Req r) {
        return orderList(me(r), o -> o.status <= 2);
    }

    private static LocalDate date(String text, LocalDate otherwise, String field) {
        if (text == null || text.trim().isEmpty()) return otherwise;
        String t = text.trim();
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "dd MMM yyyy", "d MMM yyyy"}) {
            DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern, Locale.US);
            for (String candidate : new String[]{t, t.length() > 10 ? t.substring(0, 10) : t}) {
                try {
                    return LocalDate.parse(candidate, f);
                } catch (DateTimeParseException ignored) {
                }
            }
        }
        throw fail(field, "Invalid date: " + text);
    }

    Object orderHistory(Req r) {
        Customer c = me(r);
        LocalDate today = LocalDate.now();
        LocalDate start = date(r.str("startDate"), today.minusMonths(1), "startDate");
        LocalDate end = date(r.str("endDate"), today, "endDate");
        if (end.isBefore(start)) throw fail("endDate", "The end date is before the start date");
        return orderList(c, o -> {
            LocalDate d = Instant.ofEpochMilli(o.at).atZone(ZoneId.systemDefault()).toLocalDate();
            return !d.isBefore(start) && !d.isAfter(end);
        });
    }

    Object orderDetail(Req r) {
        Customer c = me(r);
        Order o = myOrder(r, c);
        long discount = o.originalCost - o.itemCost;
        return o("orderId", o.id, "orderNo", o.no, "itemCostText", ks(o.itemCost), "deliveryFeeText", ks(o.delivery),
                "totalCostText", ks(o.total()), "orderQrCodeUrl", img("qr-" + o.no), "paymentTypeName", o.payment.name,
                "ratingPoint", o.rating, "review", o.review, "orderStatusDesc", ORDER_STATUS[o.status],
                "customer", preloadCustomer(c, o.township, o.address), "itemList", orderItems(o), "remark", o.remark,
                "commercialTax", (double) seed.commercialTaxPercent, "commercialTaxAmount", (double) o.tax, "commercialTaxAmountText", ks(o.tax),
                "cashBackAmount", (double) o.cashBack, "cashBackAmountText", ks(o.cashBack),
                "discountText", discount > 0 ? "-" + ks(discount) : null, "originalTotalCostText", discount > 0 ? ks(o.total() + discount) : null);
    }

    Object rateOrder(Req r) {
        Customer c = me(r);
        Order o = myOrder(r, c);
        int rating = (int) r.num("rating", 0);
        if (rating < 1 || rating > 5) throw fail("rating", "Please give 1 to 5 stars");
        String review = r.str("review") == null ? "" : r.str("review").trim();
        if (o.rating == 0) {
            for (Product p : o.lines.stream().map(l -> l.item.product).distinct().collect(Collectors.toList())) {
                p.ratings[5 - rating]++;
                if (!review.isEmpty()) p.reviews.add(review);
            }
        }
        o.rating = rating;
        o.review = review;
        r.message = "Thank you for your rating";
        return null;
    }

    // Locations and shops

    private Object stateList(Predicate<Ref> which) {
        return o("stateList", map(filter(seed.states, which), s -> o("id", s.id, "stateName", s.name)));
    }

    Object states(Req r) {
        return stateList(s -> true);
    }

    Object statesWithShops(Req r) {
        return stateList(s -> seed.shops.stream().anyMatch(x -> x.active && x.stateId == s.id));
    }

    Object shops(Req r) {
        long stateId = r.num("stateId", 0);
        return o("shopLocationList", map(filter(seed.shops, s -> stateId <= 0 || s.stateId == stateId), s -> o("id", s.id,
                "stateId", s.stateId, "stateName", state(s.stateId).name, "name", s.name, "phoneNumber", s.phone, "email", s.email,
                "address", s.address, "latitude", s.lat, "longitude", s.lng, "status", s.active ? 1 : 0, "description", s.description,
                "imgPath", img(s.image), "openingHour", s.openingHour)));
    }

    private Object cityList(Predicate<City> which) {
        return o("cityList", map(filter(seed.cities, which), c -> o("id", c.id, "cityName", c.name)));
    }

    Object cities(Req r) {
        return cityList(c -> true);
    }

    Object citiesByState(Req r) {
        long stateId = r.num("stateId", 0);
        return cityList(c -> c.stateId == stateId);
    }

    private Object townshipList(Predicate<Township> which) {
        return o("townshipList", map(filter(seed.townships, which), t -> o("id", t.id, "townshipName", t.name, "zoneId", t.zoneId,
                "deliveryFee", (double) t.fee, "deliveryFeeDesc", ks(t.fee))));
    }

    Object townshipsByCity(Req r) {
        long cityId = r.num("cityId", 0);
        return townshipList(t -> t.cityId == cityId);
    }

    Object townshipsByState(Req r) {
        long stateId = r.num("stateId", 0);
        return townshipList(t -> city(t.cityId) != null && city(t.cityId).stateId == stateId);
    }

    // Articles and comments

    private Article article(Req r) {
        Article a = find(seed.articles, r.num("articleId", -1));
        if (a == null) throw fail("articleId", "Article not found");
        return a;
    }

    private long postedAt(Article a) {
        return System.currentTimeMillis() - a.hoursAgo * HOUR;
    }

    private Map<String, Object> articleRow(Article a, Customer c) {
        return o("articleId", a.id, "createdById", 0L, "createdByName", a.author, "createdByImageUrl", img(a.authorImage),
                "title", a.title, "content", a.content, "articleImageUrl", img(a.image), "timeAgo", timeAgo(postedAt(a)),
                "commentCount", a.comments.size(), "likeCount", a.likedBy.size(), "customerLikeStatus", c != null && a.likedBy.contains(c.id),
                "facebookShareUrl", seed.shareUrl + "artId/" + a.id);
    }

    Object articles(Req r) {
        Customer c = caller(r, false);
        return o("articleResponses", map(seed.articles, a -> articleRow(a, c)));
    }

    Object articleDetail(Req r) {
        Article a = article(r);
        Customer c = caller(r, false);
        return o("articleId", a.id, "articleTitle", a.title, "articleContent", a.content, "articleImageUrl", img(a.image),
                "userName", a.author, "userImageUrl", img(a.authorImage), "timeAgo", timeAgo(postedAt(a)),
                "commentCount", a.comments.size(), "cmtCount", a.comments.size(), "likeCount", a.likedBy.size(),
                "customerLikeStatus", c != null && a.likedBy.contains(c.id), "facebookShareUrl", seed.shareUrl + "artId/" + a.id);
    }

    Object likeArticle(Req r) {
        Customer c = me(r);
        Article a = article(r);
        boolean wasLiked = a.likedBy.remove(c.id);
        if (!wasLiked) a.likedBy.add(c.id);
        r.message = wasLiked ? "Like removed" : "Liked";
        return articleRow(a, c);
    }

    private Object commentList(Article a) {
        return o("commentList", map(a.comments, k -> {
            Customer author = customers.get(k.customerId);
            return o("commentId", k.id, "customerId", k.customerId, "customerName", author == null ? "" : author.name,
                    "customerImageUrl", author == null ? null : img(author.image), "comment", k.text, "timeAgo", timeAgo(k.at), "likeCount", 0);
        }));
    }

    Object comments(Req r) {
        return commentList(article(r));
    }

    Object postComment(Req r) {
        Customer c = me(r);
        Article a = article(r);
        Comment k = new Comment();
        k.id = nextId++;
        k.customerId = c.id;
        k.text = r.need("comment", "Comment cannot be empty");
        k.at = System.currentTimeMillis();
        a.comments.add(k);
        r.message = "Comment posted";
        return commentList(a);
    }

    // Notifications, support, version

    Object notifications(Req r) {
        return o("notiResponses", map(seed.notifications, n -> o("id", n.id, "title", n.title, "notiText", n.text,
                "shortDescription", n.summary, "notiImage", img(n.image), "summaryImage", img(n.image),
                "notiDateTime", dateText(System.currentTimeMillis() - n.hoursAgo * HOUR))));
    }

    Object notificationDetail(Req r) {
        Notice n = find(seed.notifications, r.num("notiId", -1));
        if (n == null) throw fail("notiId", "Notification not found");
        return o("id", n.id, "title", n.title, "notiText", n.text, "notiImage", img(n.image),
                "notiDateTime", dateText(System.currentTimeMillis() - n.hoursAgo * HOUR));
    }

    Object support(Req r) {
        return o("faqUrl", seed.support.faqUrl, "aboutUsUrl", seed.support.aboutUsUrl, "contactList", seed.support.contacts);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    Object versionCheck(Req r) {
        Version v = seed.version;
        String sent = r.str("version") != null ? r.str("version") : r.header("version");
        boolean update = sent != null && compareVersions(sent.trim(), v.version) < 0;
        return o("id", v.id, "isVersionUpdate", update, "title", v.title, "description", v.description, "deviceType", "1",
                "deviceTypeDesc", "Android", "version", v.version, "dowloadURL", v.downloadUrl);
    }
}
