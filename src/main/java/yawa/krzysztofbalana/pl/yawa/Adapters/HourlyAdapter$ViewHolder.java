package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up the row's views once per inflated layout, so binding does no lookups.
 */
public class HourlyAdapter$ViewHolder
  extends RecyclerView.ViewHolder
{
  TextView mMaxTemp;
  TextView mDayOfTheWeek;
  /**
   * A TextView used as a colored bar. Its background is recolored on every bind.
   */
  TextView mTempBar;
  TextView mDescription;
  TextView mDayOfAWeekName;
  private ImageView mIcon;
  
  public HourlyAdapter$ViewHolder(View view)
  {
    super(view);
    this.mMaxTemp = ((TextView)view.findViewById(2131689669));
    this.mTempBar = ((TextView)view.findViewById(2131689671));
    this.mDayOfAWeekName = ((TextView)view.findViewById(2131689599));
    this.mDayOfTheWeek = ((TextView)view.findViewById(2131689598));
    this.mIcon = ((ImageView)view.findViewById(2131689667));
    this.mDescription = ((TextView)view.findViewById(2131689649));
  }
}
