// Stand-in for the SignGATE RSA public key: its raw encoding is the PKCS#1 DER
// SEQUENCE { modulus INTEGER, publicExponent INTEGER }.
package signgate.core.provider.rsa;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

public class RSAPublicKey {
    private final BigInteger modulus;
    private final BigInteger exponent;

    public RSAPublicKey(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public byte[] getRawEncoded() {
        byte[] body = concat(der(0x02, modulus.toByteArray()), der(0x02, exponent.toByteArray()));
        return der(0x30, body);
    }

    private static byte[] der(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.length;
        if (n < 0x80) {
            out.write(n);
        } else {
            byte[] len = BigInteger.valueOf(n).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.write(content, 0, n);
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
