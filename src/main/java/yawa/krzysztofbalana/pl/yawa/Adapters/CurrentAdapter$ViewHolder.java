package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Looks up the label and value views once per inflated row, so binding does no view lookups.
 */
public class CurrentAdapter$ViewHolder
  extends RecyclerView.ViewHolder
{
  TextView mLabel;
  TextView mValue;
  
  public CurrentAdapter$ViewHolder(View view)
  {
    super(view);
    this.mLabel = ((TextView)view.findViewById(2131689667));
    this.mValue = ((TextView)view.findViewById(2131689666));
  }
}
