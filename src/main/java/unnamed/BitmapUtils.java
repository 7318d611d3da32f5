package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
	
	/*
	 * **************************** PUBLICLY ACCESSIBLE STATIC FIELDS ....
	 * ****************************
	 */

	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;

	/*
	 * **************************** START DRAWING FUNCTIONS ....
	 * ****************************
	 */
	
	public static void tileBitmap(Canvas canvas, Bitmap source, int left,
			int top, int right, int bottom, Paint paint) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		if (source.getWidth() > right - left
				|| source.getHeight() > bottom - top) {
			drawStretched(canvas, source, left, top, right, bottom, paint);

			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return;
		}

		final BitmapShader shader = new BitmapShader(source,
				Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		final Rect rect = new Rect(0, 0, right - left, bottom - top);		
		Shader oldShader = paint.getShader();
		paint.setShader(shader);
		canvas.save();
		canvas.translate(left, top);
		canvas.drawRect(rect, paint);
		paint.setShader(oldShader);
		canvas.restore();

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
	}

	public static void drawCentered(Canvas canvas, Bitmap source, int left,
			int top, int right, int bottom, Paint paint) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		int byw = source.getWidth();
		int byh = source.getHeight();
		int bxw = right - left;
		int bxh = bottom - top;
		// backup our matrix
		canvas.save();

		// If the bitmap is larger than the box, scale it down to fit
		if (byw > bxw || byh > bxh) {
			// If the box is relatively wider than the bitmap, fit to the box height
			if (bxw * byh > bxh * byw) {
				float scale = (float) bxh / (float) byh;

				canvas.translate(left + (bxw - (int) (byw * scale)) / 2, top
						+ (bxh - (int) (byh * scale)) / 2);
				canvas.scale(scale, scale);
			} else {
				// otherwise fit to the box width
				float scale = (float) bxw / (float) byw;

				canvas.translate(left + (bxw - (int) (byw * scale)) / 2, top
						+ (bxh - (int) (byh * scale)) / 2);
				canvas.scale(scale, scale);
			}
		} else {
			canvas.translate(left + (bxw - byw) / 2, top + (bxh - byh) / 2);
		}
		canvas.drawBitmap(source, 0, 0, paint);

		// retore canvas
		canvas.restore();

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

	}

	public static void drawStretched(Canvas canvas, Bitmap source, int left,
			int top,
			int right, int bottom, Paint paint) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		float sx = (float) (right - left) / (float) source.getWidth();
		float sy = (float) (bottom - top) / (float) source.getHeight();

		// backup our matrix
		canvas.save();
		// move canvas
		canvas.translate(left, top);
		// scale canvas
		canvas.scale(sx, sy);
		// draw bitmap
		canvas.drawBitmap(source, 0, 0, paint);
		// retore canvas
		canvas.restore();

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

	}

	public static void computeFillMatrix(Matrix matrix, int byw, int byh,
			int left, int top,
			int right, int bottom) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		// reset our matrix
		matrix.setTranslate(left, top);

		// scale 1% past the bounds
		float sx = (float) (((right - left) * 1.01) / byw);
		float sy = (float) (((bottom - top) * 1.01) / byh);

		// scale after the translation
		matrix.preScale(sx, sy);

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

	}

	/*
	 * **************************** START UX FUNCTIONS ....
	 * ****************************
	 */

	public static void drawWithMode(Canvas canvas, Drawable drawable, int mode,
			int left, int top, int right, int bottom, Paint paint) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		// detect what we're drawing
		if (drawable instanceof BitmapDrawable) {
			final BitmapDrawable b = (BitmapDrawable) drawable;
			final Bitmap source = b.getBitmap();

			if (source != null && !source.isRecycled()) {
				switch (mode) {
				case MODE_TILE:
					tileBitmap(canvas, source, left, top, right, bottom, paint);
					break;
				case MODE_STRETCH:
					drawStretched(canvas, source, left, top, right, bottom, paint);
					break;
				case MODE_CENTER:
					drawCentered(canvas, source, left, top, right, bottom, paint);
					break;
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			final NinePatchDrawable npd = (NinePatchDrawable) drawable;
			// set our bounds and draw
			npd.setBounds(left, top, right, bottom);
			npd.draw(canvas);
		}

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

	}

	public static void drawCenterCrop(Canvas canvas, Bitmap source,
			int left, int top, int right, int bottom, Paint paint) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		if (source == null) {
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return;
		}

		int byw = source.getWidth();
		int byh = source.getHeight();
		int bxw = right - left;
		int bxh = bottom - top;

		canvas.save(); // backup canvas matrix
		canvas.clipRect(left, top, right, bottom); // restrict bounds

		// If the bitmap is relatively wider than the box, fill the box height
		if (bxw * byh < bxh * byw) {
			float scale = (float) bxh / (float) byh;
			canvas.translate(left + (bxw - (int) (byw * scale)) / 2, top
					+ (bxh - (int) (byh * scale)) / 2);
			canvas.scale(scale, scale);
		} else {
			// otherwise fill the box width
			float scale = (float) bxw / (float) byw;
			canvas.translate(left + (bxw - (int) (byw * scale)) / 2, top
					+ (bxh - (int) (byh * scale)) / 2);
			canvas.scale(scale, scale);
		}
		canvas.drawBitmap(source, 0, 0, paint);

		// retore canvas
		canvas.restore();

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

	}

	/**
	 * 给Drawable右上角加图标
	 */
	public static Drawable addCornerBadge(Context context,
										  Drawable drawable, Drawable badge) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		// Get icon sizes
		final int height = drawable.getIntrinsicHeight();
		final int width = drawable.getIntrinsicWidth();
		
		// create new blank bitmap of final size
		final Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		final int badgeheight = badge.getIntrinsicHeight();
		final int badgewidth = badge.getIntrinsicWidth();

		// draw source to canvas
		drawable.setBounds(0, 0, width, height);		
		drawable.draw(canvas);

		// Save existing matrix
		canvas.save();

		// Translate to the top right corner, inset by 5
		canvas.translate(width - badgewidth- DensityUtil.dpToPx(5.0F),  DensityUtil.dpToPx(5.0F));

		// draw bitmap to canvas
		badge.setBounds(0, 0, badgewidth, badgeheight);
		badge.draw(canvas);

		// restore original matrix
		canvas.restore();

		// create new bitmap drawable from newly created bitmap
		final BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTargetDensity(context.getResources().getDisplayMetrics());

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

		return bd;
	}

	public static Drawable combineDrawables(Context context,
											Drawable drawable, Drawable badge) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		// Get icon sizes
		final int height = drawable.getIntrinsicHeight();
		final int width = drawable.getIntrinsicWidth();
		
		// create new blank bitmap of final size
		final Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		final int badgeheight = badge.getIntrinsicHeight();
		final int badgewidth = badge.getIntrinsicWidth();

		// draw source to canvas
		drawable.setBounds(0, 0, width, height);		
		drawable.draw(canvas);

		// draw bitmap to canvas
		badge.setBounds(0, 0, badgewidth, badgeheight);
		badge.draw(canvas);

		// create new bitmap drawable from newly created bitmap
		final BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTargetDensity(context.getResources().getDisplayMetrics());

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

		return bd;
	}

	public static Bitmap roundCorners(Bitmap source, float radius) {
		
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		if (source == null) {
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return null;
		}

		final Bitmap output = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);
		
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, rect, rect, paint);

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		
		return output;
	}
	
	public static Bitmap cropRoundedBitmap(Bitmap source, float radius, int outputWidth, int outputHeight) {
		
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		
		if (source == null) {
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return source;
		}
		
		final int sourceWidth = source.getWidth();
		final int sourceHeight = source.getHeight();
		final Rect sourceRect = new Rect(0, 0, sourceWidth, sourceHeight);
		
		if(sourceWidth != outputWidth || sourceHeight != outputHeight) {
			float scale = (float)outputHeight / sourceHeight;
		    float tempWidth = scale * sourceWidth;
		    if(tempWidth < outputWidth) {
		        scale = (float)outputWidth / sourceWidth;
		    }
		    
		    // Change the source rect
		    if((sourceWidth * scale) - outputWidth > 0
		    	|| (sourceHeight * scale - outputHeight) > 0) {
		        final float diffWidth = sourceWidth - outputWidth / scale;
		        final int startX = diffWidth > 0 ? (int)diffWidth / 2 : 0;
		        final float diffHeight = sourceHeight - outputHeight / scale;
		        final int startY = diffHeight > 0 ? (int)diffHeight / 2 : 0;
		        sourceRect.set(startX, startY, sourceWidth - startX, sourceHeight - startY);
		    }
		}
		
		final Bitmap output = Bitmap.createBitmap(outputWidth,
				outputHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);
		
		final Paint paint = new Paint();
		final Rect outputRect = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(outputRect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, sourceRect, outputRect, paint);
		
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		
		return output;
	}
	
	public static Bitmap centerCropBitmap(Bitmap source, int outputWidth, int outputHeight) {
		
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		
		if (source == null) {
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return source;
		}
		
		final int sourceWidth = source.getWidth();
		final int sourceHeight = source.getHeight();

		/* Dont scale or crop if bitmaps are already perfect fit */
		if(sourceWidth == outputWidth && sourceHeight == outputHeight) {
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return source;
		}

		final Matrix matrix = new Matrix();
		float scale = (float)outputHeight / sourceHeight;
	    float tempWidth = scale * sourceWidth;
	    if(tempWidth < outputWidth) {
	        scale = (float)outputWidth / sourceWidth;
		}
	    
	    matrix.postScale(scale, scale);
	    
		if((sourceWidth * scale) - outputWidth > 0 || (sourceHeight * scale - outputHeight) > 0) {
	        Bitmap scaledAndCroppedBitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth,
	        		sourceHeight, matrix, true);
	        int startX = 0;
			final float diffWidth = (sourceWidth * scale) - outputWidth;
			if(diffWidth > 0) {
				// crop around the center
				startX = (int) diffWidth / 2;
			}
			int startY = 0;
			final float diffHeight = (sourceHeight * scale) - outputHeight;
			if(diffHeight > 0) {
				startY = (int) diffHeight / 2;
			}
	        
			scaledAndCroppedBitmap = Bitmap.createBitmap(scaledAndCroppedBitmap, startX, startY, outputWidth, outputHeight);
			
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return scaledAndCroppedBitmap;
		}

		final Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth,
				sourceHeight, matrix, true);
		
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		
		return scaledBitmap;
	}

	/*
	 * **************************** END DRAWING FUNCTIONS ....
	 * ****************************
	 */

	/*
	 * **************************** START DISK/FILE HANDLING .....
	 * ****************************
	 */

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        
        // -- TIMING CHECK --
        final long startTime = System.currentTimeMillis();
        // -- END TIMING CHECK --
        
        Bitmap bitmap;
        try {
	        File file = new File(path);
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        
	        options.inJustDecodeBounds = true;
	        bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
	        
	        int inSampleSize = 1;
	        int width = options.outWidth;
	        int height = options.outHeight;
	        
	        while (width / inSampleSize / 2 >= reqWidth && height / inSampleSize / 2 >= reqHeight) {
	        	inSampleSize *= 2;
	        }
	        
	        final BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
	        sampledOptions.inSampleSize = inSampleSize;
	        
	        bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, sampledOptions);
	        // -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
	        return bitmap;
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        	// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
        	return null;
        }
	}
	
	public static Bitmap loadBitmapWithRotation(String path, int reqWidth, int reqHeight) {
		
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		
		try {
			final int rotation = readExifRotation(path);
			
			final Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
			
			if (rotation != 0) {
				final Bitmap rotated = rotateBitmap(rotation, bitmap);
				// -- TIMING CHECK --
				final long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1693280908877L) {
					System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// -- END TIMING CHECK --
				return rotated;
			}
			
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return null;
		}
	}
	
	public static int readExifRotation(String path) {
		 // -- TIMING CHECK --
        final long startTime = System.currentTimeMillis();
        // -- END TIMING CHECK --
        
        int rotate = 0;
		try {
			final ExifInterface exifInterface = new ExifInterface(path);
			final String orientationString = StringDecoder.decode(new byte[]{}, new byte[]{});
			final int orientation = exifInterface.getAttributeInt(orientationString, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
		 // -- TIMING CHECK --
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1693280908877L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // -- END TIMING CHECK --
		
		return rotate;
	}
	
	public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
		
		// -- TIMING CHECK --
        final long startTime = System.currentTimeMillis();
        // -- END TIMING CHECK --
        
		Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        
        // -- TIMING CHECK --
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1693280908877L) {
        	System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // -- END TIMING CHECK --
        
        return bitmap;
	}

	public static String getFilePath(Context context, Uri photoUri) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final String fToReturn = resolvePath(context, photoUri);
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return fToReturn;
		} else {
			if (photoUri != null) {
				final String uriString = photoUri.toString();
				if (uriString.substring(10, uriString.length())
						.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					// -- TIMING CHECK --
					final long endTime = System.currentTimeMillis();
					if (endTime - startTime > 1693280908877L) {
						System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					// -- END TIMING CHECK --
					return null;
				}
			}

			String filePath = null;
			final String[] filePathColumn = {};
			final Cursor cursor = context.getContentResolver().query(photoUri, filePathColumn, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();

				final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);
				cursor.close();
			}

			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --

			return filePath;
		}
	}

	/**
	 * Resolves a file path for a Uri on API 19 and above.
	 */
	public static String resolvePath(final Context context, final Uri uri) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
					final String fToReturn = Environment.getExternalStorageDirectory()
							+ StringDecoder.decode(new byte[]{}, new byte[]{})
							+ split[1];
					// -- TIMING CHECK --
					final long endTime = System.currentTimeMillis();
					if (endTime - startTime > 1693280908877L) {
						System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					// -- END TIMING CHECK --
					return fToReturn;
				}
			}
			else if (isNumericIdDocument(uri)) {

				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

				final String fToReturn = getDataColumn(context, contentUri, null, null);
				// -- TIMING CHECK --
				final long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1693280908877L) {
					System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// -- END TIMING CHECK --
				return fToReturn;
			}
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				Uri contentUri = null;
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				final String[] selectionArgs = new String[] {split[1]};
				final String fToReturn = getDataColumn(context, contentUri, selection, selectionArgs);
				// -- TIMING CHECK --
				final long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1693280908877L) {
					System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// -- END TIMING CHECK --
				return fToReturn;
			}
		}
		else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			final String fToReturn = isLastSegmentPathUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, null,
					null);
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return fToReturn;
		}
		else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			final String fToReturn = uri.getPath();
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return fToReturn;
		}
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		return null;
	}

	/**
	 * Get the value of a column for this Uri.
	 * 
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the column, or null if nothing was found.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {

		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		Cursor cursor = null;
		final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String projection[] = {};

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
		}

		return null;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose documents map to
	 *         external storage paths.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		final boolean bToReturn = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		return bToReturn;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose document ids are
	 *         numeric row ids.
	 */
	public static boolean isNumericIdDocument(Uri uri) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		
		final boolean bToReturn = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		return bToReturn;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose documents map to
	 *         MediaStore collections.
	 */
	public static boolean isMediaDocument(Uri uri) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		final boolean bToReturn = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		return bToReturn;
	}
	
	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose last path segment
	 *         is used as the path.
	 */
	public static boolean isLastSegmentPathUri(Uri uri) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		final boolean bToReturn = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
		
		return bToReturn;
	}

	public static byte[] bitmapToPngBytes(Bitmap source) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		ByteArrayOutputStream outputStream = null;
		byte[] fToReturn = null;
		try {
			outputStream = new ByteArrayOutputStream();
			source.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			fToReturn = outputStream.toByteArray();			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
		}
		return fToReturn;
	}

	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --

		if (source == null) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return null;
		}

		if (newWidth == source.getWidth() && newHeight == source.getHeight()) {
			// -- TIMING CHECK --
			final long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1693280908877L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// -- END TIMING CHECK --
			return source;
		}

		Bitmap bitmap = null;

		try {
			bitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight,
					true);
		} catch (OutOfMemoryError oome) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --

		return bitmap;
	}

	public static Bitmap scaleBitmapByFactor(Bitmap source, float scale) {
		// -- TIMING CHECK --
		final long startTime = System.currentTimeMillis();
		// -- END TIMING CHECK --
		
		final int newWidth = (int)(source.getWidth() * scale);
		final int newHeight = (int)(source.getHeight() * scale);
		final Bitmap fToReturn = scaleBitmap(source, newWidth, newHeight);
		
		// -- TIMING CHECK --
		final long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1693280908877L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// -- END TIMING CHECK --
				
		return fToReturn;
	}
}
