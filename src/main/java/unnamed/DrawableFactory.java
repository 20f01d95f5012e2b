/*
 * Builds Android background drawables from a numeric style id. createDrawable maps each supported
 * id to one builder with a fixed radius, stroke width, fill color and border color. Each builder
 * creates a ShapeDrawable or GradientDrawable and sets it up through reflection, using method
 * names that StringDecoder decodes at run time. Stroke widths pass through ScreenScale.toScaledX
 * before use. Reflection failures are rethrown unchanged by the helper methods, except in
 * createBorderDrawable, which declares them.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import java.lang.reflect.InvocationTargetException;

public class DrawableFactory {
    /**
     * Style ids accepted by createDrawable. Its switch uses the same numbers as literals rather
     * than these names.
     */
    public static final int styleOne = 1;
    public static final int styleThree = 3;
    public static final int styleFour = 4;
    public static final int styleFive = 5;
    public static final int styleSix = 6;
    public static final int styleSeven = 7;
    public static final int styleEight = 8;
    public static final int styleNine = 9;
    public static final int styleTen = 10;
    public static final int styleEleven = 11;
    public static final int styleTwelve = 12;
    public static final int styleThirteen = 13;
    public static final int styleFourteen = 14;
    public static final int styleSeventeen = 17;
    public static final int styleEighteen = 18;
    public static final int styleNineteen = 19;
    public static final int styleTwenty = 20;
    public static final int styleTwentyOne = 21;
    public static final int styleTwentyFour = 24;
    public static final int styleTwentyEight = 28;
    public static final int styleTwentyNine = 29;
    public static final int styleThirty = 30;
    public static final int styleThirtyOne = 31;
    public static final int styleThirtyTwo = 32;
    public static final int styleThirtyThree = 33;

    /**
     * Builds a new drawable on every call. Example: id 1 gives radius 8.0, stroke width 3 before
     * scaling, fill ThemeColors.inkBlue and border -1.
     */
    public static Drawable createDrawable(int a_nId) {
        switch (a_nId) {
            case 1: {
                return DrawableFactory.createRadiusBorderDrawable(8.0f, 3, ThemeColors.inkBlue, -1);
            }
            case 3: {
                return DrawableFactory.createRadiusBorderDrawable(10.0f, 3, ThemeColors.mistWhite, -1);
            }
            case 4: {
                // Eight radius values, the first four 0.0 and the last four 4.0, passed as the
                // array argument of the float[] method in createGradientDrawable. Case 5 uses the
                // same layout with 5.0.
                float[] radii = new float[8];
                radii[0] = 0.0f;
                radii[1] = 0.0f;
                radii[2] = 0.0f;
                radii[3] = 0.0f;
                radii[4] = 4.0f;
                radii[5] = 4.0f;
                radii[6] = 4.0f;
                radii[7] = 4.0f;
                // Stroke width 3 before scaling, fill 0, and a border of -6513488.
                return DrawableFactory.createGradientDrawable(radii, 3, 0, -6513488);
            }
            case 5: {
                float[] radii = new float[8];
                radii[0] = 0.0f;
                radii[1] = 0.0f;
                radii[2] = 0.0f;
                radii[3] = 0.0f;
                radii[4] = 5.0f;
                radii[5] = 5.0f;
                radii[6] = 5.0f;
                radii[7] = 5.0f;
                return DrawableFactory.createGradientDrawable(radii, 2, 0, -15129781);
            }
            case 6: {
                return DrawableFactory.createRadiusBorderDrawable(6.0f, 3, -1, -14800846);
            }
            case 7: {
                return DrawableFactory.createRadiusBorderDrawable(10.0f, 3, 0, -4737086);
            }
            case 8: {
                return DrawableFactory.createRadiusBorderDrawable(5.0f, 1, 0, -16777216);
            }
            case 9: {
                return DrawableFactory.createRadiusBorderDrawable(10.0f, 3, 0, -1);
            }
            case 10: {
                return DrawableFactory.createRadiusBorderDrawable(10.0f, 3, -1306646478, -1);
            }
            case 11: {
                return DrawableFactory.createRadiusBorderDrawable(5.0f, 2, -16777216, -1);
            }
            case 12: {
                return DrawableFactory.createRadiusBorderDrawable(4.0f, 3, -11500915, -1);
            }
            case 13: {
                return DrawableFactory.createRadiusBorderDrawable(4.0f, 3, -14800846, -1);
            }
            case 14: {
                return DrawableFactory.createRadiusBorderDrawable(4.0f, 3, -1, -5198162);
            }
            case 17: {
                return DrawableFactory.createRectDrawable(-1);
            }
            case 18: {
                return DrawableFactory.createRadiusBorderDrawable(6.0f, 2, -13155744, -1);
            }
            case 19: {
                return DrawableFactory.createRadiusBorderDrawable(6.0f, 3, -13155998, -1);
            }
            case 20: {
                return DrawableFactory.createRadiusBorderDrawable(6.0f, 3, -14800846, -1);
            }
            case 21: {
                return DrawableFactory.createRadiusBorderDrawable(4.0f, 3, -10911092, -1);
            }
            case 24: {
                return DrawableFactory.createRadiusBorderDrawable(5.0f, 3, 0, -1);
            }
            case 28: {
                return DrawableFactory.createRadiusBorderDrawable(2.0f, 3, -16777216, -1);
            }
            case 29: {
                // RoundRectShape takes eight outer radii as x/y pairs, one pair per corner.
                // Setting all of them to 5.0 rounds every corner equally, as in cases 30 to 33,
                // which differ only in color.
                float[] radii = new float[8];
                radii[0] = 5.0f;
                radii[1] = 5.0f;
                radii[2] = 5.0f;
                radii[3] = 5.0f;
                radii[4] = 5.0f;
                radii[5] = 5.0f;
                radii[6] = 5.0f;
                radii[7] = 5.0f;
                return DrawableFactory.createRoundRectDrawable(radii, -12953502);
            }
            case 30: {
                float[] radii = new float[8];
                radii[0] = 5.0f;
                radii[1] = 5.0f;
                radii[2] = 5.0f;
                radii[3] = 5.0f;
                radii[4] = 5.0f;
                radii[5] = 5.0f;
                radii[6] = 5.0f;
                radii[7] = 5.0f;
                return DrawableFactory.createRoundRectDrawable(radii, -7286816);
            }
            case 31: {
                float[] radii = new float[8];
                radii[0] = 5.0f;
                radii[1] = 5.0f;
                radii[2] = 5.0f;
                radii[3] = 5.0f;
                radii[4] = 5.0f;
                radii[5] = 5.0f;
                radii[6] = 5.0f;
                radii[7] = 5.0f;
                return DrawableFactory.createRoundRectDrawable(radii, -4401187);
            }
            case 32: {
                float[] radii = new float[8];
                radii[0] = 5.0f;
                radii[1] = 5.0f;
                radii[2] = 5.0f;
                radii[3] = 5.0f;
                radii[4] = 5.0f;
                radii[5] = 5.0f;
                radii[6] = 5.0f;
                radii[7] = 5.0f;
                return DrawableFactory.createRoundRectDrawable(radii, -1);
            }
            case 33: {
                float[] radii = new float[8];
                radii[0] = 5.0f;
                radii[1] = 5.0f;
                radii[2] = 5.0f;
                radii[3] = 5.0f;
                radii[4] = 5.0f;
                radii[5] = 5.0f;
                radii[6] = 5.0f;
                radii[7] = 5.0f;
                return DrawableFactory.createRoundRectDrawable(radii, -1);
            }
        }
        // Reached only for ids that have no case, for example 0, 2, 15 or 16.
        return null;
    }

    /**
     * Both the inset and the inner radii are null, so the shape is a filled rounded rectangle with
     * no hole. The Paint is fetched from a ShapeDrawable method with no arguments. The color then
     * goes to a Paint method with one int parameter. Both methods are named by decoded strings.
     */
    public static ShapeDrawable createRoundRectDrawable(float[] a_arrOuterRadii, int a_nColor) {
        try {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(a_arrOuterRadii, null, null));
            Paint paint = (Paint) shapeDrawable.getClass()
                    .getMethod(StringDecoder.decode(-312715049, new byte[]{}, -1257037020))
                    .invoke(shapeDrawable);
            paint.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, 224712669, 588149798, -2037804104),
                    Integer.TYPE).invoke(paint, a_nColor);
            return shapeDrawable;
        } catch (Throwable throwable) {
            // Any failure is thrown as is, including the InvocationTargetException that wraps an
            // error from the invoked method. Callers therefore receive checked exceptions that are
            // not declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Follows the same steps as createRoundRectDrawable but with a RectShape, so the corners stay
     * square.
     */
    public static ShapeDrawable createRectDrawable(int a_nColor) {
        try {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            Paint paint = (Paint) shapeDrawable.getClass()
                    .getMethod(StringDecoder.decode(-312715049, new byte[]{}, -1257037020))
                    .invoke(shapeDrawable);
            paint.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, 224712669, 588149798, -2037804104),
                    Integer.TYPE).invoke(paint, a_nColor);
            return shapeDrawable;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Makes three reflective calls in order: the radii array as the single argument of a float[]
     * method, then the fill color, then the stroke width and border color.
     */
    public static Drawable createGradientDrawable(float[] a_arrOuterRadii, int a_dpiWidth, int a_nFillColor, int a_nBorderColor) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.getClass().getMethod(StringDecoder.decode(-3356274, 259697753, -1284050154,
                    new byte[]{}, 559561877), float[].class).invoke(gradientDrawable, new Object[]{a_arrOuterRadii});
            // Uses the same decoded method name as the Paint color call in the ShapeDrawable
            // builders.
            gradientDrawable.getClass().getMethod(StringDecoder.decode(new byte[]{}, 224712669, 588149798, -2037804104),
                    Integer.TYPE).invoke(gradientDrawable, a_nFillColor);
            // a_dpiWidth is converted with ScreenScale.toScaledX and becomes the first int of the
            // two-int call. The border color is the second.
            int strokeWidth = ScreenScale.toScaledX(a_dpiWidth);
            gradientDrawable.getClass().getMethod(StringDecoder.decode(-426647093, 1568454862, new byte[]{}),
                    Integer.TYPE, Integer.TYPE).invoke(gradientDrawable, strokeWidth, a_nBorderColor);
            return gradientDrawable;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets one float radius through a one-float method instead of an array. It then makes the same
     * fill and stroke calls as createGradientDrawable, which share their decoded names.
     */
    public static Drawable createRadiusBorderDrawable(float a_fOuterRadii, int a_dpiWidth, int a_nFillColor, int a_nBorderColor) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.getClass().getMethod(StringDecoder.decode(new byte[]{},
                    495029877, 1508474433, 726035905), Float.TYPE).invoke(gradientDrawable, a_fOuterRadii);
            gradientDrawable.getClass().getMethod(StringDecoder.decode(new byte[]{}, 224712669, 588149798, -2037804104),
                    Integer.TYPE).invoke(gradientDrawable, a_nFillColor);
            int strokeWidth = ScreenScale.toScaledX(a_dpiWidth);
            gradientDrawable.getClass().getMethod(StringDecoder.decode(-426647093, 1568454862, new byte[]{}),
                    Integer.TYPE, Integer.TYPE).invoke(gradientDrawable, strokeWidth, a_nBorderColor);
            return gradientDrawable;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Has no radius step and no try/catch. Reflection failures surface as the declared checked
     * exceptions, and a failure inside an invoked method is wrapped in InvocationTargetException.
     */
    public static Drawable createBorderDrawable(int a_dpiWidth, int a_nFillColor, int a_nBorderColor) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.getClass().getMethod(StringDecoder.decode(new byte[]{}, 224712669, 588149798, -2037804104),
                Integer.TYPE).invoke(gradientDrawable, a_nFillColor);
        int strokeWidth = ScreenScale.toScaledX(a_dpiWidth);
        gradientDrawable.getClass().getMethod(StringDecoder.decode(-426647093, 1568454862, new byte[]{}),
                Integer.TYPE, Integer.TYPE).invoke(gradientDrawable, strokeWidth, a_nBorderColor);
        return gradientDrawable;
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
