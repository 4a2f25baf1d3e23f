// Stand-in for the afinal library's FinalBitmap (Maven Central does not serve afinal): shows a
// remote image in an ImageView by handing the work to Universal Image Loader.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class FinalBitmap {

    private final Context context;
    private String diskCachePath;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /**
     * Used as the image loader's disk cache when this is the first user of the loader.
     */
    public FinalBitmap configDiskCachePath(String path) {
        diskCachePath = path;
        return this;
    }

    public void display(ImageView imageView, String uri) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
            if (diskCachePath != null) {
                builder.diskCache(new UnlimitedDiskCache(new File(diskCachePath)));
            }
            loader.init(builder.build());
        }
        loader.displayImage(uri, imageView);
    }
}
