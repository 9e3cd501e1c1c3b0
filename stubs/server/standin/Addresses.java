package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import standin.Cart.Totals;
import standin.Catalogue.Branch;
import standin.Catalogue.Variant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Store.fail;
import static standin.Store.money;
import static standin.Store.num;
import static standin.Store.s;

/**
 * Part of the stand-in API server (the real backend does not exist here).
 * Delivery addresses and their delivery charges, and user_details, the checkout screens' data
 * Called with the Store's lock held.
 */
public class Addresses {

    public static class Address {
        public String id, user_id, name, address, landmark, city, state, country, pincode, phone, latitude,
                longitude, status;
    }

    private final Store store;
    private final Catalogue cat;
    final List<Address> addresses = new ArrayList<>();
    private int nextAddressId = 1;

    Addresses(Store store, Catalogue cat, JsonObject seed) {
        this.store = store;
        this.cat = cat;
        for (Address a : Catalogue.list(new Gson(), seed, "addresses", Address.class)) {
            fill(a);
            addresses.add(a);
            nextAddressId = Math.max(nextAddressId, Store.intOr(a.id, 0) + 1);
        }
    }

    static void fill(Address a) {
        a.name = Store.nz(a.name);
        a.address = Store.nz(a.address);
        a.landmark = Store.nz(a.landmark);
        a.city = Store.nz(a.city);
        a.state = Store.nz(a.state);
        a.country = Store.nz(a.country);
        a.pincode = Store.nz(a.pincode);
        a.phone = Store.nz(a.phone);
        a.latitude = Store.nz(a.latitude);
        a.longitude = Store.nz(a.longitude);
        a.status = a.status == null ? "0" : a.status;
    }

    static Address copy(Address a) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(a), Address.class);
    }

    List<Address> addressesOf(String userId) {
        List<Address> r = new ArrayList<>();
        for (Address a : addresses) {
            if (a.user_id.equals(userId)) {
                r.add(a);
            }
        }
        return r;
    }

    Address address(String userId, String id) {
        for (Address a : addresses) {
            if (a.user_id.equals(userId) && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** "N" outside the store's delivery radius, "0" when free, else the charge with 2 decimals. */
    static String deliveryCharge(Address a, Branch b, double goods) {
        double lat = num(a.latitude, Double.NaN);
        double lng = num(a.longitude, Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)
                || Store.distanceKm(lat, lng, b.latitude, b.longitude) > b.delivery_radius_km) {
            return "N";
        }
        if (b.delivery_charge <= 0 || (b.free_delivery_above > 0 && goods >= b.free_delivery_above)) {
            return "0";
        }
        return money(b.delivery_charge);
    }

    private List<Map<String, Object>> addressList(String userId, Branch b, double goods) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Address a : addressesOf(userId)) {
            Map<String, Object> m = addressJson(a);
            m.put("delivery_charge", deliveryCharge(a, b, goods));
            r.add(m);
        }
        return r;
    }

    static Map<String, Object> addressJson(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("name", a.name);
        m.put("address", a.address);
        m.put("landmark", a.landmark);
        m.put("city", a.city);
        m.put("state", a.state);
        m.put("country", a.country);
        m.put("pincode", a.pincode);
        m.put("phone", a.phone);
        m.put("user_id", a.user_id);
        m.put("latitude", a.latitude);
        m.put("longitude", a.longitude);
        m.put("status", a.status);
        return m;
    }

    /**
     * One reply for both shapes (AddressResponse and ConfirmOrderMainModel): the addresses with
     * the delivery charge of the cart's store, that store's checkout settings and the cart lines.
     */
    Map<String, Object> userDetails(Map<String, String> f) {
        String userId = s(f, "id").isEmpty() ? s(f, "user_id") : s(f, "id");
        boolean known = store.user(userId) != null;
        Map<String, Integer> cart = known ? store.cart(userId, "") : new LinkedHashMap<>();
        String key = Store.cartKey(userId, "");
        Branch b = store.cartOps.branchOrFirst(cart);
        Totals t = store.cartOps.totals(cart, key);

        Map<String, Object> vendor = new LinkedHashMap<>();
        vendor.put("id", b.id);
        vendor.put("isShowDeliveryDateTime", b.isShowDeliveryDateTime);
        vendor.put("isCOD", b.isCOD);
        vendor.put("isOnlinePayment", b.isOnlinePayment);
        vendor.put("store_time", b.store_time);
        vendor.put("selfPickUp", b.selfPickUp);
        vendor.put("publish_key", Payments.encryptKey(Store.nz(b.payment_key)));
        vendor.put("paymentMethod", b.paymentMethod);
        vendor.put("currency_code", b.currency_code);
        vendor.put("name", b.name);
        vendor.put("address", b.address);

        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Variant v = cat.variants.get(e.getKey());
            if (v == null) {
                continue;
            }
            Map<String, Object> m = Cart.line(v, e.getValue());
            m.put("available_quantity", String.valueOf(cat.available(v, key)));
            lines.add(m);
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("confirm_order_view_carts", lines);
        details.put("total_price", money(t.total));
        details.put("shopping_based_discount", money(t.shopping));

        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("user_address_data", addressList(userId, b, t.total));
        userData.put("confirm_order_user_dat_vendor_details", vendor);
        userData.put("confirm_order_user_data_order_details", details);
        Map<String, Object> r = known ? Store.ok("User details") : fail("User not found");
        r.put("user_data", userData);
        return r;
    }

    private Map<String, Object> addressReply(Map<String, Object> r, String userId) {
        Map<String, Integer> cart = store.cart(userId, "");
        Totals t = store.cartOps.totals(cart, Store.cartKey(userId, ""));
        Branch b = store.cartOps.branchOrFirst(cart);
        r.put("user_data", Map.of("user_address_data", addressList(userId, b, t.total)));
        return r;
    }

    /** Fills an address from the request; an error message, or null. */
    private static String edit(Address a, Map<String, String> f) {
        for (String k : new String[] {"name", "address", "landmark", "city", "state", "country", "pincode", "phone",
                "latitude", "longitude"}) {
            if (f.containsKey(k)) {
                String v = s(f, k);
                switch (k) {
                    case "name": a.name = v; break;
                    case "address": a.address = v; break;
                    case "landmark": a.landmark = v; break;
                    case "city": a.city = v; break;
                    case "state": a.state = v; break;
                    case "country": a.country = v; break;
                    case "pincode": a.pincode = v; break;
                    case "phone": a.phone = v; break;
                    case "latitude": a.latitude = v; break;
                    default: a.longitude = v; break;
                }
            }
        }
        if (a.name.isEmpty() || a.address.isEmpty()) {
            return "Please enter the name and the address";
        }
        if ((!a.latitude.isEmpty() && Double.isNaN(num(a.latitude, Double.NaN)))
                || (!a.longitude.isEmpty() && Double.isNaN(num(a.longitude, Double.NaN)))) {
            return "Invalid location";
        }
        return null;
    }

    Map<String, Object> addAddress(Map<String, String> f) {
        String userId = s(f, "user_id");
        if (store.user(userId) == null) {
            return addressReply(fail("User not found"), userId);
        }
        Address a = new Address();
        a.user_id = userId;
        fill(a);
        String error = edit(a, f);
        if (error != null) {
            return addressReply(fail(error), userId);
        }
        a.id = String.valueOf(nextAddressId++);
        a.status = addressesOf(userId).isEmpty() ? "1" : "0";
        addresses.add(a);
        Map<String, Object> r = Store.ok("Address added successfully");
        r.put("address_id", a.id);
        return addressReply(r, userId);
    }

    Map<String, Object> updateAddress(Map<String, String> f) {
        Address a = address(s(f, "user_id"), s(f, "id"));
        if (a == null) {
            return fail("Address not found");
        }
        Address edited = copy(a);
        String error = edit(edited, f);
        if (error != null) {
            return fail(error);
        }
        addresses.set(addresses.indexOf(a), edited);
        return Store.ok("Address updated successfully");
    }

    /** When the default goes, the first address left becomes the default. */
    Map<String, Object> deleteAddress(Map<String, String> f) {
        String userId = s(f, "user_id");
        Address a = address(userId, s(f, "id"));
        if (a == null) {
            return addressReply(fail("Address not found"), userId);
        }
        addresses.remove(a);
        List<Address> left = addressesOf(userId);
        if (a.status.equals("1") && !left.isEmpty()) {
            left.get(0).status = "1";
        }
        return addressReply(Store.ok("Address deleted successfully"), userId);
    }

    Map<String, Object> setDefaultAddress(Map<String, String> f) {
        String userId = s(f, "user_id");
        Address a = address(userId, s(f, "address_id"));
        if (a == null) {
            return fail("Address not found");
        }
        for (Address x : addressesOf(userId)) {
            x.status = x == a ? "1" : "0";
        }
        return Store.ok("Default address changed");
    }
}
