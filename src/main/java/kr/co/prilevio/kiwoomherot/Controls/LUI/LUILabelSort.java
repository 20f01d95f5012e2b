/*
 * Extends LUILabel into a header label that changes a sort state on each click and draws a
 * matching arrow bitmap near its bottom-right corner. The three bitmaps are decoded once at
 * construction. The click handler moves the state from none to sort to revert and back to none,
 * stores it through setSortState so the label redraws, and then notifies the registered
 * LabelSortListener. setSortState can also be called directly to set any state without notifying
 * the listener.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kr.co.prilevio.kiwoomherot.R;

public class LUILabelSort extends LUILabel {

    /**
     * These are the values passed to LabelSortListener.onSorted; onDraw draws the none image for
     * any other value set through setSortState.
     */
    public static final int SORT_STATE_NONE         = 0;
    public static final int SORT_STATE_SORT         = 1;
    public static final int SORT_STATE_REVERT       = -1;

    // Image cache
    public Bitmap imgNone;
    public Bitmap imgSort;
    public Bitmap imgRevert;

    // Sort state
    public int sortState = SORT_STATE_NONE;

    // Listener
    public LabelSortListener labelSortListener;

    public LUILabelSort(Context context) {

        super(context);
        init();
    }

    public LUILabelSort(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LUILabelSort(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // 이미지 로드.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes each image at half its width and height.
        options.inSampleSize = 2;
        imgNone     = BitmapFactory.decodeResource(getResources(), R.drawable.c_list_header_sort_possible, options);
        imgSort     = BitmapFactory.decodeResource(getResources(), R.drawable.c_list_header_sort_up, options);
        imgRevert   = BitmapFactory.decodeResource(getResources(), R.drawable.c_list_header_sort_down, options);

        setSortState(SORT_STATE_NONE);

        // Registering a click listener makes the label clickable. A state outside the three
        // constants is left unchanged by the cycle but is still reported to the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //
                // 상태에 따른 정렬 화살표 표시 변경 및 클릭 리스너 호출.
                //
                if(sortState == SORT_STATE_NONE) {
                    sortState = LUILabelSort.SORT_STATE_SORT;
                } else if(LUILabelSort.SORT_STATE_SORT == sortState) {
                    sortState = LUILabelSort.SORT_STATE_REVERT;
                } else if (LUILabelSort.SORT_STATE_REVERT  == sortState) {
                    sortState = LUILabelSort.SORT_STATE_NONE;
                }
                setSortState(sortState);
                // The listener runs after the new state is stored, so reading sortState inside
                // onSorted gives the new value.
                if(labelSortListener != null) labelSortListener.onSorted(LUILabelSort.this, sortState);
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The text is drawn first so the arrow paints over it.
        super.onDraw(canvas);

        //
        // 정렬 상태에 따른 이미지 표시 조정.
        //
        Bitmap img;
        float imgPosX;
        float imgPosY;
        if(LUILabelSort.SORT_STATE_SORT == sortState) {
            img     = imgSort;
            // The image is inset from the right and bottom by a quarter of its own size; for
            // example, width 200 and an image 16 wide give x = 200 - 16 - 4 = 180.
            imgPosX = getMeasuredWidth() - imgSort.getWidth() - imgSort.getWidth() / 4;
            imgPosY = getMeasuredHeight() - imgSort.getHeight() - imgSort.getHeight() / 4;
        } else if (LUILabelSort.SORT_STATE_REVERT == sortState) {
            img     = imgRevert;
            imgPosX = getMeasuredWidth() - imgRevert.getWidth() - imgRevert.getWidth() / 4;
            imgPosY = getMeasuredHeight() - imgRevert.getHeight() - imgRevert.getHeight() / 4;
        } else {
            img     = imgNone;
            imgPosX = getMeasuredWidth() - imgNone.getWidth() - imgNone.getWidth() / 4;
            imgPosY = getMeasuredHeight() - imgNone.getHeight() - imgNone.getHeight() / 4;
        }

        canvas.drawBitmap(img, imgPosX, imgPosY, null);
    }

    public void setSortState(int newState) {
        sortState = newState;
        invalidate();
    }

    public void setLabelSortListener(LabelSortListener listener) {
        labelSortListener = listener;
    }

    //
    // Listener
    //
    public interface LabelSortListener {
        void onSorted(LUILabelSort labelSort, int sortState);
    }

    /**
     * SOURCE retention drops this member-less annotation at compile time, so it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SharingState {
    }
}
