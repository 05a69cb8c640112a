package app.token;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds a signed channel token: VERSION + app id + Base64 of (signature + message). The message
 * holds the channel, the account, the issue time and each privilege with its expiry (epoch
 * seconds); the signature is HMAC-SHA256 over app id + message, keyed by the app certificate.
 */
public class AccessTokenBuilder {
    public static final String VERSION = "p1";

    /** What the token lets its holder do in the channel. */
    public enum Privilege {
        kJoinChannel,
        kPublishAudioStream,
        kPublishVideoStream,
        kPublishDataStream
    }

    public String appId;
    public String appCertificate;
    public String channelName;
    public String account;
    public Map<Privilege, Integer> privileges = new EnumMap<>(Privilege.class);

    public AccessTokenBuilder(String appId, String appCertificate, String channelName, String account) {
        this.appId = appId;
        this.appCertificate = appCertificate;
        this.channelName = channelName;
        this.account = account;
    }

    public void addPrivilege(Privilege privilege, int expireTimestamp) {
        privileges.put(privilege, expireTimestamp);
    }

    /** Throws when the app id or the certificate is missing: no token can be signed. */
    public String build() throws Exception {
        if (appId == null || appId.isEmpty() || appCertificate == null || appCertificate.isEmpty()) {
            throw new IllegalArgumentException("app id and app certificate are required");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(channelName == null ? "" : channelName);
        out.writeUTF(account == null ? "" : account);
        out.writeInt((int) (System.currentTimeMillis() / 1000));
        out.writeShort(privileges.size());
        for (Map.Entry<Privilege, Integer> entry : privileges.entrySet()) {
            out.writeByte(entry.getKey().ordinal());
            out.writeInt(entry.getValue());
        }
        out.flush();
        byte[] message = bytes.toByteArray();

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appCertificate.getBytes("UTF-8"), "HmacSHA256"));
        mac.update(appId.getBytes("UTF-8"));
        byte[] signature = mac.doFinal(message);

        byte[] content = new byte[signature.length + message.length];
        System.arraycopy(signature, 0, content, 0, signature.length);
        System.arraycopy(message, 0, content, signature.length, message.length);
        return VERSION + appId + Base64.encodeToString(content, Base64.NO_WRAP);
    }
}
