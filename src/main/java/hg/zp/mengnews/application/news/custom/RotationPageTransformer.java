/*
 * Shrinks ViewPager pages and tilts them about the Y axis by how far they sit from the centered
 * page.
 */
package hg.zp.mengnews.application.news.custom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotationPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.95f;


    @Override
    public void transformPage(View page, float position) {

        // Example: at position -0.5 the scale is max(0.95, 0.5) = 0.95 and rotation is 5 degrees;
        // at 0.03 the scale is 0.97 and rotation is 0.3. Pages on the left tilt by +rotation, and
        // the current and right pages by -rotation.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotation = 10 * Math.abs(position);

        // At or beyond one page away, the scale is held at the 0.95 minimum.
        if (position <= -1f) {   /*左边第一个page*/
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setRotationY(rotation);

        } else if (position < 0) { /*向左滑 scale view*/

            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotation);

        } else if (position >= 0 && position < 1) { /*向左滑 scale current view*/

            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);

        } else if (position >= 1) { /*右边一个page*/
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);
        }


    }

}
