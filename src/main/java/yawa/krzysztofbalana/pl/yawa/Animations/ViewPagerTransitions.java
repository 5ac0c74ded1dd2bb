/*
 * Slides the swipe-hint image and text, found in the page's parent, sideways while a ViewPager
 * page lies within one width of centre. Farther away it only sets the page's alpha to 1 and leaves
 * their offsets as they were.
 */
package yawa.krzysztofbalana.pl.yawa.Animations;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yawa.krzysztofbalana.pl.yawa.R;

public class ViewPagerTransitions implements ViewPager.PageTransformer{
    private static final String TAG = ViewPagerTransitions.class.getSimpleName();
    private ViewPager mView;
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;


    public ViewPagerTransitions(ViewPager view) {
        mView = view;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        ViewGroup parentView = ((ViewGroup)page.getParent());
        ImageView left = (ImageView)parentView.findViewById(R.id.swipe_left_imageview);
        TextView leftText = (TextView)parentView.findViewById(R.id.swipe_left_textview);
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(1);

        } else if (position <= 1) { // [-1,1]
            // The image moves by half of (1 - position) page widths and the text by a tenth. With
            // pageWidth 1000 at position 0, the image sits at -500 and the text at -100; at
            // position 1 both are at 0.
            left.setTranslationX((float) (-(1 - position)*0.5*pageWidth));
            leftText.setTranslationX((float) ((-(1 - position)*0.1)*pageWidth));
        } else { // (1,+Infinity]
            page.setAlpha(1);
        }

    }
}
