package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend API server: the operations the app calls over HTTP on 127.0.0.1,
 * with the state in a {@link Store} seeded from stubs/server/seed.json. Each operation is
 * POST {baseUrl}&lt;path&gt; with form fields (completeProfile: multipart); uploaded images are served
 * at GET /api_v3/uploads/&lt;name&gt;. OTPs and new passwords are printed on the console, and tests
 * read them with {@link #lastOtp} and {@link #lastPassword}.
 */
public class ApiServer {

    interface Op {
        Map<String, Object> run(Map<String, String> fields, Map<String, Store.Upload> files);
    }

    private static final class Route {
        final boolean envelope;
        final Op op;

        Route(boolean envelope, Op op) {
            this.envelope = envelope;
            this.op = op;
        }
    }

    private static final String API = "/api_v3/api/";
    private static final String UPLOADS = "/api_v3/uploads/";

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final boolean log = Boolean.getBoolean("standin.log");
    private volatile long lastReply;

    private ApiServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store.setUploadsUrl("http://127.0.0.1:" + http.getAddress().getPort() + UPLOADS);

        // "true" = the app's model wraps the reply in "responsedata"
        route("check_branch", false, (f, u) -> store.checkBranch());
        route("user_login", true, (f, u) -> store.userLogin(f));
        route("user_register", true, (f, u) -> store.userRegister(f));
        route("user_forgot_password", true, (f, u) -> store.forgotPassword(f));
        route("sendOtpLogin", false, (f, u) -> store.sendOtpLogin(f));
        route("VarifyOtpLogin", true, (f, u) -> store.verifyOtpLogin(f));
        route("completeProfile", true, (f, u) -> store.completeProfile(f, u.get("profileimage")));
        route("userprofile_info", true, (f, u) -> store.userProfileInfo(f));
        route("verify_mobile", false, (f, u) -> store.verifyMobile(f));
        route("verify_mobile_verification_code", false, (f, u) -> store.verifyMobileCode(f));
        route("user_change_password", true, (f, u) -> store.changePassword(f));
        route("push_notify", true, (f, u) -> store.pushNotify(f));
        route("delete_user", true, (f, u) -> store.deleteUser(f));
        route("contactus", true, (f, u) -> store.contactUs(f));
        route("about_us", true, (f, u) -> store.aboutUs(f));
        route("logout", true, (f, u) -> store.logout(f));
        route("feedback_add", true, (f, u) -> store.feedbackAdd(f));
        route("appDetails", true, (f, u) -> store.appDetails(f));
        Catalogue cat = store.catalogue;
        route("vendor_list", false, (f, u) -> cat.vendorList(f));
        route("banner_promotion_list", true, (f, u) -> cat.bannerPromotionList(f));
        route("vendor_category_list", false, (f, u) -> cat.categoryList(f));
        route("vendor_subcategory_list", false, (f, u) -> cat.subcategoryList(f));
        route("product_list", false, (f, u) -> cat.productList(f, false));
        route("filter_search", false, (f, u) -> cat.productList(f, true));
        route("get_filter_list", false, (f, u) -> cat.filterList(f));
        route("product_search", false, (f, u) -> cat.productSearch(f));
        route("product_detail", true, (f, u) -> cat.productDetail(f));
        route("get_offer_varient_listing", true, (f, u) -> cat.offerVariantList(f));
        route("wishlist_item_add_remove", false, (f, u) -> cat.wishlistToggle(f));
        route("wishlist", true, (f, u) -> cat.wishlist(f));
        route("active_branch_list", true, (f, u) -> cat.activeBranchList(f));
        Cart cart = store.cartOps;
        route("add_to_cart", true, (f, u) -> cart.addToCart(f));
        route("delete_my_cart_item", true, (f, u) -> cart.deleteItem(f));
        route("delete_cart", true, (f, u) -> cart.clear(f));
        route("my_cart", true, (f, u) -> cart.myCart(f));
        route("set_reserve_quantity", true, (f, u) -> cart.reserve(f));
        route("unreserve_product_userwise", true, (f, u) -> cart.unreserve(f));
        Addresses addresses = store.addresses;
        route("user_details", true, (f, u) -> addresses.userDetails(f));
        route("user_address_add", true, (f, u) -> addresses.addAddress(f));
        route("user_address_update", true, (f, u) -> addresses.updateAddress(f));
        route("user_address_delete", true, (f, u) -> addresses.deleteAddress(f));
        route("set_default_address", false, (f, u) -> addresses.setDefaultAddress(f));
        Orders orders = store.orders;
        route("time_slot_list", true, (f, u) -> orders.timeSlots(f));
        route("validate_promocode", true, (f, u) -> orders.validatePromo(f));
        route("checkout", true, (f, u) -> orders.checkout(f));
        route("my_orders", true, (f, u) -> orders.myOrders(f));
        route("my_order_details", true, (f, u) -> orders.orderDetails(f));
        route("cancle_order", true, (f, u) -> orders.cancel(f));
        route("order_status", false, (f, u) -> orders.orderStatus(f));
        // payment backends (§5): JSON bodies; the app's Paytm URL has "api//paytm_payment_new"
        route("make_payment_new", false, (f, u) -> store.payments.makePayment(f));
        route("paytm_payment_new", false, (f, u) -> store.payments.paytmPayment(f));
        http.start();
    }

    private void route(String path, boolean envelope, Op op) {
        routes.put(path, new Route(envelope, op));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed file named by -Dstandin.seed. */
    public static ApiServer start(int port) {
        String seed = System.getProperty("standin.seed", "stubs/server/seed.json");
        try {
            return start(port, Store.load(Paths.get(seed), Boolean.getBoolean("standin.single_store")));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stand-in server (seed " + seed + ")", e);
        }
    }

    public static ApiServer start(int port, Store store) {
        try {
            return new ApiServer(store, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public Store store() {
        return store;
    }

    /** The last OTP made for that number (country code with or without "+"), or null. */
    public String lastOtp(String countryCode, String phone) {
        return store.lastOtp(countryCode, phone);
    }

    /** The last password made by forgot-password for that email, or null. */
    public String lastPassword(String email) {
        return store.lastPassword(email);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 0);
        ApiServer server = start(port);
        System.out.println("stand-in API server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    /** When the server last answered (System.currentTimeMillis()); tests wait for a quiet screen. */
    public long lastReplyAt() {
        return lastReply;
    }

    private void handle(HttpExchange ex) throws IOException {
        lastReply = System.currentTimeMillis();
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(UPLOADS) && (method.equals("GET") || method.equals("HEAD"))) {
                serveUpload(ex, path.substring(UPLOADS.length()));
                return;
            }
            String name = path.startsWith(API) ? path.substring(API.length()).replaceAll("^/+", "") : null;
            Route route = name == null ? null : routes.get(name);
            if (route == null) {
                send(ex, 404, message("unknown operation"));
                return;
            }
            if (!method.equals("POST")) {
                send(ex, 405, message("use POST"));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, Store.Upload> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            readBody(ex, fields, files);
            String vendorId = Store.s(fields, "vendor_id");
            Map<String, Object> reply;
            synchronized (store) {
                // the home screens load nothing else until the banners arrive, so they always answer
                boolean wrongVendor = !vendorId.isEmpty() && !vendorId.equals(store.vendorId())
                        && !name.equals("banner_promotion_list");
                reply = wrongVendor ? Store.fail("Unknown vendor") : route.op.run(fields, files);
            }
            if (log) {
                System.out.println("POST " + name + " " + fields.keySet() + " -> " + reply.get("success"));
            }
            send(ex, 200, route.envelope ? Collections.singletonMap("responsedata", reply) : reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, message(String.valueOf(e)));
        } finally {
            ex.close();
            lastReply = System.currentTimeMillis();
        }
    }

    private static Map<String, Object> message(String text) {
        return Collections.singletonMap("message", text);
    }

    private void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveUpload(HttpExchange ex, String name) throws IOException {
        Store.Upload up = store.upload(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (up == null) {
            send(ex, 404, message("no such file"));
            return;
        }
        String type = up.contentType != null && up.contentType.matches("[\\w.+-]+/[\\w.+-]+")
                ? up.contentType : URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(200, head ? -1 : up.bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(up.bytes);
            }
        }
    }

    // ---- request bodies ----

    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, Store.Upload> files)
            throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                throw new IOException("multipart body without boundary");
            }
            parseMultipart(body, m.group(1), fields, files);
        } else if (lower.contains("json")) {
            JsonElement root = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (root.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    /** application/x-www-form-urlencoded (also used for the query string). */
    static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** multipart/form-data: parts with a filename go to files, the others to fields (UTF-8 text). */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
            Map<String, Store.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            while (start < body.length && body[start] != '\n') {
                start++;
            }
            start++;
            int end = indexOf(body, next, start);
            if (end < 0) {
                break;
            }
            int headEnd = indexOf(body, blank, start - 2);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, end);
                String disposition = "";
                String contentType = null;
                for (String line : head.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String h = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    if (h.equals("content-disposition")) {
                        disposition = line.substring(colon + 1);
                    } else if (h.equals("content-type")) {
                        contentType = line.substring(colon + 1).trim();
                    }
                }
                Matcher n = NAME.matcher(disposition);
                if (n.find()) {
                    Matcher fn = FILENAME.matcher(disposition);
                    if (fn.find()) {
                        files.put(n.group(1), new Store.Upload(fn.group(1), contentType, content));
                    } else {
                        fields.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
