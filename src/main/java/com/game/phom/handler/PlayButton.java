/*
 * A node view used as a button whose label text and enabled look are set through the node's loaded
 * scene data. Both setters reach the child node named label through the LoaderContext stored at
 * property 0 of the view's group.
 */
package com.game.phom.handler;

public class PlayButton extends com.game.screens.nodes.NodeView {

  public static PlayButton create() {
    PlayButton button = new PlayButton();
    button.init();
    return button;
  }

  public void setLabelText(String text) {
    Class containerClass = com.app.scene.DataContainer.class;
    com.app.scene.DataContainer nodeContainer = (com.app.scene.DataContainer)com.engine.util.TypeCaster.cast(containerClass, this.group);
    com.game.actions.LoaderContext sceneNode = nodeContainer.getProperty(0, com.game.actions.LoaderContext.class);
    com.app.scene.TextLayout label = (com.app.scene.TextLayout)com.engine.util.TypeCaster.cast(com.app.scene.TextLayout.class, sceneNode.getNodeMap().get("label"));
    // content_index is parsed as an int and selects which text slot receives the text; a
    // non-numeric value throws NumberFormatException.
    label.setText(Integer.parseInt(label.getStringProperty("content_index")), text);
  }

  public void setActive(boolean active) {
    Class containerClass = com.app.scene.DataContainer.class;
    com.app.scene.DataContainer nodeContainer = (com.app.scene.DataContainer)com.engine.util.TypeCaster.cast(containerClass, this.group);
    com.game.actions.LoaderContext sceneNode = nodeContainer.getProperty(0, com.game.actions.LoaderContext.class);
    com.app.scene.TextLayout label = (com.app.scene.TextLayout)com.engine.util.TypeCaster.cast(com.app.scene.TextLayout.class, sceneNode.getNodeMap().get("label"));
    // The alpha is read from the label's enable_opacity or disable_opacity property, and
    // setRegistered on the group follows the same flag.
    label.setColorAlpha(Integer.parseInt(label.getStringProperty(active ? "enable_opacity" : "disable_opacity")));
    com.widget.layout.LayoutGroup widget = (com.widget.layout.LayoutGroup)com.engine.util.TypeCaster.cast(com.widget.layout.LayoutGroup.class, this.group);
    widget.setRegistered(active);
  }
}
