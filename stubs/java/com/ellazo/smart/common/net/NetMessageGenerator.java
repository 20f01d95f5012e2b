// Stand-in for the certificate service's network-message builder.
package com.ellazo.smart.common.net;

import com.ellazo.smart.common.net.data.DataMessage;

import java.util.ArrayList;
import java.util.List;

public class NetMessageGenerator {
    private int type;
    private final List<DataMessage> data = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public void addDataMessage(DataMessage d) {
        data.add(d);
    }

    public NetMessage generate() {
        return new NetMessage(type, new ArrayList<>(data));
    }
}
