/*
 * A two-tab popup listing recharge transactions and gift exchanges. create loads
 * xml/trade_history.xml and wraps the purchase and gift buttons as DialogBase tabs, each with a
 * TradeTabListener. onAttach registers with ClientHolder and requests lobby.get_transaction_log.
 * The reply stores both arrays and draws whichever tab isRechargeMode selects. Switching tabs
 * redraws from the stored arrays without a new request.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.badlogic.gdx.utils.Array;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeHistoryPopup extends SceneNode
{
	/**
	 * True selects the recharge tab; isEnabled sets it to true and TradeTabListener changes it
	 * before re-rendering.
	 */
	protected boolean isRechargeMode;
	/**
	 * Holds both DialogBase tabs in the order they were added; TradeTabListener walks it so that
	 * only the touched tab is enabled.
	 */
	protected Array tabGroup = new Array();
	
	/**
	 * Both lists stay null until the transaction log reply arrives, and the render methods treat
	 * null as not yet loaded.
	 */
	protected DataArray rechargeList;
	protected DataArray giftList;
	
	private TextListener closeListener = new TradeHistoryCloseListener(this);
	
	/**
	 * Builds one row from the content_item resource, filling detail from des, type from the string
	 * table and time from gen_date.
	 */
	private Actor buildItem(DataObject info)
	{
		DataContainer sup_container = TypeCaster.cast(DataContainer.class,group);
		LoaderContext loader = sup_container.getProperty(0,LoaderContext.class);
		com.badlogic.gdx.utils.ca meta = (com.badlogic.gdx.utils.ca)loader.getResources().get("content_item");
		Actor content_item = LoaderContext.loadLayout(meta, loader, null);
		LoaderContext sub_loader = TypeCaster.cast(DataContainer.class,content_item).getProperty(0,LoaderContext.class);
		// data population.
		TextLayout detail = TypeCaster.cast(TextLayout.class,sub_loader.getActors().get("detail"));
		detail.setText(0, info.getString("des"));
		
		TextLayout type = TypeCaster.cast(TextLayout.class, sub_loader.getActors().get("type"));
		// A type of 0 shows the SMS string and any other value shows the CARD string.
		type.setText(0, AssetLoader.loadPlistFile("strings/tradehistory.plist").getString(info.getInt("type") == 0 ? "SMS" : "CARD"));
		
		TextLayout time = TypeCaster.cast(TextLayout.class, sub_loader.getActors().get("time"));
		// gen_date is read as milliseconds since the epoch, as java.util.Date expects, and shown
		// as dd/MM/yy HH:mm in the default time zone; for example, 0 renders as 01/01/70 00:00
		// under UTC.
		Date vTime = new Date(info.getLong("gen_date"));
		SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yy HH:mm");
		String dateText = df2.format(vTime);
		time.setText(0, dateText);
		return content_item;
	}
	
	
    public static TradeHistoryPopup create()
    {
        TradeHistoryPopup ret = new TradeHistoryPopup();
        ret.isEnabled();
        return ret;
    }
    
    @Override
    public void onMessage(ActionMessage msg, Object data)
    {
    	RoomInfoRequest request = TypeCaster.cast(RoomInfoRequest.class,data);
    	if(request != null)
    	{
    		if(request.name.equals("get_transaction_log"))
    		{
    			// Both arrays are stored from one reply, so a later tab switch can render without
    			// another request.
    			rechargeList = request.info.getArray("recharge_money");
    			giftList = request.info.getArray("gift_exchange");
    			if(isRechargeMode)
    			{
    				renderRecharge();	
    			}
    			else renderGift();
    		}
    	}
    }

	@Override
    public boolean isEnabled()
    {
    	super.isEnabled();
    	// Recharge is the starting tab, which matches tab1 being the enabled tab below.
    	isRechargeMode = true;
    	Actor trade_history_instance = LoaderContext.loadLayout("xml/trade_history.xml",null, null);
		setGroup(trade_history_instance);
		LoaderContext loader = TypeCaster.cast(DataContainer.class,group).getProperty(0,LoaderContext.class);
		TreeNode exit = (TreeNode)loader.getTree().get("exit");
		exit.setListener(closeListener);
		// attach out a new dialog base.
		Actor purchase_button = (Actor)loader.getActors().get("purchase_button");
		// Each button is wrapped in a DialogBase that is added as a child and to tabGroup, so its
		// enabled state can be switched per tab.
		DialogBase tab1 = DialogBase.createInstance();
		tab1.setGroup(purchase_button);
		addChild(tab1);
		tabGroup.add(tab1);
		LoaderContext subLoader = TypeCaster.cast(DataContainer.class,purchase_button).getProperty(0,LoaderContext.class);
		TreeNode node = (TreeNode)subLoader.getTree().get("onclick");
		// true marks this listener as the recharge tab; the gift listener below passes false.
		TradeTabListener listener1 = new TradeTabListener(this, tab1,true);
		node.setListener(listener1);
		tab1.setContainerEnabled(true);
		
		Actor gift_button = (Actor)loader.getActors().get("gif_button");
		DialogBase tab2 = DialogBase.createInstance();
		tab2.setGroup(gift_button);
		addChild(tab2);
		tabGroup.add(tab2);
		subLoader = TypeCaster.cast(DataContainer.class,gift_button).getProperty(0,LoaderContext.class);
		node = (TreeNode)subLoader.getTree().get("onclick");
		TradeTabListener listener2 = new TradeTabListener(this, tab2,false);
		node.setListener(listener2);
		// Only the recharge tab starts enabled.
		tab2.setContainerEnabled(false);
		return true;
    }
    
    @Override
	public void onAttach()
	{
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		
		addListener(ClientHolder.getInstance());
		
		RoomInfoRequest request = new RoomInfoRequest();
		request.name = "lobby.get_transaction_log";
		sendMessage(request);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();

		
		ClientHolder.getInstance().removeListener(this);
		
		removeListener(ClientHolder.getInstance());
		
		// Tab references are dropped, then group is cleared, detached and set to null, so the
		// popup cannot be reused after dispose.
		tabGroup.clear();
		
		SceneManager.clear(group);
		group.remove();
		group = null;
	}
	
	// render list recharge transactions.
	public void renderRecharge()
	{
		DataContainer sup_container = TypeCaster.cast(DataContainer.class,group);
		LoaderContext loader = sup_container.getProperty(0,LoaderContext.class);
		Actor _list = (Actor)loader.getActors().get("content_list");
		// Old rows are removed first so that switching tabs replaces the list.
		_list.clearChildrenAll();
		// Null means no reply has arrived yet, so only the list view is hidden and the loading
		// indicator stays. An empty list hides both, and a non-empty list shows the list view and
		// hides the loading indicator.
		if(rechargeList != null)
		{
			for(int i = 0;i < rechargeList.size();i ++)
			{
				Actor item = buildItem(rechargeList.getObject(i));
				_list.addActor(item);
				item.setColorAlpha(0);
				// Rows fade in over 0.2 s, with row i starting after i * 0.1 s, so row 4 is fully
				// visible at 0.6 s.
				item.addAction(SequenceAction.sequence(DelayAction.delay(i * 0.1f),FadeInAction.fadeIn(0.2f)));
			}
			if(rechargeList.size() > 0)
			{
				((Actor)loader.getActors().get("content_listview")).setVisible(true);
				((Actor)loader.getActors().get("loading")).setVisible(false);
				
			}
			else 
			{
				((Actor)loader.getActors().get("content_listview")).setVisible(false);
				((Actor)loader.getActors().get("loading")).setVisible(false);
			}
				
		}
		else
		{
			((Actor)loader.getActors().get("content_listview")).setVisible(false);
		}
		LoaderContext.layoutChanged(2);
	}
	
	/**
	 * Follows renderRecharge step for step over giftList, with the same null, empty and non-empty
	 * cases.
	 */
	public void renderGift()
	{
		DataContainer sup_container = TypeCaster.cast(DataContainer.class,group);
		LoaderContext loader = sup_container.getProperty(0,LoaderContext.class);
		Actor _list = (Actor)loader.getActors().get("content_list");
		_list.clearChildrenAll();
		if(giftList != null)
		{
			for(int i = 0;i < giftList.size();i ++)
			{
				Actor item = buildItem(giftList.getObject(i));
				_list.addActor(item);
				item.setColorAlpha(0);
				item.addAction(SequenceAction.sequence(DelayAction.delay(i * 0.1f),FadeInAction.fadeIn(0.2f)));
			}
			if(giftList.size() > 0)
			{
				((Actor)loader.getActors().get("content_listview")).setVisible(true);
				((Actor)loader.getActors().get("loading")).setVisible(false);
			}
			else 
			{
				((Actor)loader.getActors().get("content_listview")).setVisible(false);
				((Actor)loader.getActors().get("loading")).setVisible(false);
			}
				
		}
		else
		{
			((Actor)loader.getActors().get("content_listview")).setVisible(false);
		}
		LoaderContext.layoutChanged(2);
	}
}
