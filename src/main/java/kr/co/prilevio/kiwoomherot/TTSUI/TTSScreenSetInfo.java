/*
 * Pairs a screen-set name with the preset it uses.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

public class TTSScreenSetInfo {
    public String name;
    public TTSPresetInfo preset;

    public TTSScreenSetInfo(String _szName, TTSPresetInfo _preset)
    {
        name = _szName;
        preset = _preset;
    }
}
