// Stand-in for osmbonuspack's StaticCluster (not served by Maven Central), written from the app's calls.
package org.osmdroid.bonuspack.clustering;

import java.util.ArrayList;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

/** A group of markers shown as one, placed at the mean position of its items. */
public class StaticCluster {
    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected Marker mMarker;

    public void add(Marker item) { mItems.add(item); }

    public int getSize() { return mItems.size(); }

    public Marker getItem(int index) { return mItems.get(index); }

    public GeoPoint getPosition() {
        double lat = 0, lon = 0;
        for (Marker m : mItems) {
            lat += m.getPosition().getLatitude();
            lon += m.getPosition().getLongitude();
        }
        int n = Math.max(1, mItems.size());
        return new GeoPoint(lat / n, lon / n);
    }

    public Marker getMarker() { return mMarker; }

    public void setMarker(Marker marker) { mMarker = marker; }
}
