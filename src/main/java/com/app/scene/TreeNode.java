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

	public TextListener getListener()
	{
		return this.listener;
	}
}
