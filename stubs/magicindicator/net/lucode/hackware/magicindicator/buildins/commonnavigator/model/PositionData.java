// Stand-in for the MagicIndicator library (not served): where a title and its text lie, in navigator coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;
}
