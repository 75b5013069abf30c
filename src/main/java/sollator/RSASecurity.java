package sollator;

import go.Seq;

/**
 * Equality ignores any loaded key. Every RSASecurity equals every other and hashes to 1, so
 * instances holding different keys cannot be told apart by equals or kept apart in a hash set.
 */
public final class RSASecurity implements Seq.Proxy {
    static {
        // Forces Sollator to initialize before any native call here.
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RSASecurity)) {
            return false;
        }
        RSASecurity that = (RSASecurity)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RSASecurity").append("{");

        b.append("}");
        return b.toString();
    }

    /**
     * Wraps an existing native reference; the public constructor below allocates a new one.
     */
    RSASecurity(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

     /** Creates a new instance of RSASecurity */
    public RSASecurity() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    /**
     * Raises the count for refnum before returning it, so the caller holds one more reference.
     */
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    // methods

    /**
     * @public setPublicKey 设置公钥
     * @param publicKeyPemString 公钥pem格式的字符串
     */
    public native void setPublicKey(String publicKeyPemString) throws Exception;

    /**
     * @public setPrivateKey 设置私钥
     * @param privateKeyPemString 证书pem格式的字符串
     */
    public native void setPrivateKey(String privateKeyPemString) throws Exception;

    /**
     * @public pubKeyENCTYPT 公钥加密
     * @param orgData 原始数据的字节数组
     */
    public native byte[] pubKeyENCTYPT(byte[] orgData) throws Exception;

    /**
     * @PubKeyDECRYPT 公钥解密
     * @param encryptData 加密后的数据的字节数组
     */
    public native byte[] pubKeyDECRYPT(byte[] encryptData) throws Exception;

    /**
     * @priKeyENCTYPT 私钥加密
     * @param orgData 原始数据的字节数组
     */
    public native byte[] priKeyENCTYPT(byte[] orgData) throws Exception;

    /**
     * @priKeyDECRYPT 私钥解密
     * @param encryptData 加密后的数据的字节数组
     */
    public native byte[] priKeyDECRYPT(byte[] encryptData) throws Exception;

    /**
     * @sign sha256签名
     * @param orgData 数据
     */
    public native String signSha256WithRsa(String orgData) throws Exception;

    /**
     * @sign sha1签名
     * @param orgData 数据
     */
    public native String signSha1WithRsa(String orgData) throws Exception;

    /**
     * @VerifySignSha256WithRsa 公钥验签
     * @signData 签名数据
     * @orgData 原始数据
     */
    public native void verifySignSha256WithRsa(String signData, String orgData) throws Exception;

    /**
     * @VerifySignSHa1WithRsa 公钥验签
     * @signData 签名数据
     * @orgData 原始数据
     */
    public native void verifySignSha1WithRsa(String signData, String orgData) throws Exception;
}
