/*
 * Groups a view, URL and listener with a FinalBitmap fixed at construction.
 */
package net.tsz.afinal;

import android.view.View;

class Holder {
    View imageView;
    String url;
    RequestListener listener;
    final FinalBitmap bitmap;
    
    Holder (FinalBitmap bitmap) {
        this.bitmap = bitmap;
    }
}
