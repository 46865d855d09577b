package welratec.flion.extra;

import android.content.Context;

import com.google.gson.Gson;

import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

import welratec.flion.BuildConfig;
import welratec.flion.models.MapTypeBean;

/** Tile sources of the OSM map: the tracking server's own tiles and HERE raster tiles. */
public class MapTileSourceUtil {
    /** z/x/y PNG tiles under "tiles/" of the first tracking server. */
    public static final ITileSource welratecTileSource = new XYTileSource("Welratec", 3, 18, 256, ".png",
            new String[]{BuildConfig.SERVER_URL_ARRAY[0] + "tiles/"});

    public static ITileSource getWelratecTileSource() {
        return welratecTileSource;
    }

    /** HERE map tiles with the app id/key of the chosen map provider (SessionHelper.mapProviderData). */
    public static ITileSource getHereMapTileSource(Context context) {
        MapTypeBean bean = context == null ? null
                : new Gson().fromJson(new SessionHelper(context).getMapProviderData(), MapTypeBean.class);
        final MapTypeBean.KeysEntity keys = bean != null && bean.getKeys() != null ? bean.getKeys() : new MapTypeBean.KeysEntity();
        return new OnlineTileSourceBase("HereMap", 3, 18, 256, ".png",
                new String[]{bean != null && !bean.getMapSrc().isEmpty() ? bean.getMapSrc() : "https://1.base.maps.ls.hereapi.com/maptile/2.1/maptile/newest/normal.day/"}) {
            @Override
            public String getTileURLString(long index) {
                return getBaseUrl() + MapTileIndex.getZoom(index) + "/" + MapTileIndex.getX(index) + "/"
                        + MapTileIndex.getY(index) + "/256/png8?app_id=" + keys.getAppId() + "&app_code=" + keys.getAppKey()
                        + "&apiKey=" + keys.getMapKey();
            }
        };
    }
}
