/*
 * Validates the change-password form of a ChangePasswordDialog when the touch ends, and sends a
 * "lobby.change_pass" request once all checks pass. Each failed check shows one toast for 2
 * seconds, with its text from strings/changepass.plist.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.actions.LoaderContext;

class PasswordChangeListener implements TextListener {
	final ChangePasswordDialog screen;
	
	PasswordChangeListener(ChangePasswordDialog screen) {
		this.screen = screen;
	}
    
	@Override
    public void onEvent(Object sender, TouchPhase phase) {
    	if (phase == TouchPhase.END) {
    		LoaderContext context = TypeCaster.<DataContainer>cast(DataContainer.class,screen.group).getProperty(0,LoaderContext.class);
    		String oldPass,newPass,rePass;
    		// Values are trimmed, so a field of only spaces counts as empty and the passwords are
    		// compared and sent without surrounding spaces.
    		oldPass = TypeCaster.<DataActor>cast(DataActor.class, context.getElements().get("oldpassword")).getText().trim();
    		newPass = TypeCaster.<DataActor>cast(DataActor.class, context.getElements().get("newpassword")).getText().trim();
    		rePass = TypeCaster.<DataActor>cast(DataActor.class, context.getElements().get("repassword")).getText().trim();
    		
    		// The checks run in order and only the first failure is reported; for example, an
    		// empty old password with mismatched new fields shows only EMPTY_OLD.
    		if (oldPass.length()<=0) {
		    	ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/changepass.plist").getString("EMPTY_OLD"), 2.0f);
    		} else if (newPass.length()<=0) {
		    	ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/changepass.plist").getString("EMPTY_NEW"), 2.0f);
    		} else if (rePass.length()<=0) {
		    	ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/changepass.plist").getString("EMPTY_RENEW"), 2.0f);
    		} else if (!rePass.equals(newPass)) {
		    	ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/changepass.plist").getString("WRONG_COMPARE"), 2.0f);
    		} else {
    			// pending is set before the request is sent, and only on this path; failed
    			// validation leaves it unchanged.
    			screen.pending = true;
        		RoomInfoRequest changePassPacket = new RoomInfoRequest();
        		changePassPacket.name = "lobby.change_pass";
        		changePassPacket.info.put("old_password", oldPass);
        		changePassPacket.info.put("new_password", newPass);
    			screen.send(changePassPacket);
    		}
    	}
	}
}
