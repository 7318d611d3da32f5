/*
 * Builds a GradientDrawable with the same radius on all four corners, either filled with a colour
 * or drawn as a see-through outline in that colour.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeFactory {

    public static GradientDrawable createRoundedDrawable(int cornerRadius, int color, boolean fill, int strokeWidth) {
        long startTime = System.currentTimeMillis();
        // GradientDrawable takes eight values, an x and y radius for each of the four corners, so
        // every corner gets cornerRadius on both axes.
        float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        // With fill true the shape is solid and has no stroke. With fill false it is transparent
        // with a strokeWidth border, so (8, red, false, 2) gives a 2-pixel red outline with
        // 8-pixel corners.
        drawable.setColor(fill ? color : Color.TRANSPARENT);
        drawable.setStroke(fill ? 0 : strokeWidth, color);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909700L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

}
