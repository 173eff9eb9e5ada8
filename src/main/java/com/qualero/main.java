/*
 * Hosts the game: onCreate builds a full-screen FrameLayout holding a GameView sized to the screen
 * in the requested orientation and a Keypad, then schedules a promotion dialog and the ad setup.
 * Static fields such as instance, gameView, sound and messageHandler are shared with the static
 * entry points (command handlers, drawGame, engineQuery, stored-value helpers), so these work only
 * after onCreate and, where they use instance, before onDestroy clears it. Commands that touch
 * views become numbered messages carried out in messageHandler.handleMessage.
 */
package com.qualero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qualero.superdad.R;
import com.google.ads.Ad;
import com.google.ads.AdView;
import com.google.ads.a_2;
import com.google.ads.b_2;
import com.google.ads.c;
import com.google.ads.e;
import com.google.m;
import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.MobileCore;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.umeng.b;

import java.util.Random;

public class main extends Activity {

    public static main        		instance = null;
    public static Keypad				padController = null;
    public static GameView        	gameView = null;
    public static AudioEngine		sound = null;
    public static FrameLayout		rootLayout = null;
    public static ProgressDialog  progressDialog = null;


    /**
     * Message codes: 1 hides and 2 shows the banner, 3 submits pendingScore, 4 hides and 5 shows
     * the keypad, 6 shows the promotion, 7 runs the exit flow; other codes are ignored. Every code
     * except 3 checks its target for null first.
     */
    public static Handler messageHandler = new Handler(){
	@Override
	public final void handleMessage( Message msg ) {
		if ( msg.what == 1 ) {
			if ( currentAd != null ) {
				currentAd.setVisibility(View.INVISIBLE);
			}
		} else if ( msg.what == 2 ) {
			if ( currentAd != null ) {
				currentAd.setVisibility(View.VISIBLE);
			}
		} else if ( msg.what == 3 ) {
			submitScore();
		} else if ( msg.what == 4 ) {
			if ( padController != null ) {
				padController.hide();
			}
		} else if ( msg.what == 5 ) {
			if ( padController != null ) {
				padController.show();
			}
		} else if ( msg.what == 6 ) {
			if ( instance != null ) {
				main.showMore();
			}
		} else if ( msg.what == 7 ) {
			if ( instance != null ) {
				final main mainActivity = instance;
				final Random rand = new Random();
				// nextInt(2) returns 0 or 1, so the promotion dialog and the offer wall are each
				// picked about half the time; both paths end by finishing the activity.
				final int value = rand.nextInt(2);
				if ( value == 0 ) {
					final Dialog dialog = showPromotion(mainActivity);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Requests a new interstitial before finishing, only when an
							// interstitial id is set, reusing the interstitialAd object built by
							// loadAds.
							if ( fullAdId.length() != 0 ) {
								b_2 adRequest = new b_2();
								interstitialAd.loadAd(adRequest);
								interstitialAd.setAdListener(adListener);
							}
							instance.finish();
						}
					});
				} else {
					MobileCore.showOfferWall(mainActivity, new ConfirmationResponse() {
						@Override
			                    public void onConfirmation(TYPE type) {
			                        // The response type is only inspected; agree, decline and back
			                        // all fall through to the same reload-and-finish steps below.
			                        if (ConfirmationResponse.TYPE.DECLINE.equals(type) ||
			                                ConfirmationResponse.TYPE.BACK.equals(type)) {
			                            // User canceled the offerwall.
			                        } else if (ConfirmationResponse.TYPE.AGREED.equals(type)) {
			                            // User accepted the ad(s).
			                        }
							if ( fullAdId.length() != 0 ) {
								b_2 adRequest = new b_2();
								interstitialAd.loadAd(adRequest);
								interstitialAd.setAdListener(adListener);
							}
							instance.finish();
			                    }
			                });
				}	
			}
		}
	}
    };

    static public ProgressDialog scoreDialog = null;
    /**
     * Score handed from handleCommandWithValue to submitScore; reset to 0 once the server answers
     * either way.
     */
    static public double 			  pendingScore = 0;
    /**
     * The banner view that messages 1 and 2 act on; null until loadAds builds a banner and again
     * after destroyBannerAd.
     */
    static public View 				  currentAd = null;
    /** Set while the game's "ads" command has hidden the banner, so focus changes keep it hidden. */
    static public boolean 			  adsHidden = false;

    /**
     * Replaced by updateAdIds when the online configuration supplies a non-empty value; an empty
     * id makes loadAds skip that ad type.
     */
    static public String  			  bannerAdId = "YOUR_ADMOB_BANNER_ID";
    static public String  			  fullAdId = "YOUR_ADMOB_INTERSTITIAL_ID";

    static public e	  	  		  interstitialAd = null;
    static public AdView             bannerAd = null;

    /**
     * Chooses the requested orientation, which display side becomes the game width in onCreate,
     * and which orientation onConfigurationChanged treats as visible.
     */
    public boolean	 				  landscape = true;
    
    /**
     * Kept so onDestroy can cancel the delayed promotion runnable.
     */
    static public Handler  adTimerTask = null;
    static public Runnable adTimerRunnable = null;


    @SuppressLint("NewApi")
    public final void loadAds() {
        // Drops the references to any previous banner before a new one is built.
        if ( currentAd != null ) {
        	destroyBannerAd();
        }
        if ( bannerAdId.length() != 0 ) {
            	bannerAd = new AdView(this, c.b, bannerAdId);
            	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            	params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            	// setAlpha exists only from Honeycomb (API 11); on those devices the banner is 60%
            	// opaque, on older ones fully opaque.
            	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            		bannerAd.setAlpha(0.6f);
			}
                rootLayout.addView(bannerAd, params);
                b_2 adRequest = new b_2();
                bannerAd.loadAd(adRequest);
                // Recorded as currentAd so messages 1 and 2 and destroyBannerAd can find it.
                currentAd = bannerAd;
        }
        if ( fullAdId.length() != 0 ) {
            interstitialAd = new e(this, fullAdId);
            b_2 adRequest = new b_2();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(adListener);
        }
    }    

    /**
     * The one-argument callback acts only when the reported ad is the current interstitialAd and
     * calls its a(); the no-argument callback opens the promotion dialog if the activity still
     * exists.
     */
    static public a_2 adListener = new a_2() {

        @Override public void a(Ad dismissedAd) {
            if (dismissedAd == interstitialAd) {
            	interstitialAd.a();
            }
        }

		@Override
		public void a() {
			if ( instance != null )
            {
                main.showPromotion(instance);
            }
		}
    };    

    /**
     * Calls a() on the banner and clears both references; does nothing when currentAd is already
     * null.
     */
    private static void destroyBannerAd() {
        if ( currentAd != null ) {
            if ( bannerAd != null ) {
            	bannerAd.a();
            	bannerAd = null;
            }
            currentAd = null;
        }
    }
    
    
    /**
     * Reads ADMOB_BANNER_ID and ADMOB_FULL_ID through com.umeng.a.a_2.a; an empty value keeps the
     * current id. Returns true when either id changed, e.g. same banner id but a new full id gives
     * true. New ids are used only when loadAds next creates the ad objects.
     */
    public static boolean updateAdIds() {
    	boolean changed = false;
    	String bid = com.umeng.a.a_2.a( instance,"ADMOB_BANNER_ID");
    	if ( bid.length() != 0 ) {
    		if ( !bannerAdId.equals(bid) ) {
    			bannerAdId = bid;
    			changed = true;
    		}
    	} 
    	String fid = com.umeng.a.a_2.a( instance,"ADMOB_FULL_ID");
    	if ( fid.length() != 0 ) {
    		if ( !fullAdId.equals(fid) ) {
    			fullAdId = fid;
    			changed = true;
    		}
    	}
    	return changed;
    }
    
    /**
     * Returns null without showing anything when context is null, e.g. when reached after
     * onDestroy has cleared instance.
     */
    public static Dialog  showPromotion(Context context) {
    	Dialog dialog = null;
    	if ( context != null ) {
    		dialog = new b( context,"YOUR_UMENG_APP_KEY");
    		dialog.show();
    	}
    	return dialog;
    }

    public static void  initAds() {
    }

    public static void  showMore() {
    	showPromotion(instance);
    }


    /** Called when the activity is first created. */
    @Override 
	public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        com.umeng.a.a_2.c(this);
        // The listener refreshes the ad ids through updateAdIds and ignores its result, so ad
        // objects already built keep their old ids.
        com.umeng.a.a_2.a(new com.umeng.a.b.a() {
			
			@Override
			public void a() {
				Log.i("OnlineConfigure", "onDataReceived");
				main.updateAdIds();
			}
		});
        
        // Set early because the static helpers, the message handler and the delayed callbacks all
        // read it.
        instance = this;
        // remove title bar
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// go to full screen (remove status bar)
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // Keeps the display awake while the game runs; the title-bar request above has to come
        // before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = 0;
        int height = 0;
        // Sorts the display's two sides so the game size follows the requested orientation
        // whatever the current one is; e.g. metrics of 720×1280 give width 1280, height 720 in
        // landscape, and 720×1280 in portrait.
        if ( landscape == true ) {
        	setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        	// landscape
        	width = Math.max(dm.widthPixels, dm.heightPixels);
        	height = Math.min(dm.widthPixels, dm.heightPixels);
        } else {
        	setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        	// portrait
        	width = Math.min(dm.widthPixels, dm.heightPixels);
        	height = Math.max(dm.widthPixels, dm.heightPixels);
        }
        rootLayout = new FrameLayout( this );
        
        
        sound = new AudioEngine();
        // The game bitmap is created here in RGB_565 at the computed size; the same bitmap is
        // passed to m.g on the next line.
        gameView = new GameView( this,width, height,Bitmap.Config.RGB_565);
        m.g( android.os.Build.VERSION.SDK_INT, width, height, gameView.getBuffer(), new m());
        rootLayout.addView( gameView );
        setContentView( rootLayout );
        // Receives rootLayout after it has become the content view.
        padController = new Keypad( this, rootLayout );
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
        
        final Random rand = new Random();
        // nextInt(3) gives 0 to 2, so the delay is 60, 120 or 180 seconds; e.g. 1 gives (1+1)×60 =
        // 120 s, posted as 120000 ms.
        int value = ( rand.nextInt(3) + 1 ) * 60;
        
        // show a promotion after a random delay of one to three minutes
        adTimerTask = new Handler();
        adTimerRunnable = new Runnable() {
			@Override
			public void run() {
                main.showPromotion(main.instance);
			}
        };
        adTimerTask.postDelayed( adTimerRunnable, value * 1000);
        // the load ad delayed 1 sec.
        Handler handler = new Handler();
        // loadAds adds the banner to rootLayout, so it is posted to run only after the layout has
        // been built and set as content.
        handler.postDelayed(new Runnable() {
        	public void run() {
            	main.initAds();
            	loadAds();
            }
        }, 1000);
    }
    
    @Override
    public void onConfigurationChanged( android.content.res.Configuration newConfig )
    {
        super.onConfigurationChanged( newConfig );
        // Hides the window while the device is in the orientation opposite to the requested one
        // and shows it again on return; other orientation values leave visibility unchanged.
        if ( landscape == true ) {
            	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {            	
                    setVisible(true);
            	} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {           
                    setVisible(false);
            	}
        } else {
            	if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {
                	setVisible(true);
            	} else if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {           
                	setVisible(false);
            	}
        }
    }

    @Override 
	public void onStart(){
        super.onStart();
    }
    
    @Override
	public void onPause() {
        super.onPause();
        com.umeng.a.a_2.a( this );
        // Pause sends code 5 and resume sends 6, the same codes onWindowFocusChanged sends on
        // losing and gaining focus.
        m.s( 5, 0, 0);
    }

    @Override
	public void onResume() {
        super.onResume();
        com.umeng.a.a_2.b( this );
        m.s( 6, 0, 0);
    }

    @Override
	public void onStop(){
        super.onStop();
    }
    
    @Override 
	public void onDestroy(){
        // Tears down the banner, sends code 7 and cancels the pending promotion; instance is
        // cleared only after super.onDestroy.
        destroyBannerAd();

        m.s( 7, 0, 0);
        if ( adTimerTask != null ) {
        	adTimerTask.removeCallbacks(adTimerRunnable);
        	adTimerTask = null;
        }
        super.onDestroy();
        instance = null;
    }
    
	@Override 
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean processed = false;
		// Keypad hit-testing runs only while the pad is shown; otherwise every event goes to the
		// fallback below.
		if ( padController != null && padController.visible == true ) {
			Keypad pad = padController;
			// the pointer index is kept in the upper bits of the action
			int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			// For ACTION_DOWN and ACTION_UP the shifted value is 0, so the check passes for any
			// event with at least one pointer.
			if ( pointerIndex < event.getPointerCount() ) {
				switch ( event.getAction() & MotionEvent.ACTION_MASK ) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN: {
					int x = (int) event.getX(pointerIndex);
					int y = (int) event.getY(pointerIndex);
					for ( int k = 0; k < pad.keys.size(); k++ ) {
						Keypad.Key key = pad.keys.get(k);
						// Strict comparisons mean a touch exactly on a key's edge misses it; only
						// the first key hit is pressed.
						if ( x > key.getLeft() && x < key.getRight() && y > key.getTop() && y < key.getBottom() ) {
							key.setClick(true);
							key.touchX = x;
							key.touchY = y;
							// pointerId stores the pointer index, with -1 meaning the key is not
							// held; both release cases below match against these values.
							key.pointerId = pointerIndex;
							key.refresh();
							processed = true;
							break;
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP:
					// release the first key that is still held
					for ( int k = 0; k < pad.keys.size(); k++ ) {
						Keypad.Key key = pad.keys.get(k);
						if ( key.pointerId != -1 ) {
							key.setClick(false);
							key.refresh();
							key.pointerId = -1;
							processed = true;
							break;
						}
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// release the key held by this pointer
					for ( int k = 0; k < pad.keys.size(); k++ ) {
						Keypad.Key key = pad.keys.get(k);
						if ( key.pointerId == pointerIndex ) {
							key.setClick(false);
							key.refresh();
							key.pointerId = -1;
							processed = true;
							break;
						}
					}
					break;
				default:
					break;
				}
			}
		}
		// Events the keypad didn't take go to m.s: code 3 for a move, 1 for a down, 2 for an up,
		// with the first pointer's position. Pointer-down and pointer-up actions carry index bits,
		// fail these equality checks and fall through to super. A move while the pad is shown also
		// lands here, since the switch ignores ACTION_MOVE.
		if ( processed == false ) {
			if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
	    		int x = (int) event.getX();
	    		int y = (int) event.getY();
	    		m.s( 3, x, y);
	    		return true;
	    	}
	    	
	    	if ( event.getAction() == MotionEvent.ACTION_DOWN ){
	    		int x = (int) event.getX();
	    		int y = (int) event.getY();
	    		m.s( 1, x, y);
	    		return true;
	    	}
	    	if ( event.getAction() == MotionEvent.ACTION_UP ) {
	    		int x = (int) event.getX();
	    		int y = (int) event.getY();
	    		m.s( 2, x, y);
	    		return true;
	    	}
	        return super.onTouchEvent(event);
		} else {
	        return super.onTouchEvent(event);
		}
    }

    @Override 
	public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean ret = false;
    	// Back shows a confirmation dialog and returns false; Yes runs the same random
    	// promotion-or-offer-wall exit as message 7, More shows the promotion without exiting, and
    	// No only closes the dialog.
    	if ( keyCode == KeyEvent.KEYCODE_BACK ){
    		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		 builder.setTitle("Are you sure to exit ?");
    		 builder.setIcon(R.drawable.icon);
    		 builder.setPositiveButton("More", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int whichButton) {
    	        	   main.showMore();
    	           }
             });
    		 
    		 builder.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int whichButton) {
    	        	   final main mainActivity = main.this;
    	        	   final Random rand = new Random();
    	        	   final int value = rand.nextInt(2);
    	        	   if ( value == 0 ) {
    	        		   final Dialog dialog2 = showPromotion(mainActivity);
    	        		   dialog2.setOnDismissListener(new DialogInterface.OnDismissListener(){
    	
							@Override
							public void onDismiss(DialogInterface dialog) {
								if ( fullAdId.length() != 0 ) {
				                    b_2 adRequest = new b_2();
				                    interstitialAd.loadAd(adRequest);
				                    interstitialAd.setAdListener(adListener);
				                }
    							instance.finish();
							}
    	        		   });
    	        	   } else {
    	   	               MobileCore.showOfferWall(mainActivity, new ConfirmationResponse() {
    	                           @Override
    		                    public void onConfirmation(TYPE type) {
    		                        if (ConfirmationResponse.TYPE.DECLINE.equals(type) ||
    		                                ConfirmationResponse.TYPE.BACK.equals(type)) {
    		                            // User canceled the offerwall.
    		                        } else if (ConfirmationResponse.TYPE.AGREED.equals(type)) {
    		                            // User accepted the ad(s).
    		                        }
    		                       
    								if ( fullAdId.length() != 0 ) {
    				                    b_2 adRequest = new b_2();
    						            interstitialAd.loadAd(adRequest);
    				                    interstitialAd.setAdListener(adListener);
    				                }
    								instance.finish();
    		                    }
    		                });
    	        	   }
    	           }
             });
    		 builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int whichButton) {
    	               dialog.cancel();
    	           }
    	     });
    		builder.show();

        } else if ( keyCode == KeyEvent.KEYCODE_MENU ) {
	        // The menu key opens the promotion and consumes the event.
	        showPromotion(instance);
            ret = true;
    	} else {
    		ret =  super.onKeyDown(keyCode, event);
     	}
        return ret;
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Item id 1 opens the URI held in the app_pub string resource; other ids do nothing, and
		// true is returned either way.
		switch (item.getItemId()) {
			case 1:
				Uri uri = Uri.parse(getString(R.string.app_pub));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
		}
		return true;
	}

    @Override 
	public void onWindowFocusChanged (boolean hasFocus) {
        if (hasFocus) {
	      m.s( 6, 0, 0);
	      // The banner is shown again on each focus gain unless the game's ads command has turned
	      // it off.
	      if ( !adsHidden ) {
	    	  messageHandler.sendEmptyMessageDelayed( 2, 0 );
	      }
        }
        else {
	      m.s( 5, 0, 0 );
        }
        super.onWindowFocusChanged(hasFocus);
    }
   
    /**
     * These static bridges use the AudioEngine created in onCreate, so sound must already be set
     * when they are called.
     */
    public static int    engineQuery( int sampleRate, int channelCount, int bitsPerSample, int bufferSize ) {
        return sound.query( sampleRate,channelCount,bitsPerSample,bufferSize);
    }
    
    public static int    engineQueryArray( short[] buff, int size ) {
        return sound.queryArray( buff,size);
    }
    
    public static void   updateEngine() {
	sound.update();
    }

    /**
     * Copies the given region of the game bitmap to the screen and drops drawRegion's result;
     * before onCreate builds the view it does nothing.
     */
    public static void   drawGame(int left,int top,int right,int bottom) {
    	if ( gameView != null ) {
       		gameView.drawRegion( left,top,right,bottom);
    	}
    }

    /**
     * Shows a progress dialog, then submits pendingScore. Both observer callbacks act only while
     * scoreDialog is still set, dismiss it, reset pendingScore and show a success or failure
     * dialog built on instance, which is why this runs from message 3 in handleMessage.
     */
    public static void   submitScore() {
    	final Score score = new Score( pendingScore, null);
    	final RequestControllerObserver observer = new RequestControllerObserver() {

            public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
            	if ( scoreDialog != null ) {
            		scoreDialog.dismiss();
            		scoreDialog = null;
            		pendingScore = 0;
            		
		            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		            builder.setMessage("The score could not be submitted.");
		            builder.setIcon(instance.getResources().getDrawable(R.drawable.icon));
		            builder.setPositiveButton("Too bad…",null);
		            AlertDialog dialog = builder.create();
		            dialog.show();
            	}
            }

            public void requestControllerDidReceiveResponse(RequestController aRequestController) {
            	if ( scoreDialog != null ) {
            		scoreDialog.dismiss();
            		scoreDialog = null;
            		pendingScore = 0;

		            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		            builder.setMessage("Your Score was submitted to Server. Check out the Leaderboards!");
		            builder.setIcon(instance.getResources().getDrawable(R.drawable.icon));
		            builder.setTitle("Leaderboard");
		            builder.setPositiveButton("Leaderboard", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int whichButton) {
		                   // 显示leaderboard view
		            	   instance.startActivity(new Intent(instance, Leaderboard.class));
		               }
		            });
		            builder.setNegativeButton("Awesome!", null);
		            AlertDialog dialog = builder.create();
		            dialog.show();
            	}
            }
        };
        final ScoreController controller = new ScoreController(observer);
        // scoreDialog is assigned before submitScore, so a response can't find it still null and
        // be skipped.
        scoreDialog = ProgressDialog.show(instance, "", "Submitting your Score...");
        controller.submitScore(score);
    }
    
    /**
     * Matches command names ignoring case and always returns 1, including for unknown commands,
     * which are ignored. scoreboard starts the Leaderboard activity at once; more, showkeypad,
     * hidekeypad and exit post messages 6, 5, 4 and 7 with no delay, so the work runs in
     * handleMessage.
     */
    static public int handleCommand(final String command) {
    	Log.i("Command","command = " + command);
    	if ( command.equalsIgnoreCase("scoreboard") == true ) {
    		instance.startActivity(new Intent(instance, Leaderboard.class));
    	} else if ( command.equalsIgnoreCase("more") == true ) {
    		if ( messageHandler != null ) {
    			messageHandler.sendEmptyMessageDelayed(6, 0);
    		}
    	} else if ( command.equalsIgnoreCase("showkeypad") == true ) {
    		if ( messageHandler != null ) {
    			messageHandler.sendEmptyMessageDelayed(5, 0);
    		}
    	} else if ( command.equalsIgnoreCase("hidekeypad") == true ) {
    		if ( messageHandler != null ) {
    			messageHandler.sendEmptyMessageDelayed(4, 0);
    		}
    	} else if ( command.equalsIgnoreCase("exit") == true ) {
    		if ( messageHandler != null ) {
    			messageHandler.sendEmptyMessageDelayed(7, 0);
    		}
    	}
    	return 1;
    }
    
    static public int handleCommandWithValue(final String command,final String strValue) {
    	Log.i("Fcommand2_Command","command = " + command + "value = " + strValue);
    	// A value Double.valueOf can't parse becomes 0.0, e.g. "12.5" submits 12.5 and "abc"
    	// submits 0. It is stored in pendingScore before message 3 is posted because submitScore
    	// reads it from there.
    	if ( command.equalsIgnoreCase("score") == true ) {
    		double value = 0.0;
    		try {
    		   value = Double.valueOf(strValue);
    		} catch (NumberFormatException e) {
    		   value = 0.0;
    		}
    		pendingScore = value;
    		messageHandler.sendEmptyMessageDelayed( 3, 0 );
    	} else if ( command.equalsIgnoreCase("sound") == true ) {
    		// Only true or false, in any case, change the sound; any other value is ignored, and
    		// the same holds for the ads command.
    		if ( strValue.equalsIgnoreCase("true") == true ) {
    			sound.unmute();
    		} else if ( strValue.equalsIgnoreCase("false") == true ) {
    			sound.mute();
    		}
    	} else if ( command.equalsIgnoreCase("ads") == true ) {
    		// adsHidden is updated before the message is posted, so a focus change in between
    		// already sees the new choice.
    		if ( strValue.equalsIgnoreCase("true") == true ) {
    			adsHidden = false;
    			if ( messageHandler != null ) {
    				messageHandler.sendEmptyMessageDelayed(2, 0);
    			}
    		} else if ( strValue.equalsIgnoreCase("false") == true ) {
    			adsHidden = true;
    			if ( messageHandler != null ) {
    				messageHandler.sendEmptyMessageDelayed(1, 0);
    			}
    		}
    	} else if ( command.equalsIgnoreCase("url") == true ) {
    		// Opens the given string as a URI with ACTION_VIEW, started through instance.
    		Uri uri = Uri.parse(strValue);
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		instance.startActivity(intent);
    	}
    	return 1;
    }
    
    /**
     * key names the SharedPreferences file and subkey the entry in it; a missing entry returns an
     * empty string.
     */
    static public String getStoredValue(final String key, final String subkey) {
    	Log.i("GetVar", "key = " + key + "subkey = " + subkey);
        SharedPreferences prefs = instance.getSharedPreferences(key, Activity.MODE_PRIVATE);
    	return prefs.getString(subkey, "");
    }
    
    static public int setStoredValue(final String key, final String subkey, final String value) {
        Log.i("SetVar", "key = " + key + " subkey = " + subkey + " value = " + value);
        SharedPreferences prefs = instance.getSharedPreferences(key, Activity.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(subkey,value);
    	// commit writes synchronously before returning; the method always returns 1.
    	editor.commit();
    	return 1;
    }
}
