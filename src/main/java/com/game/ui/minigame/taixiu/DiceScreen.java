package com.game.ui.minigame.taixiu;

import com.engine.scene.Node;
import com.engine.util.Casts;
import com.engine.util.NodeUtils;
import com.game.client.ClientHolder;
import com.game.screen.base.BaseScreen;
import com.game.actions.LoaderContext;
import com.ui.atlas.AtlasCache;
import com.ui.widget.Container;
import com.ui.widget.ImageWidget;

public class DiceScreen extends BaseScreen {

	int diceFace=1;
	public static DiceScreen create() {
		DiceScreen p = new DiceScreen();
		p.init();
		return p;
	}

	void setDiceFace(int face) {
		LoaderContext view = (LoaderContext) ((Container) Casts.as(Container.class, root)).getChild(0,
				LoaderContext.class);
		diceFace=face;
		ImageWidget icon = (ImageWidget) view.getNodes().get("dice");
		if (icon.hasAttribute("frame_atlas_custom")) {
			icon.setImage(AtlasCache.findRegion(
					icon.getAttribute("frame_atlas_custom"),
					icon.getAttribute("frame_" + face)));
		}
	}

	@Override
	public void setRoot(Node node) {
		super.setRoot(node);
		
	}
	@Override
	public boolean init() {

		super.init();
		diceFace=1;
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();

		ClientHolder.getInstance().addListener(this);
		
		attach(ClientHolder.getInstance());
	
	}

	@Override
	public void onHide() {
		super.onHide();
		ClientHolder.getInstance().removeListener(this);
		detach(ClientHolder.getInstance());
		NodeUtils.release(root);
		root.remove();
		root = null;
	}

}
