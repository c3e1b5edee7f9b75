package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the AdChoices
 * mark shown beside an ad.
 */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        // Shows only the label text; the SDK's view shows the AdChoices icon.
        setText("AdChoices");
    }
}
