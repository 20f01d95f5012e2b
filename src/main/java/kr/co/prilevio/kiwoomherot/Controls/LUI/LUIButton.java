/*
 * A button that darkens its background while a finger is on it and clears the tint on release,
 * cancel or when the finger slides off. Its touch listener returns false, so normal press and
 * click handling still runs.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class LUIButton extends Button implements View.OnTouchListener  {

    private void LUIButtonInit(){
        setOnTouchListener(this);
        setPadding(0, 0, 0, 0);
    }

    // 터치(Up) 되었을 때 버튼 필터 제거
    public void clearColorFilter() {
        getBackground().clearColorFilter();
        // The background drawable is set again on itself and the view redrawn, so the changed
        // filter shows at once.
        setBackgroundDrawable(getBackground());
        invalidate();
    }


    // 터치(down) 되었을 때 버튼 필터 설정
    public void setColorFilter() {
        // Black at alpha 75 of 255, drawn SRC_ATOP, darkens only where the background has pixels.
        getBackground().setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        setBackgroundDrawable(getBackground());
        invalidate();
    }

    // 터치한 좌표가 버튼 범위를 넘었는지 체크
    private boolean IsTouchToOverButton(int _touchX, int _touchY) {
        int[] dLoc = new int[2];
        this.getLocationInWindow(dLoc);
        // Overwrites the window position, so the bounds are in screen coordinates, matching
        // getRawX and getRawY in onTouch.
        this.getLocationOnScreen(dLoc);
        int xMin = dLoc[0];
        int xMax = xMin + getWidth();
        int yMin = dLoc[1];
        int yMax = yMin + getHeight();
        // Strict comparisons count the edge pixels as outside.
        return xMin < _touchX && yMin < _touchY && _touchX < xMax && _touchY < yMax;
    }
    public LUIButton(Context context) {
        super(context);
        LUIButtonInit();
    }

    public LUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LUIButtonInit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;

            case MotionEvent.ACTION_MOVE:
                // Sliding off removes the tint and sliding back on restores it.
                if( IsTouchToOverButton( (int)event.getRawX(), (int)event.getRawY() ) ){
                    setColorFilter();
                }
                else{
                    clearColorFilter();
                }
                break;
            default:

                break;
        }
        // Not consuming the event lets the Button's own press and click handling run.
        return false;
    }
}
