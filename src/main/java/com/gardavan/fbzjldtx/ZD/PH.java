/*
 * Spawns bullet patterns through the PZDManager, one frame per call to fire(), choosing a pattern
 * from the weapon, skill and grade numbers and placing bullets at offsets from x,y. Two
 * per-instance counters drive the timing: ft paces the main burst and ft2 paces the side volleys.
 * Both are advanced at the top of each call and wrapped by whichever branch runs, so a branch
 * keeps its schedule only when it is called on consecutive frames. The static HL multiplier and
 * the static Player.ljt counter are shared by every instance: most skills drain ljt toward 0, and
 * some fill it toward 10 and add shots once it is full. Sounds go through MC.gameSound, and
 * reset() rewinds both counters.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.PZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Player;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;

public class PH {
	public int ft;//发射间隔帧数计数，每发射一次子弹的帧数间隔
	public int ft2;//发射周期帧数计数，一个发射周期中发射子弹的帧数计算
	/**
	 * Set during the shooting frames of a burst and cleared in the gaps, each branch on its own
	 * schedule; some branches set it and never clear it.
	 */
	public boolean isFire = false;
	/**
	 * Static, so one value serves every PH instance; most volleys scale it (HL/3, HL*2/3, HL*0.6f,
	 * HL*3), but weapon 3 skill 0 passes fixed values 1 to 3 instead.
	 */
	static public float HL = 1;//威力的倍率
	/**
	 * Both counters are incremented before any test, so after a reset the first call sees ft == 1
	 * and ft2 == 1, and a branch that sets a counter to 0 restarts its cycle at 1 on the next
	 * call; unknown weapon or skill numbers only advance the counters.
	 */
	public void fire(PZDManager thePZD,float x,float y,int weaponKind,int skillKind,int gradeKind){
		
		ft = ft+ 1;	
		ft2 = ft2 +1;
		
		switch(weaponKind)
		{
		case 1://第一把枪
			{
				switch(skillKind)
				{
				
				case 0://初级射击
					{								
					    // Drains the shared Player.ljt counter by one per frame, never below 0.
					    if(Player.ljt>0){
							Player.ljt --;
						}						
						
						// ft walks 1..4: a single shot at 1, a pair at 2, isFire cleared at 3,
						// wrap at 4, so the burst repeats every 4 frames.
						if(ft==1){//单发
						
							isFire = true;
							thePZD.create( 1,  x,  y,  0,  -40,HL/3);
							MC.gameSound(8);
						}else if(ft==2){//双发
							
							thePZD.create( 1,  x-10,  y,  0,  -40,HL/3);
							thePZD.create( 1,  x+10,  y,  0,  -40,HL/3);
						}else if(ft==3){
							isFire = false;
						}else if(ft>=4){
							ft = 0;
						}
						
						// Side volleys are timed by ft2; grade 0 fires a ±150 pair on frame 16 of
						// a 30-frame cycle.
						switch (gradeKind) {
						case 0:
							if(ft2==16){//单折射
								thePZD.create( 20,  x,  y, 0, 0,  150, HL);
								thePZD.create( 20,  x,  y, 0, 0, -150, HL);
								MC.gameSound(7);
							}else if(ft2>=30){
								ft2  = 0;
							}
							break;
						// Grade 1 adds ±179 pairs on frames 10 and 22 around the frame-16 pair and
						// stretches the cycle to 40.
						case 1:
							if(ft2==10||ft2==22)//双折射
				    		{
				    			thePZD.create( 20,  x,  y, 0, 0,  179, HL);
				    			thePZD.create( 20,  x,  y, 0, 0, -179, HL);
				    			MC.gameSound(7);
				    		}else if(ft2==16){//单折射
								thePZD.create( 20,  x,  y, 0, 0,  150, HL);
								thePZD.create( 20,  x,  y, 0, 0, -150, HL);
								MC.gameSound(7);
							}else if(ft2>=40){
								ft2  = 0;
							}
							break;
						// Grade 2 fills in ±165 pairs at 13 and 19, giving five pairs from frame
						// 10 to 22 in each 40-frame cycle.
						case 2:
							if(ft2==10||ft2==22)//双折射
				    		{
				    			thePZD.create( 20,  x,  y, 0, 0,  179, HL);
				    			thePZD.create( 20,  x,  y, 0, 0, -179, HL);
				    			MC.gameSound(7);
				    		}else if(ft2==13||ft2==19)//单折射
				    		{
				    			thePZD.create( 20,  x,  y, 0, 0,  165, HL);
				    			thePZD.create( 20,  x,  y, 0, 0, -165, HL);
				    			MC.gameSound(7);
				    		}else if(ft2==16){//单折射
								thePZD.create( 20,  x,  y, 0, 0,  150, HL);
								thePZD.create( 20,  x,  y, 0, 0, -150, HL);
								MC.gameSound(7);
							}else if(ft2>=40){
								ft2  = 0;
							}
							
							break;
						case 3:
							// Every second frame one bullet: the parity of a random int picks the
							// sign (a negative odd remainder is -1, so it takes the else branch),
							// and the magnitude is 150 plus 30 times nextFloat().
							if(ft2>= 2)//随机单折射
				    		{
								if(MC.ran.nextInt()%2 ==0){
									thePZD.create( 20,  x,  y, 0, 0,MC.ran.nextFloat()*30+150, HL);
									MC.gameSound(7);
								}else{
									thePZD.create( 20,  x,  y, 0, 0, -MC.ran.nextFloat()*30-150, HL);
									MC.gameSound(7);
								}
								ft2 = 0;
				    		}	
							break;
						default:
							break;
						}
					}
					break;	
					
				case 1:
					{
						// Fills Player.ljt by one per frame up to 10, so from 0 it takes ten calls
						// before the extra shots below begin.
						if(Player.ljt<10){
							Player.ljt ++;
						}
						
						// With ft running 1..20, pairs come at 1, 4, 7, 10, 13 and singles at 2,
						// 5, 8, 11, 14; at 16 neither test matches and isFire clears; at 20 (20 %
						// 3 == 2 but not below 15) the counter wraps.
						if(ft%3==1&&ft<15){
							isFire = true;
							thePZD.create( 1,  x-10,  y,  0,  -40,HL/2);
							thePZD.create( 1,  x+10,  y,  0,  -40,HL/2);
						}
						
						if(ft%3==2&&ft<15){
							isFire = true;
							thePZD.create( 1,  x,  y,  0,  -40,HL/2);
						}else if(ft==16){
							isFire = false;
						}else if(ft>=20){
							ft = 0;
						}
						
						if(Player.ljt>=10)
						{
							if(gradeKind==3)
							{
								// On each odd ft, eight rounds of four bullets whose fourth
								// argument is ft2*2 + i*40 on the left and its negation on the
								// right; for ft2 = 5 that gives 10, 50, ... 290.
								if(ft%2==1)
								{	
									for( int i=0;i<8;i++)
									{
										thePZD.createByN( 1,  x-65,  y-40,  ft2*2+i*40,  40,HL/3);
										thePZD.createByN( 1,  x-55,  y-40,  ft2*2+i*40,  40,HL/3);
										thePZD.createByN( 1,  x+65,  y-40,  -ft2*2-i*40,  40,HL/3);
										thePZD.createByN( 1,  x+55,  y-40,  -ft2*2-i*40,  40,HL/3);
									}
									MC.gameSound(8);
								}					
								// ft2 is reduced by 360 once it passes 360 so the sweep keeps
								// turning; no other grade of this skill wraps ft2.
								if(ft2>360)
								{
									ft2 -= 360;
								}								
							}
							else
							{
								if(ft%3==1&&ft<15){
									// The cases have no break: grade 2 emits the ±30, ±15 and
									// straight sets (12 bullets), grade 1 the last two (8), grade
									// 0 only the straight four.
									switch (gradeKind) {
									case 2:
										thePZD.createByN( 1,  x-60,  y-40,  -30,  40,HL/2);
										thePZD.createByN( 1,  x-60,  y-40,  30,  40,HL/2);	
										thePZD.createByN( 1,  x+60,  y-40,  -30,  40,HL/2);
										thePZD.createByN( 1,  x+60,  y-40,  30,  40,HL/2);	
									case 1:
										thePZD.createByN( 1,  x-60,  y-40,  -15,  40,HL/2);
										thePZD.createByN( 1,  x-60,  y-40,  15,  40,HL/2);	
										thePZD.createByN( 1,  x+60,  y-40,  -15,  40,HL/2);
										thePZD.createByN( 1,  x+60,  y-40,  15,  40,HL/2);	
									case 0:
										thePZD.createByN( 1,  x-65,  y-40,  0,  40,HL/2);
										thePZD.createByN( 1,  x-55,  y-40,  0,  40,HL/2);
										thePZD.createByN( 1,  x+65,  y-40,  0,  40,HL/2);
										thePZD.createByN( 1,  x+55,  y-40,  0,  40,HL/2);
										break;
									default:
										break;
									}	
									MC.gameSound(8);
								}
							}
						}
					}
					break;				
				case 2:
					{																		
						if(Player.ljt>0){
							Player.ljt --;
						}						
						
						// ft 1 does nothing, 2 fires a single, 3 fires a pair, 4 wraps and clears
						// isFire; shots here use the full HL.
						if(ft==2){//单发
							thePZD.create( 1,  x,  y,  0,  -40,HL);		
							isFire = true;
							MC.gameSound(8);
						}else if(ft==3){//双发		
							thePZD.create( 1,  x-10,  y,  0,  -40,HL);
							thePZD.create( 1,  x+10,  y,  0,  -40,HL);
						}else if(ft>=4){
							ft = 0;
							isFire = false;
						}
						
						// Case 2 has no break, so grade 2 adds its ft2 == 16 pair to grade 1's ft2
						// == 14 pair; grades 0 to 2 then reach the shared schedule below, while
						// case 3 and unknown grades return before it.
						switch(gradeKind)
						{
						case 0:
							break;
						case 2:
							if(ft2==16)
							{
								thePZD.create( 10,  x,  y, x-120,  y+15, HL);					
								thePZD.create( 10,  x,  y, x+120,  y+15, HL);
								MC.gameSound(7);
							}
						case 1:
							if(ft2==14)
							{
								thePZD.create( 10,  x,  y, x-100,  y+20, HL);					
								thePZD.create( 10,  x,  y, x+100,  y+20, HL);
								MC.gameSound(7);
							}
							break;
						case 3://随机单折射
							if(ft2>= 3)
							{
								// A % 100 remainder lies between -99 and 99, so the fourth
								// argument stays within 99 of x; ft2 wraps every third frame.
								thePZD.create( 10,  x,  y, x+(MC.ran.nextInt()%100),  y+150, HL);
								ft2 = 0;
								MC.gameSound(7);
							}
							return;
						default:
							return;
						}
						
						// Shared by grades 0 to 2: pairs at ft2 10 and 12 and a wrap at 30, so
						// grade 2 fires at 10, 12, 14 and 16 of each 30 frames.
						if(ft2==10)
						{
							thePZD.create( 10,  x,  y, x-45, y-60, HL);					
							thePZD.create( 10,  x,  y, x+45, y-60, HL);
							MC.gameSound(7);
						}
						else if(ft2==12)
						{
							thePZD.create( 10,  x,  y, x-80, y-25, HL);					
							thePZD.create( 10,  x,  y, x+80, y-25, HL);
							MC.gameSound(7);
						}
						else if(ft2>=30)
						{
							ft2  = 0;
						}
					}
					break;	
				}
			}
			break;
			
		case 2://第二把枪
			{
				switch(skillKind)
				{
				case 0:
					{
						
						if(Player.ljt>0){
							Player.ljt --;
						}

						// Case 2 falls into case 1, so grade 2 fires ±36 and ±24 on the same odd
						// frames; case 3 returns after its own volley, skipping the shared burst
						// and its isFire handling.
						switch(gradeKind)
						{
						case 0:
							break;
						case 2:
							if(ft%2==1&&ft<15){
								
								thePZD.createByN(4, x, y, -36, 40, HL*2/3);								
								thePZD.createByN(4, x, y, 36, 40, HL*2/3);
							}
						case 1:						
							if(ft%2==1&&ft<15){
								
								thePZD.createByN(4, x, y, -24, 40, HL*2/3);								
								thePZD.createByN(4, x, y, 24, 40, HL*2/3);
							}
							break;
						case 3:
							// Seven kind-6 bullets at 0, ±12, ±24, ±36 every second frame.
							if(ft>=2)//多方向子弹
							{				
								isFire = true;
								
								thePZD.createByN(6, x, y, 0, 40, HL);
								thePZD.createByN(6, x, y, -12, 40, HL);
					    		thePZD.createByN(6, x, y, 12, 40, HL);
					    		thePZD.createByN(6, x, y, -24, 40, HL);
					    		thePZD.createByN(6, x, y, 24, 40, HL);
					    		thePZD.createByN(6, x, y, -36, 40, HL);
					    		thePZD.createByN(6, x, y, 36, 40, HL);
								ft = 0;
								MC.gameSound(8);
							}
							return;
						default:
							return;
						}
						
						
						// Odd ft from 1 to 13 gives seven volleys; at 15 the ft<15 test fails and
						// isFire clears; at 20 the burst wraps.
						if(ft%2==1&&ft<15){
							isFire = true;
							thePZD.createByN( 4,  x,  y, 0,  40,HL*2/3);
							thePZD.createByN( 4,  x,  y, -12,  40,HL*2/3);
							thePZD.createByN( 4,  x,  y, 12,  40,HL*2/3);
							MC.gameSound(8);
						}else if(ft==15){
							isFire = false;
						}else if(ft>=20){
							ft = 0;
						}						
					}break;
				case 1:
					{
						
						if(Player.ljt>0){
							Player.ljt --;
						}						
						
						// Grades below 3 fire singles at 2 and 4 and a pair with sound at 3,
						// wrapping at 5; grade 3 fires three kind-6 bullets every second frame
						// instead.
						if(gradeKind<3)
						{
							if(ft==2||ft==4)//单发
							{					
								isFire = true;
								thePZD.create( 4,  x,  y,  0,  -40,HL);						
							}else if(ft==3){//双发		
								thePZD.create( 4,  x-10,  y,  0,  -40,HL);
								thePZD.create( 4,  x+10,  y,  0,  -40,HL);
								MC.gameSound(8);
							}else if(ft>=5){
								ft = 0;
								isFire = false;
							}
						}
						else
						{
							if(ft>=2)//多方向子弹
							{							
								thePZD.createByN(6, x, y, 0, 40, HL);
								thePZD.createByN(6, x, y, -6, 40, HL);
					    		thePZD.createByN(6, x, y, 6, 40, HL);
					    		isFire = true;
								ft = 0;
								MC.gameSound(8);
							}
						}	
									
						// Grade 2 adds ±130 at ft2 13 and ±160 at 15, then falls into grade 1's
						// ±10 at 5 and ±40 at 7; with the shared ±70 at 9 and ±100 at 11, grade 2
						// fans out in 30-step angles from 10 to 160 within a 40-frame cycle.
						switch(gradeKind)
						{
							case 0:
								
								break;	
							case 2:
								if(ft2==13)//双折射
					    		{
					    			thePZD.create( 30,  x,  y, 0, 0,130, HL);					
					    			thePZD.create( 30,  x,  y, 0, 0, -130, HL);
					    			MC.gameSound(7);
					    		}
								else if(ft2==15)
								{
									thePZD.create( 30,  x,  y, 0, 0,160, HL);					
					    			thePZD.create( 30,  x,  y, 0, 0, -160, HL);
					    			MC.gameSound(7);
								}
							case 1:
								if(ft2==5)//双折射
					    		{
					    			thePZD.create( 30,  x,  y, 0, 0,10, HL);					
					    			thePZD.create( 30,  x,  y, 0, 0, -10, HL);
					    			MC.gameSound(7);
					    		}
								else if(ft2==7)
								{
									thePZD.create( 30,  x,  y, 0, 0,40, HL);					
					    			thePZD.create( 30,  x,  y, 0, 0, -40, HL);
					    			MC.gameSound(7);
								}
								break;	
							case 3:
								if(ft2>= 3)
								{
									// Grade 3 fires one bullet at an angle from
									// Tools.getIntRandom(-180, 180) every third frame and returns
									// before the shared pairs.
									thePZD.create( 30,  x,  y, 0, 0, Tools.getIntRandom(-180, 180), HL);					    			
					    			MC.gameSound(7);
					    			ft2 = 0;
								}
								return;
						default:
							return;
						}
						
						
						if(ft2==9)//双折射
			    		{
			    			thePZD.create( 30,  x,  y, 0, 0,70, HL);					
			    			thePZD.create( 30,  x,  y, 0, 0, -70, HL);
			    			MC.gameSound(7);
			    		}
						else if(ft2==11)
						{
							thePZD.create( 30,  x,  y, 0, 0,100, HL);					
			    			thePZD.create( 30,  x,  y, 0, 0, -100, HL);
			    			MC.gameSound(7);
						}
						else if(ft2>=40)
						{
							ft2 = 0;
						}	
					}
					break;
				case 2:
					{
						
						if(Player.ljt<10){
							Player.ljt ++;
						}						
						
						if(gradeKind<3)
						{
							// Grades below 3: a single raised by 10 at ft 1, a pair that clears
							// isFire at 2, wrap at 3; grade 3 fires three kind-6 bullets every
							// second frame.
							if(ft==1){//单发
								isFire = true;
								thePZD.createByN( 4,  x,  y + 10,  0,  40,HL);	
								
								MC.gameSound(8);
							}else if(ft==2){//双发		
								
								thePZD.createByN( 4,  x - 5,  y,  0,  40,HL);
								thePZD.createByN( 4,  x + 5,  y,  0,  40,HL);
								isFire = false;
								
							}else if(ft>=3){
								ft = 0;
							}
						}
						else
						{
							if(ft>=2)//多方向子弹
							{						
								isFire = true;
								thePZD.createByN( 6,  x,  y-10,  0,  40,HL);
								thePZD.createByN( 6,  x - 30,  y + 10,  0,  40,HL);
								thePZD.createByN( 6,  x + 30,  y + 10,  0,  40,HL);
								ft = 0;
							}
						}
						
						// The side volleys need Player.ljt at 10; ft2 is advanced on every call
						// but wrapped only inside this block.
						if(Player.ljt>=10){
							switch(gradeKind)
							{
							case 0:
								
								break;	
							case 2:
								// The ft2 tests select frames 7, 10, 13, 16 and 19; grade 2 adds
								// the x±140 pair and falls into grade 1's x±70 pair.
								if(ft2>5&&ft2<20&&ft2%3==1){
									thePZD.create( 5,  x - 140,  y +10,  0, 7, 25,HL/3);
									thePZD.create( 5,  x + 140,  y +10,  0, 7, -25,HL/3);
									MC.gameSound(7);
								}
							case 1:
								if(ft2>5&&ft2<20&&ft2%3==1){
									thePZD.create( 5,  x - 70,  y +30,  0, 5, 15,HL/3);
									thePZD.create( 5,  x + 70,  y +30,  0, 5, -15,HL/3);
									MC.gameSound(7);
								}
								break;
							case 3:
								if(ft2>= 2)
								{
									// Cases 0 and 1 emit the same x±90 pair; a value outside 0 to
									// 2 emits nothing but still plays the sound and wraps ft2.
									switch(Tools.getIntRandom(0,3))
									{
									case 0:
										thePZD.create( 5,  x - 90,  y - 20,  0, 6, 20,HL/3);
										thePZD.create( 5,  x + 90,  y - 20,  0, 6, -20,HL/3);
										break;
									case 1:
										thePZD.create( 5,  x - 90,  y - 20,  0, 6, 20,HL/3);
										thePZD.create( 5,  x + 90,  y - 20,  0, 6, -20,HL/3);
										break;
									case 2:
										thePZD.create( 5,  x - 140,  y +10,  0, 7, 25,HL/3);
										thePZD.create( 5,  x + 140,  y +10,  0, 7, -25,HL/3);
										break;
									}	
									MC.gameSound(7);
									ft2 = 0;
								}
								return;
							default:
								return;
							}	
							
							// Shared x±90 pair on the same five frames of a 30-frame cycle.
							if(ft2>5&&ft2<20&&ft2%3==1){
								thePZD.create( 5,  x - 90,  y - 20,  0, 6, 20,HL/3);
								thePZD.create( 5,  x + 90,  y - 20,  0, 6, -20,HL/3);
								MC.gameSound(7);
							}else if(ft2>=30){
								ft2= 0;
							}
						}						
					}
				break;
				}						
			}
			break;
			
		case 3:
			{
				
				
				switch(skillKind)
				{
				case 0:
				{
					if(Player.ljt>0){
						Player.ljt --;
					}					
					
					// This skill fires on every call and keeps isFire false; its power argument is
					// the fixed 1, 2 or 3, not HL.
					isFire = false;
					
					switch(gradeKind)
					{
					case 0://无折射
						
						thePZD.create( 60,  x,  y, 0, -30,  0,  1);
						break;
					case 1://单折射
						
						thePZD.create( 60,  x,  y, 0, -30,  0,  2);
						break;	
					case 2://双折射
						
						thePZD.create( 60,  x,  y, 0, -30,  0,  3);					
						break;
					case 3://三折射
						thePZD.create( 60,  x,  y, 0, -30,  0,  2);
						// The sixth argument is 10*sin(ft*0.04 + phase) with phases 2π/3, 4π/3 and
						// 0; this skill never wraps ft, so the phase advances 0.04 rad per frame,
						// and at ft = 1 the values are about 8.46, -8.86 and 0.40, summing to
						// roughly zero.
						thePZD.create( 60,  x,  y, 0, -30,  (float)(10*Math.sin((ft*0.04+Math.PI/3*2))),  1);
						thePZD.create( 60,  x,  y, 0, -30,  (float)(10*Math.sin((ft*0.04+Math.PI/3*4))),  1);						
						thePZD.create( 60,  x,  y, 0, -30,  (float)(10*Math.sin((ft*0.04+0))),  1);						
						break;
					default:
						break;
					}						
					
					MC.gameSound(9);					
				}break;
				case 1:			
					if(Player.ljt>0){
						Player.ljt --;
					}					
					if(gradeKind<3)
					{
						// On ft 1, 4, ..., 16 the fourth arguments are (ft/3)*5-190 and its
						// negation; integer division gives -190 at 1, -185 at 4 and up to -165 at
						// 16; isFire clears at 18 and the burst wraps at 22.
						if(ft<18&&ft%3==1)//多发
			    		{
			    			isFire = true;
			    			thePZD.createByN( 7,  x-20,  y + 10,  (ft/3)*5-180-10,  35,  HL);
			    			thePZD.createByN( 7,  x+20,  y + 10,  180-(ft/3)*5+10,  35,  HL);
			    						    			
			    		}else if(ft==18){
			    			isFire = false;
			    		}else if(ft>=22){
			    			ft = 0;
			    		}
					}
					
					// Grade 2 fires ±30 on ft % 3 == 2 (2..17) and falls into grade 1's ±15 on ft
					// % 3 == 0 (3..15); with the shared ft % 3 == 1 shots below, grade 2 fires on
					// every frame from 1 to 17.
					switch(gradeKind)
					{
					case 0://无折射
						
						break;	
		    		
					case 2://双折射
						if(ft<18&&ft%3==2)
		    			{
		    				thePZD.createByN(7, x-10, y + 10, 30, 35, HL);
		    				thePZD.createByN(7, x+10, y + 10, 30, 35, HL);
		    				thePZD.createByN(7, x-10, y+10,-30,35, HL);
		    				thePZD.createByN(7, x+10, y+10,-30,35, HL);
		    				MC.gameSound(8);
		    			}	
					case 1://单折射
						if(ft<18&&ft%3==0)
						{
							thePZD.createByN(7, x-10, y + 10, 15, 35, HL);
		    				thePZD.createByN(7, x+10, y + 10, 15, 35, HL);
		    				thePZD.createByN(7, x-10, y+10,-15,35, HL);
		    				thePZD.createByN(7, x+10, y+10,-15,35, HL);
		    				MC.gameSound(8);
						}
						break;
					case 3://三角多方形子弹
						if(ft>=2)
		    			{		    				
		    				isFire = true;
		    				// Twelve kind-8 bullets 30 apart, rotated by ft2, every second frame;
		    				// the sound call sits inside the loop, so it plays twelve times.
		    				for( int i=0;i<12;i++)
		    				{
		    					thePZD.createByN( 8,  x,  y,  i*30+ft2,  35,HL);
		    					MC.gameSound(8);
		    				}
		    				
		    				if(ft2>360)
							{
								ft2 -= 360;
							}	
		    				
		    				ft  = 0;
		    			}	
						return;
					default:
						return;
					}	
					
					if(ft<18&&ft%3==1)//多方向3个
		    		{
		    			thePZD.createByN( 7,  x,  y-10,  0,  35,HL);		    			
		    			thePZD.createByN( 7,  x-30,  y + 10,  0,  35,HL);		    			
		    			thePZD.createByN( 7,  x+30,  y + 10,  0,  35,HL);
		    			MC.gameSound(8);
		    		}	
					
					break;				
				
				case 2:
				{
					if(Player.ljt>0){
						Player.ljt --;
					}					
					if(gradeKind<3){
						// A ±2 pair on ft % 3 == 1, a single on ft % 3 == 0, nothing on the
						// remaining frames; isFire clears at 18 and the burst wraps at 22.
						if(ft<18&&ft%3==1)//两颗子弹
			    		{
			    			isFire = true;
			    			thePZD.createByN( 7,  x-15,  y,   - 2,  35,  HL);
			    			thePZD.createByN( 7,  x+15,  y,   2,  35,  HL);
			    			MC.gameSound(8);
			    		}else if(ft<18&&ft%3==0){//单颗子弹
			    			isFire = true;
			    			thePZD.createByN( 7,  x,  y,   0,  35,  HL);	
			    			MC.gameSound(8);
			    		}else if(ft==18){
			    			isFire = false;
			    		}else if(ft>=22){
			    			ft = 0;
			    		}		
					}
					
	
					// Grade 2 adds the ±150 pair at ft2 12 and falls into the ±30 pair at 8; with
					// the shared ±90 at 10 the cycle is 50 frames at HL*3, while grade 3 fires one
					// random bullet every third frame at plain HL.
					switch(gradeKind)
					{
					case 0://无折射
						break;	
					case 2://双折射
						if(ft2==12)//双折射
			    		{
							thePZD.create( 50,  x,  y, 0, 90, 150, HL*3);					
			    			thePZD.create( 50,  x,  y, 0, 90, -150, HL*3);
			    			MC.gameSound(7);
			    		}
					case 1://单折射
						if(ft2==8)//双折射
			    		{
			    			thePZD.create( 50,  x,  y, 0, 70, 30, HL*3);					
			    			thePZD.create( 50,  x,  y, 0, 70, -30, HL*3);
			    			MC.gameSound(7);
			    		}
						break;	
					case 3:
						if(ft2>= 3)
						{
							thePZD.create( 50,  x,  y, 0, Tools.getIntRandom(60, 100), Tools.getIntRandom(0,360), HL);					    			
			    			ft2 = 0;
			    			MC.gameSound(7);
						}
						return;
					default:
						return;
					}	
					
					if(ft2==10)//双折射
		    		{
		    			thePZD.create( 50,  x,  y, 0, 80, 90, HL*3);					
		    			thePZD.create( 50,  x,  y, 0, 80, -90, HL*3);
		    			MC.gameSound(7);
		    		}
					else if(ft2>=50)
					{
						ft2 = 0;
					}	
				}
				break;												
				}
			}
			break;
			
		case 4:
			{			
				switch(skillKind)
				{

				case 0:
				{
				    if(Player.ljt>0){
						Player.ljt --;
					}	
				    
				    // 3-frame cycle: isFire is set at ft 2, then at 3 the pair fires, isFire
				    // clears and ft wraps.
				    if(ft>=3){
				    	thePZD.create( 2, x-15, y, 0, -40, HL/2);
						thePZD.create( 2, x+15, y, 0, -40, HL/2);	
						isFire = false;
						ft = 0;
						MC.gameSound(8);
				    }else if(ft==2){
				    	isFire = true;
				    }
				    
					// Grades 0 to 2 fire the same ±160 pair every 20 frames; only the fifth
					// argument (1, 2, 3) and the power (2, 3, 4 times HL) differ.
					switch(gradeKind)
					{
					case 0:
						if(ft2>=20)
						{
							thePZD.create( 41,  x,  y,  0, 1, 160, HL*2);
							thePZD.create( 41,  x,  y,  0, 1, -160, HL*2);
							MC.gameSound(7);
							ft2 = 0;
						}
						break;
					case 1:
						if(ft2>=20)
						{
							thePZD.create( 41,  x,  y,  0, 2, 160, HL*3);
							thePZD.create( 41,  x,  y,  0, 2, -160, HL*3);
							MC.gameSound(7);
							ft2 = 0;
						}
						break;
					case 2:
						if(ft2>=20)
						{
							thePZD.create( 41,  x,  y,  0, 3, 160, HL*4);
							thePZD.create( 41,  x,  y,  0, 3, -160, HL*4);
							MC.gameSound(7);
							ft2 = 0;
						}
						break;
					case 3:
						// 30-frame cycle with pairs at ft2 5, 10, 15, 20, 25 and 30, using angles
						// 115, 65, 15, 65, 115 and 165; each bullet gets its own
						// Tools.getIntRandom(1, 4) fifth argument.
						if(ft2>=30){
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), 165, HL);
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), -165, HL);
							MC.gameSound(7);
							ft2 = 0;
						}else if(ft2==25){
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), 115, HL);
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), -115, HL);
							MC.gameSound(7);
						}else if(ft2==20){
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), 65, HL);
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), -65, HL);
							MC.gameSound(7);
						}else if(ft2==15){
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), 15, HL);
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), -15, HL);
							MC.gameSound(7);
						}else if(ft2==10){
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), 65, HL);
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), -65, HL);
							MC.gameSound(7);
						}else if(ft2==5){
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), 115, HL);
							thePZD.create( 41,  x,  y,  0, Tools.getIntRandom(1, 4), -115, HL);
							MC.gameSound(7);
						}					
										
						break;		
					default:
						break;
					}					
				}break;
				
				case 1:
				{
				    if(Player.ljt>0){
						Player.ljt --;
					}	
				    
				    int fireKind = 2;
				    if(gradeKind==3){
				    	fireKind = 3;
				    }
					
					// Case 3 rewinds ft whenever it reaches 3 and falls through cases 2 and 1, so
					// grade 3 fires every third frame (at ft == 1) and ft never reaches 12; case 0
					// adds nothing, and an unknown grade returns.
					switch(gradeKind)
					{
					case 0:						
						break;
					case 3:
						if(ft>=3){
							ft = 0;
						}
					case 2:
						if(ft%3==1&&ft<12){
							thePZD.createByN( fireKind,  x,  y-10,  -24, 30, HL*0.6f);	
							thePZD.createByN( fireKind,  x-14,  y,  -24, 30, HL*0.6f);
							thePZD.createByN( fireKind,  x+14,  y,  -24, 30, HL*0.6f);
							
							thePZD.createByN( fireKind,  x,  y-10,  24, 30, HL*0.6f);	
							thePZD.createByN( fireKind,  x-14,  y,  24, 30, HL*0.6f);
							thePZD.createByN( fireKind,  x+14,  y,  24, 30, HL*0.6f);
							
							MC.gameSound(8);
						}
					case 1:	
						if(ft%3==1&&ft<12){
							thePZD.createByN( fireKind,  x,  y-10,  -12, 30, HL*0.6f);	
							thePZD.createByN( fireKind,  x-14,  y,  -12, 30, HL*0.6f);
							thePZD.createByN( fireKind,  x+14,  y,  -12, 30, HL*0.6f);
							
							thePZD.createByN( fireKind,  x,  y-10,  12, 30, HL*0.6f);	
							thePZD.createByN( fireKind,  x-14,  y,  12, 30, HL*0.6f);
							thePZD.createByN( fireKind,  x+14,  y,  12, 30, HL*0.6f);

							MC.gameSound(8);
						}
						break;
					default:
						return;
					}
					
					// As a result isFire stays true at grade 3; for grades 0 to 2 it is true while
					// ft is below 12.
					if(ft<12){
						isFire = true;
					}else{
						isFire = false;
					}
					
					// Frames 1, 4, 7 and 10 of a 17-frame cycle; at grade 2 each volley is 6 (±24)
					// + 6 (±12) + 3 straight = 15 bullets, each at HL*0.6.
					if(ft%3==1&&ft<12){
						thePZD.createByN( fireKind,  x,  y-10,  0, 30, HL*0.6f);	
						thePZD.createByN( fireKind,  x-14,  y,  0, 30, HL*0.6f);
						thePZD.createByN( fireKind,  x+14,  y,  0, 30, HL*0.6f);
						MC.gameSound(8);
					}
					
					if(ft>=17){
						ft = 0;
					}
					
					
				}break;
				
				case 2:
					
					// Every call fires five kind-40 bullets at fixed coordinates that do not use x
					// or y; isFire is never cleared in this skill.
					isFire = true;
					
				    thePZD.create( 40, 0, -40, 0, 0, HL/10);
				    
				    thePZD.create( 40, -3, -30, 0, 0, HL/10);
				    thePZD.create( 40, 3, -30, 0, 0, HL/10);
				    thePZD.create( 40, -6, -20, 0, 0, HL/10);
				    thePZD.create( 40, 6, -20, 0, 0, HL/10);
				    
					MC.gameSound(10);
					
					switch(gradeKind)
					{
					case 1:
						// Player.ljt is updated only at the end of the call, so from 0 it takes
						// ten grade-1 calls before the eleventh sees 10; after that the x±100 pair
						// fires whenever ft reaches 4 and ft is rewound.
						if(Player.ljt==10&&ft>=4){
							thePZD.create(2, x-100, y, 0, -30, HL*3);
							thePZD.create(2, x+100, y, 0, -30, HL*3);
							MC.gameSound(8);
							ft = 0;
						}
						break;
					case 2:
						if(Player.ljt==10&&ft>=4){
							thePZD.createByN(2, x-100, y, 5, 30, HL*3);
							thePZD.createByN(2, x-100, y, -5, 30, HL*3);
							thePZD.createByN(2, x+100, y, 5, 30, HL*3);
							thePZD.createByN(2, x+100, y, -5, 30, HL*3);
							MC.gameSound(8);
							ft = 0;
						}
						break;
					case 3:
						// Triangle wave: for ft up to 30 the angle is ft*2-30 (-28 at 1, 30 at
						// 30); above 30 it is 90-ft*2 (28 at 31, -28 at 59, -30 at 60, then the
						// wrap); the two trios use mirrored angles.
						int dgree = ft*2-30;
						if(ft>30){
							dgree = 90 - ft*2;
						}
						if(ft>=60){
							ft = 0;
						}
						
						thePZD.create( 40, -100, -20, 0, 8, dgree, HL/10);						
					    thePZD.create( 40, -103, -10, 0, 8, dgree, HL/10);
					    thePZD.create( 40, -97, -10, 0, 8, dgree, HL/10);
					    
					    thePZD.create( 40, 100, -20, 0, 8, -dgree, HL/10);					    
					    thePZD.create( 40, 103, -10, 0, 8, -dgree, HL/10);
					    thePZD.create( 40, 97, -10, 0, 8, -dgree, HL/10);
						break;
					default:
						break;
					}
					
					// Grade 0 drains Player.ljt and the other grades fill it; this runs after the
					// ljt == 10 test above.
					if(gradeKind==0)
					{
						if(Player.ljt>0){
							Player.ljt --;
						}		
					}else{
						if(Player.ljt<10){
							Player.ljt ++;
						}					
					}
					
					break;
				}
				
				break;
			}
				
		default:
			break;
		}
		
	}
	
	/**
	 * Zeroes both counters and isFire, so the next fire() call starts every cycle at 1.
	 */
	public void reset(){
		ft = 0;
		ft2 = 0;
		isFire = false;
	}
}
