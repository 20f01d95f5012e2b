// Stand-in for the certificate service's network-message reader (the format NetMessage.encode writes).
package com.ellazo.smart.common.net;

import com.ellazo.smart.common.net.data.DataMessage;
import com.ellazo.smart.common.net.data.DataMessageGenerator;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NetMessageFactory {
    private static final NetMessageFactory instance = new NetMessageFactory();

    public static NetMessageFactory getInstance() {
        return instance;
    }

    public NetMessage getNetMessage(InputStream is) throws IOException {
        DataInputStream in = new DataInputStream(is);
        int type = in.readUnsignedByte();
        int count = in.readInt();
        List<DataMessage> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            data.add(DataMessageGenerator.generate(b));
        }
        return new NetMessage(type, data);
    }
}
