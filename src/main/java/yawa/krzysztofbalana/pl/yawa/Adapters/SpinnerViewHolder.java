/*
 * Caches the four views of one spinner row, so they are looked up only when the row is inflated.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class SpinnerViewHolder {
    TextView mPlaceName;
    TextView mCountryName;
    ImageView mDelete;
    FrameLayout mDeleteWrapper;
}
