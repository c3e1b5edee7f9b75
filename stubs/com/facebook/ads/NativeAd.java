package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here). b() loads: the
 * listener hears on the main thread that a plain ad (placeholder texts, a 0x0 cover) has loaded.
 * The touch listener set on the ad reaches every view registered for interaction; p() unregisters
 * them. f(), g(), h() are the title, social context and call to action, d() and e() the icon and
 * cover images.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private View.OnTouchListener touchListener;
    private final List<View> registeredViews = new ArrayList<View>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(NativeAd.this);
                }
            }
        });
    }

    public void p() {
        for (View view : registeredViews) {
            view.setOnTouchListener(null);
        }
        registeredViews.clear();
    }

    public String f() {
        return "Sample ad";
    }

    public String g() {
        return "Placement " + placementId;
    }

    public String h() {
        return "Learn more";
    }

    public Image d() {
        return new Image(0, 0);
    }

    public Image e() {
        return new Image(0, 0);
    }

    /**
     * Fills the view with plain grey and fetches nothing, whereas the SDK downloads the image into
     * the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void registerViewForInteraction(View adView, List<View> views) {
        registeredViews.addAll(views);
        setOnTouchListener(touchListener);
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        for (View view : registeredViews) {
            view.setOnTouchListener(touchListener);
        }
    }

    /**
     * An ad image: b() is its width, c() its height.
     */
    public static class Image {
        private final int width;
        private final int height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int b() {
            return width;
        }

        public int c() {
            return height;
        }
    }
}
