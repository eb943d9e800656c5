/*
 * Background task from LoginManager.startThreads that posts an empty body to the rule URL and
 * stores the reply text, or null on failure, in GlobalData.lastStatus.
 */
package com.game.choiceroom;

import com.b.model.GameConfig;
import com.b.model.GlobalData;

class ConfigFetcher implements Runnable { private final LoginManager owner; ConfigFetcher(LoginManager owner) { this.owner = owner; }
  
  public void run()
  {
    try {
      GlobalData.lastStatus = this.owner.httpPost(GameConfig.doiThuongRuleUrl, "");
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
}
