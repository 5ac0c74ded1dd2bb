package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Looks up the four row views once. Keeps the adapter so the click listener can read the current
 * listener and array.
 */
public class PlaceAdapter$ViewHolder
  extends RecyclerView.ViewHolder
{
  TextView mAdmin;
  TextView mCountry;
  TextView mName;
  TextView mPopulation;
  final PlaceAdapter adapter;
  
  public PlaceAdapter$ViewHolder(PlaceAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
    this.mName = ((TextView)view.findViewById(2131689675));
    this.mCountry = ((TextView)view.findViewById(2131689676));
    this.mAdmin = ((TextView)view.findViewById(2131689679));
    this.mPopulation = ((TextView)view.findViewById(2131689678));
    // One listener per holder. It resolves the Place itself when clicked, so rebinding never
    // replaces it.
    view.setOnClickListener(new PlaceAdapter$ViewHolder$1(this, adapter, view));
  }
}
