/*
 * Parses a JSON rank response with Gson and writes the expiry time and the user's rank into the
 * owning fragment's views; a failure before the rank step is only printed, leaving the views
 * unchanged.
 */
package org.lanlavia.guess.song.activity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.lanlavia.guess.song.model.RankInfo;
import org.lanlavia.utils.Logger;

class RankInfoCallback extends AsyncHttpResponseHandler {
    final RankFragment owner;
    
    RankInfoCallback(RankFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(int statusCode, String response) {
        super.onSuccess(statusCode, response);

        try {
            RankInfo rankInfo = new Gson().fromJson(response, RankInfo.class);
            Logger.d(TopListFragment.TAG, "rankInfo: " + rankInfo.next_expire);
            
            owner.views.expireView.setText("榜单过期时间: " + rankInfo.next_expire);
            

            try {
                int r = Integer.valueOf(rankInfo.merank);
                // The received rank is shown plus one, so a value of 0 displays as 1.
                owner.views.rankView.setText("我的排名: " + (r+1));
            }
            catch (Exception e) {
                e.printStackTrace();
                owner.views.rankView.setText("我的排名: 未上榜");
            }
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
