/*
 * A popup that lists ranked players with their medal, name, money and avatar. createDefault builds
 * it from xml/top_dai_gia.xml and wires the exit button; createWithView wraps an existing actor
 * instead. onAttach registers the popup with the ClientHolder instance in both directions and
 * sends a lobby.top_rich request. The reply reaches onMessage, which fills rich_container with one
 * rich_person sub-layout per entry. dispose undoes the registration and tears down the group.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;
import com.game.net.ImageCache;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;

public class RichListPopup extends SceneNode
{
	/**
	 * Created once per popup and bound to the exit node only in isEnabled, so popups made through
	 * createWithView never attach it.
	 */
	private TextListener closeListener = new RichListCloseListener(this);

	/**
	 * Skips the layout load, so the supplied view must already carry a LoaderContext with
	 * rich_list_view, rich_container and the rich_person resource that onMessage looks up.
	 */
	public static RichListPopup createWithView(Actor view)
	{
		RichListPopup _this = new RichListPopup();
		_this.showWithView(view);
		return _this;
	}

	public static RichListPopup createDefault()
	{
		RichListPopup _this = new RichListPopup();
		_this.isEnabled();
		return _this;
	}
	
	@Override
	public void onMessage(ActionMessage message, Object data)
	{
		RoomInfoRequest request = TypeCaster.cast(RoomInfoRequest.class,data);
		// Only a reply named top_rich is handled; other data, or a request with any other name, is
		// ignored.
		if(request != null && request.name.compareTo("top_rich") == 0)
		{
			DataContainer container = TypeCaster.cast(DataContainer.class,group);
			LoaderContext loader = container.getProperty(0,LoaderContext.class);
			DataArray top = request.info.getArray("top");
			// With a missing or empty top array nothing changes, so the list view and loading
			// indicator keep their current state.
			if(top != null && top.size() > 0)
			{
				Actor list_view = (Actor)loader.getActors().get("rich_list_view");
				list_view.setVisible(true);
				Actor loading = (Actor)loader.getActors().get("loading");
				if(loading != null)
				{
					loading.setVisible(false);
				}
				Actor rich_container = (Actor)loader.getActors().get("rich_container");
				// Earlier rows are cleared so that a repeated reply replaces the list instead of
				// appending to it.
				SceneManager.clear(rich_container);
				com.badlogic.gdx.utils.ca rich_person = (com.badlogic.gdx.utils.ca)loader.getResources().get("rich_person");
				for(int i = 0;i < top.size();i++)
				{
					DataObject element = top.getObject(i);
					Actor top_item = LoaderContext.loadLayout(rich_person,null, null);
					rich_container.addActor(top_item);
					// creation of the sub layout associated with rich person.
					LoaderContext person_loader = TypeCaster.cast(DataContainer.class,top_item).getProperty(0,LoaderContext.class);
					// The rank picks the medal frame: indexes 0 to 3 give top1.png to top4.png,
					// and every later index also gets top4.png, so i = 6 gives top4.png.
					String medal_name = "top" + ((i <= 3) ? (i + 1) : 4 ) + ".png";
					AsyncImage medal = TypeCaster.cast(AsyncImage.class,person_loader.getActors().get("medal"));
					if(medal != null)
					{
						// The size is copied before setRegion and reapplied afterwards, so the
						// medal keeps its layout size whatever region is set.
						com.badlogic.gdx.math.Vector2 old_size = new com.badlogic.gdx.math.Vector2(medal.getSize());
						medal.setRegion(AtlasLoader.findRegion("atlas/ui.plist", medal_name));
						medal.setSizeVector(old_size);
					}
					TextLayout name = TypeCaster.cast(TextLayout.class, person_loader.getActors().get("name"));
					name.setText(0, element.getString("fb_name"));
					TextLayout money = TypeCaster.cast(TextLayout.class, person_loader.getActors().get("money"));
					money.setText(0, NumberFormatter.formatWithSeparators(element.getLong("money")));
					String avatar_link = element.getString("avatar");
					AsyncImage avatar = TypeCaster.cast(AsyncImage.class, person_loader.getActors().get("avatar"));
					String atlas_name = new String("");
					String prefix = new String("");
					String postfix = new String("");
					// The three custom_preserve properties default to empty strings. A per-rank
					// atlas frame is set only when all three are present; for example, prefix p
					// and postfix .png at i = 2 give p3.png.
					if(avatar.hasProperty("custom_preserve_atlas"))
					{
						atlas_name = avatar.getStringProperty("custom_preserve_atlas");
					}
					if(avatar.hasProperty("custom_preserve_frame_prefix"))
					{
						prefix = avatar.getStringProperty("custom_preserve_frame_prefix");
					}
					if(avatar.hasProperty("custom_preserve_frame_posfix"))
					{
						postfix = avatar.getStringProperty("custom_preserve_frame_posfix");
					}
					if(!atlas_name.isEmpty() && !postfix.isEmpty() && !prefix.isEmpty())
					{
						avatar.atlasPath = new String(atlas_name);
						avatar.regionName = new String(prefix) + (i + 1) + postfix;
					}
					// A link of one character or fewer counts as no avatar and falls back to the
					// bundled default image.
					if(avatar_link.length() > 1)
					{
						// The download reports back through AvatarLoadCallback. Meanwhile the
						// whole row fades in staggered by rank: row i starts after i * 0.1 s, so
						// row 3 begins at 0.3 s and is fully shown at 0.5 s.
						ImageCache.loadImage(avatar_link,new AvatarLoadCallback(this,avatar),true,GameConfig.loadImagePath,true,avatar);
						top_item.setColorAlpha(0);
						top_item.addAction(SequenceAction.sequence(DelayAction.delay(i * 0.1f),FadeInAction.fadeIn(0.2f)));
					}
					else
					{
						// Here only the avatar is hidden, not the row, so rows without a link
						// appear at once and AvatarDefaultRunnable fades in the default image.
						avatar.setColorAlpha(0);
						avatar.setImage("texture/scene/avatar_default.png", true, true, new AvatarDefaultRunnable(this,avatar));
					}
				}
			}
		}
	}

	/**
	 * Loads the full layout as the popup's group and binds the exit node to closeListener; it
	 * always returns true.
	 */
	@Override
	public boolean isEnabled()
	{
		super.isEnabled();
		
		Actor top_rich_instance = LoaderContext.loadLayout("xml/top_dai_gia.xml",null, null);
		setGroup(top_rich_instance);
		LoaderContext loader = TypeCaster.cast(DataContainer.class,group).getProperty(0,LoaderContext.class);
		TreeNode exit = (TreeNode)loader.getTree().get("exit");
		exit.setListener(closeListener);
		
		return true;
	}

	public boolean showWithView(Actor view)
	{
		// Calls the base isEnabled but not this class's override, so no layout is loaded and no
		// exit listener is bound.
		super.isEnabled();
		
		setGroup(view);
		return true;
	}
	
	@Override
	public void onAttach()
	{
		super.onAttach();
		// Listening in both directions lets sendMessage reach the client and lets the reply come
		// back to onMessage; dispose removes both registrations.
		ClientHolder.getInstance().addListener(this);
		addListener(ClientHolder.getInstance());

		RoomInfoRequest request = new RoomInfoRequest();
		request.name = new String("lobby.top_rich");
		sendMessage(request);
	}

	@Override
	public void dispose()
	{
		super.dispose();
		
		ClientHolder.getInstance().removeListener(this);
		
		removeListener(ClientHolder.getInstance());
		
		// group is cleared, detached and set to null, so the popup cannot be shown again after
		// dispose.
		SceneManager.clear(group);
		group.remove();
		group = null;
	}
}
