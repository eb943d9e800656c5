package com.game.phom.handler;

public class PlayButton extends com.game.screens.nodes.NodeView {

  public static PlayButton create() {
    PlayButton button = new PlayButton();
    button.init();
    return button;
  }

  public void setLabelText(String text) {
    Class containerClass = com.app.scene.NodeContainer.class;
    com.app.scene.NodeContainer nodeContainer = (com.app.scene.NodeContainer)com.engine.util.TypeCaster.cast(containerClass, this.container);
    com.game.scene.SceneNode sceneNode = (com.game.scene.SceneNode)nodeContainer.getComponent(0, com.game.scene.SceneNode.class);
    com.app.scene.LabelNode label = (com.app.scene.LabelNode)com.engine.util.TypeCaster.cast(com.app.scene.LabelNode.class, sceneNode.getNodeMap().get("label"));
    label.setString(Integer.parseInt(label.getProperty("content_index")), text);
  }

  public void setActive(boolean active) {
    Class containerClass = com.app.scene.NodeContainer.class;
    com.app.scene.NodeContainer nodeContainer = (com.app.scene.NodeContainer)com.engine.util.TypeCaster.cast(containerClass, this.container);
    com.game.scene.SceneNode sceneNode = (com.game.scene.SceneNode)nodeContainer.getComponent(0, com.game.scene.SceneNode.class);
    com.app.scene.LabelNode label = (com.app.scene.LabelNode)com.engine.util.TypeCaster.cast(com.app.scene.LabelNode.class, sceneNode.getNodeMap().get("label"));
    label.setOpacity(Integer.parseInt(label.getProperty(active ? "enable_opacity" : "disable_opacity")));
    com.widget.layout.LayoutGroup widget = (com.widget.layout.LayoutGroup)com.engine.util.TypeCaster.cast(com.widget.layout.LayoutGroup.class, this.container);
    widget.setEnabled(active);
  }
}
