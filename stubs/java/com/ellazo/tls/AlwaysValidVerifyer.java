// Stand-in for the certificate service's TLS server-certificate verifier that accepts any server.
package com.ellazo.tls;

public class AlwaysValidVerifyer {
}
