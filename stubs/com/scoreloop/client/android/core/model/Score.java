// Stand-in for the score server's score.
package com.scoreloop.client.android.core.model;

import java.util.Map;

/**
 * Only the result is kept.
 */
public class Score {

    private final Double result;

    public Score(Double result, Map<String, Object> context) {
        this.result = result;
    }

    public Double getResult() {
        return result;
    }
}
