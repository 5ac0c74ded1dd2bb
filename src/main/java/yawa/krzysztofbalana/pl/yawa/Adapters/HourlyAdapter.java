/*
 * Binds hourly forecast entries to rows showing the weekday, time of day, rounded temperature,
 * summary and a coloured temperature bar. The constructor takes all the data at once and parses
 * the clock preference from a string into the int that onBindViewHolder switches on. For the bar,
 * the apparent temperature is converted to Celsius when the unit system is "english".
 * TemperatureToColor then turns it into a colour string, which is painted onto the bar's own
 * drawable.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.Utilities.TemperatureToColor;
import yawa.krzysztofbalana.pl.yawa.Utilities.UnitConverter;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;

import static yawa.krzysztofbalana.pl.yawa.Constants.SharedPrefsContants.VALUE_PREF_CLOCK_12H;
import static yawa.krzysztofbalana.pl.yawa.Constants.SharedPrefsContants.VALUE_PREF_CLOCK_24H;
import yawa.krzysztofbalana.pl.yawa.R;

public class HourlyAdapter
  extends RecyclerView.Adapter<HourlyAdapter.ViewHolder>
{
  private int clockFormat;
  private ArrayList<IOWeather.Hourly.Data> hours;
  private String timezone;
  private String metricSystem;
  
  public HourlyAdapter(ArrayList<IOWeather.Hourly.Data> hours, String clockFormat, String timezone, String metricSystem)
  {
    this.hours = hours;
    // Throws NumberFormatException if the preference string is not a whole number.
    this.clockFormat = Integer.parseInt(clockFormat);
    this.timezone = timezone;
    this.metricSystem = metricSystem;
  }
  
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).
            inflate(R.layout.hourly_row, parent, false);
    return new ViewHolder(view);
  }
  
  public void onBindViewHolder(ViewHolder holder, int position)
  {
    double temperature = this.hours.get(position).getTemperature();
    double apparentTemperature = this.hours.get(position).getApparentTemperature();
    holder.mDayOfAWeekName.setText(Utility.convertToDayOfTheWeek(this.hours.get(position).getTime(), this.timezone, "EEE"));
    // "hh:mm aa" gives a 12-hour time with AM/PM and "HH:mm" a 24-hour one. An unknown clock value
    // leaves the time view untouched.
    switch (this.clockFormat)
    {
    case VALUE_PREF_CLOCK_12H: 
      holder.mTime.setText(Utility.convertToDayOfTheWeek(this.hours.get(position).getTime(), this.timezone, "hh:mm aa"));
      break;
    case VALUE_PREF_CLOCK_24H: 
      holder.mTime.setText(Utility.convertToDayOfTheWeek(this.hours.get(position).getTime(), this.timezone, "HH:mm"));
      break;
    default: 
      break;
    }
    // The text uses the actual temperature, while the bar colour below uses the apparent one; 12.5
    // rounds to 13.
    holder.mTemperature.setText(String.valueOf(Math.round(temperature)) + "°");
    holder.mDescription.setText(this.hours.get(position).getSummary());
    // The bar's background must be a GradientDrawable, or this cast throws. mutate() gives each
    // row its own drawable state; without it every bar would take the colour bound last.
    GradientDrawable background = (GradientDrawable)holder.mTempBar.getBackground().mutate();
    String color = null;
    // For "english" the value is first converted to Celsius, so 50°F gives 10. The int cast drops
    // the fraction, so 10.9 becomes 10. Any other unit system leaves color null, and the bar keeps
    // its current colour.
    switch (this.metricSystem)
    {
    case "english": 
      color = TemperatureToColor.convertToColor((int)UnitConverter.toCelcius(apparentTemperature).doubleValue());
      break;
    case "metric": 
      color = TemperatureToColor.convertToColor((int)apparentTemperature);
      break;
    default: 
      break;
    }
    // Color.parseColor throws on a string it cannot read, so the colour string must be in a form
    // it accepts, such as "#RRGGBB".
    if (color != null) {
      background.setColor(Color.parseColor(color));
    }
  }
  
  public int getItemCount()
  {
    return this.hours.size();
  }
  
  public static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView mTemperature;
    TextView mTime;
    TextView mTempBar;
    TextView mDescription;
    TextView mDayOfAWeekName;
    private ImageView mIcon;

    /**
     * The weekday goes into the view with id full_date and the time into the view with id
     * day_of_week.
     */
    public ViewHolder(View view)
    {
      super(view);
      this.mTemperature = ((TextView)view.findViewById(R.id.forecast_max_temp));
      this.mTempBar = ((TextView)view.findViewById(R.id.temp_bar));
      this.mDayOfAWeekName = ((TextView)view.findViewById(R.id.full_date));
      this.mTime = ((TextView)view.findViewById(R.id.day_of_week));
      this.mIcon = ((ImageView)view.findViewById(R.id.forecast_icon));
      this.mDescription = ((TextView)view.findViewById(R.id.current_condition));
    }
  }
}
