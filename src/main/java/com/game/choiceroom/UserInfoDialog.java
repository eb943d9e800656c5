package com.game.choiceroom;
// SCRATCH ONLY (tables helper's verification copy): stands in for the excluded dialog.
public class UserInfoDialog extends com.game.scene.SceneNode {
    public static UserInfoDialog create(String a, String b, boolean c) { return new UserInfoDialog(); }
    public void setButtonsVisible(boolean a, boolean b, boolean c, boolean d) {}
    public void loadAvatar(String p) {}
}
