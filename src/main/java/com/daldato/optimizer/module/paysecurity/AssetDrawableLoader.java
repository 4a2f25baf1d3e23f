package com.daldato.optimizer.module.paysecurity;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetDrawableLoader {

    public static Drawable loadDrawable(Context context, String assetFileName) {
        return loadDrawable(context, assetFileName, 320);
    }

    public static Drawable loadDrawable(Context context, String assetFileName, int density) {
        if (context == null || TextUtils.isEmpty(assetFileName)) {
            return null;
        }

        Drawable drawable = new BitmapDrawable(context.getResources(), loadBitmap(context, assetFileName, density));
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        byte[] chunk = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunk)){
            drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk,  new Rect(), null);
        }

        return drawable;
    }

    private static Bitmap loadBitmap(Context context, String assetFileName, int density) {
        if (context == null || TextUtils.isEmpty(assetFileName)) {
            return null;
        }

        Bitmap bitmap = null;

        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream stream = assetManager.open(assetFileName);
            if (density > 0) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inDensity = density;
                bitmap = BitmapFactory.decodeStream(stream, new Rect(), opts);
            } else {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
