/*
 * Keeps the accounts, OTPs, carts, uploads and messages in memory after reading seed.json, and
 * nothing here writes them back to a file. OTPs and reset passwords are printed to standard output
 * and kept in lastOtps and lastPasswords, where lastOtp and lastPassword can read them back,
 * instead of being delivered to the user.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * State and operations of the stand-in API server, seeded from the plain data file seed.json. This
 * class holds the accounts (OTPs, passwords, messages...) and the carts; {@link Catalogue} (stores,
 * products, stock, wishlists), {@link Cart} (cart operations and totals), {@link Addresses}
 * (addresses, delivery charges), {@link Orders} (time slots, promo codes, checkout, orders) and
 * {@link Payments} (payment backends) hold the rest. Each operation takes the request's fields
 * and returns the reply object without its envelope; ApiServer adds "responsedata" where the app's
 * model has it, and runs every operation with this object's lock held.
 */
public class Store {

    /** One account; the field names are the seed file's keys. */
    public static class User {
        public String id, fname, lname, email, password, phone, country_code, mobile_verify,
                notification_status, login_type, user_gst_number, profileimage,
                facebook_token_id, gmail_token_id, device_id, device_token, device_type;
    }

    /** A file part received in a multipart request. */
    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final JsonObject vendor;
    final Catalogue catalogue;
    final Cart cartOps;
    final Addresses addresses;
    final Orders orders;
    final Payments payments;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** "login|+1 5550123" or "change|<user id>|+1 5550123" → the OTP still to be entered. */
    private final Map<String, String> pendingOtps = new HashMap<>();
    /** "+1 5550123" → the last OTP made for that number. */
    private final Map<String, String> lastOtps = new HashMap<>();
    /** lower-case email → the last password made by forgot-password. */
    private final Map<String, String> lastPasswords = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    /** Cart key ("u:<user id>" or "d:<device id>") → product_weight_id → quantity. */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final List<Map<String, String>> contactMessages = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextUserId = 1;
    private String uploadsUrl = "";

    public Store(JsonObject seed, boolean singleStore) {
        vendor = seed.getAsJsonObject("vendor");
        catalogue = new Catalogue(this, vendor, seed, singleStore);
        cartOps = new Cart(this, catalogue);
        Gson gson = new Gson();
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                User u = gson.fromJson(e, User.class);
                fillDefaults(u);
                users.put(u.id, u);
                nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
            }
        }
        addresses = new Addresses(this, catalogue, seed);
        orders = new Orders(this, catalogue, addresses, vendor, seed);
        payments = new Payments(catalogue);
    }

    public static Store load(Path seedFile, boolean singleStore) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject(), singleStore);
        }
    }

    // ---- reading state (for tests and the server) ----

    public String vendorId() {
        return vendor.get("vendor_id").getAsString();
    }

    public synchronized String lastOtp(String countryCode, String phone) {
        return lastOtps.get(cc(countryCode) + " " + digits(phone));
    }

    public synchronized String lastPassword(String email) {
        return lastPasswords.get(email.trim().toLowerCase(Locale.ROOT));
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized User userByEmail(String email) {
        String e = email.trim();
        for (User u : users.values()) {
            if (!e.isEmpty() && u.email.equalsIgnoreCase(e)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<Map<String, String>> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    /**
     * The cart of a user (by id) or else of a guest device, created empty on first use: variant id
     * (product_weight_id) → quantity.
     */
    public synchronized Map<String, Integer> cart(String userId, String deviceId) {
        return carts.computeIfAbsent(cartKey(userId, deviceId), k -> new LinkedHashMap<>());
    }

    static String cartKey(String userId, String deviceId) {
        return userId != null && !userId.isEmpty() ? "u:" + userId : "d:" + nz(deviceId);
    }

    // ---- catalogue, stock and orders (for tests) ----

    public synchronized Catalogue.Branch branch(String id) {
        return catalogue.branch(id);
    }

    public synchronized Catalogue.Product product(String id) {
        return catalogue.products.get(id);
    }

    public synchronized Catalogue.Variant variant(String id) {
        return catalogue.variants.get(id);
    }

    /** Shelf stock of a variant (reservations not subtracted), or -1 for an unknown id. */
    public synchronized int stock(String variantId) {
        Catalogue.Variant v = variant(variantId);
        return v == null ? -1 : v.stock;
    }

    public synchronized void setStock(String variantId, int stock) {
        variant(variantId).stock = stock;
    }

    /** Quantities reserved by set_reserve_quantity for that user (empty when none). */
    public synchronized Map<String, Integer> reserved(String userId) {
        return new LinkedHashMap<>(catalogue.reservations.getOrDefault(cartKey(userId, ""), Map.of()));
    }

    /** Favourite variant ids of a user. */
    public synchronized Set<String> wishlist(String userId) {
        return new LinkedHashSet<>(catalogue.favourites(userId));
    }

    public synchronized List<Addresses.Address> addresses(String userId) {
        return addresses.addressesOf(userId);
    }

    public synchronized Orders.Order order(String orderId) {
        return orders.orders.get(orderId);
    }

    /** The order with that number (e.g. "ORD1002", as checkout returns it), or null. */
    public synchronized Orders.Order orderByNumber(String orderNo) {
        for (Orders.Order o : orders.orders.values()) {
            if (o.order_no.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** The user's orders, oldest first. */
    public synchronized List<Orders.Order> orders(String userId) {
        List<Orders.Order> r = new ArrayList<>();
        for (Orders.Order o : orders.orders.values()) {
            if (o.user_id.equals(userId)) {
                r.add(o);
            }
        }
        return r;
    }

    /** The last order placed (by checkout or the seed), or null. */
    public synchronized Orders.Order lastOrder() {
        Orders.Order last = null;
        for (Orders.Order o : orders.orders.values()) {
            last = o;
        }
        return last;
    }

    /**
     * Moves an order to a status ("1" new, "2" pending, "3" ready, "4" picked up, "5" on the way,
     * "8" delivered, "9" cancelled: the stock comes back). From "4" on, a delivery person of the
     * order's store is assigned (not for pick-up). False for an unknown order.
     */
    public synchronized boolean setOrderStatus(String orderId, String status) {
        Orders.Order o = order(orderId);
        if (o == null) {
            return false;
        }
        orders.setStatus(o, status);
        return true;
    }

    /** The delivery OTP of an order (shown in its details), or null. */
    public synchronized String orderOtp(String orderId) {
        Orders.Order o = order(orderId);
        return o == null ? null : o.verify_otp;
    }

    /** What the payment backends were asked for: payment intent id / Paytm orderId → fields. */
    public synchronized Map<String, Map<String, String>> payments() {
        return new LinkedHashMap<>(payments.requests);
    }

    /** The store's publish_key as user_details sends it (encrypted). */
    public synchronized String publishKey(String branchId) {
        return Payments.encryptKey(nz(branch(branchId).payment_key));
    }

    /** Makes appDetails announce another app version (its version_code). */
    public synchronized void setAppVersionCode(String versionCode) {
        vendor.getAsJsonObject("app").addProperty("version_code", versionCode);
    }

    /** URL prefix under which uploaded files are served, e.g. "http://127.0.0.1:8080/api_v3/uploads/". */
    public synchronized void setUploadsUrl(String url) {
        uploadsUrl = url;
    }

    // ---- operations ----

    /** Branches of the vendor; the counts are those of the stores' catalogues together. */
    public synchronized Map<String, Object> checkBranch() {
        int categories = 0;
        int subcategories = 0;
        for (Catalogue.Branch b : catalogue.branches.values()) {
            categories += catalogue.categoriesOf(b).size();
            subcategories += catalogue.subcategoryCount(b);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("vendor_count", catalogue.branches.size());
        r.put("category_count", categories);
        r.put("subcategory_count", subcategories);
        r.put("vendor_id", vendorId());
        r.put("branch_id", catalogue.firstBranch().id);
        return r;
    }

    /** Email and password. */
    public synchronized Map<String, Object> userLogin(Map<String, String> f) {
        User u = userByEmail(s(f, "email"));
        if (u == null) {
            return fail("No account found with this email");
        }
        if (u.password.isEmpty() || !u.password.equals(f.getOrDefault("password", ""))) {
            return fail("Incorrect password");
        }
        u.login_type = "0";
        touchDevice(u, f);
        adoptDeviceCart(u);
        return loggedIn(u, "Login successful");
    }

    /** Email registration (login_type "0") or social register-or-login ("1" Facebook, "2" Google). */
    public synchronized Map<String, Object> userRegister(Map<String, String> f) {
        String type = s(f, "login_type");
        if (type.equals("1") || type.equals("2")) {
            return socialLogin(f, type);
        }
        String email = s(f, "email");
        String password = f.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return fail("Email and password are required");
        }
        if (!email.contains("@")) {
            return fail("Please enter a valid email address");
        }
        if (userByEmail(email) != null) {
            return fail("An account with this email already exists");
        }
        String phone = digits(s(f, "phone"));
        String code = cc(s(f, "country_code"));
        if (!phone.isEmpty() && userByPhone(code, phone) != null) {
            return fail("This mobile number is already registered");
        }
        User u = newUser();
        u.fname = s(f, "fname");
        u.lname = s(f, "lname");
        u.email = email;
        u.password = password;
        u.phone = phone;
        u.country_code = code;
        u.login_type = "0";
        return ok("Registration successful. Please log in.");
    }

    private Map<String, Object> socialLogin(Map<String, String> f, String type) {
        String tokenKey = type.equals("1") ? "facebook_token_id" : "gmail_token_id";
        String token = s(f, tokenKey);
        String email = s(f, "email");
        if (token.isEmpty() && email.isEmpty()) {
            return fail("The social account gave no id or email");
        }
        User u = null;
        if (!token.isEmpty()) {
            for (User x : users.values()) {
                if (token.equals(type.equals("1") ? x.facebook_token_id : x.gmail_token_id)) {
                    u = x;
                }
            }
        }
        if (u == null && !email.isEmpty()) {
            u = userByEmail(email);
        }
        String message = "Login successful";
        if (u == null) {
            u = newUser();
            u.fname = s(f, "fname");
            u.lname = s(f, "lname");
            u.email = email;
            message = "Registration successful";
        }
        if (!token.isEmpty()) {
            if (type.equals("1")) {
                u.facebook_token_id = token;
            } else {
                u.gmail_token_id = token;
            }
        }
        u.login_type = type;
        touchDevice(u, f);
        adoptDeviceCart(u);
        return loggedIn(u, message);
    }

    /** Makes a new random password for the account. */
    public synchronized Map<String, Object> forgotPassword(Map<String, String> f) {
        User u = userByEmail(s(f, "email"));
        if (u == null) {
            return fail("No account found with this email");
        }
        String alphabet = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            pw.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        u.password = pw.toString();
        lastPasswords.put(u.email.toLowerCase(Locale.ROOT), u.password);
        System.out.println("New password for " + u.email + ": " + u.password);
        return ok("A new password has been sent to your email");
    }

    /** OTP for logging in with a mobile number. */
    public synchronized Map<String, Object> sendOtpLogin(Map<String, String> f) {
        String phone = digits(s(f, "phone"));
        if (phone.isEmpty()) {
            return fail("Please enter a mobile number");
        }
        String code = cc(s(f, "country_code"));
        pendingOtps.put("login|" + code + " " + phone, makeOtp(code, phone));
        return ok("OTP sent");
    }

    /** Logs in (or creates) the account with that mobile number. */
    public synchronized Map<String, Object> verifyOtpLogin(Map<String, String> f) {
        String phone = digits(s(f, "phone"));
        String code = cc(s(f, "country_code"));
        String key = "login|" + code + " " + phone;
        String otp = pendingOtps.get(key);
        if (phone.isEmpty() || otp == null || !otp.equals(s(f, "otp"))) {
            return fail("Invalid OTP");
        }
        pendingOtps.remove(key);
        User u = userByPhone(code, phone);
        if (u == null) {
            u = newUser();
            u.phone = phone;
            u.country_code = code;
        }
        u.mobile_verify = "1";
        u.login_type = "4";
        touchDevice(u, f);
        adoptDeviceCart(u);
        return loggedIn(u, "Login successful");
    }

    /** Updates name, email, GST number and optionally the profile image. */
    public synchronized Map<String, Object> completeProfile(Map<String, String> f, Upload image) {
        User u = users.get(s(f, "user_id"));
        if (u == null) {
            return fail("User not found");
        }
        String email = s(f, "email");
        if (!email.isEmpty()) {
            User other = userByEmail(email);
            if (other != null && other != u) {
                return fail("This email is already used by another account");
            }
            u.email = email;
        }
        if (f.containsKey("fname")) {
            u.fname = s(f, "fname");
        }
        if (f.containsKey("lname")) {
            u.lname = s(f, "lname");
        }
        if (f.containsKey("user_gst_number")) {
            u.user_gst_number = s(f, "user_gst_number");
        }
        if (image != null && image.bytes.length > 0) {
            String fn = image.filename == null ? "" : image.filename;
            int dot = fn.lastIndexOf('.');
            String ext = dot >= 0 && fn.length() - dot <= 5 ? fn.substring(dot).toLowerCase(Locale.ROOT) : ".jpg";
            String name = "profile_" + u.id + "_" + System.currentTimeMillis() + ext;
            uploads.put(name, image);
            u.profileimage = name;
        }
        touchDevice(u, f);
        return loggedIn(u, "Profile updated successfully");
    }

    public synchronized Map<String, Object> userProfileInfo(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        return u == null ? fail("User not found") : loggedIn(u, "User profile");
    }

    /** OTP for changing the user's mobile number (never sent back in the reply). */
    public synchronized Map<String, Object> verifyMobile(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        if (u == null) {
            return fail("User not found");
        }
        String phone = digits(s(f, "phone"));
        if (phone.isEmpty()) {
            return fail("Please enter a mobile number");
        }
        String code = cc(s(f, "country_code"));
        User other = userByPhone(code, phone);
        if (other != null && other != u) {
            return fail("This mobile number is already registered with another account");
        }
        pendingOtps.put("change|" + u.id + "|" + code + " " + phone, makeOtp(code, phone));
        Map<String, Object> r = ok("OTP sent");
        r.put("otp", "");
        return r;
    }

    /** Sets the new mobile number once the OTP is right. */
    public synchronized Map<String, Object> verifyMobileCode(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        String phone = digits(s(f, "phone"));
        String code = cc(s(f, "country_code"));
        String key = "change|" + (u == null ? "" : u.id) + "|" + code + " " + phone;
        String otp = pendingOtps.get(key);
        if (u == null) {
            return fail("User not found");
        }
        if (otp == null || !otp.equals(s(f, "otp"))) {
            return fail("Invalid OTP");
        }
        User other = userByPhone(code, phone);
        if (other != null && other != u) {
            return fail("This mobile number is already registered with another account");
        }
        pendingOtps.remove(key);
        u.phone = phone;
        u.country_code = code;
        u.mobile_verify = "1";
        return loggedIn(u, "Mobile number verified");
    }

    public synchronized Map<String, Object> changePassword(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        if (u == null) {
            u = userByEmail(s(f, "email"));
        }
        if (u == null) {
            return fail("User not found");
        }
        if (u.password.isEmpty() || !u.password.equals(f.getOrDefault("old_password", ""))) {
            return fail("Old password is incorrect");
        }
        String pw = f.getOrDefault("new_password", "");
        if (pw.isEmpty()) {
            return fail("Please enter a new password");
        }
        u.password = pw;
        return ok("Password changed successfully");
    }

    public synchronized Map<String, Object> pushNotify(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        String status = s(f, "status");
        if (u == null) {
            return fail("User not found");
        }
        if (!status.equals("0") && !status.equals("1")) {
            return fail("Status must be 0 or 1");
        }
        u.notification_status = status;
        return ok(status.equals("1") ? "Notifications turned on" : "Notifications turned off");
    }

    public synchronized Map<String, Object> deleteUser(Map<String, String> f) {
        User u = users.remove(s(f, "user_id"));
        if (u == null) {
            return fail("User not found");
        }
        carts.remove("u:" + u.id);
        catalogue.favourites.remove(u.id);
        catalogue.reservations.remove("u:" + u.id);
        addresses.addresses.removeIf(a -> a.user_id.equals(u.id));
        pendingOtps.keySet().removeIf(k -> k.startsWith("change|" + u.id + "|"));
        return ok("Your account has been deleted");
    }

    public synchronized Map<String, Object> contactUs(Map<String, String> f) {
        if (s(f, "message").isEmpty()) {
            return fail("Please enter a message");
        }
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[] {"name", "mobile", "email", "message"}) {
            m.put(k, s(f, k));
        }
        contactMessages.add(m);
        System.out.println("Contact message from " + m.get("name") + " <" + m.get("email") + ">: " + m.get("message"));
        return ok("Thank you, we will contact you soon");
    }

    public synchronized Map<String, Object> aboutUs(Map<String, String> f) {
        Map<String, Object> r = ok("About us");
        r.put("data", vendor.getAsJsonObject("about"));
        return r;
    }

    /** The device no longer gets this user's notifications. */
    public synchronized Map<String, Object> logout(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        if (u == null) {
            return fail("User not found");
        }
        u.device_token = "";
        return ok("Logged out");
    }

    public synchronized Map<String, Object> feedbackAdd(Map<String, String> f) {
        String like = s(f, "islike");
        if (like.isEmpty()) {
            return fail("Please choose like or dislike");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_id", s(f, "user_id"));
        m.put("islike", like);
        feedback.add(m);
        return ok("Thank you for your feedback");
    }

    public synchronized Map<String, Object> appDetails(Map<String, String> f) {
        Map<String, Object> r = ok("App details");
        r.put("data", vendor.getAsJsonObject("app"));
        return r;
    }

    // ---- helpers ----

    /** On login, a guest cart filled on this device becomes the user's cart if that one is empty. */
    private void adoptDeviceCart(User u) {
        Map<String, Integer> guest = carts.get(cartKey("", u.device_id));
        if (!u.device_id.isEmpty() && guest != null && !guest.isEmpty() && cart(u.id, "").isEmpty()) {
            cart(u.id, "").putAll(guest);
            guest.clear();
        }
    }

    /** user_data for a user, or for a guest (unknown or empty id): empty fields and the device's cart count. */
    public synchronized Map<String, Object> userDataFor(String userId, String deviceId) {
        User u = users.get(userId);
        if (u != null) {
            return userData(u);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[] {"id", "fname", "lname", "email", "phone", "country_code", "mobile_verify",
                "cart_item", "notification_status", "login_type", "user_gst_number", "profileimage"}) {
            d.put(k, "");
        }
        d.put("cart_item", String.valueOf(cartCount("", deviceId)));
        return d;
    }

    /** The user_data object of the login-type replies. */
    public synchronized Map<String, Object> userData(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("fname", u.fname);
        d.put("lname", u.lname);
        d.put("email", u.email);
        d.put("phone", u.phone);
        d.put("country_code", u.country_code);
        d.put("mobile_verify", u.mobile_verify);
        d.put("cart_item", String.valueOf(cartCount(u.id, u.device_id)));
        d.put("notification_status", u.notification_status);
        d.put("login_type", u.login_type);
        d.put("user_gst_number", u.user_gst_number);
        d.put("profileimage", u.profileimage.isEmpty() || u.profileimage.startsWith("http")
                ? u.profileimage : uploadsUrl + u.profileimage);
        return d;
    }

    /** Total quantity in the user's cart (or, for a guest, the device's cart). */
    public synchronized int cartCount(String userId, String deviceId) {
        int n = 0;
        for (int q : cart(userId, deviceId).values()) {
            n += q;
        }
        return n;
    }

    private Map<String, Object> loggedIn(User u, String message) {
        Map<String, Object> r = ok(message);
        r.put("user_data", userData(u));
        return r;
    }

    static Map<String, Object> ok(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", 1);
        r.put("message", message);
        return r;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", 0);
        r.put("message", message);
        return r;
    }

    private String makeOtp(String code, String phone) {
        String otp = String.format("%04d", random.nextInt(10000));
        lastOtps.put(code + " " + phone, otp);
        System.out.println("OTP for " + code + " " + phone + ": " + otp);
        return otp;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        fillDefaults(u);
        users.put(u.id, u);
        return u;
    }

    private User userByPhone(String code, String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone) && u.country_code.equals(code)) {
                return u;
            }
        }
        return null;
    }

    private static void touchDevice(User u, Map<String, String> f) {
        if (f.containsKey("device_id")) {
            u.device_id = s(f, "device_id");
        }
        if (f.containsKey("device_token")) {
            u.device_token = s(f, "device_token");
        }
        if (f.containsKey("device_type")) {
            u.device_type = s(f, "device_type");
        }
    }

    private static void fillDefaults(User u) {
        u.fname = nz(u.fname);
        u.lname = nz(u.lname);
        u.email = nz(u.email);
        u.password = nz(u.password);
        u.phone = digits(nz(u.phone));
        u.country_code = cc(nz(u.country_code));
        u.mobile_verify = u.mobile_verify == null ? "0" : u.mobile_verify;
        u.notification_status = u.notification_status == null ? "1" : u.notification_status;
        u.login_type = u.login_type == null ? "0" : u.login_type;
        u.user_gst_number = nz(u.user_gst_number);
        u.profileimage = nz(u.profileimage);
        u.facebook_token_id = nz(u.facebook_token_id);
        u.gmail_token_id = nz(u.gmail_token_id);
        u.device_id = nz(u.device_id);
        u.device_token = nz(u.device_token);
        u.device_type = nz(u.device_type);
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    /** A request field, trimmed; "" when absent. */
    static String s(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    /** "+1", "1" and " +1 " all become "+1"; "" stays "". */
    static String cc(String code) {
        String d = digits(code);
        return d.isEmpty() ? "" : "+" + d;
    }

    static String digits(String v) {
        return v == null ? "" : v.replaceAll("[^0-9]", "");
    }

    /** A string member of a JSON object, "" when absent. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(String v, double otherwise) {
        try {
            double d = Double.parseDouble(v.trim());
            return Double.isFinite(d) ? d : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static int intOr(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Money as the app parses it: "12.50". */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", r2(v));
    }

    /** Great-circle distance in km; a point given as text that is not a number is infinitely far. */
    static double distanceKm(double lat, double lng, String lat2, String lng2) {
        double la = num(nz(lat2), Double.NaN);
        double lo = num(nz(lng2), Double.NaN);
        if (Double.isNaN(la) || Double.isNaN(lo)) {
            return Double.MAX_VALUE;
        }
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(la);
        double dp = p2 - p1;
        double dl = Math.toRadians(lo - lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
