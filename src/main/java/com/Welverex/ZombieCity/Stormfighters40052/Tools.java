/*
 * Static helpers for a 2D game: loading bytes, integer lists and bitmaps from assets or raw
 * resources, and drawing images either on an Android Canvas with Matrix transforms or through the
 * WGL singleton's drawImage and drawClipImage calls. Raw-resource images are rebuilt by joining a
 * stored or fixed prefix to length-prefixed data, with every tenth data byte inverted, before
 * BitmapFactory decodes them. Number drawing treats one strip image as ten equal-width digit cells
 * and lays the digits out right to left from an anchor, and paintNum2 and paintNum3 move that
 * anchor using getNumWidth. The class keeps no state of its own and reads MC.ran and MC.SW.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.g9e.openGL.Image;
import com.g9e.openGL.WGL;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {

	/**
	 * Passes 0, 0 as the centre point, 1, 1 as the scales and 0 as the rotation, the same argument
	 * order the other WGL wrappers below use.
	 */
	public static void drawBitmap(Image image, float x, float y, int alpha) {
		WGL.getSingle().drawImage(image, x, y, 0, 0, 1, 1, 0, alpha);

	}

	/**
	 * Sizes the array from available() and fills it with one read call; returns null if opening or
	 * reading throws IOException.
	 */
	public static byte[] getBytesFormFile(String srcName, Context context) {
		byte[] result = null;
		AssetManager am= context.getResources().getAssets();
		try {
			 InputStream fis = am.open(srcName);
			result = new byte[fis.available()];
			fis.read(result);
			fis.close();
		} catch (IOException e) {
		}
		return result;
	}

	public static float getDir1(float sx, float ex, float sy, float ey) {
		// Angle in degrees from (sx, sy) to (ex, ey) from atan2, within about -180..180; note the
		// argument order x-start, x-end, y-start, y-end. Example: (0,0) to (0,1) gives atan2(1, 0)
		// = π/2, about 90.
		return (float) (Math.atan2(ey - sy, ex - sx) * 180 / 3.1415);
	}

	/**
	 * Expects a 4-byte big-endian length N followed by N data bytes, and returns pngHeader's 12
	 * bytes followed by that data, with each data byte whose index past the prefix leaves
	 * remainder 3 mod 10 bitwise inverted. Returns null after printing the trace if reading
	 * throws, and also when BitmapFactory cannot decode the bytes.
	 */
	public static Bitmap getImage(Resources res, int id) {
		Bitmap bitmap = null;
		// Bytes 8 to 10 keep their zero from array creation; only the listed positions are set.
		byte[] pngHeader = new byte[12];
		pngHeader[0] = (byte) 0x89;
		pngHeader[1] = 0x50;
		pngHeader[2] = 0x4E;
		pngHeader[3] = 0x47;
		pngHeader[4] = 0x0D;
		pngHeader[5] = 0x0A;
		pngHeader[6] = 0x1A;
		pngHeader[7] = 0x0A;
		pngHeader[11] = 0x0D;
		int headerLen = pngHeader.length;
		try (InputStream is = res.openRawResource(id)) {
			DataInputStream dis = new DataInputStream(is);
			// A stream shorter than the stated length makes readByte throw EOFException, which the
			// catch turns into a null result.
			byte[] ret = new byte[dis.readInt() + headerLen];
			byte dataByte;
			for (int i = 0; i < ret.length; i++) {
				if (i < headerLen) {
					ret[i] = pngHeader[i];
				} else {
					dataByte = dis.readByte();
					// Example: at i = headerLen + 13 the remainder is 3, so ~dataByte is stored;
					// at headerLen + 14 the byte is copied as is.
					if ((i - headerLen) % 10 == 3) {
						ret[i] = (byte) ~dataByte;
					} else {
						ret[i] = dataByte;
					}
				}
			}
			return BitmapFactory.decodeByteArray(ret, 0, ret.length);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return bitmap;

	}

	/**
	 * Decodes the asset directly; null if it cannot be opened or BitmapFactory cannot decode it.
	 */
	public static Bitmap getImageFromAssetsFile(String srcName, Context context) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(srcName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
		}
		return image;
	}

	/**
	 * Layout: an int count, an int length and that many shared prefix bytes, an int length and
	 * that many shared suffix bytes, then for each image an int data length and its data. Each
	 * image is prefix, data (inverted as in getImage, counted from that image's own data start)
	 * and suffix. On an exception the partly filled array comes back with later entries null, or
	 * null if the count itself failed.
	 */
	public static Bitmap[] getImages(Resources res, int id) {
		Bitmap bitmap[] = null;
		try (InputStream is = res.openRawResource(id)) {
			DataInputStream dis = new DataInputStream(is);
			int count = dis.readInt();
			bitmap = new Bitmap[count];
			byte[] pngHeader = new byte[dis.readInt()];
			dis.read(pngHeader);
			int headerLen = pngHeader.length;
			byte[] pngEnd = new byte[dis.readInt()];
			dis.read(pngEnd);
			int endLen = pngEnd.length;
			int dataLen;
			for (int m = 0; m < count; m++) {
				dataLen = dis.readInt();
				byte[] ret = new byte[dataLen + headerLen + endLen];
				byte dataByte;
				for (int i = 0; i < ret.length; i++) {
					if (i < headerLen) {
						ret[i] = pngHeader[i];
					} else if (i < headerLen + dataLen) {
						dataByte = dis.readByte();
						if ((i - headerLen) % 10 == 3) {
							ret[i] = (byte) ~dataByte;
						} else {
							ret[i] = dataByte;
						}
					} else {
						// i - headerLen - dataLen runs from 0 to endLen - 1 over the suffix.
						ret[i] = pngEnd[i - headerLen - dataLen];
					}
				}
				bitmap[m] = BitmapFactory.decodeByteArray(ret, 0, ret.length);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	public static int getIntRandom(int start, int end) {
		// For end > start the remainder lies strictly between -(end - start) and end - start and
		// abs folds it into [0, end - start). Example: start 5, end 8 gives remainders -2..2, abs
		// 0..2, result 5..7. end equal to start divides by zero and throws ArithmeticException.
		return Math.abs(MC.ran.nextInt() % (end - start)) + start;
	}
	// Reads integers from text such as "1, -56,	8	"
		public static int[] getIntsFormFile(String srcName,Context context){
			// Two passes over the asset bytes: the first counts maximal digit runs to size the
			// array, the second parses them; a '-' seen outside a number marks the next value
			// negative, and any other non-digit ends a value.
			int[] ret=null;	
			AssetManager am= context.getResources().getAssets();
			try {
				 InputStream fis = am.open(srcName);
				 byte[] bb=new byte[fis.available()];
				 fis.read(bb);
				 fis.close();
				 
				 int r=0,j=0;
				 boolean is=false;
				 // Example: "1, -56,\t8\t" holds the runs 1, 56 and 8, so r = 3; the minus is not
				 // a digit and is not counted.
				 for(j=0;j<bb.length;j++) {
					 if(is==false) { 
						 if(bb[j]>='0'&&bb[j]<='9'){
								 r++;
								 is=true;
						 } 
					 } else {
						 if(bb[j]>='0'&&bb[j]<='9'){
						  
						 } else{
							 is=false;
						 }					 
					 }
					 
				 }
				 Log.d("=== ret = new int[n]  ===", "  "+r);
					ret=new int[r];	
					int ii=0,iii=0;
					
					is=false;
					boolean fu=false;
					// is marks being inside a number, ii accumulates its digits, fu records a
					// leading '-', and iii is the next slot. Tracing "-56,": '-' sets ii = 0 and
					// fu, '5' gives 5, '6' gives 56, ',' stores 56 and negates it to -56.
					for(j=0;j<bb.length;j++) {
						 if(is==false) { 
							if(bb[j]>='0'&&bb[j]<='9'){
								ii=bb[j]-'0';
								 is=true;
								 fu=false;
							 } else  if(bb[j]=='-'){
								 ii=0;
								 is=true;
								 fu=true;
							 }
						 } else {
							 if(bb[j]>='0'&&bb[j]<='9'){
								  ii= ii*10 + bb[j]-'0';
							 } else{
								 ret[iii]=ii;
								if(fu) ret[iii]*=-1;
									iii++;
								 is=false;
							 }					 
						 }
						 
					 }
				 // Stores a number that runs to the end of the bytes with no separator after it.
				 if(is){
					 ret[iii]=ii;
					 if(fu) {ret[iii]*=-1;
					 return ret;
					 }
				 }
			} catch (IOException e) {
			}
			return ret;
		}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size holding img flipped left to right;
	 * eraseColor(0) clears it to transparent before the five-argument paintMImage draws at (0, 0).
	 */
	public static Bitmap getMImage(Bitmap img) {
		Bitmap mirror = Bitmap.createBitmap(img.getWidth(), img
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasTemp = new Canvas(mirror);
		mirror.eraseColor(0);

		paintMImage(canvasTemp, img, 0, 0, new Paint());
		return mirror;
	}

	public static float getNumWidth(Image img, int num, int s) {
		// Digit count times (cell + s), a cell being a tenth of the image width; zero and negative
		// num count no digits and give one cell plus s. Example: width 100, num 123, s 2 gives 3
		// digits and (10 + 2) * 3 = 36.
		float iw = img.size.width / 10;
		int i = 0;
		while (num > 0) {
			i++;
			num /= 10;
		}
		if (i > 0) {
			return (iw + s) * i;
		} else {
			return s + iw;

		}
	}

	public static int getNumWidth(Bitmap img, int num, int s) {
		// Integer division truncates the cell, e.g. width 105 gives cells of 10.
		int iw = img.getWidth() / 10;
		int i = 0;
		while (num > 0) {
			i++;
			num /= 10;
		}
		if (i > 0) {
			return (iw + s) * i;
		} else {
			return s + iw;

		}
	}

	/**
	 * 按加速度逐帧推进，直到速度为正且 y 到达 ty，返回 (ey - sy) 除以所用帧数
	 * @param sy 起始坐标
	 * @param y 当前位置
	 * @param ey 结束坐标
	 * @param ty 目标位置
	 * @param vy 起始速度（须为负）
	 * @param a 加速度（须为正）
	 * @return 每帧位移，条件不满足时为0
	 */
	public static float getVX(float sy,float y,float ey,float ty,float vy,float a){
		int i=0;
		// Requires vy < 0 and a > 0, so the loop runs at least once, i is never zero, and a
		// positive a ends the loop. Example: y 0, ty 0, vy -2, a 1 takes y through -2, -3, -3, -2,
		// 0 over 5 steps, so sy 0 and ey 10 return 2.
		if(!(vy>=0)&&!(a<=0)){
			while(vy<=0||y<ty){
				y+=vy;
				vy+=a;
				i++;
			}
			return (ey-sy)/i;
		}
		return 0;
	}
	/**
	 * 绘制图片
	 * 
	 * @param canvas
	 * @param bmp
	 * @param x
	 * @param y
	 * @param p
	 */
	public static void paintImage(Canvas canvas, Bitmap bmp, float x, float y,
			int sx, int sy, int w, int h, Paint p) {
		// Copies the w by h region at (sx, sy) to a same-sized rectangle at (x, y), so nothing is
		// scaled.
		canvas.drawBitmap(bmp, new Rect(sx, sy, sx + w, sy + h), new RectF(x, y,
				w + x, h + y), p);
	}
	/**
	 * 绘制图片
	 * 
	 * @param canvas
	 * @param bmp
	 * @param x
	 * @param y
	 * @param w
	 * @param p
	 */
	public static void paintImage(Canvas canvas, Bitmap bmp, float x, float y,
			int w, Paint p) {
		// Draws the leftmost w columns at full height, unscaled.
		canvas.drawBitmap(bmp, new Rect(0, 0, w, bmp.getHeight()), new RectF(
				x, y, w + x, bmp.getHeight() + y), p);
	}
	
	public static void paintImage(Image src,float x,float y,float sx,float sy,float w,float h,int alpha){
		WGL.getSingle().drawClipImage(src,sx,sy,w,h, x,y, 0,0,1,1,0,alpha);
	}

	/**
	 * 绘制倒图
	 * 
	 * @param canvas
	 * @param bmp
	 * @param x
	 * @param y
	 * @param p
	 */
	public static void paintM2Image(Canvas canvas, Bitmap bmp, float x, float y,
			Paint p) {
		Matrix matrix = new Matrix();
		matrix.postScale(1, -1);
		// Scale -1 places the image between y - height and y, so adding height + y brings it back
		// to y..y + height.
		matrix.postTranslate(x, bmp.getHeight() + y);
		canvas.drawBitmap(bmp, matrix, p);

	}
	/**
	 * 绘制倒图
	 * 
	 * @param img
	 * @param x
	 * @param y
	 */
	public static void paintM2Image(Image img, float x, float y, int alpha) {
		// Vertical scale -1 with y shifted down by the image height.
		WGL.getSingle().drawImage(img, x, y + img.size.height, 0, 0, 1, -1, 0,
				alpha);
	}
	/**
	 * 绘制倒图
	 * 
	 * @param img
	 * @param x
	 * @param y
	 * @param h
	 */
	public static void paintM2Image(Image img, float x, float y, int h,int alpha) {
		// Uses the given h for that shift instead of the image height.
		WGL.getSingle().drawImage(img, x, y + h, 0, 0, 1, -1, 0,
				alpha);
	}

	public static void paintMImage(Canvas canvas, Bitmap bmp, float x, float y,
			int sx, int sy, int w, int h, Paint p) {
		// save and restore keep the clip to the destination rectangle from affecting later draws.
		canvas.save();
		canvas.clipRect(x, y, w + x, h + y);
		Matrix matrix = new Matrix();
		matrix.postScale(-1, 1);
		// Source column sx lands at x + w and column sx + w at x, and row sy at y. Example: x 0, w
		// 10, sx 5 puts column 5 at 10 and column 15 at 0.
		matrix.postTranslate(w + x + sx, y - sy);
		canvas.drawBitmap(bmp, matrix, p);
		canvas.restore();
	}

	/**
	 * 绘制镜像图
	 * 
	 * @param canvas
	 * @param bmp
	 * @param x
	 * @param y
	 * @param p
	 */
	public static void paintMImage(Canvas canvas, Bitmap bmp, float x, float y,
			Paint p) {
		Matrix matrix = new Matrix();
		matrix.postScale(-1, 1);
		// Column 0 maps to x + width and the last column to x, so the flipped image covers x..x +
		// width.
		matrix.postTranslate(bmp.getWidth() + x, y);
		canvas.drawBitmap(bmp, matrix, p);

	}
	public static void paintMImage(Image img,float x,float y,float sx,float sy,float w,float h,int alpha){
		// Passes horizontal scale -1 and shifts x by w - sx.
		WGL.getSingle().drawClipImage(img, sx, sy, w, h, x+(w-sx), y, 0, 0, -1,1, 0, alpha);
	}

	public static void paintMImage(Image img, float x, float y, int alpha) {
		WGL.getSingle().drawImage(img, x + img.size.width, y, 0, 0, -1, 1, 0,
				alpha);
	}
public static void paintMImage(Image img, float x, float y, int w,  int alpha) {
		WGL.getSingle().drawImage(img, x + w, y, 0, 0, -1, 1, 0,
				alpha);
	}

	public static void paintMRotateImage(Image img, float x, float y,
			float rotation, float cx, float cy, float sx, float sy, int alpha) {
		// Negates sx so the given scale is combined with a horizontal flip; the int cast drops the
		// fraction of rotation.
		WGL.getSingle().drawImage(img, x, y, cx, cy, -sx, sy, (int) rotation,
				alpha);
	}
	public static void paintMRotateImage(Image img, float x, float y,
			float rotation, float cx, float cy,int alpha) {
		WGL.getSingle().drawImage(img, x, y, cx, cy, -1, 1, (int) rotation,
				alpha);
	}

	/**
	 * Draws exactly sx digits of num from the ones place leftward, padding with zeros. Digit i (0
	 * = ones) fills x - (iw + space)(i + 1) to x - (iw + space)i - space. Example: iw 10, space 2,
	 * x 100, num 7, sx 3 puts 7 at 88..98 and zeros at 76..86 and 64..74.
	 */
	public static void paintNum(Canvas canvas, Bitmap bmp, float x, float y,
			int num, int sx, int space, Paint pa) {
		int iw = bmp.getWidth() / 10;
		int ih = bmp.getHeight();
		int i = 0;
		while (i < sx) {
			canvas.drawBitmap(bmp, new Rect(num % 10 * iw, 0, num % 10 * iw
					+ iw, ih), new RectF(x - (iw + space) * i - (iw + space),
					y, x - (iw + space) * i - space, y + ih), pa);
			num /= 10;
			i++;
		}
	}
	public static void paintNum(Image bmp, float x, float y, int num, int sx,
			int space, int alpha) {
		// Same layout as the Canvas version, with the cell size cast to int.
		int iw = (int) (bmp.size.width / 10);
		int ih = (int) (bmp.size.height);
		int i = 0;
		while (i < sx) {
			paintImage(bmp, x - (iw + space) * i - (iw + space), y, num % 10
					* iw, 0, num % 10 * iw + iw, ih, alpha);
			num /= 10;
			i++;
		}
	}
	
	public static void paintNum1(Canvas canvas, Bitmap bmp, float x, float y,
			int num, int space, Paint pa) {
		int iw = bmp.getWidth() / 10;
		int ih = bmp.getHeight();
		int i = 0;
		// do-while draws at least one digit, so num 0 draws a single 0; otherwise one per digit.
		do{
			canvas.drawBitmap(bmp, new Rect(num % 10 * iw, 0, num % 10 * iw
					+ iw, ih), new RectF(x - (iw + space) * i - (iw + space),
					y, x - (iw + space) * i - space, y + ih), pa); 
			num /= 10;
			i++;
		} while(num > 0);
	}
	public static void paintNum1(Image bmp, float x, float y, int num,
			int space, int alpha) {
		// Keeps a fractional cell width, unlike the truncated int width in the Canvas version.
		float iw = bmp.size.width / 10;
		float ih = bmp.size.height;
		int i = 0;
		do{
			paintImage(bmp, x - (iw + space) * i - (iw + space), y, num % 10
					* iw, 0, num % 10 * iw + iw, ih, alpha);
			num /= 10;
			i++;
		} while(num > 0);
	}
	public static void paintNum2(Canvas canvas, Bitmap bmp, float x, float y,
			int num, int space, Paint pa) {
		// Adding the total width moves the anchor so the leftmost digit starts at x, since
		// paintNum1 draws leftward from the anchor.
		paintNum1(canvas, bmp, x+getNumWidth(bmp, num, space), y, num, space,pa);
	}
	public static void paintNum2(Image bmp, float x, float y, int num,
			int space, int alpha) {
		paintNum1(bmp, x+getNumWidth(bmp, num, space), y, num, space,alpha);
	}
	public static void paintNum3(Canvas canvas, Bitmap bmp, float x, float y,
			int num, int space, Paint pa) {
		// Half the width centres the number on x, e.g. a width of 36 moves the anchor to x + 18.
		paintNum1(canvas, bmp, x+getNumWidth(bmp, num, space)/2, y, num, space,pa);
	}
	public static void paintNum3(Image bmp, float x, float y, int num,
			int space, int alpha) {
		paintNum1(bmp, x+getNumWidth(bmp, num, space)/2, y, num, space,alpha);
	}
	
	/**
	 * 绘制旋转缩放图
	 * 
	 * @param canvas
	 * @param bmp
	 *            图资源
	 * @param px
	 *            x
	 * @param py
	 *            y
	 * @param zr
	 *            旋转(角度)
	 * @param cx
	 *            中心点x
	 * @param cy
	 *            中心点y
	 * @param s0
	 *            缩放0
	 * @param s1
	 *            缩放1
	 * @param p
	 *            画笔
	 */
	public static void paintRotateImage(Canvas canvas, Bitmap bmp, float px,
			float py, float zr, float cx, float cy, float s0, float s1, Paint p) {
		// Draws only when px lies strictly between -cx and MC.SW + cx; py is not tested.
		if (px > -cx && px < MC.SW + cx) {
			// With no rotation or scaling a plain offset draw is enough and no Matrix is built.
			if (zr == 0 && s0 == 1 && s1 == 1) {
				canvas.drawBitmap(bmp, px - cx, py - cy, p);
				return;
			}
			Matrix matrix = new Matrix();// 创建操作图片用的矩阵对象
			matrix.postTranslate(-cx, -cy);// 将中心点移到原点
			matrix.postScale(s0, s1);// 执行缩放
			matrix.postRotate(zr);// 顺时针旋转角度数
			matrix.postTranslate(px, py);// 将中心点移到(px, py)
			canvas.drawBitmap(bmp, matrix, p);// 绘制图片
		}
	}
	public static void paintRotateImage(Canvas canvas, Bitmap bmp, float px,
			float py, float zr, float cx, float cy,Paint p) {
		if (px > -cx && px < MC.SW + cx) {
			if (zr == 0) {
				canvas.drawBitmap(bmp, px - cx, py - cy, p);
				return;
			}
			Matrix matrix = new Matrix();// 创建操作图片用的矩阵对象
			matrix.postTranslate(-cx, -cy);// 将中心点移到原点
			matrix.postRotate(zr);// 顺时针旋转角度数
			matrix.postTranslate(px, py);// 将中心点移到(px, py)
			canvas.drawBitmap(bmp, matrix, p);// 绘制图片
		}
	}
	/**
	 * 绘制旋转缩放图
	 * 
	 * @param img
	 * @param px
	 * @param py
	 * @param zr
	 * @param cx
	 * @param cy
	 * @param s0
	 * @param s1
	 * @param alpha
	 */
	public static void paintRotateImage(Image img, float px, float py,
			float zr, float cx, float cy, float s0, float s1, int alpha) {
		// The int cast drops the fraction of zr, so 45.9 degrees is passed as 45.
		WGL.getSingle().drawImage(img, px, py, cx, cy, s0, s1, (int) zr, alpha);
	}
	/**
	 * 绘制旋转图
	 * 
	 * @param img
	 * @param px
	 * @param py
	 * @param zr
	 * @param cx
	 * @param cy
	 * @param alpha
	 */
	public static void paintRotateImage(Image img, float px, float py,
			float zr, float cx, float cy, int alpha) {
		WGL.getSingle().drawImage(img, px, py, cx, cy, 1, 1, (int) zr, alpha);
	}

	public static void paintRotateMImage(Canvas canvas, Bitmap bmp, float px,
			float py, float r, float cx, float cy, Paint p) {
		Matrix matrix = new Matrix();
		// Moving (cx, cy) to the origin first makes the flip and rotation pivot on that point
		// before the final move to (px, py).
		matrix.postTranslate(-cx, -cy);
		matrix.postScale(-1, 1);
		matrix.postRotate(r);
		matrix.postTranslate(px, py);
		canvas.drawBitmap(bmp, matrix, p);
	}

	public static void paintScaleBitmap(Image src, float x, float y, float dx,
			float dy, float sx, float sy, float rotate, int alpha) {
		WGL.getSingle().drawImage(src, x, y, dx, dy, sx, sy, (int) rotate,
				alpha);

	}
	public static void paintScaleBitmap(Image src, float x, float y, float dx,
			float dy, float sx, float sy, int alpha) {
		WGL.getSingle().drawImage(src, x, y, dx, dy, sx, sy, 0,
				alpha);

	}

	public static void paintScaleBitmap(Image src, float x, float y, float sx,
			float sy, int alpha) {
		// Scales only; offsets and rotation are passed as 0.
		WGL.getSingle().drawImage(src, x, y, 0, 0, sx, sy, 0, alpha);
	}

	/**
	 * 绘制缩放图
	 * 
	 * @param canvas
	 * @param bmp
	 *            bitmap图片资源
	 * @param px
	 *            x
	 * @param py
	 *            y
	 * @param cx
	 *            缩放中心x
	 * @param cy
	 *            缩放中心y
	 * @param s0
	 *            缩放子0
	 * @param s1
	 *            缩放子1
	 * @param p
	 *            画笔
	 */
	public static void paintScaleImage(Canvas canvas, Bitmap bmp, float px,
			float py, float cx, float cy, float s0, float s1, Paint p) {
		Matrix matrix = new Matrix();
		// Bitmap point (cx, cy) ends up at (px, py), scaled about itself.
		matrix.postTranslate(-cx, -cy);// 将中心点移到原点
		matrix.postScale(s0, s1);// 执行缩放
		matrix.postTranslate(px, py);// 将中心点移到(px, py)
		canvas.drawBitmap(bmp, matrix, p);

	}

	public static void paintSizeBitmap(Image src, float x, float y, float w,
			float h, int alpha) {
		// Turns the target size into scale factors: a 64-wide image drawn with w = 128 gets an x
		// scale of 2.
		WGL.getSingle().drawImage(src, x, y, 0, 0, w / src.size.width,
				h / src.size.height, 0, alpha);

	}

	public static void print(String t, String o) {
		Log.d(t, o);

	}

	/**
	 * 
	 * Save bitmap to path.
	 * 
	 * @param bitmap
	 * @param path
	 */

	public static void saveBitmap(Bitmap bitmap, String path) {

		File f;

		BufferedOutputStream bos;

		try {

			// Always writes JPEG at quality 80, whatever the path extension; any exception, such
			// as a missing directory, is swallowed and nothing is reported.
			f = new File(path);
			bos = new BufferedOutputStream(new FileOutputStream(f));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
		} catch (Exception ex) {

		}

	}
	
}
