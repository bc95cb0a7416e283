/* Stand-in for the account SDK's server (a sign-in service, not rebuilt): visitors, bound e-mail
 * accounts and device bindings kept in memory. Requests are the JSON arrays that ConnectThread
 * posts; each answer is {"code": 0 or an error code, "result": text}. Encrypted fields are opened
 * with the game's app key, as com.base.Crypto seals them. */
package standin;

import com.base.Crypto;
import com.taldatec.util.MD5;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class AccountServer extends LoopbackServer {
    static final int ACCOUNT_IS_NOT_LEGAL = -100;
    static final int ACCOUNT_NO_EXIST = -1201;
    static final int PASSWORD_NOT_MATCH_ACCOUNT = -1402;

    private final String appKey;
    private final Map<String, String> visitors = new HashMap<String, String>(); // passport name -> password
    private final Map<String, String> accounts = new HashMap<String, String>(); // e-mail -> password
    private final Map<String, String> bindings = new HashMap<String, String>(); // device id -> e-mail
    private int registered = 0;

    public AccountServer(int port, String appKey) throws IOException {
        super(port);
        this.appKey = appKey;
    }

    @Override
    protected synchronized String answer(String path, String body) throws Exception {
        JSONArray p = new JSONArray(body);
        JSONObject answer = new JSONObject().put("code", 0);
        try {
            switch (path) {
                case "/visitorRegister":
                    if (!"taldatec".equals(open(p.getString(6)))) {
                        return answer.put("code", ACCOUNT_IS_NOT_LEGAL).toString();
                    }
                    String name = "guest" + (100000 + ++registered);
                    String password = UUID.randomUUID().toString().substring(0, 8);
                    visitors.put(name, password);
                    return answer.put("result", new JSONObject().put("passportName", name)
                            .put("password", Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)))
                            .toString()).toString();
                case "/login":
                    String user = p.getString(0);
                    boolean visitor = p.getInt(2) == 2;
                    String stored = (visitor ? visitors : accounts).get(user);
                    if (stored == null || !user.equals(open(p.getString(4)))) {
                        return answer.put("code", ACCOUNT_NO_EXIST).toString();
                    }
                    String expected = visitor ? stored : MD5.getMD5(user + " " + stored);
                    if (!expected.equals(open(p.getString(1)))) {
                        return answer.put("code", PASSWORD_NOT_MATCH_ACCOUNT).toString();
                    }
                    return answer.put("result", UUID.randomUUID().toString()).toString();
                case "/bindAccount":
                    String guest = p.getString(0);
                    String email = p.getString(2);
                    if (!visitors.containsKey(guest)) {
                        return answer.put("code", ACCOUNT_NO_EXIST).toString();
                    }
                    if (!visitors.get(guest).equals(open(p.getString(1)))) {
                        return answer.put("code", PASSWORD_NOT_MATCH_ACCOUNT).toString();
                    }
                    if (accounts.containsKey(email)) {
                        return answer.put("code", ACCOUNT_IS_NOT_LEGAL).toString();
                    }
                    visitors.remove(guest);
                    accounts.put(email, open(p.getString(3)));
                    bindings.put(p.getString(4), email);
                    return answer.put("result", new JSONObject().put("passportName", email).toString()).toString();
                case "/findBindAccount":
                    String device = p.getString(0);
                    if (!device.equals(open(p.getString(3)))) {
                        return answer.put("code", ACCOUNT_IS_NOT_LEGAL).toString();
                    }
                    return answer.put("result", new JSONObject()
                            .put("bindPassportName", bindings.containsKey(device) ? bindings.get(device) : JSONObject.NULL)
                            .toString()).toString();
                default:
                    return null;
            }
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            return answer.put("code", ACCOUNT_IS_NOT_LEGAL).toString();
        }
    }

    /** The value that Crypto.generateKey sealed as "time:value". */
    private String open(String sealed) throws Exception {
        byte[] opened = Crypto.cipher(appKey, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(sealed));
        String text = new String(opened, StandardCharsets.UTF_8);
        return text.substring(text.indexOf(':') + 1);
    }
}
