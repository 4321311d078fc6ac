/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): what a
 * MagicIndicator shows, told of the pager's moves.
 */
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}
