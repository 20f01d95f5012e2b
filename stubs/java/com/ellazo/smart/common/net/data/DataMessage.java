// Stand-in for the certificate service's data message: one length-prefixed field of a network message.
package com.ellazo.smart.common.net.data;

public class DataMessage {
    private final byte[] content;

    DataMessage(byte[] content) {
        this.content = content;
    }

    public byte[] getContentBytes() {
        return content;
    }
}
