/*
 * Imitates the two payment backends and the publish_key cipher: makePayment and paytmPayment check
 * the branch and the amount, record each accepted request in requests under its payment intent id
 * or Paytm orderId, and reply with tokens made locally from SecureRandom rather than ones issued
 * by Stripe or Paytm.
 */
package standin;

import standin.Catalogue.Branch;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static standin.Store.money;
import static standin.Store.num;
import static standin.Store.s;

/**
 * Part of the stand-in API server (the real backend does not exist here).
 * The two payment backends PaymentFragment calls with JSON bodies (replies without an
 * envelope), and the cipher of the stores' publish_key. Called with the Store's lock held.
 */
public class Payments {

    private final Catalogue cat;
    private final Random random = new SecureRandom();
    /** payment intent id / Paytm orderId → what the backend was asked for */
    final Map<String, Map<String, String>> requests = new LinkedHashMap<>();

    Payments(Catalogue cat) {
        this.cat = cat;
    }

    private String token(int n) {
        String abc = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(abc.charAt(random.nextInt(abc.length())));
        }
        return sb.toString();
    }

    /** Stripe: {currency, amount (minor units), branch_id} → a payment intent for the PaymentSheet. */
    Map<String, Object> makePayment(Map<String, String> f) {
        Branch b = cat.branch(s(f, "branch_id"));
        double amount = num(s(f, "amount"), Double.NaN);
        String error = b == null ? "Unknown store" : !(amount >= 1) ? "Invalid amount"
                : s(f, "currency").isEmpty() ? "Currency is required" : null;
        if (error != null) {
            return Map.<String, Object>of("error", Map.of("message", error));
        }
        String id = "pi_" + token(24);
        Map<String, String> rec = new LinkedHashMap<>();
        rec.put("gateway", "stripe");
        rec.put("amount", String.valueOf(Math.round(amount)));
        rec.put("currency", s(f, "currency"));
        rec.put("branch_id", b.id);
        requests.put(id, rec);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("paymentIntent", id + "_secret_" + token(24));
        r.put("customer", "cus_" + token(14));
        r.put("ephemeralKey", "ek_test_" + token(32));
        r.put("publishableKey", Store.nz(b.payment_key));
        return r;
    }

    /** Paytm: {orderId, value, currency, branch_id, callbackUrl} → {body: {txnToken}}. */
    Map<String, Object> paytmPayment(Map<String, String> f) {
        Branch b = cat.branch(s(f, "branch_id"));
        double value = num(s(f, "value"), Double.NaN);
        String error = b == null ? "Unknown store" : !(value > 0) ? "Invalid amount"
                : s(f, "orderId").isEmpty() ? "orderId is required" : null;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("resultStatus", error == null ? "S" : "F");
        info.put("resultCode", error == null ? "0000" : "1001");
        info.put("resultMsg", error == null ? "Success" : error);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("resultInfo", info);
        if (error == null) {
            String txnToken = token(32);
            body.put("txnToken", txnToken);
            Map<String, String> rec = new LinkedHashMap<>();
            rec.put("gateway", "paytm");
            rec.put("amount", money(value));
            rec.put("currency", s(f, "currency"));
            rec.put("branch_id", b.id);
            rec.put("txnToken", txnToken);
            requests.put(s(f, "orderId"), rec);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("responseTimestamp", String.valueOf(System.currentTimeMillis()));
        head.put("version", "v1");
        r.put("head", head);
        r.put("body", body);
        return r;
    }

    // ---- publish_key ----

    private static SecretKeySpec aesKey() throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("YOUR_API_KEY".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /** AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256("YOUR_API_KEY"), standard Base64. */
    public static String encryptKey(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, aesKey());
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptKey(String encrypted) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, aesKey());
            return new String(c.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
