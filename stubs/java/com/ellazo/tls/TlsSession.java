// Stand-in for the certificate service's TLS session (resumption handle); holds nothing.
package com.ellazo.tls;

public class TlsSession {
}
