/*
 * Gson target for the trending reply: the results array becomes the list.
 */
package com.evronia.makemoney.cashreward.Make_utils;

import java.util.List;

public class Make_TrendingResponse {

    private List<Make_TrendingData> results;

    public List<Make_TrendingData> getResults() {
        return results;
    }
}
