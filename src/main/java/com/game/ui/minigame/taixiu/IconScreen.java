/*
 * Shows a single image frame chosen by number, in the same way as the dice view. setIcon records
 * an index and a frame, then switches the "icon" image's atlas region. The index is only returned
 * by getIndex and plays no part in choosing the image. Showing the screen registers it with the
 * shared ClientHolder, and hiding it undoes that and drops its actor group.
 */
package com.game.ui.minigame.taixiu;

import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.engine.util.SceneManager;
import com.game.client.ClientHolder;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.DataContainer;
import com.app.scene.AsyncImage;

public class IconScreen extends NodeView {

	int index, frame;

	public static IconScreen create() {
		IconScreen p = new IconScreen();
		p.init();
		return p;
	}

	/**
	 * For example, frame 3 looks up the region named by the attribute "frame_3". Without
	 * "frame_atlas_custom" the image stays as it is, but both fields still change.
	 */
	public void setIcon(int index, int frame) {
		LoaderContext view = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getChild(0,
				LoaderContext.class);
		this.index = index;
		this.frame = frame;
		AsyncImage icon = (AsyncImage) view.getNodes().get("icon");
		if (icon.hasAttribute("frame_atlas_custom")) {
			icon.setRegion(AtlasLoader.findRegion(icon
					.getAttribute("frame_atlas_custom"), icon
					.getAttribute("frame_" + frame)));
		}
	}

	@Override
	public void setRoot(Actor node) {
		super.setRoot(node);

	}

	@Override
	public boolean init() {

		super.init();
		index = 0;
		frame = 0;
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
		SceneManager.release(group);
		group.remove();
		group = null;
	}

	public int getFrame() {
		return frame;
	}

	public int getIndex() {
		return index;
	}

}
