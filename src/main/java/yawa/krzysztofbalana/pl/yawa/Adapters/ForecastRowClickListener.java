/*
 * Opens the daily details screen when a forecast row is tapped. onClick takes the row's layout
 * position and reads that day from the owning adapter's list. It copies the day's fields, plus the
 * adapter's time zone, date format and unit system, into Intent extras. On API 21 and later it
 * starts the activity with a shared-element transition on the maximum-temperature view; earlier
 * versions get a plain start.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import yawa.krzysztofbalana.pl.yawa.Activities.DailyDetailsActivity;

class ForecastRowClickListener
  implements View.OnClickListener
{
  final ForecastAdapter.ViewHolder viewHolder;
  final ForecastAdapter adapter;
  final Context context;

  ForecastRowClickListener(ForecastAdapter.ViewHolder viewHolder, ForecastAdapter adapter, Context context)
  {
    this.viewHolder = viewHolder;
    this.adapter = adapter;
    this.context = context;
  }
  
  public void onClick(View view)
  {
    // The layout position indexes days directly, since the adapter shows the list in order with no
    // offset.
    int position = viewHolder.getLayoutPosition();
    Log.i("ForecastAdapter", "onClick: " + viewHolder.getLayoutPosition());
    Intent intent = new Intent(context, DailyDetailsActivity.class);
    intent.putExtra("day", viewHolder.adapter.days.get(position).getTime());
    intent.putExtra("icon", viewHolder.adapter.days.get(position).getIcon());
    intent.putExtra("apparentTemp", viewHolder.adapter.days.get(position).getApparentTemperatureMax());
    intent.putExtra("maxTemp", viewHolder.adapter.days.get(position).getTemperatureMax());
    intent.putExtra("minTemp", viewHolder.adapter.days.get(position).getTemperatureMin());
    intent.putExtra("description", viewHolder.adapter.days.get(position).getSummary());
    intent.putExtra("precipType", viewHolder.adapter.days.get(position).getPrecipType());
    intent.putExtra("precipProbability", viewHolder.adapter.days.get(position).getPrecipProbability());
    intent.putExtra("precipIntensivity", viewHolder.adapter.days.get(position).getPrecipIntensity());
    intent.putExtra("precipMaxTime", viewHolder.adapter.days.get(position).getPrecipIntensityMaxTime());
    intent.putExtra("humidity", viewHolder.adapter.days.get(position).getHumidity());
    intent.putExtra("windSpeed", viewHolder.adapter.days.get(position).getWindSpeed());
    intent.putExtra("windBearing", viewHolder.adapter.days.get(position).getWindBearing());
    intent.putExtra("pressure", viewHolder.adapter.days.get(position).getPressure());
    intent.putExtra("timezone", viewHolder.adapter.timezone);
    intent.putExtra("dateFormat", viewHolder.adapter.dateFormat);
    intent.putExtra("metricSystem", viewHolder.adapter.metricSystem);
    // makeSceneTransitionAnimation exists only from API 21. The cast below throws unless the
    // stored context is an Activity.
    if (Build.VERSION.SDK_INT >= 21)
    {
      viewHolder.mIcon.getTransitionName();
      // The receiving screen must give its matching view this same transition name for the
      // animation to link the two views.
      String transitionName = viewHolder.mMaxTemp.getTransitionName();
      ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
              (Activity)context, viewHolder.mMaxTemp, transitionName);
      context.startActivity(intent, options.toBundle());
      // Returning here stops the activity from being started a second time below.
      return;
    }
    context.startActivity(intent);
  }
}
