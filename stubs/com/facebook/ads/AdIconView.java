// Stand-in for the ad service's SDK, which is not rebuilt here: only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in: the view an ad's icon is shown in; inflatable from XML. */
public class AdIconView extends ImageView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
