// Stand-in for the certificate service's data-message builder.
package com.ellazo.smart.common.net.data;

public class DataMessageGenerator {
    public static DataMessage generate(byte[] content) {
        return new DataMessage(content.clone());
    }
}
