/*
 * Holds a named preset: a view count, view IDs and per-view expand-state characters, with the
 * arrays stored as passed.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

public class TTSPresetInfo {
    public String szName;
    public int cntView;
    public int[] viewIDs;
    public char[] viewExpandState;

    public TTSPresetInfo(String _szName, int cView, int[] vIDs, char[] vExpandState)
    {
        szName = _szName;
        cntView = cView;
        viewIDs = vIDs;
        viewExpandState = vExpandState;
    }
}
