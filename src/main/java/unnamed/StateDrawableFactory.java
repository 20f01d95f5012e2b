/*
 * Builds StateListDrawable selectors for checkable and selectable widgets from an integer selector
 * id. createSelector picks the images for each id. They come from the app's ThemeManager by
 * numeric id, from the main activity's Resources through a reflective call, or from
 * DrawableFactory, and some are rescaled for the screen. It passes parallel arrays of state sets
 * and drawables to createStateDrawable. createStateDrawable and createRoundedStateDrawable both
 * walk their state array in order and hand each pair to a StateListDrawable method looked up by
 * reflection. Ids that call getMainStartActivity need App's instance and its main activity to
 * exist when the selector is built.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import lombok.SneakyThrows;

/**
 * Holds only static members and no state; each factory call builds a new StateListDrawable, except
 * that createSelector returns null for an id it has no case for.
 */
public class StateDrawableFactory {

    /**
     * Selector ids accepted by createSelector, used directly as switch labels. The numbering skips
     * 18, 19, 27 to 30 and 39; passing one of those reaches no case, so createSelector returns
     * null for it.
     */
    public static final int SELECTOR_0 = 0;
    public static final int SELECTOR_1 = 1;
    public static final int SELECTOR_2 = 2;
    public static final int SELECTOR_3 = 3;
    public static final int SELECTOR_4 = 4;
    public static final int SELECTOR_5 = 5;
    public static final int SELECTOR_6 = 6;
    public static final int SELECTOR_7 = 7;
    public static final int SELECTOR_8 = 8;
    public static final int SELECTOR_9 = 9;
    public static final int SELECTOR_10 = 10;
    public static final int SELECTOR_11 = 11;
    public static final int SELECTOR_12 = 12;
    public static final int SELECTOR_13 = 13;
    public static final int SELECTOR_14 = 14;
    public static final int SELECTOR_15 = 15;
    public static final int SELECTOR_16 = 16;
    public static final int SELECTOR_17 = 17;
    public static final int SELECTOR_20 = 20;
    public static final int SELECTOR_21 = 21;
    public static final int SELECTOR_22 = 22;
    public static final int SELECTOR_23 = 23;
    public static final int SELECTOR_24 = 24;
    public static final int SELECTOR_25 = 25;
    public static final int SELECTOR_26 = 26;
    public static final int SELECTOR_31 = 31;
    public static final int SELECTOR_32 = 32;
    public static final int SELECTOR_33 = 33;
    public static final int SELECTOR_34 = 34;
    public static final int SELECTOR_35 = 35;
    public static final int SELECTOR_36 = 36;
    public static final int SELECTOR_37 = 37;
    public static final int SELECTOR_38 = 38;
    public static final int SELECTOR_40 = 40;
    public static final int SELECTOR_41 = 41;
    public static final int SELECTOR_42 = 42;
    public static final int SELECTOR_43 = 43;
    public static final int SELECTOR_44 = 44;
    /**
     * Stands apart from the numbered run at 100; its case pairs the help_top_btn_on and
     * help_top_btn_off resources on the checked state.
     */
    public static final int HELP_TOP_SELECTOR = 100;

    @SneakyThrows
    public static StateListDrawable createSelector(int selectorId) {
        // Fetched before the switch for every id, even ids whose case only reads Resources, so
        // App.getInstance() must return an instance for any call.
        ThemeManager tm = App.getInstance().getThemeManager();
        int[] checkedDrawableIds = {};
        // Stays null when selectorId matches no case, and that null is what the method returns.
        StateListDrawable listDrawable = null;
        Drawable first;

        // Each case builds a state array and a drawable array of equal length in matching order,
        // with the empty state array last. StateListDrawable uses the first entry whose state set
        // matches the view's state, and an empty set matches any state. Moving the empty entry
        // earlier would hide every entry after it.
        switch (selectorId) {

            // Reads the image through the activity's Resources rather than the ThemeManager, so it
            // does not follow the theme.
            case HELP_TOP_SELECTOR://도움말 버튼선택
                MainStartActivity mainStartActivity = App.getInstance().getMainStartActivity();
                // Looks up by reflection a one-int method on the Resources class, named by the
                // string StringDecryptor.decodeBytesVariant2 returns, and invokes it with the
                // drawable resource id. The result is cast to Drawable. The same lookup is
                // repeated in every Resources-based case below.
                first = (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                        new byte[]{},
                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.help_top_btn_on);
                // second is declared inside this case but is scoped to the whole switch block, so
                // later cases assign it without redeclaring. Java still requires each case to
                // assign it before reading it.
                Drawable second = (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                        new byte[]{},
                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.help_top_btn_off);
                // A checked view shows help_top_btn_on; any other state, for example unchecked,
                // falls through to the empty set and shows help_top_btn_off.
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },

                        new Drawable[]{first, second});
                break;
            // Keys on state_selected instead of state_checked, so this selector follows a view's
            // selected flag rather than its checked flag. Both images come from the ThemeManager.
            case SELECTOR_31:
                first = tm.getDrawable(268435574);
                second = tm.getDrawable(268435573);
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_selected},
                                new int[]{}//normal
                        },
                        new Drawable[]{first, second});
                break;
            // Same two-entry themed pattern as SELECTOR_31, but keyed on state_checked.
            case SELECTOR_20:
                first = tm.getDrawable(268435754);
                second = tm.getDrawable(268435753);
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}//normal
                        },
                        new Drawable[]{first, second});
                break;
            // Uses a themed image only when checked; otherwise it shows the rectangle
            // DrawableFactory.createRectDrawable(0) builds. first_12 and last_12 are declared here
            // and reused by SELECTOR_22 and SELECTOR_24.
            case SELECTOR_21:
                Drawable first_12 = tm.getDrawable(268435813);
                Drawable last_12 = DrawableFactory.createRectDrawable(0);
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{first_12, last_12});
                break;

            // Same checked-or-rectangle pattern as SELECTOR_21 with a different themed image.
            case SELECTOR_22:
                first_12 = tm.getDrawable(268435821);
                last_12 = DrawableFactory.createRectDrawable(0);
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{first_12, last_12});
                break;

            // Scales both themed images by the screen's X and Y factors on every call, with no
            // density factor and no skip at scale 1.0, unlike SELECTOR_35.
            case SELECTOR_23:
                first = tm.getDrawable(268435596);
                second = tm.getDrawable(268435595);
                // Reassigns first and second with ViewUtil.scaleDrawable's result, so the state
                // list receives the returned drawables rather than the originals.
                first = ViewUtil.scaleDrawable(first, ScreenScale.getScaleX(), ScreenScale.getScaleY());
                second = ViewUtil.scaleDrawable(second, ScreenScale.getScaleX(), ScreenScale.getScaleY());

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{first, second});
                break;

            // Same checked-or-rectangle pattern as SELECTOR_21 and SELECTOR_22 with another themed
            // image.
            case SELECTOR_24:
                first_12 = tm.getDrawable(268435904);
                last_12 = DrawableFactory.createRectDrawable(0);
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{first_12, last_12});
                break;

            // Both images come from Resources. A checked view shows common_textfield_bg_fixed, and
            // every other state shows common_textfield_bg_disable.
            case SELECTOR_25:
                App app = App.getInstance();
                mainStartActivity = app.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(
                                        -637119211,
                                        new byte[]{},
                                        -1619021459),
                                        int.class).invoke(mainStartActivity.getResources(),
                                        R.drawable.common_textfield_bg_fixed),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(
                                        -637119211,
                                        new byte[]{},
                                        -1619021459),
                                        int.class).invoke(mainStartActivity.getResources(),
                                        R.drawable.common_textfield_bg_disable)});
                break;
            // Same as SELECTOR_23 but with a different pair of themed ids, also scaled
            // unconditionally.
            case SELECTOR_26:
                first = tm.getDrawable(268435588);
                second = tm.getDrawable(268435587);
                first = ViewUtil.scaleDrawable(first, ScreenScale.getScaleX(), ScreenScale.getScaleY());
                second = ViewUtil.scaleDrawable(second, ScreenScale.getScaleX(), ScreenScale.getScaleY());

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{first, second});
                break;
            case SELECTOR_0:
            case SELECTOR_1:
            case SELECTOR_2:
            case SELECTOR_3:
            case SELECTOR_4:
            case SELECTOR_5:
            case SELECTOR_6:
            case SELECTOR_7:
            case SELECTOR_8:
            case SELECTOR_9:
            case SELECTOR_10:
            case SELECTOR_11:
            case SELECTOR_12:
            case SELECTOR_13:
            case SELECTOR_14:
            case SELECTOR_15:
            case SELECTOR_16:
            case SELECTOR_17:
                Drawable[] drawables_1 = new Drawable[]
                        {
                                tm.getDrawable(checkedDrawableIds[selectorId]),
                                DrawableFactory.createRectDrawable(0)
                        };

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{{android.R.attr.state_checked}, new int[]{}},
                        drawables_1);
                break;

            // Plain themed checked and fallback pair with no scaling.
            case SELECTOR_33:
                first = tm.getDrawable(268435861);
                second = tm.getDrawable(268435860);
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{first, second});
                break;
            // SELECTOR_40, 41 and 42 share jumun_tab_disable as the fallback and differ only in
            // the image shown when checked.
            case SELECTOR_40:
                App app_4 = App.getInstance();
                mainStartActivity = app_4.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459),
                                        int.class).invoke(mainStartActivity.getResources(), R.drawable.jumun_tab_jung),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459),
                                        int.class).invoke(mainStartActivity.getResources(), R.drawable.jumun_tab_disable)});
                break;
            // Checked shows jumun_tab_maedo; otherwise jumun_tab_disable, as in SELECTOR_40.
            case SELECTOR_41:
                App app_5 = App.getInstance();
                mainStartActivity = app_5.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.jumun_tab_maedo),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.jumun_tab_disable)});
                break;
            // Checked shows jumun_tab_maesu; otherwise jumun_tab_disable.
            case SELECTOR_42:
                App app_6 = App.getInstance();
                mainStartActivity = app_6.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.jumun_tab_maesu),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.jumun_tab_disable)});
                break;
            // Checked shows login_wbtn0on; any other state shows login_wbtn0off.
            case SELECTOR_43:
                App app_7 = App.getInstance();
                mainStartActivity = app_7.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.login_wbtn0on),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.login_wbtn0off)});
                break;

            // Checkbox selector with three entries, so a disabled look can differ from a plain
            // unchecked look.
            case SELECTOR_32:
                App app_8 = App.getInstance();
                mainStartActivity = app_8.getMainStartActivity();

                // A negative attribute id matches only when that state is absent, so the second
                // set means "not enabled". Order decides overlaps. Checked and disabled matches
                // the first set and shows common_check2on. Unchecked and disabled skips the first
                // set and shows chbox_disable. Unchecked and enabled reaches the empty set and
                // shows common_check2off.
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                {-android.R.attr.state_enabled},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_check2on),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.chbox_disable),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_check2off)
                        });
                break;
            // Same images as SELECTOR_32 without the disabled entry, so a disabled unchecked view
            // shows common_check2off.
            case SELECTOR_34:
                App app_9 = App.getInstance();
                mainStartActivity = app_9.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_check2on),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_check2off)
                        });
                break;

            // Mixes sources. The checked and fallback images are the themed ids SELECTOR_23 uses,
            // and the disabled image comes from Resources.
            case SELECTOR_35:
                app_9 = App.getInstance();
                mainStartActivity = app_9.getMainStartActivity();
                first = tm.getDrawable(268435596);
                // The disabled image is never passed through scaleDrawable, so it keeps its
                // resource size while the other two may be rescaled.
                Drawable four = (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                        new byte[]{},
                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.chbox_disable);

                Drawable third = tm.getDrawable(268435595);

                // All three factors are read once per call; a later change in ScreenScale does not
                // affect a selector already built.
                float scale_width = ScreenScale.getScaleX();
                float scale_height = ScreenScale.getScaleY();
                float scale_ratio = ScreenScale.getDensity();
                // rescale only when the screen is not at the base scale
                if (scale_width != 1.0F || scale_height != 1.0F) {
                    // Each axis factor is multiplied by the density. For example, scaleX 1.5 and
                    // density 2.0 give a width factor of 3.0. When both axis factors are exactly
                    // 1.0 this block is skipped regardless of density, so density alone never
                    // triggers rescaling.
                    float width = scale_width * scale_ratio;
                    float height = scale_height * scale_ratio;
                    first = ViewUtil.scaleDrawable(first, width, height);
                    third = ViewUtil.scaleDrawable(third, width, height);
                }
                // Same order rules as SELECTOR_32: a view that is checked wins over one that is
                // disabled, and an unchecked disabled view shows four.
                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                {-android.R.attr.state_enabled},
                                new int[]{}
                        },
                        new Drawable[]{first, four, third});
                break;
            // Checked shows tab_btn_select; otherwise it shows the rectangle from
            // createRectDrawable(0).
            case SELECTOR_36:
                app_9 = App.getInstance();
                mainStartActivity = app_9.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.tab_btn_select),
                                DrawableFactory.createRectDrawable(0)
                        });
                break;
            // Checked shows common_radio_btn_on; unchecked shows the createRectDrawable(0)
            // rectangle.
            case SELECTOR_37://라디오 버튼
                app_9 = App.getInstance();
                mainStartActivity = app_9.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_radio_btn_on),
                                DrawableFactory.createRectDrawable(0)
                        });
                break;
            // Checked shows common_tab_enable; every other state shows common_tab_disable.
            case SELECTOR_38:
                app_9 = App.getInstance();
                mainStartActivity = app_9.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_tab_enable),
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_tab_disable)
                        });
                break;
            // Builds the same resource and rectangle pair as SELECTOR_37, as a new
            // StateListDrawable instance each call.
            case SELECTOR_44:
                app_9 = App.getInstance();
                mainStartActivity = app_9.getMainStartActivity();

                listDrawable = StateDrawableFactory.createStateDrawable(
                        new int[][]{
                                {android.R.attr.state_checked},
                                new int[]{}
                        },
                        new Drawable[]{
                                (Drawable) mainStartActivity.getResources().getClass().getMethod(StringDecryptor.decodeBytesVariant2(-637119211,
                                        new byte[]{},
                                        -1619021459), int.class).invoke(mainStartActivity.getResources(), R.drawable.common_radio_btn_on),
                                DrawableFactory.createRectDrawable(0)
                        });
                break;
        }

        // Null only when no case matched; every case that matches assigns listDrawable before its
        // break.
        return listDrawable;
    }


    /**
     * Builds a selector of rounded rectangles, one per state set, with colors[i] filling the entry
     * for states[i]. The same round array is passed for every entry. colors needs at least
     * states.length elements, otherwise an ArrayIndexOutOfBoundsException follows. A null states
     * array fails at states.length.
     */
    public static StateListDrawable createRoundedStateDrawable(float[] round, int[][] states, int[] colors) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final StateListDrawable stateDrawable = new StateListDrawable();
        // The entry count comes from states only; any extra colors are ignored.
        final int N = states.length;
        // With zero state sets the loop is skipped and an empty StateListDrawable is returned
        // rather than null.
        if (!(N <= 0)) {
            ShapeDrawable drawable;
            int[] state;

            for (int i = 0; i < N; ++i) {
                // Each entry gets its own ShapeDrawable from DrawableFactory, so no two entries
                // share one drawable instance.
                drawable = DrawableFactory.createRoundRectDrawable(round, colors[i]);

                // Each pair is passed, in array order, to a StateListDrawable method that takes an
                // int array and a Drawable. The method is looked up by reflection, on every
                // iteration, under the name StringDecryptor.decodeBytesVariant9 returns;
                // createStateDrawable uses the same arguments for that name.
                state = states[i];
                //noinspection JavaReflectionMemberAccess
                stateDrawable.getClass().getMethod(StringDecryptor.decodeBytesVariant9(
                        979067219,
                        new byte[]{},
                        -1775659187,
                        -1696698204,
                        1708104854),
                        int[].class,
                        Drawable.class).invoke(stateDrawable, state, drawable);
            }
        }

        // Returned even when no entries were added.
        return stateDrawable;
    }

    /**
     * Registers each states[i] and drawables[i] pair in array order, which is the order
     * StateListDrawable checks when matching. drawables must be at least as long as states: a
     * shorter array throws ArrayIndexOutOfBoundsException after the earlier pairs were added, and
     * that partly filled drawable is discarded. Extra drawables are ignored.
     */
    public static StateListDrawable createStateDrawable(int[][] states, Drawable[] drawables) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        final StateListDrawable stateDrawable = new StateListDrawable();
        // The loop length comes from states alone; zero state sets yield an empty
        // StateListDrawable.
        final int N = states.length;
        if (!(N <= 0)) {
            Drawable drawable;
            int[] state;

            for (int i = 0; i < N; ++i) {
                state = states[i];
                // Same index as the state set, which is why both arrays must line up element by
                // element.
                drawable = drawables[i];

                //noinspection JavaReflectionMemberAccess
                stateDrawable.getClass().getMethod(StringDecryptor.decodeBytesVariant9(
                        979067219,
                        new byte[]{},
                        -1775659187,
                        -1696698204,
                        1708104854),
                        int[].class,
                        Drawable.class).invoke(stateDrawable, state, drawable);
            }
        }

        // A new StateListDrawable per call, so callers never share one selector instance between
        // views.
        return stateDrawable;
    }
}
