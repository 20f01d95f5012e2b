/*
 * Runs ViewUtil on real views with X factor 2, Y factor 3 and minimum factor 2, set in setUp and
 * put back in tearDown. Every expected size below is a design value times one of those factors,
 * chosen by axis.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import kr.co.prilevio.kiwoomherot.manager.Theme.Res;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules ViewUtil carries for the screens and the request builders: design-unit scaling and
 * the argument orders of margins and paddings, fixed-width request fields, number parsing and
 * cleaning, date formats, stock-code classes and price-change signs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewUtilTest {

    private Context context;
    /**
     * Saved copies of the static ScreenScale fields, so these factors do not reach other tests.
     */
    private float oldX, oldY, oldMin;
    private boolean oldEnabled;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        oldX = ScreenScale.scaleX;
        oldY = ScreenScale.scaleY;
        oldMin = ScreenScale.scaleMin;
        oldEnabled = ScreenScale.scalingEnabled;
        ScreenScale.scaleX = 2.0f;
        ScreenScale.scaleY = 3.0f;
        ScreenScale.scaleMin = 2.0f;
        ScreenScale.scalingEnabled = true;
    }

    @After
    public void tearDown() {
        ScreenScale.scaleX = oldX;
        ScreenScale.scaleY = oldY;
        ScreenScale.scaleMin = oldMin;
        ScreenScale.scalingEnabled = oldEnabled;
    }

    /**
     * Adding the view to a parent gives it that parent's layout params type, which the setters and
     * the casts below rely on.
     */
    private View childOf(ViewGroup parent) {
        View v = new View(context);
        parent.addView(v);
        return v;
    }

    @Test
    public void sizesScaleByAxisAndKeepMatchAndWrap() {
        View v = childOf(new FrameLayout(context));
        // 100 × 2 = 200 for the width, while MATCH_PARENT is kept and not scaled.
        ViewUtil.setSize(v, 100, ViewGroup.LayoutParams.MATCH_PARENT);
        assertEquals(200, v.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, v.getLayoutParams().height);

        // 10 × 2 = 20 left, 20 × 3 = 60 top, 30 × 2 = 60 wide, and WRAP_CONTENT is kept.
        ViewUtil.setFrame(v, 10, 20, 30, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) v.getLayoutParams();
        assertEquals(20, flp.leftMargin);
        assertEquals(60, flp.topMargin);
        assertEquals(60, flp.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, flp.height);

        TextView t = new TextView(context);
        // 16 design units scaled by a factor of 2 give 32 pixels.
        ViewUtil.setTextSize(t, 16);
        assertEquals(32f, t.getTextSize(), 0.01f);
    }

    @Test
    public void singleLengthFollowsTheParentsAxis() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        View gapInColumn = childOf(column);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        View gapInRow = childOf(row);

        // In a vertical parent the length sets the height with factor 3 (30); in a horizontal one
        // it sets the width with factor 2 (20).
        ViewUtil.setScaledLength(gapInColumn, 10f);
        ViewUtil.setScaledLength(gapInRow, 10f);

        assertEquals(30, gapInColumn.getLayoutParams().height);
        assertEquals(20, gapInRow.getLayoutParams().width);
    }

    @Test
    public void marginsTakeLeftRightTopBottomAndPaddingsTheirOwnOrders() {
        View v = childOf(new LinearLayout(context));
        // The order is left, right, top, bottom: 1 × 2 = 2, 2 × 2 = 4, 3 × 3 = 9, 4 × 3 = 12.
        ViewUtil.setMargins(v, 1, 2, 3, 4);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        assertEquals(2, lp.leftMargin);
        assertEquals(4, lp.rightMargin);
        assertEquals(9, lp.topMargin);
        assertEquals(12, lp.bottomMargin);

        ViewUtil.applyPadding(v, 1, 2, 3, 4);               // left, top, right, bottom
        // 1 × 2, 2 × 3, 3 × 2, 4 × 3, following that order.
        assertEquals(2, v.getPaddingLeft());
        assertEquals(6, v.getPaddingTop());
        assertEquals(6, v.getPaddingRight());
        assertEquals(12, v.getPaddingBottom());

        ViewUtil.applyBackgroundPadding(v, 1, 2, 3, 4);     // left, right, top, bottom
        assertEquals(2, v.getPaddingLeft());
        assertEquals(4, v.getPaddingRight());
        assertEquals(9, v.getPaddingTop());
        assertEquals(12, v.getPaddingBottom());
    }

    @Test
    public void textFieldsAreLeftJustifiedAndCutInEucKrBytes() {
        // Short text is filled with spaces to the width, long text is cut, and null becomes all
        // spaces.
        assertEquals("AB   ", ViewUtil.padRight("AB", 5));
        assertEquals("ABC", ViewUtil.padRight("ABCDEFG", 3));
        assertEquals("  ", ViewUtil.padRight(null, 2));
        // Hangul takes two bytes; a character that would not fit whole is left out.
        assertEquals("\uac00\ub098 ", ViewUtil.padRight("\uac00\ub098\ub2e4", 5));
        // "A" takes one byte and the Hangul character two, which fills 3 exactly.
        assertEquals("A\uac00", ViewUtil.padRight("A\uac00", 3));
    }

    @Test
    public void numberFieldsAreRightJustified() {
        // Spaces go in front; text that is too long keeps its first characters, so "1234567" cut
        // to 4 gives "1234".
        assertEquals("   123", ViewUtil.padLeft("123", 6));
        assertEquals("1234", ViewUtil.padLeft("1234567", 4));
        assertEquals("        ", ViewUtil.padLeft("", 8));
    }

    @Test
    public void parsingSkipsSeparatorsAndGivesZeroForNoNumber() {
        // Commas, blanks and a leading plus are skipped, a fraction is dropped (12.9 gives 12),
        // and text with no digits gives 0.
        assertEquals(1234, ViewUtil.parseInt("1,234"));
        assertEquals(56, ViewUtil.parseInt(" +56 "));
        assertEquals(-150, ViewUtil.parseInt("-150"));
        assertEquals(12, ViewUtil.parseInt("12.9"));
        assertEquals(0, ViewUtil.parseInt(""));
        assertEquals(0, ViewUtil.parseInt(null));
        assertEquals(0, ViewUtil.parseInt("abc"));
        assertEquals(-1.5f, ViewUtil.parseDecimal("-1.5"), 0f);
        // A lone minus sign has no number, so it gives 0.
        assertEquals(0f, ViewUtil.parseDecimal("-"), 0f);
        // Only the leading digits are read, stopping at the first letter.
        assertEquals(10, ViewUtil.parseVersionNumber("10beta"));
    }

    @Test
    public void numberFieldsOfRepliesLoseBlanksAndLeadingZeros() {
        // Blanks and leading zeros go and the sign stays; an all-zero field keeps one "0", and an
        // all-blank one becomes "".
        assertEquals("123", ViewUtil.trimNumber(" 000123 "));
        assertEquals("-50", ViewUtil.trimNumber("-0050"));
        assertEquals("0", ViewUtil.trimNumber("0000"));
        assertEquals("", ViewUtil.trimNumber("   "));
        // Commas are removed, and an empty amount becomes "0".
        assertEquals("1000", ViewUtil.normalizeAmount("1,000"));
        assertEquals("0", ViewUtil.normalizeAmount(""));
    }

    @Test
    public void datesHaveFixedWidths() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5);
        // The month is zero-padded, so the date is always 10 characters.
        assertEquals("2024/03/05", ViewUtil.formatDate(c));
        String today = ViewUtil.getToday();
        assertEquals(8, today.length());
        String now = ViewUtil.getCurrentDateTime();
        assertEquals(14, now.length());
        assertEquals(today, now.substring(0, 8));
    }

    @Test
    public void marketClassComesFromTheFirstMasterField() {
        // The first field is trimmed and parsed; a null array, an empty field or a non-number give
        // -1.
        assertEquals(2, ViewUtil.marketOf(new String[]{" 2 "}));
        assertEquals(-1, ViewUtil.marketOf(null));
        assertEquals(-1, ViewUtil.marketOf(new String[]{""}));
        assertEquals(-1, ViewUtil.marketOf(new String[]{"x"}));
        assertEquals(-1, ViewUtil.getCodeType(""));
    }

    @Test
    public void signsComeFromTheCodeOrTheRate() {
        // A nonzero first argument is returned as text. For 0 the rate decides: negative gives
        // "5", positive "2", and zero "3".
        assertEquals("5", ViewUtil.makeArrowCode(5, "+1.0"));
        assertEquals("5", ViewUtil.makeArrowCode(0, "-1.2"));
        assertEquals("2", ViewUtil.makeArrowCode(0, "0.3"));
        assertEquals("3", ViewUtil.makeArrowCode(0, "0.00"));
        // "+" is given only for text without a sign; text that already carries one gives "".
        assertEquals("+", ViewUtil.formatSigned("12"));
        assertEquals("", ViewUtil.formatSigned("+12"));
        assertEquals("", ViewUtil.formatSigned("-12"));
        assertEquals("-", ViewUtil.extractSign("-0.5"));

        // The second argument chooses the arrow (1 up, 5 down) and the first chooses between the
        // two image sets; 3 has no image, so 0 comes back.
        assertEquals(Res.drawable.img_arrow_upbong, ViewUtil.getSignImageId(0, 1));
        assertEquals(Res.drawable.arrow_downward_popup, ViewUtil.getSignImageId(1, 5));
        assertEquals(0, ViewUtil.getSignImageId(0, 3));
    }
}
