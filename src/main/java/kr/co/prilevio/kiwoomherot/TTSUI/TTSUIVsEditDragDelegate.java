/*
 * Callbacks through which TTSUIVsEditDragManager reports a drag's begin, move and end to its
 * target.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

public interface TTSUIVsEditDragDelegate{
	public int onNotifyDragMove(CGPoint ptTouch, CGPoint ptOffset);
	public void onNotifyDragBegin();
	public int onNotifyDragEnd(CGPoint ptTouch, CGPoint ptOffset, boolean bInvalideFrame);
};
