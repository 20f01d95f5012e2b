// Stand-in for the certificate service's network message: a type and data fields, sent as
// [type:1][count:4] then [length:4][bytes] per field.
package com.ellazo.smart.common.net;

import com.ellazo.smart.common.net.data.DataMessage;
import com.ellazo.smart.common.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class NetMessage {
    public static class NetHeader {
        private final int type;

        NetHeader(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private final NetHeader header;
    private final List<DataMessage> data;

    NetMessage(int type, List<DataMessage> data) {
        this.header = new NetHeader(type);
        this.data = data;
    }

    public NetHeader getNetHeader() {
        return header;
    }

    public List getDataMessage() {
        return data;
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header.getType());
        out.write(ByteUtils.intToBytes(data.size()), 0, 4);
        for (DataMessage d : data) {
            byte[] b = d.getContentBytes();
            out.write(ByteUtils.intToBytes(b.length), 0, 4);
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }
}
