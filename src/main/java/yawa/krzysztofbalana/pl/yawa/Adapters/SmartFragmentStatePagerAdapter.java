/*
 * Extends FragmentStatePagerAdapter to remember which fragment currently lives at each page
 * position. instantiateItem records the fragment and destroyItem forgets it. getRegisteredFragment
 * therefore returns the live fragment, or null for a page that is not currently created.
 */
package yawa.krzysztofbalana.pl.yawa.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class SmartFragmentStatePagerAdapter
  extends FragmentStatePagerAdapter
{
  private SparseArray<Fragment> registeredFragments = new SparseArray<>();
  
  public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }
  
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    this.registeredFragments.remove(position);
    super.destroyItem(container, position, object);
  }
  
  public Fragment getRegisteredFragment(int position)
  {
    return this.registeredFragments.get(position);
  }
  
  public Object instantiateItem(ViewGroup container, int position)
  {
    // The base class may return an existing fragment restored from saved state rather than a new
    // one. Recording whatever it returns keeps the map matched to what the pager actually shows.
    Fragment fragment = (Fragment)super.instantiateItem(container, position);
    this.registeredFragments.put(position, fragment);
    return fragment;
  }
}
