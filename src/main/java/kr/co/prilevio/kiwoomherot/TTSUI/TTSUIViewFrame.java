package kr.co.prilevio.kiwoomherot.TTSUI;

/**
 * A view that keeps its own frame (position and size in its parent) and bounds (the same size at
 * 0,0), so addSubview can place it.
 */
public interface TTSUIViewFrame {

	CGRect getFrame();
	CGRect getBounds();
}
