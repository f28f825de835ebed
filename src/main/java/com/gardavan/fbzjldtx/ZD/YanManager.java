/*
 * Holds up to cap smoke puffs in a packed array. create appends while there is room, updata
 * advances each puff and removes finished ones, and render draws the first count entries. init
 * must load the images before create builds any Yan, and free releases them.
 */
package com.gardavan.fbzjldtx.ZD;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class YanManager {
	/*
	 *烟效
	 * */

	int count;
	Image [][]images = new Image[2][];
	Yan []smokes;
	
	
	public YanManager(int cap) {
		smokes = new Yan[cap];
	}
	
	public void create(int key, float x, float y){
		// When the array is full the request is dropped.
		if (count < smokes.length) {
			switch (key) {
			case 1:
				smokes[count] = new Yan(images[0], x, y);
				break;
			}
			count++;
		}
	}//创建烟效，根据KEY调用不同的对象
	
	public void free(){
		// 释放所有图片
		for (int i=0; i<images.length; i++) {
			if (images[i]!=null) {
				for (int j=0; j<images[i].length; j++) {
		        	ImageUtil.deleteImage(images[i][j]);
					images[i][j] = null;
				}
			}
		}
	}
	
	public void init(Resources res){
		// 初始化图片
		images[0] = new Image[6];
		images[0][0] = ImageUtil.loadImage("yan1.png");
		images[0][1] = ImageUtil.loadImage("yan2.png");
		images[0][2] = ImageUtil.loadImage("yan3.png");
		images[0][3] = ImageUtil.loadImage("yan4.png");
		images[0][4] = ImageUtil.loadImage("yan5.png");
		images[0][5] = ImageUtil.loadImage("yan6.png");
	}
	public void render(Canvas canvas, Paint paint){
		for(int i=0; i<count; i++)smokes[i].render(canvas, paint);
	}//渲染
	public void reset(){
		for(int i=0; i<smokes.length; i++)smokes[i] = null;
		count = 0;
	}//重置
	public void updata(){
		for(int i=0; i<count; i++){
			smokes[i].updata();
			if (smokes[i].visible==false) {
				// Swap-remove: the last puff fills the gap and i-- re-checks it in this pass, so
				// order is not kept.
				smokes[i] = smokes[count-1];
				smokes[count-1] = null;
				count --;
				i--;
			}
		}
	}//更新
	
}
