// Stand-in for the Java side of the bank-card module's native library (libdesrsa), which
// encrypts and signs request fields and decrypts secure answers. It lets the code run against the
// stand-in server: a(map, context) gives the fields as JSON text in the clear, a(map) its SHA-256
// in hex as the signature, and a(dto, context) the answer's encMsg as it came.
package evlavo.android.piggy.jni;

import android.content.Context;

import com.evlavo.thirdtrade.api.dto.SercurityInfoDto;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class a {

    public static String a(Map<String, String> data, Context context) {
        return toJson(data);
    }

    public static String a(Map<String, String> data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(toJson(data).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String a(SercurityInfoDto dto, Context context) {
        return dto.getEncMsg();
    }

    private static String toJson(Map<String, String> data) {
        return new JSONObject(new TreeMap<String, String>(data)).toString();
    }
}
