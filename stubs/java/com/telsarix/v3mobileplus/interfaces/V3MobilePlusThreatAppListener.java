// Stand-in for the anti-malware SDK's threat-app scan listener.
package com.telsarix.v3mobileplus.interfaces;

public interface V3MobilePlusThreatAppListener {
    void OnThreatAppScanCompleted(String json);
}
