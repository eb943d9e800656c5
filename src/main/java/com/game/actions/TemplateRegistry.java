package com.game.actions;

import com.app.scene.TreeNode;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The state of the layout being loaded: its touch nodes, and the keys under which its actions are cached.
 */
final class TemplateRegistry {
	static LoaderContext current;
	static String actionPrefix = "";
	static int actionCounter;

	private TemplateRegistry() {
	}

	static ObjectMap<String, TreeNode> getTemplates() {
		return current.getTree();
	}
}
