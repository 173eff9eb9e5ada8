// Stand-in for the score server's score submission.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

/**
 * Submissions go into the shared in-memory list, after any equal results.
 */
public class ScoreController extends RequestController {

    public ScoreController(RequestControllerObserver observer) {
        super(observer);
    }

    public void submitScore(final Score score) {
        send(new Runnable() {
            public void run() {
                int rank = 0;
                while (rank < held.size() && held.get(rank).getResult() >= score.getResult()) {
                    rank++;
                }
                held.add(rank, score);
            }
        });
    }
}
