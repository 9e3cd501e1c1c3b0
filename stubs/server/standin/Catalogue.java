package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static standin.Store.fail;
import static standin.Store.money;
import static standin.Store.num;
import static standin.Store.s;

/**
 * Part of the stand-in API server (the real backend does not exist here).
 * The stores (branches), their catalogue (categories, subcategories, brands, products and variants
 * with their stock), banners, offers and the users' wishlists, and the read operations on them.
 * Called with the Store's lock held.
 */
public class Catalogue {

    /** A store of the vendor; the field names are the seed file's keys. */
    public static class Branch {
        public String id, name, address, phone, image, store_time, latitude, longitude, currency, currency_code,
                cart_minimum_value, isCOD, isOnlinePayment, selfPickUp, isShowDeliveryDateTime, paymentMethod,
                payment_key;
        public double gst_percent, delivery_charge, delivery_radius_km, free_delivery_above,
                shopping_discount_above, shopping_discount_percent;
    }

    public static class Category {
        public String id, branch_id, name, image;
        public List<Subcategory> subcategories = new ArrayList<>();
    }

    public static class Subcategory {
        public String id, name;
    }

    public static class Brand {
        public String id, name;
    }

    public static class Product {
        public String id, branch_id, category_id, subcategory_id, brand_id, name, image, status, about, content;
        public List<Variant> variants = new ArrayList<>();
    }

    /** A variant (the app's "product weight"); stock is the quantity on the shelf. */
    public static class Variant {
        public String id, weight_id, weight_no, weight_name, package_name, image;
        public double actual_price, discount_price;
        public int stock;
        transient Product product;

        /** e.g. "500 g" */
        public String unit() {
            return (weight_no + " " + weight_name).trim();
        }

        /** Whole-number discount in percent, e.g. "11" for 90 → 80. */
        public String discountPer() {
            return actual_price <= 0 ? "0"
                    : String.valueOf(Math.round((actual_price - discount_price) * 100 / actual_price));
        }

        public String image() {
            return image.isEmpty() ? product.image : image;
        }
    }

    /** type "2" opens a category, "3" a product. */
    public static class Banner {
        public String id, type, image, branch_id, category_id, product_id, variant_id;
    }

    /** type "2" lists its variants, any other type opens its (first) variant. */
    public static class Offer {
        public String id, type, title, image, branch_id;
        public List<String> variant_ids = new ArrayList<>();
    }

    /** A filter range; end "Above" (or "") means no upper bound. */
    public static class Range {
        public String id, start, end;

        boolean contains(double v) {
            return v >= num(start, 0) && v < num(end, Double.MAX_VALUE);
        }
    }

    /**
     * Sort keys of filter_search, as get_filter_list names them ("Sort By" group), in the dialog's
     * order: the screen ticks row 1, low_high, by default.
     */
    static final String[][] SORTS = {
        {"high_low", "Price - High to Low"}, {"low_high", "Price - Low to High"},
        {"discount", "Discount - High to Low"}, {"name_az", "Name - A to Z"}};

    static final int PAGE = 10;

    private final Store store;
    private final JsonObject vendor;
    final Map<String, Branch> branches = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Brand> brands = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Variant> variants = new LinkedHashMap<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Offer> offers = new ArrayList<>();
    final List<Range> priceRanges;
    final List<Range> discountRanges;
    /** user id → favourite variant ids */
    final Map<String, Set<String>> favourites = new HashMap<>();
    /** cart key → variant id → quantity held by set_reserve_quantity */
    final Map<String, Map<String, Integer>> reservations = new HashMap<>();

    Catalogue(Store store, JsonObject vendor, JsonObject seed, boolean singleStore) {
        this.store = store;
        this.vendor = vendor;
        Gson gson = new Gson();
        for (Branch b : list(gson, seed, "branches", Branch.class)) {
            if (!singleStore || branches.isEmpty()) {
                branches.put(b.id, b);
            }
        }
        for (Category c : list(gson, seed, "categories", Category.class)) {
            if (branches.containsKey(c.branch_id)) {
                categories.put(c.id, c);
            }
        }
        for (Brand b : list(gson, seed, "brands", Brand.class)) {
            brands.put(b.id, b);
        }
        for (Product p : list(gson, seed, "products", Product.class)) {
            if (branches.containsKey(p.branch_id) && categories.containsKey(p.category_id)) {
                p.image = Store.nz(p.image);
                p.status = p.status == null ? "1" : p.status;
                p.brand_id = Store.nz(p.brand_id);
                p.subcategory_id = Store.nz(p.subcategory_id);
                products.put(p.id, p);
                for (Variant v : p.variants) {
                    v.product = p;
                    v.image = Store.nz(v.image);
                    v.package_name = Store.nz(v.package_name);
                    v.weight_id = Store.nz(v.weight_id);
                    variants.put(v.id, v);
                }
            }
        }
        for (Banner b : list(gson, seed, "banners", Banner.class)) {
            if (branches.containsKey(b.branch_id)) {
                banners.add(b);
            }
        }
        for (Offer o : list(gson, seed, "offers", Offer.class)) {
            if (branches.containsKey(o.branch_id)) {
                offers.add(o);
            }
        }
        priceRanges = list(gson, vendor, "price_ranges", Range.class);
        discountRanges = list(gson, vendor, "discount_ranges", Range.class);
        if (seed.has("wishlist")) {
            for (JsonElement e : seed.getAsJsonArray("wishlist")) {
                JsonObject w = e.getAsJsonObject();
                String variant = w.get("variant_id").getAsString();
                if (variants.containsKey(variant)) {
                    favourites(w.get("user_id").getAsString()).add(variant);
                }
            }
        }
    }

    static <T> List<T> list(Gson gson, JsonObject o, String key, Class<T> type) {
        if (o == null || !o.has(key)) {
            return new ArrayList<>();
        }
        Type t = TypeToken.getParameterized(List.class, type).getType();
        return gson.fromJson(o.get(key), t);
    }

    // ---- lookups ----

    Branch branch(String id) {
        return branches.get(id);
    }

    Branch firstBranch() {
        return branches.values().iterator().next();
    }

    List<Category> categoriesOf(Branch b) {
        List<Category> r = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.branch_id.equals(b.id)) {
                r.add(c);
            }
        }
        return r;
    }

    int subcategoryCount(Branch b) {
        int n = 0;
        for (Category c : categoriesOf(b)) {
            n += c.subcategories.size();
        }
        return n;
    }

    List<Product> productsWhere(Predicate<Product> p) {
        List<Product> r = new ArrayList<>();
        for (Product x : products.values()) {
            if (p.test(x)) {
                r.add(x);
            }
        }
        return r;
    }

    Set<String> favourites(String userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Stock the holder of that cart may still take: the shelf less what other carts reserved. */
    int available(Variant v, String cartKey) {
        int n = v.stock;
        for (Map.Entry<String, Map<String, Integer>> e : reservations.entrySet()) {
            if (!e.getKey().equals(cartKey)) {
                n -= e.getValue().getOrDefault(v.id, 0);
            }
        }
        return Math.max(0, n);
    }

    /**
     * The category a request names in that store. The app sends the store id as the category id
     * when the store has one category with one subcategory, so a store with a single category
     * resolves to it.
     */
    Category resolveCategory(String categoryId, Branch b) {
        Category c = categories.get(categoryId);
        if (c != null) {
            return b == null || c.branch_id.equals(b.id) ? c : null;
        }
        if (b == null) {
            b = branch(categoryId);
        }
        if (b != null) {
            List<Category> all = categoriesOf(b);
            if (all.size() == 1) {
                return all.get(0);
            }
        }
        return null;
    }

    // ---- replies ----

    Map<String, Object> vendorList(Map<String, String> f) {
        String userId = s(f, "user_id");
        double lat = num(s(f, "latitude"), Double.NaN);
        double lng = num(s(f, "longitude"), Double.NaN);
        List<Branch> list = new ArrayList<>(branches.values());
        boolean near = !Double.isNaN(lat) && !Double.isNaN(lng);
        if (near) {
            list.sort(Comparator.comparingDouble(b -> Store.distanceKm(lat, lng, b.latitude, b.longitude)));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Branch b : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("name", b.name);
            m.put("image", Store.nz(b.image));
            m.put("address", b.address);
            m.put("total_products", String.valueOf(productsWhere(p -> p.branch_id.equals(b.id)).size()));
            m.put("category_count", categoriesOf(b).size());
            m.put("subcategory_count", subcategoryCount(b));
            if (near) {
                m.put("distance", money(Store.distanceKm(lat, lng, b.latitude, b.longitude)));
            }
            data.add(m);
        }
        Branch cartBranch = store.cartOps.branchOf(store.cart(userId, s(f, "device_id")));
        Branch shown = cartBranch != null ? cartBranch : list.get(0);  // the nearest store
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", 1);
        r.put("message", "Stores");
        r.put("currency", shown.currency);
        r.put("cart_minimum_value", shown.cart_minimum_value);
        r.put("user_data", store.userDataFor(userId, s(f, "device_id")));
        r.put("data", data);
        return r;
    }

    /** Banners and offers of all stores (the request names none). */
    Map<String, Object> bannerPromotionList(Map<String, String> f) {
        List<Map<String, Object>> offerList = new ArrayList<>();
        for (Offer o : offers) {
            List<Variant> vs = offerVariants(o);
            if (vs.isEmpty()) {
                continue;
            }
            int best = 0;
            for (Variant v : vs) {
                best = Math.max(best, Integer.parseInt(v.discountPer()));
            }
            Variant first = vs.get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("type", o.type);
            m.put("image", o.image.isEmpty() ? first.image() : o.image);
            m.put("offer_title", o.title);
            m.put("offer_percent", (o.type.equals("2") ? "Up to " : "") + best + "% off");
            m.put("product_varient_id", o.type.equals("2") ? "" : first.id);
            m.put("product_id", o.type.equals("2") ? "" : first.product.id);
            m.put("branch_id", o.branch_id);
            offerList.add(m);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Banner b : banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("image", Store.nz(b.image));
            m.put("type", b.type);
            m.put("vendor_id", b.branch_id);
            Category c = categories.get(Store.nz(b.category_id));
            Variant v = variants.get(Store.nz(b.variant_id));
            if (b.type.equals("2") && c != null) {
                m.put("category_id", c.id);
                m.put("category_name", c.name);
                m.put("product_varient_id", "");
                m.put("product_id", "");
            } else if (b.type.equals("3") && v != null) {
                m.put("category_id", v.product.category_id);
                m.put("category_name", categories.get(v.product.category_id).name);
                m.put("product_varient_id", v.id);
                m.put("product_id", v.product.id);
            } else {
                continue;
            }
            data.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("message", "Banners and offers");
        r.put("offer_list", offerList);
        r.put("data", data);
        return r;
    }

    List<Variant> offerVariants(Offer o) {
        List<Variant> r = new ArrayList<>();
        for (String id : o.variant_ids) {
            Variant v = variants.get(id);
            if (v != null) {
                r.add(v);
            }
        }
        return o.type.equals("2") || r.isEmpty() ? r : r.subList(0, 1);
    }

    Map<String, Object> categoryList(Map<String, String> f) {
        Branch b = branch(s(f, "branch_id"));
        if (b == null) {
            Map<String, Object> r = fail("Store not found");
            r.put("data", new ArrayList<>());
            return r;
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Category c : categoriesOf(b)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("image", Store.nz(c.image));
            m.put("total_product", String.valueOf(productsWhere(p -> p.category_id.equals(c.id)).size()));
            m.put("category_id", c.id);
            data.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", 1);
        r.put("message", data.isEmpty() ? "No categories" : "Categories");
        r.put("currency", b.currency);
        r.put("cart_minimum_value", b.cart_minimum_value);
        r.put("user_data", store.userDataFor(s(f, "user_id"), s(f, "device_id")));
        r.put("data", data);
        return r;
    }

    Map<String, Object> subcategoryList(Map<String, String> f) {
        Category c = resolveCategory(s(f, "category_id"), branch(s(f, "branch_id")));
        List<Map<String, Object>> data = new ArrayList<>();
        if (c != null) {
            for (Subcategory sc : c.subcategories) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", sc.id);
                m.put("name", sc.name);
                data.add(m);
            }
        }
        Map<String, Object> r = data.isEmpty() ? fail("No subcategories found") : Store.ok("Subcategories");
        r.put("data", data);
        return r;
    }

    /** The product list, plain (filtered = false) or filtered (filtered = true). */
    Map<String, Object> productList(Map<String, String> f, boolean filtered) {
        Branch b = branch(s(f, "branch_id"));
        Category c = resolveCategory(s(f, "category_id"), b);
        if (b == null && c != null) {
            b = branch(c.branch_id);
        }
        final Branch shop = b;
        String sub = s(f, "subcategory_id");
        List<Product> list;
        if (c == null && !(s(f, "defualt_product").equals("1") && b != null)) {
            list = new ArrayList<>();
        } else {
            list = productsWhere(p -> (c == null ? p.branch_id.equals(shop.id) : p.category_id.equals(c.id))
                    && (sub.isEmpty() || p.subcategory_id.equals(sub)));
        }
        if (filtered) {
            list = filter(list, f);
        }
        return productPage(list, Store.intOr(s(f, "offset"), 0), PAGE, b, f);
    }

    private List<Product> filter(List<Product> list, Map<String, String> f) {
        List<Range> prices = ranges(priceRanges, s(f, "price_id"));
        List<Range> discounts = ranges(discountRanges, s(f, "discount_id"));
        Set<String> brandIds = csv(s(f, "brand_id"));
        List<Product> r = new ArrayList<>();
        for (Product p : list) {
            boolean price = prices == null, discount = discounts == null;
            for (Variant v : p.variants) {
                price |= prices != null && prices.stream().anyMatch(x -> x.contains(v.discount_price));
                discount |= discounts != null && discounts.stream().anyMatch(x -> x.contains(num(v.discountPer(), 0)));
            }
            if (price && discount && (brandIds.isEmpty() || brandIds.contains(p.brand_id))) {
                r.add(p);
            }
        }
        String sort = s(f, "filter_search");
        Comparator<Product> byPrice = Comparator.comparingDouble(Catalogue::lowestPrice);
        Comparator<Product> cmp = null;
        switch (sort.isEmpty() ? "low_high" : sort) {
            case "low_high":
                cmp = byPrice;
                break;
            case "high_low":
                cmp = byPrice.reversed();
                break;
            case "discount":
                cmp = Comparator.comparingInt(Catalogue::bestDiscount).reversed();
                break;
            case "name_az":
                cmp = Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT));
                break;
            default:
                break;
        }
        if (cmp != null) {
            r.sort(cmp);
        }
        return r;
    }

    private static double lowestPrice(Product p) {
        double m = Double.MAX_VALUE;
        for (Variant v : p.variants) {
            m = Math.min(m, v.discount_price);
        }
        return m;
    }

    private static int bestDiscount(Product p) {
        int m = 0;
        for (Variant v : p.variants) {
            m = Math.max(m, Integer.parseInt(v.discountPer()));
        }
        return m;
    }

    /** The ranges a csv of ids names; null when the csv is empty (no filter). */
    private static List<Range> ranges(List<Range> all, String ids) {
        Set<String> set = csv(ids);
        if (set.isEmpty()) {
            return null;
        }
        List<Range> r = new ArrayList<>();
        for (Range x : all) {
            if (set.contains(x.id)) {
                r.add(x);
            }
        }
        return r;
    }

    static Set<String> csv(String v) {
        Set<String> r = new LinkedHashSet<>();
        for (String x : v.split(",")) {
            if (!x.trim().isEmpty()) {
                r.add(x.trim());
            }
        }
        return r;
    }

    /** PoductListResponse: one page (offset = page index) and the total count. */
    private Map<String, Object> productPage(List<Product> all, int page, int size, Branch b, Map<String, String> f) {
        String userId = s(f, "user_id");
        String deviceId = s(f, "device_id");
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = Math.max(0, page) * size; i < all.size() && data.size() < size; i++) {
            data.add(productJson(all.get(i), userId, deviceId));
        }
        Branch shown = b != null ? b : firstBranch();
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("success", all.isEmpty() ? "0" : "1");
        resp.put("message", all.isEmpty() ? "No products found" : "Products");
        resp.put("count", all.size());
        resp.put("currency", shown.currency);
        resp.put("cart_minimum_value", shown.cart_minimum_value);
        resp.put("data", data);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("responsedata", resp);
        r.put("user_data", store.userDataFor(userId, deviceId));
        return r;
    }

    /** ProductDetails with its variants as this user or device sees them (cart quantity, favourite). */
    Map<String, Object> productJson(Product p, String userId, String deviceId) {
        Map<String, Integer> cart = store.cart(userId, deviceId);
        String key = Store.cartKey(userId, deviceId);
        Set<String> favs = userId.isEmpty() ? Collections.emptySet() : favourites(userId);
        List<Map<String, Object>> weights = new ArrayList<>();
        for (Variant v : p.variants) {
            Map<String, Object> w = new LinkedHashMap<>();
            String avail = String.valueOf(available(v, key));
            w.put("id", v.id);
            w.put("weight_id", v.weight_id);
            w.put("unit", v.unit());
            w.put("package_name", v.package_name);
            w.put("actual_price", money(v.actual_price));
            w.put("discount_price", money(v.discount_price));
            w.put("discount_per", v.discountPer());
            w.put("quantity", String.valueOf(cart.getOrDefault(v.id, 0)));
            w.put("avialable_qunity", avail);
            w.put("avail_quantity", avail);
            w.put("variant_image", v.image());
            w.put("is_favourite", favs.contains(v.id) ? "1" : "0");
            w.put("whatsapp_share_url", Store.str(vendor, "share_url") + p.id + "?variant=" + v.id);
            w.put("variant_images", images(v.image(), p.image));  // its own picture, then the product's
            weights.add(w);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("category_id", p.category_id);
        m.put("subcategory_id", p.subcategory_id);
        m.put("branch_id", p.branch_id);
        m.put("brand_id", p.brand_id);
        m.put("brand_name", brands.containsKey(p.brand_id) ? brands.get(p.brand_id).name : "");
        m.put("status", p.status);
        m.put("whatsapp_flag", Store.str(vendor, "whatsapp_mobile").isEmpty() ? "0" : "1");
        m.put("mobile", Store.str(vendor, "whatsapp_mobile"));
        m.put("about", Store.nz(p.about));
        m.put("content", Store.nz(p.content));
        m.put("product_weight", weights);
        m.put("product_image", images(p.image));
        return m;
    }

    private static List<Map<String, Object>> images(String... urls) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (String url : new LinkedHashSet<>(List.of(urls))) {
            if (!url.isEmpty()) {
                r.add(Collections.singletonMap("image", url));
            }
        }
        return r;
    }

    /** Exactly four groups; index 2 (Brand) gets the app's search box. */
    Map<String, Object> filterList(Map<String, String> f) {
        Branch b = branch(s(f, "branch_id"));
        Category c = resolveCategory(s(f, "category_id"), b);
        List<Map<String, Object>> sorts = new ArrayList<>();
        for (int i = 0; i < SORTS.length; i++) {
            sorts.add(filterItem(String.valueOf(i + 1), SORTS[i][0], SORTS[i][1], "", "", "", ""));
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Range x : priceRanges) {
            prices.add(filterItem(x.id, x.start + "-" + x.end, "", x.start, x.end, "", ""));
        }
        List<Map<String, Object>> discounts = new ArrayList<>();
        for (Range x : discountRanges) {
            discounts.add(filterItem(x.id, x.start + "-" + x.end + " %", "", "", "", x.start, x.end));
        }
        Set<String> brandIds = new HashSet<>();
        for (Product p : products.values()) {
            if (c != null ? p.category_id.equals(c.id) : b == null || p.branch_id.equals(b.id)) {
                brandIds.add(p.brand_id);
            }
        }
        List<Map<String, Object>> brandItems = new ArrayList<>();
        for (Brand x : brands.values()) {
            if (brandIds.contains(x.id)) {
                brandItems.add(filterItem(x.id, x.name, "", "", "", "", ""));
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(group("Sort By", sorts));
        groups.add(group("Price", prices));
        groups.add(group("Brand", brandItems));
        groups.add(group("Discount", discounts));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("message", "Filters");
        r.put("data", groups);
        return r;
    }

    private static Map<String, Object> group(String name, List<Map<String, Object>> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("filter_name", name);
        m.put("data", items);
        return m;
    }

    private static Map<String, Object> filterItem(String id, String name, String title, String startPrice,
            String endPrice, String startDiscount, String endDiscount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("title", title);
        m.put("start_price", startPrice);
        m.put("end_price", endPrice);
        m.put("start_discount", startDiscount);
        m.put("end_discount", endDiscount);
        return m;
    }

    /** Names containing the text (any case), in one store or, with no branch_id, in all. */
    @SuppressWarnings("unchecked")
    Map<String, Object> productSearch(Map<String, String> f) {
        String text = s(f, "product_name").toLowerCase(Locale.ROOT);
        String branchId = s(f, "branch_id");
        Branch b = branch(branchId);
        List<Product> list = text.isEmpty() || (!branchId.isEmpty() && b == null) ? new ArrayList<>()
                : productsWhere(p -> p.name.toLowerCase(Locale.ROOT).contains(text)
                        && (b == null || p.branch_id.equals(b.id)));
        // the search screen has no paging: every match comes in one reply
        Map<String, Object> r = productPage(list, 0, Math.max(1, list.size()), b, f);
        if (text.isEmpty()) {
            ((Map<String, Object>) r.get("responsedata")).put("message", "Please enter a product name");
        }
        return r;
    }

    Map<String, Object> productDetail(Map<String, String> f) {
        Product p = products.get(s(f, "product_id"));
        if (p == null) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("success", "0");
            r.put("message", "Product not found");
            return r;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("message", "Product details");
        r.put("data", productJson(p, s(f, "user_id"), s(f, "device_id")));
        return r;
    }

    Map<String, Object> offerVariantList(Map<String, String> f) {
        Offer o = null;
        for (Offer x : offers) {
            if (x.id.equals(s(f, "offer_id"))) {
                o = x;
            }
        }
        if (o == null) {
            Map<String, Object> r = fail("Offer not found");
            r.put("data", new ArrayList<>());
            return r;
        }
        String userId = s(f, "user_id");
        String deviceId = s(f, "device_id");
        Map<String, Integer> cart = store.cart(userId, deviceId);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Variant v : offerVariants(o)) {
            Map<String, Object> m = variantRow(v, Store.cartKey(userId, deviceId));
            m.put("quantity", String.valueOf(cart.getOrDefault(v.id, 0)));
            data.add(m);
        }
        Map<String, Object> r = Store.ok(o.title);
        r.put("data", data);
        return r;
    }

    /** The variant row shared by offer lists and wishlists. */
    Map<String, Object> variantRow(Variant v, String cartKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", v.product.name);
        m.put("image", v.image());
        m.put("price", money(v.actual_price));
        m.put("discount_price", money(v.discount_price));
        m.put("discount_per", v.discountPer());
        m.put("weight_no", v.weight_no);
        m.put("weight_name", v.weight_name);
        m.put("available_quantity", String.valueOf(available(v, cartKey)));
        m.put("product_varient_id", v.id);
        m.put("product_id", v.product.id);
        m.put("branch_id", v.product.branch_id);
        return m;
    }

    Map<String, Object> wishlistToggle(Map<String, String> f) {
        Map<String, Object> r = new LinkedHashMap<>();
        String flag = s(f, "is_favourite");
        Variant v = variants.get(s(f, "product_varient_id"));
        String error = store.user(s(f, "user_id")) == null ? "Please log in to use the wishlist"
                : v == null ? "Product not found"
                : !flag.equals("1") && !flag.equals("0") ? "is_favourite must be 1 or 0" : null;
        if (error != null) {
            r.put("success", "0");
            r.put("is_favourite", "0");
            r.put("messages", error);
            return r;
        }
        Set<String> favs = favourites(s(f, "user_id"));
        if (flag.equals("1")) {
            favs.add(v.id);
        } else {
            favs.remove(v.id);
        }
        r.put("success", "1");
        r.put("is_favourite", flag);
        r.put("messages", flag.equals("1") ? "Added to your wishlist" : "Removed from your wishlist");
        return r;
    }

    Map<String, Object> wishlist(Map<String, String> f) {
        String userId = s(f, "user_id");
        String branchId = s(f, "branch_id");
        if (store.user(userId) == null) {
            Map<String, Object> r = fail("User not found");
            r.put("data", new ArrayList<>());
            return r;
        }
        Map<String, Integer> cart = store.cart(userId, "");
        List<Map<String, Object>> data = new ArrayList<>();
        for (String id : favourites(userId)) {
            Variant v = variants.get(id);
            if (v == null || (!branchId.isEmpty() && !v.product.branch_id.equals(branchId))) {
                continue;
            }
            Map<String, Object> m = variantRow(v, Store.cartKey(userId, ""));
            m.put("my_cart_quantity", String.valueOf(cart.getOrDefault(v.id, 0)));
            m.put("is_favourite", "1");
            m.put("product_weight_id", v.id);
            m.put("vendor_id", v.product.branch_id);  // the app opens the product in this store
            data.add(m);
        }
        Map<String, Object> r = Store.ok(data.isEmpty() ? "Your wishlist is empty" : "Wishlist");
        r.put("data", data);
        return r;
    }

    Map<String, Object> activeBranchList(Map<String, String> f) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Branch b : branches.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("name", b.name);
            data.add(m);
        }
        Map<String, Object> r = Store.ok("Stores");
        r.put("data", data);
        return r;
    }
}
