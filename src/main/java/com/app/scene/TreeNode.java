package com.app.scene;

public class TreeNode
{
	// Linkage
	private TreeNode parent;
	private TextListener listener;	// Optional listener

	// Data in node
	private String name = new String("");
	
	public static TreeNode named(String name)
	{
		TreeNode node = new TreeNode();
		node.name = new String(name);
		return node;
	}


	public TreeNode getParent()
	{
		return parent;
	}

	public void setParent(TreeNode parent)
	{
		this.parent = parent;
	}

	public void setListener(TextListener listener)
	{
		this.listener=listener;
	}

	/** a touch listener that is not a TextListener is heard through its onTouch */
	public void setListener(com.a.i.widget.TouchListener listener)
	{
		// A plain TouchListener is wrapped so getListener always returns a TextListener whose
		// onEvent calls its onTouch. The wrapper is a new object, not the one passed in.
		setListener(listener instanceof TextListener ? (TextListener) listener : (TextListener) listener::onTouch);
	}

	public TextListener getListener()
	{
		return this.listener;
	}
}
