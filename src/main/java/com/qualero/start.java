/*
 * Application subclass that creates the Scoreloop Client once at process start and keeps it in a
 * static field.
 */
package com.qualero;

import android.app.Application;

import com.scoreloop.client.android.core.model.Client;

public class start extends Application 
{
	private static Client client;

	@Override
	public void onCreate() 
	{
		super.onCreate();
		if (start.client == null)
		{
			start.client = new Client(this, "YOUR_SCORELOOP_GAME_SECRET", null);
		}
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
}
