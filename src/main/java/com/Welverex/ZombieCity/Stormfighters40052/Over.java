/*
 * Shows the game-over overlay on top of the last game frame and runs it as a timed state machine.
 * State 0 fades in over 10 frames and state 1 waits for a touch. Tapping the continue area costs
 * 1000 of Game.jbNum and the second area costs 3000 plus three each of QH.buy[3] and QH.buy[4];
 * both go to state 10, which fades out, gives a new player and sets canvasIndex to 20. The exit
 * area goes to state 20, which fades out and resets zb. When coins fall short, context.ts.reset is
 * shown and the screen stays in state 1.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Over {
	Image image;
	int timer;
	int id;
	public static boolean isTH=false;
	int state;
	MC context;
	
	public Over(MC context) 
	{
		this.context=context;
	}
	
	public void free()
	{
		ImageUtil.deleteImage(image);
		image=null;
	}
	public void init(Resources res) {
		image=ImageUtil.loadImage("ui/over.png");
	}
	
	public void render(Canvas canvas, Paint paint) 
	{
		// The game is drawn first so that the overlay and its fades sit on top of it.
		context.game.render(canvas, paint);
		switch(state)
		{
		case 0:
		case 10:
			// In state 0 the timer rises from 0 to 9, so the background alpha goes from 0 to 162,
			// the panel alpha from 5 to 230, and the banner slides from y=-80 toward 0. State 10
			// counts the timer down from 10, which plays the same fade in reverse.
			context.menu.renderBG(timer*18);
			context.menu.renderBGG(timer*18);
			renderJM(5+timer*25);
			Tools.drawBitmap(Menu.gg, 0, timer*8-80, 0xffffffff);
			break;
		case 1:
			context.menu.renderBG(180);
			context.menu.renderBGG(180);
			renderJM(255);
			Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
			break;
		case 20:
			context.menu.renderBG(185+timer*7);
			context.menu.renderBGG(185+timer*7);
			// In state 20 the timer rises from 0 to 10, so the panel alpha falls from 255 to 5.
			renderJM(5+(10-timer)*25);
			Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
			break;
		}
	}
	public void renderJM(int alpha)
	{
			// The alpha goes into the low byte of an otherwise white colour.
			Tools.drawBitmap(image, 15, 200, 0xffffff00|alpha);
			context.game.player.render(145, 390, alpha);
			context.game.player.render(335, 390, alpha);
	}
	public void reset() 
	{
		state=0;
		timer=0;
		id=0;
		context.game.player.fireController.isFire=false;
		isTH=false;
		context.canvasIndex=30;
	}
	
	public void touchDown(float touchX,float touchY)
	{
			switch(state)
	    	{
	    	case 1:
	    		// Touches are accepted only while the timer is 0; state 1's upData counts any
	    		// positive timer down to 0.
	    		if(timer==0)
	    		{
	    			if(touchX>350&&touchY>190&&touchX<470&&touchY<260)
	    			{
	    				timer=0;
	    				state=20;
	    				MC.gameSound(1);
	    			}else if(touchX>20&&touchY>460&&touchX<240&&touchY<600)
	    			{
	    				// Coins are deducted and saved before the fade, so the purchase is kept
	    				// even if the screen is left early; the click sound plays whether or not
	    				// the purchase succeeds.
	    				if(Game.jbNum>=1000)
	    				{
	    					Game.jbNum-=1000;
	    					timer=10;
			    			state=10;
			    			Data.save();
	    				}else
	    				{
	    					context.ts.reset(0, 30);
	    				}
	    				MC.gameSound(1);
	    			}else if(touchX>240&&touchY>460&&touchX<460&&touchY<600)
	    			{
	    				if(Game.jbNum>=3000)
	    				{
	    					Game.jbNum-=3000;
	    					isTH=true;
	    					QH.buy[3]+=3;
	    					QH.buy[4]+=3;
			    			timer=10;
			    			state=10;
			    			Data.save();
	    				}else
	    				{
	    					context.ts.reset(0, 30);
	    				}
	    				MC.gameSound(1);
	    			}
	    		}
	    		break;
	    	}
	}
	public void upData()
	{
		context.menu.upDataBG();
		switch(state)
		{
		case 0:
			timer++;
			if(timer>=10)
			{
				timer=0;
				state=1;
			}
			break;
		case 1:
			if(timer>0) timer--;
			break;
		case 10:
			timer--;
			if(timer<=0)
			{
				Game.sm=3;
				context.game.player.createNewPlayer();
				context.canvasIndex=20;
			}
			break;
		case 20:
			timer+=2;
			// Rising by 2 from 0, the timer reaches 10 after five frames.
			if(timer>=10)
			{
				Game.sm=3;
				context.game.player.createNewPlayer();
				context.zb.reset(false);
				
			}
			break;
		}
		
	}
}
