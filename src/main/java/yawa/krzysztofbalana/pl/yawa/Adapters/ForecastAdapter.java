/*
 * Binds a list of daily forecast entries to rows showing the date, weekday, apparent maximum
 * temperature, an icon and a summary. setData supplies the days together with the time zone, date
 * pattern and unit system, and onBindViewHolder formats each day's time through Utility using
 * those settings. Each ViewHolder keeps a reference to this adapter and puts a
 * ForecastRowClickListener on its row. That listener reads the adapter's fields when the row is
 * tapped, which is why the fields are package-visible.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;
import yawa.krzysztofbalana.pl.yawa.R;

public class ForecastAdapter
  extends RecyclerView.Adapter<ForecastAdapter.ViewHolder>
{
  String dateFormat;
  ArrayList<IOWeather.Daily.Data> days;
  String timezone;
  String metricSystem;
  
  public ForecastAdapter() {}
  
  /**
   * Must be called before binding. The unit system is not used in this class; it is kept so the
   * click listener can pass it on.
   */
  public void setData(ArrayList<IOWeather.Daily.Data> days, String timezone, String dateFormat, String metricSystem)
  {
    this.days = days;
    this.timezone = timezone;
    this.dateFormat = dateFormat;
    this.metricSystem = metricSystem;
  }
  
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_row, parent, false);
    return new ViewHolder(this, view);
  }
  
  public void onBindViewHolder(ViewHolder holder, int position)
  {
    // Only these four patterns fill the date view; any other string leaves its text as it was.
    // Switching on a null string throws, so dateFormat must be set first.
    switch (this.dateFormat)
    {
    case "dd.MM.yyy": 
      holder.mDate.setText(Utility.convertToDayOfTheWeek(this.days.get(position).getTime(), this.timezone, "dd.MM.yyy"));
      break;
    case "MM.dd.yyy": 
      holder.mDate.setText(Utility.convertToDayOfTheWeek(this.days.get(position).getTime(), this.timezone, "MM.dd.yyy"));
      break;
    case "yyy.MM.dd": 
      holder.mDate.setText(Utility.convertToDayOfTheWeek(this.days.get(position).getTime(), this.timezone, "yyy.MM.dd"));
      break;
    case "yyy.dd.MM": 
      holder.mDate.setText(Utility.convertToDayOfTheWeek(this.days.get(position).getTime(), this.timezone, "yyy.dd.MM"));
      break;
    default: 
      break;
    }
    // "EEE" gives the short weekday name in the given time zone.
    holder.mDayOfAWeekName.setText(Utility.convertToDayOfTheWeek(this.days.get(position).getTime(), this.timezone, "EEE"));
    // Math.round returns a long, so 21.6 is shown as "22°".
    holder.mMaxTemp.setText(String.valueOf(Math.round(this.days.get(position).getApparentTemperatureMax()) + "\u00b0"));
    holder.mIcon.setImageResource(Utility.getIconForForecast(this.days.get(position).getIcon()));
    holder.mDescription.setText(this.days.get(position).getSummary());
  }
  
  public int getItemCount()
  {
    return this.days.size();
  }
  
  public static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    final ForecastAdapter adapter;
    TextView mDate;
    TextView mDayOfAWeekName;
    ImageView mIcon;
    TextView mMaxTemp;
    TextView mDescription;

    public ViewHolder(ForecastAdapter adapter, View view)
    {
      super(view);
      this.adapter = adapter;
      // This view context is the one the click listener later uses to start the details screen.
      Context context = view.getContext();
      this.mMaxTemp = ((TextView)view.findViewById(R.id.forecast_max_temp));
      this.mDayOfAWeekName = ((TextView)view.findViewById(R.id.day_of_week));
      this.mIcon = ((ImageView)view.findViewById(R.id.forecast_icon));
      this.mDate = ((TextView)view.findViewById(R.id.full_date));
      this.mDescription = ((TextView)view.findViewById(R.id.current_condition));
      view.setOnClickListener(new ForecastRowClickListener(this, adapter, context));
    }
  }
}
