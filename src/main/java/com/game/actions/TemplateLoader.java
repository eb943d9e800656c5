/*
 * createNode registers a named TreeNode in TemplateRegistry when the "name" attribute is not yet
 * present, and always returns null. A duplicate name keeps its first node, and load does nothing.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.app.scene.TreeNode;

public class TemplateLoader extends ElementParser
{
	public TemplateLoader(LoaderContext ctx)
	{
		super(ctx);
	}

	@Override
	public void load(ca element, ca context, Actor actor, Actor hierarchy)
	{
	}

	@Override
	public Actor createNode(ca loader)
	{
		String templateName = loader.a("name");
		if(!TemplateRegistry.getTemplates().d(templateName))
		{
			TemplateRegistry.getTemplates().a(templateName, TreeNode.named(templateName));
		}
		
		return null;
	}

	

}
