/*
 * Supplies three ViewPager tabs for current, hourly and daily weather. The three fragments are
 * created once in the constructor, and getItem returns those same instances by position. The
 * titles array gives the tab labels in the same order.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import yawa.krzysztofbalana.pl.yawa.Fragments.CurrentWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.DailyWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.HourlyWeatherFragment;

public class PageAdapter
  extends FragmentPagerAdapter
{
  CurrentWeatherFragment cwf;
  DailyWeatherFragment dwf;
  private FragmentManager fm;
  HourlyWeatherFragment hwf;
  private Context mContext;
  final int PAGE_COUNT = 3;
  private String[] tabTitles = { "Current", "Hourly", "Daily" };
  
  public PageAdapter(FragmentManager fm, Context context)
  {
    super(fm);
    this.fm = fm;
    this.mContext = context;
    this.cwf = new CurrentWeatherFragment();
    this.hwf = new HourlyWeatherFragment();
    this.dwf = new DailyWeatherFragment();
  }
  
  /**
   * FragmentPagerAdapter calls this only when the manager does not yet hold a fragment for the
   * position. Positions outside 0..2 give null.
   */
  public Fragment getItem(int position)
  {
    switch (position)
    {
    case 0: 
      return this.cwf;
    case 1: 
      return hwf;
    case 2: 
      return dwf;
    default: 
      return null;
    }
  }
  
  public int getItemPosition(Object object)
  {
    return super.getItemPosition(object);
  }
  
  public int getCount()
  {
    return PAGE_COUNT;
  }
  
  public CharSequence getPageTitle(int position)
  {
    // Positions outside 0..2 throw ArrayIndexOutOfBoundsException.
    return this.tabTitles[position];
  }
}
