/*
 * Handles a leave-permission reply. When the message has a permit key with any value other than 1,
 * it shows the REQUEST_LEAVE text in a toast with duration 2.0. A missing key, or permit 1, shows
 * nothing.
 */
package com.b.f.m.tienlen.replay;

import com.game.choiceroom.ToastPopup;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;

class PermitRequestHandler
  implements ResultCallback<DataObject>
{
  final TienLenTable table;
  
  PermitRequestHandler(TienLenTable table)
  {
    this.table = table;
  }
  
  @Override
  public void onResult(DataObject data)
  {
    DataObject message = new DataObject(data);
    if ((message.hasKey("permit")) && (message.getInt("permit") != 1)) {
      ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("REQUEST_LEAVE"), 2.0F);
    }
  }
}
