// Stand-in for osmbonuspack's RadiusMarkerClusterer (not served by Maven Central), written from the app's calls.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import java.util.ArrayList;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Overlay that draws its markers, grouping those within a pixel radius of each other (at the current
 * zoom) into clusters drawn by {@link #buildClusterMarker}. A cluster of one is drawn as its marker.
 */
public class RadiusMarkerClusterer extends Overlay {
    protected final Context mContext;
    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected int mRadiusInPixels = 100;
    public float mAnchorU = Marker.ANCHOR_CENTER, mAnchorV = Marker.ANCHOR_CENTER;
    private double mClusteredZoom = Double.NaN;

    public RadiusMarkerClusterer(Context ctx) { mContext = ctx; }

    public void add(Marker marker) { mItems.add(marker); invalidate(); }

    public ArrayList<Marker> getItems() { return mItems; }

    /** Makes the next draw regroup the items. */
    public void invalidate() { mClusteredZoom = Double.NaN; }

    public void setRadius(int radiusInPixels) { mRadiusInPixels = radiusInPixels; invalidate(); }

    /** Groups the items for the map's current zoom, keeps the result for drawing and returns it. */
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        double zoom = mapView.getZoomLevelDouble();
        TileSystem ts = MapView.getTileSystem();
        double size = TileSystem.MapSize(zoom);
        int n = mItems.size();
        long[] x = new long[n], y = new long[n];
        for (int i = 0; i < n; i++) {
            x[i] = ts.getMercatorXFromLongitude(mItems.get(i).getPosition().getLongitude(), size, false);
            y[i] = ts.getMercatorYFromLatitude(mItems.get(i).getPosition().getLatitude(), size, false);
        }
        boolean[] used = new boolean[n];
        double r2 = (double) mRadiusInPixels * mRadiusInPixels;
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if (used[i]) continue;
            StaticCluster cluster = new StaticCluster();
            for (int j = i; j < n; j++) {
                if (used[j]) continue;
                double dx = x[j] - x[i], dy = y[j] - y[i];
                if (j == i || dx * dx + dy * dy <= r2) { used[j] = true; cluster.add(mItems.get(j)); }
            }
            cluster.setMarker(cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView));
            clusters.add(cluster);
        }
        mClusters = clusters;
        mClusteredZoom = zoom;
        return clusters;
    }

    /** Builds the marker standing for a cluster of several items: a circle with the item count. */
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker m = new Marker(mapView);
        m.setPosition(cluster.getPosition());
        m.setInfoWindow(null);
        m.setAnchor(mAnchorU, mAnchorV);
        float d = mContext.getResources().getDisplayMetrics().density;
        int side = (int) (40 * d);
        Bitmap bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(33, 150, 243));
        c.drawCircle(side / 2f, side / 2f, side / 2f, p);
        p.setColor(Color.WHITE);
        p.setTextSize(14 * d);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText(String.valueOf(cluster.getSize()), side / 2f, side / 2f - (p.descent() + p.ascent()) / 2, p);
        m.setIcon(new BitmapDrawable(mContext.getResources(), bmp));
        return m;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        if (mapView.getZoomLevelDouble() != mClusteredZoom && !mapView.isAnimating()) clusterer(mapView);
        for (StaticCluster cluster : mClusters) cluster.getMarker().draw(canvas, mapView, false);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onSingleTapConfirmed(e, mapView)) return true;
        }
        return false;
    }
}
