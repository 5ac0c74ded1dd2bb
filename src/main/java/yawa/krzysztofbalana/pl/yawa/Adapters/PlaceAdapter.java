package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yawa.krzysztofbalana.pl.yawa.Data.Place;

/**
 * Lists places from an array that the caller supplies through setData.
 */
public class PlaceAdapter
  extends RecyclerView.Adapter<PlaceAdapter$ViewHolder>
{
  PlaceAdapter$OnItemClickListener listener;
  Place[] mPlaces;
  
  public PlaceAdapter() {}
  
  public void setOnItemClickListener(PlaceAdapter$OnItemClickListener listener)
  {
    this.listener = listener;
  }
  
  public PlaceAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(2130968627, parent, false);
    return new PlaceAdapter$ViewHolder(this, view);
  }
  
  public void onBindViewHolder(PlaceAdapter$ViewHolder holder, int position)
  {
    holder.mName.setText(mPlaces[position].getPlaceName());
    // The prefixes and parentheses make a row read as "Name, Country, Admin (population)".
    holder.mCountry.setText(", " + mPlaces[position].getPlaceCountry());
    holder.mAdmin.setText(", " + mPlaces[position].getAdministration());
    holder.mPopulation.setText("(" + mPlaces[position].getPopulation() + ")");
  }
  
  public int getItemCount()
  {
    return this.mPlaces.length;
  }
  
  /**
   * Does not notify observers. Callers must do that after replacing the array.
   */
  public void setData(Place[] places)
  {
    this.mPlaces = places;
  }
  
  /**
   * Leaves mPlaces null. getItemCount must not be called until setData supplies an array again.
   */
  public void removeData()
  {
    this.mPlaces = null;
  }
}
