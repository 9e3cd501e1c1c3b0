package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Addresses.Address;
import standin.Cart.Totals;
import standin.Catalogue.Branch;
import standin.Catalogue.Variant;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static standin.Store.fail;
import static standin.Store.money;
import static standin.Store.num;
import static standin.Store.s;

/**
 * Part of the stand-in API server (the real backend does not exist here).
 * Time slots, promo codes, checkout, orders, their statuses and tracking.
 * Called with the Store's lock held.
 */
public class Orders {

    /** type "percent" (value %, at most max_discount when > 0) or "flat" (value); expires yyyy-MM-dd. */
    public static class Promo {
        public String code, type, expires, branch_id;
        public double value, max_discount, min_order;
        public boolean once_per_user;
    }

    public static class TimeSlot {
        public String id, start_time, end_time;
    }

    public static class DeliveryPerson {
        public String id, branch_id, name, phone_no, image, vehicle_name, vehicle_number;
    }

    /** An order line with the prices of the time of the order. */
    public static class Line {
        public String variant_id, product_id, name, image, unit, package_name, discount_per;
        public double actual_price, discount_price;
        public int quantity;
    }

    /**
     * Status: "1" new, "2" pending, "3" ready, "4" picked up by the driver, "5" on the way,
     * "8" delivered, "9" cancelled. Times are ISO local date-times.
     */
    public static class Order {
        public String id, order_no, user_id, branch_id, address_id, status, dt_added, update_date,
                delivery_person_id, verify_otp, isSelfPickup, payment_type, paymentMethod, payment_transaction_id,
                refundTxnId, time_slot_id, delivery_date, user_gst_number, promocode;
        public Address address;
        public List<Line> lines = new ArrayList<>();
        public double delivery_charge;
        public Totals totals;
    }

    static final Set<String> STATUSES = Set.of("1", "2", "3", "4", "5", "8", "9");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);

    private final Store store;
    private final Catalogue cat;
    private final Addresses addresses;
    final List<Promo> promos;
    final List<TimeSlot> slots;
    final List<DeliveryPerson> drivers;
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Random random = new SecureRandom();
    private int nextOrderId = 1001;

    Orders(Store store, Catalogue cat, Addresses addresses, JsonObject vendor, JsonObject seed) {
        this.store = store;
        this.cat = cat;
        this.addresses = addresses;
        Gson gson = new Gson();
        promos = Catalogue.list(gson, seed, "promo_codes", Promo.class);
        slots = Catalogue.list(gson, vendor, "time_slots", TimeSlot.class);
        drivers = Catalogue.list(gson, seed, "delivery_persons", DeliveryPerson.class);
        if (seed.has("orders")) {
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                Order o = gson.fromJson(e, Order.class);
                Branch b = cat.branch(o.branch_id);
                if (b == null) {
                    continue;
                }
                o.lines = new ArrayList<>();
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lines")) {
                    Variant v = cat.variants.get(l.getAsJsonObject().get("variant_id").getAsString());
                    if (v != null) {
                        o.lines.add(line(v, l.getAsJsonObject().get("quantity").getAsInt()));
                    }
                }
                Address a = addresses.address(o.user_id, Store.nz(o.address_id));
                o.address = a == null ? null : Addresses.copy(a);
                o.isSelfPickup = o.isSelfPickup == null ? "0" : o.isSelfPickup;
                o.verify_otp = o.verify_otp == null ? otp() : o.verify_otp;
                o.update_date = o.update_date == null ? o.dt_added : o.update_date;
                o.delivery_person_id = Store.nz(o.delivery_person_id);
                o.payment_type = o.payment_type == null ? "0" : o.payment_type;
                o.paymentMethod = Store.nz(o.paymentMethod);
                o.payment_transaction_id = Store.nz(o.payment_transaction_id);
                o.refundTxnId = Store.nz(o.refundTxnId);
                o.time_slot_id = Store.nz(o.time_slot_id);
                o.delivery_date = Store.nz(o.delivery_date);
                o.user_gst_number = Store.nz(o.user_gst_number);
                o.promocode = Store.nz(o.promocode);
                price(o, 0);
                o.delivery_charge = o.address == null ? 0
                        : num(Addresses.deliveryCharge(o.address, b, o.totals.total), 0);
                orders.put(o.id, o);
                nextOrderId = Math.max(nextOrderId, Store.intOr(o.id, 0) + 1);
            }
        }
    }

    private static Line line(Variant v, int qty) {
        Line l = new Line();
        l.variant_id = v.id;
        l.product_id = v.product.id;
        l.name = v.product.name;
        l.image = v.image();
        l.unit = v.unit();
        l.package_name = v.package_name;
        l.discount_per = v.discountPer();
        l.actual_price = v.actual_price;
        l.discount_price = v.discount_price;
        l.quantity = qty;
        return l;
    }

    private void price(Order o, double promo) {
        List<double[]> lines = new ArrayList<>();
        for (Line l : o.lines) {
            lines.add(new double[] {l.actual_price, l.discount_price, l.quantity});
        }
        o.totals = Cart.totals(cat.branch(o.branch_id), lines, promo);
    }

    private String otp() {
        return String.format("%04d", random.nextInt(10000));
    }

    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String shown(String iso) {
        try {
            return LocalDateTime.parse(iso).format(SHOWN);
        } catch (RuntimeException e) {
            return Store.nz(iso);
        }
    }

    // ---- time slots and promo codes ----

    TimeSlot slot(String id) {
        for (TimeSlot t : slots) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    Map<String, Object> timeSlots(Map<String, String> f) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (TimeSlot t : slots) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("start_time", t.start_time);
            m.put("end_time", t.end_time);
            data.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", data.isEmpty() ? "0" : "1");
        r.put("message", data.isEmpty() ? "No time slots" : "Time slots");
        r.put("data", data);
        return r;
    }

    Promo promo(String code) {
        for (Promo p : promos) {
            if (p.code.equalsIgnoreCase(code.trim())) {
                return p;
            }
        }
        return null;
    }

    /** The discount a code gives on this cart, or an error message (as a String). */
    private Object promoDiscount(String userId, String code, Branch b, Totals t) {
        Promo p = promo(code);
        if (p == null) {
            return "Invalid promo code";
        }
        if (LocalDate.parse(p.expires).isBefore(LocalDate.now())) {
            return "This promo code has expired";
        }
        if (t.count == 0) {
            return "Your cart is empty";
        }
        if (!Store.nz(p.branch_id).isEmpty() && !p.branch_id.equals(b.id)) {
            return "This promo code is not valid at " + b.name;
        }
        if (t.shopping > 0) {
            return "Promo codes cannot be combined with the cart discount";
        }
        if (t.total < p.min_order) {
            return "This promo code needs an order of at least " + b.currency + money(p.min_order);
        }
        if (p.once_per_user) {
            for (Order o : orders.values()) {
                if (o.user_id.equals(userId) && !o.status.equals("9")
                        && p.code.equalsIgnoreCase(Store.nz(o.promocode))) {
                    return "You have already used this promo code";
                }
            }
        }
        double d = p.type.equals("percent") ? t.total * p.value / 100 : p.value;
        if (p.type.equals("percent") && p.max_discount > 0) {
            d = Math.min(d, p.max_discount);
        }
        return Store.r2(Math.min(d, t.total));
    }

    /** Data = the discount amount, which the app subtracts from the total. */
    Map<String, Object> validatePromo(Map<String, String> f) {
        String userId = s(f, "user_id");
        String code = s(f, "promocode");
        Object d;
        if (store.user(userId) == null) {
            d = "Please log in to use a promo code";
        } else if (code.isEmpty()) {
            d = "Please enter a promo code";
        } else {
            Map<String, Integer> cart = store.cart(userId, "");
            d = promoDiscount(userId, code, store.cartOps.branchOrFirst(cart),
                    store.cartOps.totals(cart, Store.cartKey(userId, "")));
        }
        Map<String, Object> r = d instanceof String ? fail((String) d) : Store.ok("Promo code applied");
        r.put("data", d instanceof String ? "0" : money((Double) d));
        return r;
    }

    // ---- checkout and orders ----

    private static Map<String, Object> checkoutFail(String message, int cartCount) {
        Map<String, Object> r = fail(message);
        r.put("order_number", "");
        r.put("cart_count", String.valueOf(cartCount));
        return r;
    }

    /** Makes an order of the user's cart, lowers the stock and empties the cart. */
    Map<String, Object> checkout(Map<String, String> f) {
        Store.User u = store.user(s(f, "user_id"));
        if (u == null) {
            return checkoutFail("User not found", 0);
        }
        String key = Store.cartKey(u.id, "");
        Map<String, Integer> cart = store.cart(u.id, "");
        cart.keySet().removeIf(id -> !cat.variants.containsKey(id));
        Totals t = store.cartOps.totals(cart, key);
        if (t.count == 0) {
            return checkoutFail("Your cart is empty", 0);
        }
        Branch b = store.cartOps.branchOf(cart);
        String branchId = s(f, "branch_id");
        if (!branchId.isEmpty() && !branchId.equals(b.id)) {
            return checkoutFail("Your cart holds items of " + b.name, t.count);
        }
        if (!"1".equals(u.mobile_verify)) {
            return checkoutFail("Please verify your mobile number first", t.count);
        }
        if (t.overStock) {
            return checkoutFail("Some items are not available in the quantity you chose", t.count);
        }
        if (t.total < Store.intOr(b.cart_minimum_value, 0)) {
            return checkoutFail("The minimum order value is " + b.currency + b.cart_minimum_value, t.count);
        }
        boolean pickup = s(f, "isSelfPickup").equals("1");
        Address a = null;
        double delivery = 0;
        if (pickup) {
            if (!"1".equals(b.selfPickUp)) {
                return checkoutFail(b.name + " does not offer pick-up", t.count);
            }
        } else {
            a = addresses.address(u.id, s(f, "user_address_id"));
            if (a == null) {
                return checkoutFail("Please choose a delivery address", t.count);
            }
            String charge = Addresses.deliveryCharge(a, b, t.total);
            if (charge.equals("N")) {
                return checkoutFail("This address is outside the delivery area of " + b.name, t.count);
            }
            delivery = num(charge, 0);
        }
        String slotId = s(f, "time_slot_id");
        if (!pickup && "1".equals(b.isShowDeliveryDateTime) && slot(slotId) == null) {
            return checkoutFail("Please choose a delivery time slot", t.count);
        }
        if (!slotId.isEmpty() && slot(slotId) == null) {
            return checkoutFail("Unknown time slot", t.count);
        }
        String payment = s(f, "payment_type");
        if (payment.equals("0") ? !"1".equals(b.isCOD) : payment.equals("1") ? !"1".equals(b.isOnlinePayment) : true) {
            return checkoutFail("This payment type is not available at " + b.name, t.count);
        }
        if (payment.equals("1") && s(f, "payment_transaction_id").isEmpty()) {
            return checkoutFail("The payment has no transaction id", t.count);
        }
        double promo = 0;
        String code = s(f, "promocode");
        if (!code.isEmpty()) {
            Object d = promoDiscount(u.id, code, b, t);
            if (d instanceof String) {
                return checkoutFail((String) d, t.count);
            }
            promo = (Double) d;
        }

        Order o = new Order();
        o.id = String.valueOf(nextOrderId++);
        o.order_no = "ORD" + o.id;
        o.user_id = u.id;
        o.branch_id = b.id;
        o.address_id = a == null ? "" : a.id;
        o.address = a == null ? null : Addresses.copy(a);
        o.status = "1";
        o.dt_added = now();
        o.update_date = o.dt_added;
        o.delivery_person_id = "";
        o.verify_otp = otp();
        o.isSelfPickup = pickup ? "1" : "0";
        o.payment_type = payment;
        o.paymentMethod = s(f, "paymentMethod");
        o.payment_transaction_id = s(f, "payment_transaction_id");
        o.refundTxnId = s(f, "refundTxnId");
        o.time_slot_id = pickup ? "" : slotId;
        o.delivery_date = s(f, "delivery_date");
        o.user_gst_number = s(f, "user_gst_number");
        o.promocode = code.isEmpty() ? "" : promo(code).code;
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Variant v = cat.variants.get(e.getKey());
            o.lines.add(line(v, e.getValue()));
            v.stock -= e.getValue();
        }
        price(o, promo);
        o.delivery_charge = delivery;
        orders.put(o.id, o);
        cart.clear();
        cat.reservations.remove(key);
        System.out.println("Order " + o.order_no + " placed; delivery OTP " + o.verify_otp);
        Map<String, Object> r = Store.ok("Your order has been placed");
        r.put("order_number", o.order_no);
        r.put("cart_count", "0");
        return r;
    }

    static double grandTotal(Order o) {
        return Store.r2(o.totals.total + o.delivery_charge);
    }

    /** Newest first, 10 a page. */
    Map<String, Object> myOrders(Map<String, String> f) {
        String userId = s(f, "user_id");
        String status = s(f, "order_status");
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user_id.equals(userId) && (status.isEmpty() || o.status.equals(status))) {
                list.add(o);
            }
        }
        list.sort((x, y) -> y.dt_added.equals(x.dt_added)
                ? Integer.compare(Store.intOr(y.id, 0), Store.intOr(x.id, 0)) : y.dt_added.compareTo(x.dt_added));
        List<Map<String, Object>> data = new ArrayList<>();
        int page = Math.max(0, Store.intOr(s(f, "offset"), 0));
        for (int i = page * Catalogue.PAGE; i < list.size() && data.size() < Catalogue.PAGE; i++) {
            Order o = list.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", o.id);
            m.put("order_no", o.order_no);
            m.put("dt_added", shown(o.dt_added));
            m.put("total", money(grandTotal(o)));
            m.put("order_status", o.status);
            m.put("store_name", cat.branch(o.branch_id).name);
            data.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        boolean known = store.user(userId) != null;
        r.put("success", known ? "1" : "0");
        r.put("message", !known ? "User not found" : list.isEmpty() ? "No orders found" : "Orders");
        r.put("count", list.size());
        r.put("data", data);
        return r;
    }

    Map<String, Object> orderDetails(Map<String, String> f) {
        Order o = orders.get(s(f, "order_id"));
        if (o == null || !o.user_id.equals(s(f, "user_id"))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("success", "0");
            r.put("message", "Order not found");
            r.put("data", new ArrayList<>());
            return r;
        }
        Branch b = cat.branch(o.branch_id);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Line l : o.lines) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", l.name);
            m.put("image", l.image);
            m.put("price", money(l.discount_price));
            m.put("actual_price", money(l.actual_price));
            m.put("package_name", l.package_name);
            m.put("unit", l.unit);
            m.put("discount", l.discount_per);
            m.put("quantity", String.valueOf(l.quantity));
            m.put("product_varient_id", l.variant_id);
            m.put("product_id", l.product_id);
            m.put("vendor_id", o.branch_id);
            data.add(m);
        }
        Totals t = o.totals;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("message", "Order details");
        r.put("order_id", o.id);
        r.put("order_no", o.order_no);
        r.put("order_status", o.status);
        r.put("dt_added", shown(o.dt_added));
        r.put("verify_otp", o.verify_otp);
        r.put("isSelfPickup", o.isSelfPickup);
        r.put("store_name", b.name);
        r.put("vendor_address", b.address);
        r.put("count", String.valueOf(t.count));
        r.put("actual_price_total", money(t.actual));
        r.put("discount_price_total", money(t.savings));
        r.put("shopping_based_discount", money(t.shopping));
        r.put("instance_discount", money(t.promo));
        r.put("amountWithoutGst", money(t.withoutGst));
        r.put("TotalGstAmount", money(t.gst));
        r.put("delivery_charge", o.delivery_charge == 0 ? "0" : money(o.delivery_charge));
        r.put("total_price", money(grandTotal(o)));
        r.put("payment_type", o.payment_type);
        r.put("delivery_date", Store.nz(o.delivery_date));
        TimeSlot slot = slot(Store.nz(o.time_slot_id));
        r.put("time_slot", slot == null ? "" : slot.start_time + " - " + slot.end_time);
        r.put("address", o.address == null ? null : Addresses.addressJson(o.address));
        r.put("data", data);
        return r;
    }

    /** Only new, pending or ready orders (1/2/3); the stock comes back. */
    Map<String, Object> cancel(Map<String, String> f) {
        Order o = orders.get(s(f, "order_id"));
        if (o == null) {
            return fail("Order not found");
        }
        if (o.status.equals("9")) {
            return fail("This order is already cancelled");
        }
        if (!Set.of("1", "2", "3").contains(o.status)) {
            return fail("This order can no longer be cancelled");
        }
        setStatus(o, "9");
        return Store.ok("Your order has been cancelled");
    }

    /** Moves an order on; a driver of its store is assigned from status 4 on (not for pick-up). */
    void setStatus(Order o, String status) {
        if (!STATUSES.contains(status)) {
            throw new IllegalArgumentException("unknown order status " + status);
        }
        if (status.equals("9") && !o.status.equals("9")) {
            for (Line l : o.lines) {
                Variant v = cat.variants.get(l.variant_id);
                if (v != null) {
                    v.stock += l.quantity;
                }
            }
        }
        if (Set.of("4", "5", "8").contains(status) && !o.isSelfPickup.equals("1")
                && Store.nz(o.delivery_person_id).isEmpty()) {
            for (DeliveryPerson d : drivers) {
                if (d.branch_id.equals(o.branch_id) && Store.nz(o.delivery_person_id).isEmpty()) {
                    o.delivery_person_id = d.id;
                }
            }
        }
        o.status = status;
        o.update_date = now();
    }

    /** The driver of the order. */
    Map<String, Object> orderStatus(Map<String, String> f) {
        Order o = orders.get(s(f, "order_id"));
        DeliveryPerson d = null;
        for (DeliveryPerson x : drivers) {
            if (o != null && x.id.equals(o.delivery_person_id)) {
                d = x;
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        if (o == null || d == null) {
            r.put("success", "0");
            r.put("message", o == null ? "Order not found" : "No delivery person has been assigned to this order yet");
            return r;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", Store.nz(d.image));
        data.put("phone_no", d.phone_no);
        data.put("name", d.name);
        data.put("vehicle_name", d.vehicle_name);
        data.put("vehicle_number", d.vehicle_number);
        data.put("update_date", shown(o.update_date));
        data.put("order_status", o.status);
        r.put("success", "1");
        r.put("message", "Order status");
        r.put("data", data);
        return r;
    }

}
