/*
 * Loads bitmaps from the app's assets and turns each one into a single-texture ImageSet,
 * registered under the file's base name. loadImage returns that set's whole-image default Image.
 * The static context must be set before createBitmap or loadImage runs. deleteImage undoes a load
 * by going through the image's set.
 */
package com.g9e.openGL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	
	public static Context context;
	
	public static Bitmap createBitmap(String assetsPath){
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = context.getAssets().open(assetsPath);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			WLog.v("ImageUtil:createBitmap Success, path = asssets\\" + assetsPath);
		} catch (IOException e) {
			// On an IOException the bitmap stays null and only a warning is logged.
			WLog.w("ImageUtil:createBitmap Failed, path = "+assetsPath+" already exist !!! ");
		}
		
		return bitmap;
	}
	
	//a loaded image has its own texture and imageset;
	//the imageset's name is the image file's name
	public static void deleteImage(Image image){
		if(image != null){
			ImageSet imageSet = image.getImageSet();
			if(imageSet != null){
				W.ImSetMgr.delete(imageSet);
				imageSet.destroy();
			}
		}
	}
	
	public static String getBmpName(String assetsPath){
		// Example: "img/ui/button.png" becomes "button.png" and then "button". A path with no
		// slash is used whole. A name with no dot makes lastIndexOf return -1, and substring then
		// throws.
		String tempName = assetsPath.substring(assetsPath.lastIndexOf("/")+1);  
		tempName = tempName.substring(0,tempName.lastIndexOf("."));
		
		return tempName;
	}
	
	public static Image loadImage(String assetsPath){
		String tempBmpName = getBmpName(assetsPath);
		ImageSetManager singleIms = W.ImSetMgr;
		if(!singleIms.isHave(tempBmpName)){
			Bitmap bmp = ImageUtil.createBitmap(assetsPath);
			singleIms.add(new ImageSet(tempBmpName, new Texture(bmp)));
			// The bitmap is recycled only after the Texture has been built from it.
			if(bmp != null && !bmp.isRecycled()) bmp.recycle();
			WLog.v("ImageUtil loadImage Success path = "+assetsPath);

		}else{
			WLog.w("ImageUtil loadImage Failed path = "+assetsPath + " the Image is already exist");
		}

		// If the name is already registered, the existing set's default image is returned instead
		// of reloading the file.
		return singleIms.getNormalImage(tempBmpName);
	}

}
