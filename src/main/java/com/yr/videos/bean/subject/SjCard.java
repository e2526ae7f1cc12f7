/*
 * Wraps the subject tabs response. getCards returns the Card list, each card with an id and a
 * title.
 */
package com.yr.videos.bean.subject;

import com.yr.videos.bean.BaseResult;
import com.yr.videos.bean.depot.Card;

import java.util.List;

/**
 * The subject page's tabs.
 */
public class SjCard extends BaseResult {

    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
