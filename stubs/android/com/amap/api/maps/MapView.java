// Stand-in for the AMap map SDK's MapView (com.amap.api:3dmap): no tiles, it draws a plain
// placeholder (background, a dot and title for each marker around the camera).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls have empty bodies in this stub, so calling them does nothing, whereas
     * the real MapView needs them to create, pause, resume and release its map rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(0xFFEEEBE3);
        LatLng centre = map.target;
        if (centre == null) {
            return;
        }
        // Web-Mercator scale: metres per pixel at this zoom and latitude.
        double cos = Math.cos(Math.toRadians(centre.latitude));
        double metresPerPx = 156543.03 * cos / Math.pow(2, map.zoom) / density;
        paint.setTextSize(12 * density);
        for (Marker m : map.markers) {
            LatLng p = m.getPosition();
            float x = getWidth() / 2f + (float) ((p.longitude - centre.longitude) * 111320 * cos / metresPerPx);
            float y = getHeight() / 2f + (float) ((centre.latitude - p.latitude) * 110574 / metresPerPx);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(x, y, 6 * density, paint);
            if (m.getTitle() != null) {
                paint.setColor(0xFF333333);
                canvas.drawText(m.getTitle(), x + 9 * density, y + 4 * density, paint);
            }
        }
    }
}
