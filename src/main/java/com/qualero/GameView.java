/*
 * Presents an off-screen bitmap on a SurfaceView: the constructor creates a bitmap of the
 * requested size and format, and drawRegion copies that whole bitmap to the surface at the origin.
 * The surfaceReady flag, set and cleared by the surface callbacks, gates every draw, and
 * surfaceChanged repaints the stored size.
 */
package com.qualero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView  implements SurfaceHolder.Callback
{
  private int           		width			= 0;
  private int       			height 			= 0;
  /**
   * Only true between surfaceCreated and surfaceDestroyed; drawRegion returns false without
   * touching the holder while it is false.
   */
  private boolean     	surfaceReady	= false;
  private int       				surfaceFormat	= 0;
  private SurfaceHolder    holder          = null;
  private Bitmap        			buffer          = null;

	public GameView( Context context, int w, int h, Bitmap.Config  imageFormat )
	{
		super(context);
		width = w;
		height = h;
		surfaceFormat = PixelFormat.RGB_565;
		holder = getHolder();
		holder.addCallback(this);
		buffer = Bitmap.createBitmap( w,h,imageFormat );
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		holder.setFormat(surfaceFormat);
		surfaceReady = true;
		Log.d("GameView", "surfaceCreated: width:"+width+" height:"+height);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Uses the size given to the constructor, not the callback's arguments, so the dirty
		// rectangle matches the bitmap.
		drawRegion( 0,0,this.width,this.height);
		Log.d("GameView", "Update: width:"+this.width+" height:"+this.height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		surfaceReady = false;
	}
	
	public final boolean drawRegion( int left, int top, int right, int bottom ) {
		boolean ret = false;
		if (surfaceReady) 
		{
			Canvas canvas = holder.lockCanvas( new Rect(left,top,right,bottom) );
			// lockCanvas can return null when the surface can't be locked; nothing is posted then
			// and false is returned.
			if(canvas != null)
			{
				canvas.drawBitmap( buffer, 0.0f, 0.0f, null );
				holder.unlockCanvasAndPost(canvas);
				ret = true;
			}
		}
		return ret;
	}

	public final Bitmap getBuffer() {
		return buffer;
	}
}
