// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the map view. A plain FrameLayout that
// draws a blank background with its BaiduMap's markers and info window placed by a Web Mercator
// projection around the map centre (no tiles). A tap on the info window calls its click
// listener; a tap on a marker icon calls the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private boolean destroyed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Kept only; the stand-in draws no controls. */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /** Kept only; the stand-in draws no controls. */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Only records the state, so the view keeps drawing and taking taps while paused, whereas the
     * real MapView pauses and resumes its map rendering with these calls.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Drops everything on the map; the view draws nothing afterwards. */
    public void onDestroy() {
        resumed = false;
        destroyed = true;
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destroyed) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(245, 243, 240));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        for (Overlay overlay : map.overlaysInDrawOrder()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
                markerBounds(marker, icon, rect);
                if (icon != null) {
                    canvas.drawBitmap(icon, rect.left, rect.top, paint);
                } else {
                    paint.setColor(Color.rgb(230, 60, 50));
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, paint);
                }
            }
        }
        InfoWindow window = map.getShownInfoWindow();
        if (window != null && infoWindowBounds(window, rect)) {
            canvas.drawBitmap(window.bitmap.getBitmap(getContext()), rect.left, rect.top, paint);
        }
    }

    /**
     * Every touch event is consumed, but only an up within the touch slop of its down counts, as a
     * tap. Drags and pinches leave the map status unchanged, unlike the real map, which pans and
     * zooms on these gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!destroyed && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void onTap(float x, float y) {
        InfoWindow window = map.getShownInfoWindow();
        if (window != null && infoWindowBounds(window, rect) && rect.contains(x, y)) {
            if (window.listener != null) {
                window.listener.onInfoWindowClick();
            }
            return;
        }
        List<Overlay> overlays = map.overlaysInDrawOrder();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            markerBounds(marker, icon, rect);
            if (rect.contains(x, y)) {
                if (map.getMarkerClickListener() != null) {
                    map.getMarkerClickListener().onMarkerClick(marker);
                }
                return;
            }
        }
    }

    /** Icon rectangle with its bottom centre on the marker's point (24dp dot without icon). */
    private void markerBounds(Marker marker, Bitmap icon, RectF out) {
        float[] p = project(marker.getPosition());
        float w = icon != null ? icon.getWidth() : 24 * getResources().getDisplayMetrics().density;
        float h = icon != null ? icon.getHeight() : w;
        out.set(p[0] - w / 2f, p[1] - h, p[0] + w / 2f, p[1]);
    }

    private boolean infoWindowBounds(InfoWindow window, RectF out) {
        Bitmap bitmap = window.bitmap == null ? null : window.bitmap.getBitmap(getContext());
        if (bitmap == null || window.position == null) {
            return false;
        }
        float[] p = project(window.position);
        float bottom = p[1] + window.yOffset;
        out.set(p[0] - bitmap.getWidth() / 2f, bottom - bitmap.getHeight(), p[0] + bitmap.getWidth() / 2f, bottom);
        return true;
    }

    /** Screen position of a point: Web Mercator, 256dp world at zoom 0, map centre in the middle. */
    private float[] project(LatLng point) {
        MapStatus status = map.getMapStatus();
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
        double[] c = mercator(status.target);
        double[] q = mercator(point);
        return new float[]{
                (float) (getWidth() / 2.0 + (q[0] - c[0]) * world),
                (float) (getHeight() / 2.0 + (q[1] - c[1]) * world)};
    }

    /** 0..1 world coordinates, y growing southwards. */
    private static double[] mercator(LatLng p) {
        double lat = Math.max(-85.05, Math.min(85.05, p.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        double x = (p.longitude + 180.0) / 360.0;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{x, y};
    }
}
