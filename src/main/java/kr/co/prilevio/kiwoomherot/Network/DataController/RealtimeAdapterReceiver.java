/*
 * The method RealtimeAdapter calls by reflection on each registered control.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

public interface RealtimeAdapterReceiver
{
    public void OnReceiveRTPacket(RealtimeAdapter adt);
}
