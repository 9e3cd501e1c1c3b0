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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * State and operations of the stand-in API server (accounts, OTPs, passwords, messages...), seeded
 * from the plain data file seed.json. Each operation takes the request's fields and returns the reply
 * object without its envelope; ApiServer adds "responsedata" where the app's model has it.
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
    private final List<JsonObject> branches = new ArrayList<>();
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
        for (JsonElement b : seed.getAsJsonArray("branches")) {
            if (!singleStore || branches.isEmpty()) {
                branches.add(b.getAsJsonObject());
            }
        }
        Gson gson = new Gson();
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                User u = gson.fromJson(e, User.class);
                fillDefaults(u);
                users.put(u.id, u);
                nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
            }
        }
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

    /** The cart of a user (by id) or else of a guest device; created empty on first use. */
    public synchronized Map<String, Integer> cart(String userId, String deviceId) {
        String key = userId != null && !userId.isEmpty() ? "u:" + userId : "d:" + deviceId;
        return carts.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** URL prefix under which uploaded files are served, e.g. "http://127.0.0.1:8080/api_v3/uploads/". */
    public synchronized void setUploadsUrl(String url) {
        uploadsUrl = url;
    }

    // ---- operations (api.md numbers) ----

    /** #1: branches of the vendor. */
    public synchronized Map<String, Object> checkBranch() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("vendor_count", branches.size());
        r.put("category_count", vendor.has("category_count") ? vendor.get("category_count").getAsInt() : 0);
        r.put("subcategory_count", vendor.has("subcategory_count") ? vendor.get("subcategory_count").getAsInt() : 0);
        r.put("vendor_id", vendorId());
        r.put("branch_id", branches.isEmpty() ? "" : branches.get(0).get("id").getAsString());
        return r;
    }

    /** #2: email and password. */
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
        return loggedIn(u, "Login successful");
    }

    /** #3: email registration (login_type "0") or social register-or-login ("1" Facebook, "2" Google). */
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
        return loggedIn(u, message);
    }

    /** #4: makes a new random password for the account. */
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

    /** #5: OTP for logging in with a mobile number. */
    public synchronized Map<String, Object> sendOtpLogin(Map<String, String> f) {
        String phone = digits(s(f, "phone"));
        if (phone.isEmpty()) {
            return fail("Please enter a mobile number");
        }
        String code = cc(s(f, "country_code"));
        pendingOtps.put("login|" + code + " " + phone, makeOtp(code, phone));
        return ok("OTP sent");
    }

    /** #6: logs in (or creates) the account with that mobile number. */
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
        return loggedIn(u, "Login successful");
    }

    /** #7: updates name, email, GST number and optionally the profile image. */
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

    /** #8 */
    public synchronized Map<String, Object> userProfileInfo(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        return u == null ? fail("User not found") : loggedIn(u, "User profile");
    }

    /** #9: OTP for changing the user's mobile number (never sent back in the reply). */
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

    /** #10: sets the new mobile number once the OTP is right. */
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

    /** #11 */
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

    /** #44 */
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

    /** #45 */
    public synchronized Map<String, Object> deleteUser(Map<String, String> f) {
        User u = users.remove(s(f, "user_id"));
        if (u == null) {
            return fail("User not found");
        }
        carts.remove("u:" + u.id);
        pendingOtps.keySet().removeIf(k -> k.startsWith("change|" + u.id + "|"));
        return ok("Your account has been deleted");
    }

    /** #46 */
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

    /** #47 */
    public synchronized Map<String, Object> aboutUs(Map<String, String> f) {
        Map<String, Object> r = ok("About us");
        r.put("data", vendor.getAsJsonObject("about"));
        return r;
    }

    /** #48: the device no longer gets this user's notifications. */
    public synchronized Map<String, Object> logout(Map<String, String> f) {
        User u = users.get(s(f, "user_id"));
        if (u == null) {
            return fail("User not found");
        }
        u.device_token = "";
        return ok("Logged out");
    }

    /** #49 */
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

    /** #50 */
    public synchronized Map<String, Object> appDetails(Map<String, String> f) {
        Map<String, Object> r = ok("App details");
        r.put("data", vendor.getAsJsonObject("app"));
        return r;
    }

    // ---- helpers ----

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

    private static String nz(String v) {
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
}
