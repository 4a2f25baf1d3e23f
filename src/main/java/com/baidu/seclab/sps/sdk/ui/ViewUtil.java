/*
 * Converts dp to pixels and loads image assets as drawables. Assets are decoded as 320 dpi
 * sources, and a NinePatchDrawable is returned when the bitmap carries nine-patch data.
 */
package com.baidu.seclab.sps.sdk.ui;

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

public final class ViewUtil {

	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 1.5 dp at density
		// 3 gives 4.5 + 0.5, which is 5.
		return (int) (dp * scale + 0.5f);

	}

	private static Bitmap loadAssetBitmap(Context context, String fileName, int dpi) {

		if (null == context || TextUtils.isEmpty(fileName)) return null;
		
		AssetManager am = context.getResources().getAssets();
		Bitmap bmp = null;
		try {
			InputStream stream = am.open(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Tags the decoded bitmap with a 320 dpi density, which BitmapDrawable uses to size it
			// for the screen.
			options.inDensity = 320;
			// decodeStream returns null when the data is not an image, and an IOException also
			// leaves bmp null.
			bmp = BitmapFactory.decodeStream(stream, new Rect(), options);
			stream.close();
			return bmp;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return bmp;
	}

	public static Drawable loadAssetDrawable(Context context, String fileName) {

		if (null == context || TextUtils.isEmpty(fileName)) return null;

		Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), loadAssetBitmap(context, fileName, 320));
		Bitmap bitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
		byte[] chunk = bitmap.getNinePatchChunk();
		// Only compiled nine-patch images carry a valid chunk; any other image is returned as the
		// plain BitmapDrawable.
		if (NinePatch.isNinePatchChunk(chunk)) {
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
		} else {
			return bitmapDrawable;
		}

	}
}
