// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: written from the
// project's calls. A navigator shown inside a MagicIndicator that follows the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
