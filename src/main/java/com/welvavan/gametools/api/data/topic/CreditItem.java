package com.welvavan.gametools.api.data.topic;

import org.json.JSONObject;

/**
 * A row of the full list of who gave hulu, as the score request returns it.
 */
public class CreditItem extends ScoreItem {

    private static final long serialVersionUID = -1739129573590541352L;

    public CreditItem(JSONObject obj) {
        super(obj);
    }
}
