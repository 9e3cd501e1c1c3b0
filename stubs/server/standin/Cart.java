package standin;

import standin.Catalogue.Branch;
import standin.Catalogue.Variant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Store.fail;
import static standin.Store.money;
import static standin.Store.r2;
import static standin.Store.s;

/**
 * Part of the stand-in API server (the real backend does not exist here).
 * Cart operations and the price arithmetic shared with orders. A cart holds
 * items of one store only. Prices include GST: amountWithoutGst = total / (1 + gst%), and
 * TotalGstAmount = total - amountWithoutGst. Called with the Store's lock held.
 */
public class Cart {

    /** Money totals of a cart or an order. */
    public static class Totals {
        /** total quantity */
        public int count;
        /** Σ actual price × qty; Σ discount price × qty; their difference (shown as the product discount) */
        public double actual, selling, savings;
        /** store discount once actual reaches the store's threshold; promo code discount */
        public double shopping, promo;
        /** what the goods cost: selling - shopping - promo, GST included, and its split */
        public double total, withoutGst, gst;
        /** some line asks for more than the stock left */
        public boolean overStock;
    }

    private final Store store;
    private final Catalogue cat;

    Cart(Store store, Catalogue cat) {
        this.store = store;
        this.cat = cat;
    }

    /** The store of a cart's items, or null for an empty cart. */
    Branch branchOf(Map<String, Integer> cart) {
        for (String id : cart.keySet()) {
            Variant v = cat.variants.get(id);
            if (v != null) {
                return cat.branch(v.product.branch_id);
            }
        }
        return null;
    }

    /** The store whose settings apply to this cart now: its items' store, else the first store. */
    Branch branchOrFirst(Map<String, Integer> cart) {
        Branch b = branchOf(cart);
        return b != null ? b : cat.firstBranch();
    }

    /** lines: {actual unit price, discount unit price, quantity} */
    static Totals totals(Branch b, List<double[]> lines, double promo) {
        Totals t = new Totals();
        for (double[] l : lines) {
            t.count += (int) l[2];
            t.actual += l[0] * l[2];
            t.selling += l[1] * l[2];
        }
        t.actual = r2(t.actual);
        t.selling = r2(t.selling);
        t.savings = r2(t.actual - t.selling);
        if (b != null && b.shopping_discount_above > 0 && t.actual >= b.shopping_discount_above) {
            t.shopping = r2(t.selling * b.shopping_discount_percent / 100);
        }
        t.promo = r2(promo);
        t.total = r2(Math.max(0, t.selling - t.shopping - t.promo));
        double gst = b == null ? 0 : b.gst_percent;
        t.withoutGst = r2(t.total / (1 + gst / 100));
        t.gst = r2(t.total - t.withoutGst);
        return t;
    }

    Totals totals(Map<String, Integer> cart, String key) {
        List<double[]> lines = new ArrayList<>();
        boolean over = false;
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Variant v = cat.variants.get(e.getKey());
            if (v != null) {
                lines.add(new double[] {v.actual_price, v.discount_price, e.getValue()});
                over |= e.getValue() > cat.available(v, key);
            }
        }
        Totals t = totals(branchOf(cart), lines, 0);
        t.overStock = over;
        return t;
    }

    /** The cart named by user_id (else device_id); null when the request names neither or an unknown user. */
    private String cartError(Map<String, String> f) {
        String userId = s(f, "user_id");
        if (userId.isEmpty() && s(f, "device_id").isEmpty()) {
            return "user_id or device_id is required";
        }
        return !userId.isEmpty() && store.user(userId) == null ? "User not found" : null;
    }

    /** add_to_cart reply with the cart's totals. */
    /** The fields a cart line shares in my_cart and in the checkout's order details. */
    static Map<String, Object> line(Variant v, int quantity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("product_id", v.product.id);
        m.put("product_weight_id", v.id);
        m.put("weight_id", v.weight_id);
        m.put("quantity", String.valueOf(quantity));
        m.put("product_name", v.product.name);
        m.put("product_image", v.image());
        m.put("product_unit", v.unit());
        m.put("package_name", v.package_name);
        m.put("product_actual_price", money(v.actual_price));
        m.put("product_discount_price", money(v.discount_price));
        m.put("discount_per", v.discountPer());
        return m;
    }

    private Map<String, Object> addReply(int success, String message, Map<String, Integer> cart, String key, int qty) {
        Totals t = totals(cart, key);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("message", message);
        r.put("updated_quantity", String.valueOf(qty));
        r.put("count", String.valueOf(t.count));
        r.put("total_price", money(t.total));
        r.put("discount_price_total", money(t.savings));
        r.put("actual_price_total", money(t.actual));
        r.put("shopping_based_discount", money(t.shopping));
        r.put("amountWithoutGst", money(t.withoutGst));
        r.put("TotalGstAmount", money(t.gst));
        return r;
    }

    /** Quantity is the new absolute quantity of that variant (0 removes it). */
    Map<String, Object> addToCart(Map<String, String> f) {
        String error = cartError(f);
        if (error != null) {
            return fail(error);
        }
        Variant v = cat.variants.get(s(f, "product_weight_id"));
        if (v == null) {
            return fail("Product not found");
        }
        String qs = s(f, "quantity");
        if (!qs.matches("-?\\d{1,6}")) {
            return fail("Invalid quantity");
        }
        int qty = Math.max(0, Integer.parseInt(qs));
        String userId = s(f, "user_id");
        String deviceId = s(f, "device_id");
        String key = Store.cartKey(userId, deviceId);
        Map<String, Integer> cart = store.cart(userId, deviceId);
        int current = cart.getOrDefault(v.id, 0);
        Branch mine = branchOf(cart);
        Branch theirs = cat.branch(v.product.branch_id);
        if (qty > 0 && mine != null && mine != theirs) {
            return addReply(5, "Your cart has items from " + mine.name + ". Clear the cart to add items from "
                    + theirs.name + "?", cart, key, current);
        }
        int left = cat.available(v, key);
        if (qty > current && qty > left) {
            String message = left == 0 ? v.product.name + " is out of stock"
                    : "Only " + left + " of " + v.product.name + " (" + v.unit() + ") left in stock";
            return addReply(6, message, cart, key, current);
        }
        if (qty == 0) {
            cart.remove(v.id);
        } else {
            cart.put(v.id, qty);
        }
        cat.reservations.remove(key);
        return addReply(1, qty == 0 ? "Item removed from your cart" : "Cart updated", cart, key, qty);
    }

    /** Removes the line of product_weight_id (also when it was not in the cart). */
    Map<String, Object> deleteItem(Map<String, String> f) {
        String error = cartError(f);
        if (error != null) {
            return fail(error);
        }
        Variant v = cat.variants.get(s(f, "product_weight_id"));
        if (v == null) {
            return fail("Product not found");
        }
        String key = Store.cartKey(s(f, "user_id"), s(f, "device_id"));
        Map<String, Integer> cart = store.cart(s(f, "user_id"), s(f, "device_id"));
        cart.remove(v.id);
        cat.reservations.remove(key);
        Totals t = totals(cart, key);
        Map<String, Object> r = Store.ok("Item removed from your cart");
        r.put("count", String.valueOf(t.count));
        r.put("total_price", money(t.total));
        r.put("actual_price", money(t.actual));
        r.put("discount_price", money(t.savings));
        r.put("shopping_based_discount", money(t.shopping));
        r.put("TotalGstAmount", money(t.gst));
        r.put("amountWithoutGst", money(t.withoutGst));
        r.put("updated_quantity", "0");
        return r;
    }

    Map<String, Object> clear(Map<String, String> f) {
        String error = cartError(f);
        if (error != null) {
            return fail(error);
        }
        store.cart(s(f, "user_id"), s(f, "device_id")).clear();
        cat.reservations.remove(Store.cartKey(s(f, "user_id"), s(f, "device_id")));
        return Store.ok("Your cart has been cleared");
    }

    /** All lines at once (the app sends offset "0" only); an empty cart has data null. */
    Map<String, Object> myCart(Map<String, String> f) {
        String error = cartError(f);
        String userId = s(f, "user_id");
        String deviceId = s(f, "device_id");
        Map<String, Integer> cart = error != null ? new LinkedHashMap<>() : store.cart(userId, deviceId);
        cart.keySet().removeIf(id -> !cat.variants.containsKey(id));
        String key = Store.cartKey(userId, deviceId);
        Set<String> favs = userId.isEmpty() || error != null ? Set.of() : cat.favourites(userId);
        Totals t = totals(cart, key);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Variant v = cat.variants.get(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("branch_id", v.product.branch_id);
            m.putAll(line(v, e.getValue()));
            m.put("avail_quantity", String.valueOf(cat.available(v, key)));
            m.put("is_favourite", favs.contains(v.id) ? "1" : "0");
            data.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", data.isEmpty() ? "0" : "1");
        r.put("message", error != null ? error : data.isEmpty() ? "Your cart is empty" : "Cart");
        r.put("discount_price_total", money(t.savings));
        r.put("actual_price_total", money(t.actual));
        r.put("shopping_based_discount", money(t.shopping));
        r.put("count", String.valueOf(t.count));
        r.put("total_price", money(t.total));
        r.put("amountWithoutGst", money(t.withoutGst));
        r.put("TotalGstAmount", money(t.gst));
        r.put("show_qty_alert", t.overStock);
        r.put("data", data.isEmpty() ? null : data);
        return r;
    }

    /** Holds the cart's quantities for this user until checkout, unreserve or a cart change. */
    Map<String, Object> reserve(Map<String, String> f) {
        String userId = s(f, "user_id");
        if (store.user(userId) == null) {
            return reserveReply(0, "User not found", 0);
        }
        String key = Store.cartKey(userId, "");
        Map<String, Integer> cart = store.cart(userId, "");
        Totals t = totals(cart, key);
        if (t.count == 0) {
            return reserveReply(0, "Your cart is empty", 0);
        }
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Variant v = cat.variants.get(e.getKey());
            if (v != null && e.getValue() > cat.available(v, key)) {
                return reserveReply(0, "Only " + cat.available(v, key) + " of " + v.product.name + " ("
                        + v.unit() + ") left in stock", t.count);
            }
        }
        cat.reservations.put(key, new LinkedHashMap<>(cart));
        return reserveReply(1, "Quantity reserved", t.count);
    }

    Map<String, Object> unreserve(Map<String, String> f) {
        String userId = s(f, "user_id");
        if (store.user(userId) == null) {
            return reserveReply(0, "User not found", 0);
        }
        boolean had = cat.reservations.remove(Store.cartKey(userId, "")) != null;
        return reserveReply(1, had ? "Reservation released" : "Nothing was reserved",
                totals(store.cart(userId, ""), Store.cartKey(userId, "")).count);
    }

    private static Map<String, Object> reserveReply(int success, String message, int count) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("message", message);
        r.put("cart_count", String.valueOf(count));
        return r;
    }
}
