package com.game.actions;

import com.app.atlas.AtlasLoader;
import com.app.core.GameApp;
import com.app.parser.ExpressionParser;
import com.app.scene.AsyncImage;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.NamedTable;
import com.app.scene.ResourceActor;
import com.app.scene.ResourceGroup;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TreeNode;
import com.app.text.TextInputType;
import com.app.ui.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;
import com.badlogic.gdx.utils.ca;
import com.game.constraint.Constraint;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LayoutMode;
import com.ui.pool.FontCache;

/**
 * Builds a node tree from an XML layout (xml/...) or from one of its template elements, and keeps what
 * the layout names: its nodes (id="..."), templates (template="..."), touch nodes (&lt;touch name=".."/&gt;,
 * touch=".."). The tree's root is a SceneActor that holds its LoaderContext as property 0.
 * <p>
 * Elements: &lt;node&gt; (a SceneActor), &lt;text&gt; (a TextLayout, its runs in &lt;label&gt; children),
 * &lt;image&gt; (an AsyncImage) and &lt;edit&gt; (a DataActor, a text field: font, font_size) make nodes; &lt;touch name&gt; names a touch node; &lt;touchbegan&gt;, &lt;touchmove&gt;, &lt;touchend&gt;,
 * &lt;touchcancel&gt; and &lt;runaction&gt; hold &lt;action id="this:child"&gt; sequences for the node they are in;
 * any other element only groups its children. A node's attributes go to the handlers named in HANDLERS;
 * x, y, width, visible, atlas + frame (an image from an atlas), touch and password (an edit's password mode) are read here; the rest become
 * string properties of the node.
 */
public class LoaderContext {
	/**
	 * A name found here goes to its handler and skips the checks in NodeParser.load; a name found
	 * in neither becomes a string property.
	 */
	static final ObjectMap<String, AttributeHandler> HANDLERS = new ObjectMap<String, AttributeHandler>();
	static {
		HANDLERS.put("name", new TextHandler());
		HANDLERS.put("id", new RegisterViewHandler());
		HANDLERS.put("template", new RegisterNameHandler());
		HANDLERS.put("touch_delegate", new TouchDelegateHandler());
		HANDLERS.put("height", new SizeModeHandler());
		HANDLERS.put("rotation", new AlphaHandler());
		HANDLERS.put("scale", new ScaleHandler());
		HANDLERS.put("scale_x", new RotationHandler());
		HANDLERS.put("scale_y", new ElevationHandler());
		HANDLERS.put("z_index", new IntHandler());
		HANDLERS.put("opacity", new IntValueHandler());
		HANDLERS.put("color", new UnitHandler());
		HANDLERS.put("cascade_opacity", new ToggleHandler());
		HANDLERS.put("anchor_x", new FirstSizeHandler());
		HANDLERS.put("anchor_y", new SecondSizeHandler());
		HANDLERS.put("flip_x", new FlagAHandler());
		HANDLERS.put("flip_y", new FlagBHandler());
		HANDLERS.put("touchable", new FlagCHandler());
		HANDLERS.put("clip", new CheckedHandler());
		HANDLERS.put("ratio", new OffsetHandler());
		HANDLERS.put("align", new AlignmentHandler());
		HANDLERS.put("anchor", new RuleHandler());
		HANDLERS.put("margin_top", new AddOffsetWHandler());
		HANDLERS.put("margin_bottom", new AddOffsetXHandler());
		HANDLERS.put("margin_left", new AddOffsetYHandler());
		HANDLERS.put("margin_right", new AddOffsetZHandler());
		HANDLERS.put("padding_top", new AddInsetAHandler());
		HANDLERS.put("padding_bottom", new AddInsetXHandler());
		HANDLERS.put("padding_left", new AddInsetYHandler());
		HANDLERS.put("padding_right", new AddInsetZHandler());
		// class is listed so it goes to its handler and never becomes a string property.
		HANDLERS.put("class", new NoOpHandler());
	}

	/** the layout constraints of every tree loaded, applied while layout passes are pending */
	static final a_2<Constraint> constraints = new a_2<Constraint>();
	/**
	 * Frames of layout still owed. setState only ever raises it, so a smaller request never cuts
	 * short a pending one.
	 */
	static int layoutPasses;
	/**
	 * The stage the update listener was scheduled on, so it is scheduled once per stage, and again
	 * if the stage changes.
	 */
	static Object scheduledOn;

	LoaderContext parent;
	Actor root;
	private final ObjectMap<String, Actor> views = new ObjectMap<String, Actor>();
	private final ObjectMap<String, ca> templates = new ObjectMap<String, ca>();
	private final ObjectMap<String, TreeNode> touchNodes = new ObjectMap<String, TreeNode>();
	private final a_2<NodeTag> viewListeners = new a_2<NodeTag>();

	private final NodeParser nodeParser = new NodeParser(this);
	private final LabelLoader labelLoader = new LabelLoader(this);
	private final TemplateLoader touchLoader = new TemplateLoader(this);
	private final ActionSequenceLoader actionLoader = new ActionSequenceLoader(this);

	LoaderContext(LoaderContext parent) {
		this.parent = parent;
	}

	/** source: the path of a layout (under the assets, or absolute), or a template element; parent: the context it belongs in. */
	public static Actor load(Object source, LoaderContext parent, Lifecycle lifecycle) {
		// A template element is built as it stands; a path goes through ExpressionParser.getFile,
		// so an absolute path reads a saved file and any other path reads the assets.
		ca element = source instanceof ca ? (ca) source : new XmlReader().parse(ExpressionParser.getFile((String) source));
		LoaderContext ctx = new LoaderContext(parent);
		// The registry's current context, action prefix and counter are saved and swapped, so an
		// instance loaded in the middle of a build gets its own and the outer build resumes with
		// its own.
		LoaderContext outer = TemplateRegistry.current;
		String outerPrefix = TemplateRegistry.actionPrefix;
		int outerCounter = TemplateRegistry.actionCounter;
		TemplateRegistry.current = ctx;
		// Action ids are prefixed with the layout's path, or for a template with its element's
		// identity hash, which keeps the actions of different sources apart.
		TemplateRegistry.actionPrefix = source instanceof ca ? "template@" + System.identityHashCode(source) : (String) source;
		TemplateRegistry.actionCounter = 0;
		try {
			ctx.build(element, null, lifecycle);
		} finally {
			TemplateRegistry.current = outer;
			TemplateRegistry.actionPrefix = outerPrefix;
			TemplateRegistry.actionCounter = outerCounter;
		}
		// With no stage yet, no listener is scheduled, though the passes are still requested
		// below.
		if (GameApp.getStage() != null && scheduledOn != GameApp.getStage()) {
			scheduledOn = GameApp.getStage();
			GameApp.getStage().getScheduler().schedule(LoaderContext.class, new UpdateListener(ctx), "layout");
		}
		// Every load asks for two layout passes; since setState takes the maximum, these do not
		// pile up.
		setState(2);
		return ctx.root;
	}

	/**
	 * Each of these names does exactly what load does.
	 */
	public static Actor create(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor createActor(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor createLabel(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor createFromTemplate(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor instantiate(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor inflate(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor loadActor(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor loadLayout(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor loadScene(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }
	public static Actor loadXml(Object source, LoaderContext parent, Lifecycle lifecycle) { return load(source, parent, lifecycle); }

	/** Asks for layout passes over the loaded trees' constraints in the next frames. */
	public static void setState(int passes) {
		// Requests do not add up. With 1 pending, setState(2) leaves 2; with 2 pending,
		// setState(1) leaves 2.
		layoutPasses = Math.max(layoutPasses, passes);
	}

	/**
	 * Each of these names does exactly what setState does.
	 */
	public static void setScreen(int passes) { setState(passes); }
	public static void setMode(int passes) { setState(passes); }
	public static void invalidate(int passes) { setState(passes); }
	public static void requestRender(int passes) { setState(passes); }
	public static void layoutChanged(int passes) { setState(passes); }
	public static void layout(int passes) { setState(passes); }
	public static void flush(int passes) { setState(passes); }
	public static void purge(int passes) { setState(passes); }
	public static void pause(int passes) { setState(passes); }
	public static void notifyState(int passes) { setState(passes); }

	/** Each frame (UpdateListener): one layout pass while passes are pending. */
	public static void update(float delta) {
		// One pass per frame: after load's request for 2, the constraints run this frame and the
		// next, then stop until someone asks again.
		if (layoutPasses > 0) {
			layoutPasses--;
			for (int i = 0; i < constraints.b; i++) {
				constraints.a(i).apply(delta);
			}
		}
	}

	void build(ca element, Actor parentActor, Lifecycle lifecycle) {
		// The lifecycle is optional; when there is one, onStart is called before any child is
		// built and onEnd after all of them.
		if (lifecycle != null) {
			lifecycle.onStart(element);
		}
		String kind = element.a();
		// While root is null, the first element always takes the last branch and becomes the root,
		// whatever its tag; only later elements can be templates, instances, labels, touches or
		// action lists.
		if (root != null && element.b() != null && element.b().d("template")) {
			// A template element is only registered; its children make nothing now.
			HANDLERS.get("template").apply(nodeParser, element.a("template"), null, element);
		} else if (root != null && element.b() != null && element.b().d("instance")) {
			// an instance of a template in place: a tree of its own that holds its own context (property 0)
			Actor node = load(templates.get(element.a("instance")), this, null);
			if (parentActor != null) {
				parentActor.addActor(node);
			}
			// The instance element's own attributes are applied after the template's tree is in
			// place, so they override what the template set.
			nodeParser.load(element, element.getParent(), node, root);
		} else if (root != null && kind.equals("label")) {
			labelLoader.load(element, element, parentActor, root);
		} else if (root != null && kind.equals("touch")) {
			touchLoader.createNode(element);
		} else if (root != null && (kind.equals("touchbegan") || kind.equals("touchmove") || kind.equals("touchend")
				|| kind.equals("touchcancel") || kind.equals("runaction"))) {
			// Each child is an action sequence for the node these elements are in; the element
			// itself makes no node.
			for (int i = 0; i < element.getChildCount(); i++) {
				actionLoader.load(element.getChild(i), element, parentActor, root);
			}
		} else if (root == null || kind.equals("node") || kind.equals("text")
				|| kind.equals("image") || kind.equals("edit") || kind.equals("scroll") || kind.equals("pages")) {
			Actor node = nodeParser.createNode(element);
			// The node is added to its parent before its children are built, so they go under a
			// node that is already in the tree.
			if (parentActor != null) {
				parentActor.addActor(node);
			}
			for (int i = 0; i < element.getChildCount(); i++) {
				build(element.getChild(i), node, lifecycle);
			}
			// Attributes are read only after every child is built, so a handler sees the node with
			// its children in place.
			nodeParser.load(element, element.getParent(), node, root);
		} else {
			// Any other element makes no node; its children go to the same parent.
			for (int i = 0; i < element.getChildCount(); i++) {
				build(element.getChild(i), parentActor, lifecycle);
			}
		}
		if (lifecycle != null) {
			lifecycle.onEnd(element);
		}
	}

	TreeNode touchNode(String name) {
		// One TreeNode per name, made on first use, so every touch="..." with that name shares it,
		// whichever comes first.
		if (!touchNodes.containsKey(name)) {
			touchNodes.put(name, TreeNode.named(name));
		}
		return touchNodes.get(name);
	}

	/** Creates the nodes of &lt;node&gt; and &lt;text&gt; elements (and the root) and applies their attributes. */
	static final class NodeParser extends ElementParser {
		NodeParser(LoaderContext ctx) {
			super(ctx);
		}

		@Override
		public Actor createNode(ca element) {
			// An image root gets no touchDelegates table.
			if (loaderContext.root == null && element.a().equals("image")) {
				// an <image> template's tree is an AsyncImage that holds its context
				AsyncImage root = AsyncImage.create();
				root.addResource(loaderContext);
				loaderContext.root = root;
				return root;
			}
			if (loaderContext.root == null) {
				SceneActor root = SceneActor.create();
				root.addResource(loaderContext);
				NamedTable delegates = NamedTable.create("touchDelegates");
				// The table holds the live map, not a copy, so touch nodes added later show up in
				// it.
				delegates.entries = loaderContext.touchNodes;
				root.applyArray(delegates);
				loaderContext.root = root;
				return root;
			}
			if (element.a().equals("image")) {
				return AsyncImage.create();
			}
			if (element.a().equals("scroll")) {
				return ResourceActor.create();
			}
			if (element.a().equals("pages")) {
				return ResourceGroup.create();
			}
			if (element.a().equals("edit")) {
				// An edit's font defaults to fonts/default.ttf at size 20; a font_size that is not
				// a number throws NumberFormatException.
				return DataActor.create(FontCache.getSizedFont(element.a("font", "fonts/default.ttf"),
						Float.parseFloat(element.a("font_size", "20"))), null);
			}
			// Below the root, text becomes a TextLayout and node, or any other tag that reaches
			// here, a SceneActor.
			return element.a().equals("text") ? TextLayout.create() : SceneActor.create();
		}

		@Override
		public void load(ca element, ca context, Actor actor, Actor hierarchy) {
			// An element with no attributes leaves the node as it was created.
			if (element.b() == null) {
				return;
			}
			// Attributes are visited in the map's order, not the order they were written in, so
			// none may rely on another having been applied first.
			for (ar<String, String> it = element.b().c(); it.b;) {
				as<String, String> entry = it.a();
				String key = entry.a;
				String value = entry.b;
				AttributeHandler handler = HANDLERS.get(key);
				if (handler != null) {
					handler.apply(this, value, actor, element);
				} else if (key.equals("x")) {
					// A value for x, y or width that is not a number throws NumberFormatException
					// and stops the load.
					actor.setX(Float.parseFloat(value));
				} else if (key.equals("y")) {
					actor.setY(Float.parseFloat(value));
				} else if (key.equals("width")) {
					// width keeps the current height; height goes through its handler.
					actor.setSize(Float.parseFloat(value), actor.getHeight());
				} else if (key.equals("layout")) {
					((LayoutGroup) actor).setLayoutMode(LayoutMode.valueOf(value.toUpperCase()));
				} else if (key.equals("visible")) {
					// Only the exact text "true" makes the node visible; any other value hides it.
					actor.setVisible(value.equals("true"));
				} else if (key.equals("password")) {
					((DataActor) actor).setInputMode(value.equals("true") ? TextInputType.PASSWORD : TextInputType.SENTENCE);
				} else if (key.equals("touch")) {
					SceneActor scene = (SceneActor) actor;
					scene.setListenerChain(loaderContext.touchNode(value));
				} else if (key.equals("frame")) {
					TextureRegion region = AtlasLoader.findRegion(element.a("atlas"), value);
					// The width attribute is read from the element, not the node, so the result
					// does not depend on the order the attributes are visited in; without it, the
					// node takes the region's size.
					if (element.a("width", null) == null) {
						actor.setSize(region.getRegionWidth(), region.getRegionHeight());
					}
					if (actor instanceof AsyncImage) {
						((AsyncImage) actor).atlasPath = element.a("atlas");
						((AsyncImage) actor).regionName = value;
						((AsyncImage) actor).setRegion(region);
					} else {
						((SceneActor) actor).setRegion(region);
					}
				} else if (!key.equals("atlas") && actor instanceof DataContainer) {
					((DataContainer) actor).putProperty(key, value);
				}
			}
		}
	}

	public Actor getRoot() { return root; }
	/** the root, as the Sam table's handlers ask for it */
	public Actor create() { return root; }
	public Actor getStage() { return root; }
	/**
	 * This only detaches the root from its parent; the registries keep their entries.
	 */
	public void remove() { root.remove(); }

	/** the nodes by their id */
	public ObjectMap<String, Actor> getNodes() { return views; }
	public ObjectMap<String, Actor> getActors() { return views; }
	public ObjectMap<String, Actor> getContent() { return views; }
	public ObjectMap<String, Actor> actors() { return views; }
	public ObjectMap<String, Actor> getElements() { return views; }
	public ObjectMap<String, Actor> getNamedNodes() { return views; }
	public ObjectMap<String, Actor> getNodeMap() { return views; }
	public ObjectMap<String, Actor> getViewRegistry() { return views; }

	/** the template elements by their name */
	public ObjectMap<String, ca> getTemplates() { return templates; }
	public ObjectMap<String, ca> getAssets() { return templates; }
	public ObjectMap<String, ca> getResources() { return templates; }
	public ObjectMap<String, ca> templates() { return templates; }
	public ObjectMap<String, ca> getNameRegistry() { return templates; }

	/** the touch nodes by their name: a listener set on one hears the touches of the nodes that lead to it */
	public ObjectMap<String, TreeNode> getTree() { return touchNodes; }
	public ObjectMap<String, TreeNode> getTouchNodes() { return touchNodes; }
	public ObjectMap<String, TreeNode> getTreeNodes() { return touchNodes; }
	public ObjectMap<String, TreeNode> getTouchAreas() { return touchNodes; }
	public ObjectMap<String, TreeNode> getButtons() { return touchNodes; }
	public ObjectMap<String, TreeNode> buttons() { return touchNodes; }
	public ObjectMap<String, TreeNode> getListeners() { return touchNodes; }
	public ObjectMap<String, TreeNode> getHandlers() { return touchNodes; }

	public a_2<NodeTag> getViewListeners() { return viewListeners; }

	/** the registries looked at as one named group (the lobby's getRootGroup().getActor(id), getTreeRoot().getNode(name)) */
	public LoaderContext getRootGroup() { return this; }
	public LoaderContext getTreeRoot() { return this; }
	/**
	 * An unknown id gives null.
	 */
	public Actor getActor(String id) { return views.get(id); }
	/** a node by id, under the name the Seldarel table looks it up by */
	public Actor findNode(String id) { return views.get(id); }
	public void removeChildByName(String id) { views.b(id); }
	public TreeNode getNode(String name) { return touchNodes.get(name); }
	public boolean hasNode(String name) { return touchNodes.d(name); }
}
