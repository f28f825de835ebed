/*
 * Measures frame and draw times and the frame rate of a render loop, and derives how long to sleep
 * each frame. Timestamps are in milliseconds. Per frame the caller passes startDraw, then endDraw
 * after drawing, then countAndShowFps at frame end. getSleep then compares the last frame and draw
 * times with the target period set by setFps.
 */
package com.g9e.openGL;

public class FPS {
	float frameSleepTime = 0;
	int tmpFST = 0;
	
	public long endDrawTime = 0;
	public long startDrawTime = 0;
	
	int lastDrawTime = 0;
	
	int fps = 0;
	int tmpFps = 0;
	
	int lastFrameTime = 0;
	int tmpLFT = 0;
	
	boolean isShow = false;
	
	public FPS(){
		setFps(60);
	}
	
	public void countAndShowFps(long renderTime){

		lastFrameTime = (int)(renderTime - startDrawTime);
		tmpLFT += lastFrameTime;
		tmpFps++;

		// When the summed frame times reach one second, the frames counted in that window become
		// fps. The counters restart at zero, so any overshoot is dropped.
		if(1000 <= tmpLFT) {
			tmpLFT = 0;
			fps = tmpFps;
			tmpFps = 0;
			if(isShow){
				WLog.v("Fps: "+fps);
			}
		}
		
	}
	
	public void endDraw(long endDrawTime) {
		this.endDrawTime = endDrawTime;
		lastDrawTime = (int)(this.endDrawTime - startDrawTime);
	}
	
	public int getLastDrawTime(){
		return lastDrawTime;
	}
	
	public int getLastFrameTime(){
		return lastFrameTime;
	}
	
	public int getSleep(){
		// At 60 fps the period truncates to 16; with last frame 20, last draw 5 and previous sleep
		// 10, this gives 16 - (20 - 5 - 10) - 5 = 6. The result is at least 1.
		tmpFST = ((int)frameSleepTime) - (lastFrameTime - lastDrawTime - tmpFST) - lastDrawTime;
		if(tmpFST<=0){
			tmpFST = 1;
		}
		
		return tmpFST;
		
	}
	
	public void setFps(int fps){
		frameSleepTime  = 1000.0f / fps;
	}
	
	public void setShowFps(boolean show){
		isShow = show;
	}
	
	public void startDraw(long startDrawTime) {
		this.startDrawTime = startDrawTime;
	}
	
}
