// Stand-in for the certificate service's data-message factory.
package com.ellazo.smart.common.net.data;

public class DataMessageFactory {
    private static final DataMessageFactory instance = new DataMessageFactory();

    public static DataMessageFactory getInstance() {
        return instance;
    }
}
