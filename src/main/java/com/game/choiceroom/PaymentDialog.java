/*
 * Builds the payment dialog from xml/payment/payment_dialog.xml with three tab buttons and the
 * panels card_collection, card_request, iap_collection, exchange_table and maintain. enable wires
 * each button to a listener object, fills the product columns and the exchange table, places the
 * provider views with refreshCards and opens the starting tab. selectTab then hides every panel
 * and shows the one for the chosen index, and state records which one that is. Server replies
 * reach onMessage and go to the callbacks held in rechargeHandlers; the card_telco reply leads
 * back to refreshCards.
 */
package com.game.choiceroom;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.a.action.PowerAction;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.game.scene.SceneNode;
import com.b.callback.ResultCallback;
import com.game.screens.data.UserCache;
import com.b.model.CardProvider;
import com.b.model.GameConfig;
import com.b.model.GlobalData;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.net.Md5;
import com.game.net.EventTracker;
import com.game.net.OpenPaymentEvent;
import com.game.net.PaymentSessionRequestor;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class PaymentDialog extends SceneNode 
{		 
    /**
     * Holds rechargeCallback under recharge_card and telcoCallback under card_telco; onMessage
     * passes a reply's info only to the callback found for its name.
     */
    com.badlogic.gdx.utils.aq rechargeHandlers = new com.badlogic.gdx.utils.aq();
    /**
     * The three TabClickListeners, each built with the panel index it stands for: 0, 2 or 3.
     */
    com.badlogic.gdx.utils.aq tabButtons = new com.badlogic.gdx.utils.aq();

	/**
	 * Index of the panel selectTab last showed. enable sets it to -1 so the first selectTab is
	 * never skipped, and case 0 may rewrite it to 1 when a provider is chosen.
	 */
	int state;
	/**
	 * The three DialogBase tab objects, cleared in dispose.
	 */
	com.badlogic.gdx.utils.a_2 tabs = new com.badlogic.gdx.utils.a_2();
	/**
	 * Views of the five providers inside card_collection; refreshCards detaches all of them before
	 * placing the ones named in GameConfig.pendingItems.
	 */
	com.badlogic.gdx.utils.a_2 cardViews = new com.badlogic.gdx.utils.a_2();
	/**
	 * The card_1 and card_2 slot actors of card_collection.
	 */
	com.badlogic.gdx.utils.a_2 cardSlots = new com.badlogic.gdx.utils.a_2();
	/**
	 * Provider picked for a card top-up. While it is NONE, selectTab(0) off the test server shows
	 * the provider list instead of the card request form.
	 */
	CardProvider telco;
	/**
	 * These listener objects are made once per dialog and attached in enable to the exit, no and
	 * yes buttons.
	 */
	private TextListener exitListener = new PaymentExitListener(this);
	private TextListener noListener = new PaymentNoListener(this);
	private TextListener yesListener = new PaymentYesListener(this);
	/**
	 * Reply handlers, stored in rechargeHandlers by enable.
	 */
	private ResultCallback telcoCallback = new TelcoListCallback(this);
	private ResultCallback rechargeCallback = new PaymentResponseHandler(this);

	/**
	 * enable does all the loading and wiring, so the dialog is fully built once create returns.
	 */
	public static PaymentDialog create()
	{
		PaymentDialog inst = new PaymentDialog();
		inst.enable();
		return inst; 
	}

	/**
	 * Switches the visible panel. It returns at once when index equals state; otherwise it
	 * refreshes the provider logo, hides every panel and shows the one for index. Example: off the
	 * test server, with a provider other than NONE, selectTab(0) shows card_request and leaves
	 * state at 1, so a later selectTab(1) does nothing.
	 */
	public void selectTab(int index)
	{
		if(index == state) return;

		state = index;
		LoaderContext layout = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
		// The logo image and label of the card_request panel follow telco; with NONE they keep
		// whatever they showed before.
		if(telco != CardProvider.NONE)
		{
			String iconFile = new String("");
			String iconName = new String("");
			switch(telco)
			{
			case VIETTEL:
				iconName = "Viettel";
				iconFile = "card_viettel.png";
				break;
			case VINA:
				iconName = "Vinaphone";
				iconFile = "card_vinaphone.png";
				break;
			case MOBI:
				iconName = "Mobifone";
				iconFile = "card_mobifone.png";
				break;
			case HOPE_PAY:				
				iconName = "Hope Pay";
				iconFile = "card_hopepay.png";
				break;
			case GIFT_CODE:
				iconName = "Gift code";
				iconFile = "card_giftcode.png";
				break;
			}
			
			LoaderContext cardCollection = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)layout.getNodes().get("card_request"))).getProperty(0, LoaderContext.class);
			LoaderContext logo = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)cardCollection.getNodes().get("logo"))).getProperty(0, LoaderContext.class);
			AsyncImage image = (AsyncImage)TypeCaster.cast(AsyncImage.class, logo.getNodes().get("image"));
			// The icon file is looked up in the atlas/lobby.plist atlas.
			image.setRegion(AtlasLoader.findRegion("atlas/lobby.plist", iconFile));
			
			((TextLayout)TypeCaster.cast(TextLayout.class, logo.getNodes().get("label"))).setText(0, iconName);
		}
		 		
		((Actor)layout.getNodes().get("card_collection")).setVisible(false);	
		((Actor)layout.getNodes().get("card_collection_webview")).setVisible(false);	
		// The web view's first child is hidden separately from the web view itself, and only when
		// such a child exists.
		if(((Actor)layout.getNodes().get("card_collection_webview")).getChildCount()>0)
		{
			Actor child = (Actor)((Actor)layout.getNodes().get("card_collection_webview")).getChildren().a(0);
			child.setVisible(false);
		}			
		((Actor)layout.getNodes().get("card_request")).setVisible(false);
		((Actor)layout.getNodes().get("iap_collection")).setVisible(false);
		((Actor)layout.getNodes().get("exchange_table")).setVisible(false);
		((Actor)layout.getNodes().get("maintain")).setVisible(false);

		// An index outside 0 to 4 leaves every panel hidden, with state still set to that index.
		switch(index)
		{
		case 0:
			// On the test server, tab 0 opens the web payment view; otherwise it shows the form
			// for the chosen provider or the provider list.
			if (GameConfig.enableTestServer)
			{
				// web payment: show the web view and request a signed payment session
				((Actor)layout.getNodes().get("card_collection_webview")).setVisible(true);
				
					if(((Actor)layout.getNodes().get("card_collection_webview")).getChildCount()>0)
					{
					Actor child1 = (Actor)((Actor)layout.getNodes().get("card_collection_webview")).getChildren().a(0);
					child1.setVisible(true);
					} 
					
				// If either checked exception is thrown, only a stack trace is printed and the web
				// view stays shown.
				try 
				{


					// The signature is Md5.hash of paymentKey followed by the user name, and
					// ShowTabRunnable is handed this dialog as the request's callback.
					PaymentSessionRequestor.request(GameConfig.paymentUrl, UserCache.userData.name, Md5.hash(GameConfig.paymentKey + UserCache.userData.name), new ShowTabRunnable(this));
				} 
				catch (NoSuchAlgorithmException e)
				{

					e.printStackTrace();
				} 
				catch (UnsupportedEncodingException e)
				{

					e.printStackTrace();
				}
				
			}
			else
			{
				if(telco != CardProvider.NONE)
				{
					// state follows the panel that is actually shown, so the later selectTab(0)
					// from PaymentNoListener is not skipped by the equality check.
					state = 1;
					((Actor)layout.getNodes().get("card_request")).setVisible(true);
				}
				else
				{
					state = 0;
					((Actor)layout.getNodes().get("card_collection")).setVisible(true);
				}
			}
			break;

		case 1:
			((Actor)layout.getNodes().get("card_request")).setVisible(true);
			break;

		case 2:
			((Actor)layout.getNodes().get("iap_collection")).setVisible(true);
			break;

		case 3:
			((Actor)layout.getNodes().get("exchange_table")).setVisible(true);

			break;

		case 4:
			((Actor)layout.getNodes().get("maintain")).setVisible(true);
			break;
		}

		// notifyState(2) is sent only while the dialog's group has a parent.
		if(group.getParent() != null)
		{
			LoaderContext.notifyState(2);
		}		

	}

	/**
	 * Dispatches a server reply by name: req.info goes to the callback held for req.name. Data
	 * that yields no request, and names that have no callback, are ignored.
	 */
	@Override
	public void onMessage(ActionMessage msg, Object data)
	{
		RoomInfoRequest req = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, data);
		if(req != null)
		{
			ResultCallback callback = (ResultCallback)rechargeHandlers.a(req.name);
			if(callback != null)
			{
				callback.onResult(req.info);
			}			
		}
	}

	@Override
	public boolean enable() 
	{
		super.enable();		
		// Each call to enable reports one OpenPaymentEvent to EventTracker.
		EventTracker.trackEvent(new OpenPaymentEvent());

		// -1 matches no tab index, so the selectTab at the end of enable always runs.
		state = -1;
		telco = CardProvider.NONE;

		rechargeHandlers.a("recharge_card", rechargeCallback);
		rechargeHandlers.a("card_telco", telcoCallback);

		Actor root = LoaderContext.load("xml/payment/payment_dialog.xml", null, null);
		addChild(root);
		
		
		LoaderContext layout = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);		
		((TreeNode)layout.getButtons().get("exit")).setListener(exitListener);

		Actor theCaoButton = (Actor)layout.getNodes().get("the_cao_button");
		// Each tab pairs a DialogBase bound to its button actor with a TabClickListener on that
		// button's onclick child.
		DialogBase card	= DialogBase.createInstance();
		card.setButton(theCaoButton);
		addChild(card);
		tabs.a(card);

		TabClickListener cardListener = new TabClickListener(this, card, 0);
		LoaderContext cardRoot = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, theCaoButton)).getProperty(0, LoaderContext.class);
		TreeNode cardButton = (TreeNode)cardRoot.getButtons().get("onclick");
		cardButton.setListener(cardListener);
		// setContainerEnabled is called on tab 0 only off the test server and on tab 3 only on it;
		// these are the same tabs that enable opens at its end.
		if (!GameConfig.enableTestServer)
		{
			card.setContainerEnabled(true);
		}
		tabButtons.a(0, cardListener);

		Actor iapButton = (Actor)layout.getNodes().get("iap_button");
		DialogBase iap	= DialogBase.createInstance();
		iap.setButton(iapButton);
		addChild(iap);
		tabs.a(iap);
		
		TabClickListener iapListener = new TabClickListener(this, iap, 2);
		LoaderContext iapRoot = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, iapButton)).getProperty(0, LoaderContext.class);
		TreeNode iapButtonNode = (TreeNode)iapRoot.getButtons().get("onclick");
		iapButtonNode.setListener(iapListener);		 
		tabButtons.a(2, iapListener);
		
		Actor tiGiaButton = (Actor)layout.getNodes().get("ti_gia_button");
		DialogBase tiGia	= DialogBase.createInstance();
		tiGia.setButton(tiGiaButton);
		addChild(tiGia);
		tabs.a(tiGia);
		
		TabClickListener tiGiaListener = new TabClickListener(this, tiGia, 3);
		LoaderContext tiGiaRoot = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, tiGiaButton)).getProperty(0, LoaderContext.class);
		TreeNode tiGiaButtonNode = (TreeNode)tiGiaRoot.getButtons().get("onclick");
		tiGiaButtonNode.setListener(tiGiaListener);
		if (GameConfig.enableTestServer)
		{
			tiGia.setContainerEnabled(true);
		}	
		tabButtons.a(3, tiGiaListener);

		boolean testServerEnabled = GameConfig.enableTestServer;
		// Each provider button gets its own TabSwitchListener carrying that button's CardProvider.
		LoaderContext cardCollection = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)layout.getNodes().get("card_collection"))).getProperty(0, LoaderContext.class);
		((TreeNode)cardCollection.getButtons().get("viettel")).setListener(new TabSwitchListener(this, CardProvider.VIETTEL));
		((TreeNode)cardCollection.getButtons().get("vinaphone")).setListener(new TabSwitchListener(this, CardProvider.VINA));		
		((TreeNode)cardCollection.getButtons().get("mobifone")).setListener(new TabSwitchListener(this, CardProvider.MOBI));
		((TreeNode)cardCollection.getButtons().get("hope_pay")).setListener(new TabSwitchListener(this, CardProvider.HOPE_PAY));		
		((TreeNode)cardCollection.getButtons().get("gift_code")).setListener(new TabSwitchListener(this, CardProvider.GIFT_CODE));
		cardSlots.a((Actor)cardCollection.getNodes().get("card_1"));
		cardSlots.a((Actor)cardCollection.getNodes().get("card_2"));		

		cardViews.a((Actor)cardCollection.getNodes().get("viettel"));
		cardViews.a((Actor)cardCollection.getNodes().get("vinaphone"));
		cardViews.a((Actor)cardCollection.getNodes().get("mobifone"));
		cardViews.a((Actor)cardCollection.getNodes().get("hope_pay"));
		cardViews.a((Actor)cardCollection.getNodes().get("gift_code"));		

		// Places the provider views from the current pendingItems; TelcoListCallback calls
		// refreshCards again when a new list arrives.
		refreshCards();
		LoaderContext cardRequest = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)layout.getNodes().get("card_request"))).getProperty(0, LoaderContext.class);
		((TreeNode)cardRequest.getButtons().get("no")).setListener(noListener);
		((TreeNode)cardRequest.getButtons().get("yes")).setListener(yesListener);		

		LoaderContext iapCollection = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)layout.getNodes().get("iap_collection"))).getProperty(0, LoaderContext.class);

		((Actor)iapCollection.getNodes().get("container")).clearChildrenAll();
		// The product container is emptied first, then three columns are made from the col
		// template and each is emptied as it is added.
		com.badlogic.gdx.utils.a_2 iapContainers = new com.badlogic.gdx.utils.a_2();
		for(int i=0; i<3; i++)
		{
			Actor iapContainer = LoaderContext.load((com.badlogic.gdx.utils.ca)iapCollection.getTemplates().get("col"), null, null);
			iapContainers.a(iapContainer);
			((Actor)iapCollection.getNodes().get("container")).addActor(iapContainer);
			iapContainer.clearChildrenAll();
		}

		// products are spread over the columns in turn
		com.badlogic.gdx.utils.a_2 products = PurchaseManager.getInstance().getProducts();
		// Starting at -1 puts the first product in column 0. The index wraps to 0 after the last
		// column, so with three columns products land in 0, 1, 2, 0 and so on.
		int currentIndex = -1;
		for(int i=0; i<products.b; i++)
		{
			currentIndex++;
			if(currentIndex == iapContainers.b) currentIndex = 0;
			
			Actor item = LoaderContext.load((com.badlogic.gdx.utils.ca)iapCollection.getTemplates().get("item"), null, null);
			((Actor)iapContainers.a(currentIndex)).addActor(item);			 

			LoaderContext product = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, item)).getProperty(0, LoaderContext.class);
			((TextLayout)TypeCaster.cast(TextLayout.class, product.getNodes().get("label"))).setText(0, ((Product)products.a(i)).label);			 
			((TreeNode)product.getButtons().get("onclick")).setListener(new ConfirmCloseListener(this, (Product)products.a(i)));
		}

		LoaderContext exchangeTable = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)layout.getNodes().get("exchange_table"))).getProperty(0, LoaderContext.class);
		((Actor)exchangeTable.getNodes().get("loading")).setVisible(false);
		((Actor)exchangeTable.getNodes().get("list_view")).setVisible(true);

		Actor container = (Actor)exchangeTable.getNodes().get("container");
		container.clearChildrenAll();
		com.badlogic.gdx.utils.a_2 items = new com.badlogic.gdx.utils.a_2();
		// Each eventList entry becomes one row from the item template: element.a with " VND"
		// appended goes into menh_gia, and element.b goes into quy_doi.
		com.badlogic.gdx.utils.ar tarrifIter = GlobalData.eventList.c();
		while(tarrifIter.b)
		{			
			 com.badlogic.gdx.utils.as element= tarrifIter.a();

			Actor item = LoaderContext.load((com.badlogic.gdx.utils.ca)exchangeTable.getTemplates().get("item"), null, null);
			LoaderContext itemView = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, item)).getProperty(0, LoaderContext.class);
			((TextLayout)TypeCaster.cast(TextLayout.class, itemView.getNodes().get("menh_gia"))).setText(0, (String)element.a + " VND");
			((TextLayout)TypeCaster.cast(TextLayout.class, itemView.getNodes().get("quy_doi"))).setText(0, (String)element.b);			
			GiftEntry entry = new GiftEntry();
			entry.view = item;
			// element.a must parse as a long; otherwise Long.valueOf throws NumberFormatException
			// and enable stops here.
			entry.sortKey = Long.valueOf((String)element.a);
			items.a(entry);
		}

		// EntryComparator is applied to the collected entries before any view reaches the
		// container, so rows are added in the list's resulting order.
		items.a(new EntryComparator(this));

		for(int i=0; i<items.b; i++)
		{
			container.addActor(((GiftEntry)items.a(i)).view);
		}
		items.d();
		items.e();

		// Opens tab 3 on the test server and tab 0 otherwise; state is -1 at this point, so the
		// call is never skipped.
		if (GameConfig.enableTestServer)
		{
			selectTab(3);
		}
		else
		{
			selectTab(0);
		}

		((Actor)root).setColorAlpha(0);
		((Actor)root).addAction(SequenceAction.sequence(
				DelayAction.delay(0.05F),
				PowerAction.wrap(FadeInAction.fadeIn(0.15F), 1.5F)
				));
		return true;
	}
	/**
	 * Registers this dialog as a ClientHolder listener and adds ClientHolder as a child; dispose
	 * removes both, so the two methods must stay paired.
	 */
	@Override
	public void onAttach()
	{
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		addChild(ClientHolder.getInstance());
	}
	@Override
	public void dispose()
	{
		super.dispose();		
		ClientHolder.getInstance().removeListener(this);
		removeChild(ClientHolder.getInstance());
		rechargeHandlers.b(0);
		tabs.d();
		// After these lines group is null, so selectTab, refreshCards and PaymentYesListener must
		// not run on this dialog again.
		SceneManager.release(group);
		group.remove();
		group = null;		
	}

	/**
	 * Rebuilds the provider layout from GameConfig.pendingItems. Every provider view is detached
	 * first. Then each listed name, matched case-insensitively, puts its view into the current
	 * slot: hpcode maps to hope_pay and giftcode to gift_code, and unknown names add nothing.
	 */
	public void refreshCards()
	{
		// Reaches card_collection through the dialog's group, so group must still be set.
		LoaderContext cardCollection = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class)).getNodes().get("card_collection"))).getProperty(0, LoaderContext.class);
		for(Actor cardView : (Iterable<Actor>)cardViews)
		{
			cardView.remove(false);
		}		

		// the first slot takes three cards, the rest go to the second slot
		Actor currentSlot = (Actor)cardCollection.getNodes().get("card_1");		
		for(String telcoName : (Iterable<String>)GameConfig.pendingItems) 
		{
			if(telcoName.equalsIgnoreCase("vinaphone"))
			{
				currentSlot.addActor((Actor)cardCollection.getNodes().get("vinaphone"));
			}
			else if(telcoName.equalsIgnoreCase("mobifone"))
			{
				currentSlot.addActor((Actor)cardCollection.getNodes().get("mobifone"));
			}
			else if(telcoName.equalsIgnoreCase("viettel"))
			{
				currentSlot.addActor((Actor)cardCollection.getNodes().get("viettel"));
			}
			else if(telcoName.equalsIgnoreCase("hpcode"))
			{
				currentSlot.addActor((Actor)cardCollection.getNodes().get("hope_pay"));
			}			
			else if(telcoName.equalsIgnoreCase("giftcode"))
			{
				currentSlot.addActor((Actor)cardCollection.getNodes().get("gift_code"));
			}
			// The check runs after every name, including unmatched ones; with five known names,
			// three views land in card_1 and two in card_2.
			if(currentSlot.getChildCount() == 3)
			{
				currentSlot = (Actor)cardCollection.getNodes().get("card_2");
			}		
		}
	}
}
