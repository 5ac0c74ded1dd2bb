package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the adapter so the click listener can read its current days, timezone and formats.
 */
public class ForecastAdapter$ViewHolder
  extends RecyclerView.ViewHolder
{
  final ForecastAdapter adapter;
  TextView mDate;
  TextView mDayOfAWeekName;
  ImageView mIcon;
  TextView mMaxTemp;
  TextView mDescription;
  
  public ForecastAdapter$ViewHolder(ForecastAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
    Context context = view.getContext();
    this.mMaxTemp = ((TextView)view.findViewById(2131689669));
    this.mDayOfAWeekName = ((TextView)view.findViewById(2131689598));
    this.mIcon = ((ImageView)view.findViewById(2131689667));
    this.mDate = ((TextView)view.findViewById(2131689599));
    this.mDescription = ((TextView)view.findViewById(2131689649));
    // Attached once per holder, not on every bind. The listener works out the position itself when
    // clicked.
    view.setOnClickListener(new ForecastAdapter$ViewHolder$1(this, adapter, context));
  }
}
