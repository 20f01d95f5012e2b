// Stand-in for the web certificate service's SDK (KICA certificate): certificate list; the tree's com.ellazo.android.util.CertinfoList,
// which this joins, reading the SDK's own certificate folder (kezc CertPath.certpath, set by KICACert).
package com.ellazo.kezc.cert.util;

import com.ellazo.kezc.cert.vo.CertPath;

public class CertinfoList extends com.ellazo.android.util.CertinfoList {
    @Override
    public void load() {
        load(CertPath.certpath);
    }
}
