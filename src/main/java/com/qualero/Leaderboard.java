/*
 * Shows the scores from the score service as a plain list, in the order the service returns them.
 * onCreate builds an empty adapter-backed list and hands a ScoresController an observer.
 * loadScores answers through that observer, which either shows a short failure toast or appends
 * one row per score.
 */
package com.qualero;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;

import java.util.List;

/**
 * The leaderboard: the scores that the score service holds, best first, one "rank. score" row each.
 */
public class Leaderboard extends Activity {

    @Override
    public void onCreate( Bundle bundle ) {
        super.onCreate( bundle );
        setTitle( "Leaderboard" );
        // Final so that the anonymous observer can add rows to it after onCreate has returned.
        final ArrayAdapter<String> rows = new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1 );
        ListView list = new ListView( this );
        list.setAdapter( rows );
        setContentView( list );
        new ScoresController( new RequestControllerObserver() {

            public void requestControllerDidFail( RequestController aRequestController, Exception anException ) {
                Toast.makeText( Leaderboard.this, "The scores could not be loaded.", Toast.LENGTH_SHORT ).show();
            }

            public void requestControllerDidReceiveResponse( RequestController aRequestController ) {
                List<Score> scores = ( (ScoresController) aRequestController ).getScores();
                // Ranks start at 1: the score at index 0 becomes "1. " plus its result, so results
                // 12.5 and 3.0 give "1. 12.5" and "2. 3.0".
                for ( int i = 0; i < scores.size(); i++ ) {
                    rows.add( ( i + 1 ) + ". " + scores.get( i ).getResult() );
                }
            }
        } ).loadScores();
    }
}
