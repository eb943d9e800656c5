/*
 * Gift exchange screen with two tabs, present_collection and quy_dinh, fed by server replies.
 * isEnabled loads the layout, wires the exit, tab and facebook buttons, fills quy_dinh with
 * GlobalData.lastStatus, and maps the reply names get_gift_info and exchange_gift to their
 * handlers. onAttach then registers with the client and sends lobby.get_gift_info. onMessage
 * routes replies by name; the info handler fills giftsByProvider and creates the filters, and
 * showProvider rebuilds the dropdowns and preview list from them.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.DataObject;
import com.b.model.GlobalData;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;

public class PresentScreen extends SceneNode {

  /**
   * create calls isEnabled, which does all setup, so a screen made with the bare constructor has
   * no layout.
   */
  public static PresentScreen create() {
    PresentScreen p = new PresentScreen();
    p.isEnabled();
    return p;
  }

  /* Members */
  com.badlogic.gdx.utils.a_2 tabButtons = new com.badlogic.gdx.utils.a_2();
  /**
   * Provider now shown; the exchange and card-value listeners use it to find the current gift
   * list.
   */
  String selectedProvider = new String("");
  /**
   * Reply handlers, looked up by reply name in onMessage.
   */
  com.badlogic.gdx.utils.aq responseHandlers = new com.badlogic.gdx.utils.aq();
  /**
   * Gift entries from the info reply, grouped per provider; a value dropdown index is a position
   * in the current provider's group.
   */
  com.badlogic.gdx.utils.aq giftsByProvider = new com.badlogic.gdx.utils.aq();
  /**
   * Both filters are null until the info reply creates them, and showProvider uses both.
   */
  FilterDropdown cardTypeFilter;
  FilterDropdown cardValueFilter;
  /**
   * Set to -1 in isEnabled, so a first selectTab call with any index, including 0, takes effect.
   */
  int selectedIndex;

  /* Listeners */
  private TextListener facebookListener = new FacebookShareListener(this);
  private TextListener exitListener = new ExitListener(this);
  /**
   * GiftInfoResponseHandler attaches this to the exchange_gift button after it creates the
   * filters.
   */
  TextListener exchangeListener = new ExchangeConfirmListener(this);
  /* Handlers */
  private ResultCallback exchangeHandler = new ExchangeResponseHandler(this);
  /**
   * The info and exchange handlers are stored in responseHandlers by isEnabled.
   */
  private ResultCallback infoHandler = new GiftInfoResponseHandler(this);

  public void selectTab(int index) {
    // Selecting the tab already shown returns early. Both panels are then hidden and only the one
    // for index is shown; an index other than 0 or 1 leaves both hidden.
    if (index == selectedIndex)
      return;
    selectedIndex = index;
    LoaderContext loader = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
    loader.getActors().get("present_collection").setVisible(false);
    loader.getActors().get("quy_dinh").setVisible(false);
    switch (index) {
    case 0:
      loader.getActors().get("present_collection").setVisible(true);
      break;
    case 1:
      loader.getActors().get("quy_dinh").setVisible(true);
    }
    // Layout is invalidated only when the group has a parent.
    if (group.getParent() != null) {
      LoaderContext.invalidate(2);
    }
  }

  @Override
  public void onMessage(ActionMessage msg, Object param) {
    // Params that are not requests, and names with no handler, are ignored.
    RoomInfoRequest session = TypeCaster.cast(RoomInfoRequest.class, param);
    if (session != null) {
      ResultCallback handler = (ResultCallback)responseHandlers.a(session.name);
      if (handler != null)
        handler.onResult(session.info);
    }
  }

  /**
   * Example: with providers A and B where A holds three gifts, showProvider("A") gives
   * cardTypeFilter items 0 and 1 and labels it A, gives cardValueFilter items 0 to 2 labelled by
   * des, selects item 0, which fires CardValueSelectedListener and sets the price, and fills the
   * preview list with three rows.
   */
  public void showProvider(String provider) {
    this.selectedProvider = new String(provider);
    LoaderContext loader = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
    // Type items are rebuilt from every provider, with pos counting entries in the order
    // giftsByProvider's iterator yields them.
    this.cardTypeFilter.clearItems();
    int pos = 0;

    for (com.badlogic.gdx.utils.ar iter = giftsByProvider.c(); iter.b; ++pos) {
      com.badlogic.gdx.utils.as entry = iter.a();
      this.cardTypeFilter.addItem(pos, (String)entry.a);
    }
    this.cardTypeFilter.setLabel(provider);
    this.cardValueFilter.clearItems();

    for (int i = 0; i < ((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider)).b; ++i) {
      this.cardValueFilter.addItem(i, ((DataObject)((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider)).a(i))
        .getString("des"));
      // The first gift becomes the current value through onItemSelected, which also fires the
      // value callback.
      if (i == 0) {
        this.cardValueFilter.setLabel(((DataObject)((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider)).a(i))
          .getString("des"));
        this.cardValueFilter.onItemSelected(null, TouchPhase.END, i, ((DataObject)((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider))
          .a(i)).getString("des"));
      }
    }
    LoaderContext previewLoader = (LoaderContext) TypeCaster.cast(DataContainer.class, loader.getActors().get("preview_list")).getProperty(0, LoaderContext.class);
    previewLoader.getActors().get("listview").setVisible(true);
    Actor container = previewLoader.getActors().get("container");
    container.clearChildrenAll();

    for (int i = 0; i < ((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider)).b; ++i) {
      // Rows alternate templates, with list_item for even indices and list_item_2 for odd; the
      // left cell shows money and the right cell fee, both with separators.
      Actor entry = (Actor)LoaderContext.load(previewLoader.getTemplates().get(i % 2 == 0 ? "list_item" : "list_item_2"), null, null);
      container.addActor(entry);
      LoaderContext itemLoader = TypeCaster.cast(DataContainer.class, entry).getProperty(0, LoaderContext.class);
      TypeCaster.cast(TextLayout.class, itemLoader.getActors().get("left")).setText(0,
        NumberFormatter.formatWithSeparators(((DataObject)((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider)).a(i))
          .getInt("money")));
      TypeCaster.cast(TextLayout.class, itemLoader.getActors().get("right")).setText(0,
        NumberFormatter.formatWithSeparators(((DataObject)((com.badlogic.gdx.utils.a_2)giftsByProvider.a(provider)).a(i))
          .getInt("fee")));
    }
    LoaderContext.invalidate(2);
  }

  @Override
  public boolean isEnabled() {
    super.isEnabled();
    // The filters are reset here and created only when the info reply arrives.
    selectedIndex = -1;
    this.cardTypeFilter = null;
    this.cardValueFilter = null;
    // Keys must match the reply names onMessage receives.
    this.responseHandlers.a("get_gift_info", (Object)this.infoHandler);
    this.responseHandlers.a("exchange_gift", (Object)this.exchangeHandler);
    this.setGroup(LoaderContext.load("xml/nhan_thuong_2/nhan_thuong.xml", null, null));
    LoaderContext loader = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
    loader.getTree().get("exit").setListener(exitListener);

    // THE CAO
    Actor btn = loader.getActors().get("the_cao_button");
    // Each tab button wraps an existing layout actor, and its onclick gets a SelectTabListener
    // with its tab index; tab 0 starts lit and tab 1 unlit.
    CheckToggleButton tabButton = CheckToggleButton.create();
    tabButton.setGroup(btn);
    this.addChild(tabButton);
    tabButtons.a(tabButton);
    TypeCaster.cast(DataContainer.class, btn).getProperty(0, LoaderContext.class)
      .getTree().get("onclick").setListener(new SelectTabListener(this, (DialogBase)tabButton, 0));
    tabButton.setContainerEnabled(true);

    // QUY DINH
    btn = loader.getActors().get("quy_dinh_button");
    tabButton = CheckToggleButton.create();
    tabButton.setGroup(btn);
    this.addChild(tabButton);
    tabButtons.a(tabButton);
    TypeCaster.cast(DataContainer.class, btn).getProperty(0, LoaderContext.class)
      .getTree().get("onclick").setListener(new SelectTabListener(this, tabButton, 1));
    tabButton.setContainerEnabled(false);

    // The quy_dinh panel shows GlobalData.lastStatus as its content and holds the facebook button.
    LoaderContext statusLoader = (LoaderContext) TypeCaster.cast(DataContainer.class, loader.getActors().get("quy_dinh")).getProperty(0, LoaderContext.class);
    TypeCaster.cast(TextLayout.class, statusLoader.getActors().get("content")).setText(0, GlobalData.lastStatus);
    statusLoader.getTree().get("facebook").setListener(facebookListener);
    return true;
  }

  @Override
  public void onAttach() {
    super.onAttach();
    ClientHolder.getInstance().addListener(this);
    // The screen is registered with the client before the info request is sent.
    attachClient(ClientHolder.getInstance());
    RoomInfoRequest request = new RoomInfoRequest();
    request.name = "lobby.get_gift_info";
    this.sendRequest(request);
  }

  @Override
  public void dispose() {
    super.dispose();
    ClientHolder.getInstance().removeListener(this);
    detachClient(ClientHolder.getInstance());
    tabButtons.d();
    responseHandlers.b(0);
    giftsByProvider.b(0);
    // After unregistering from the client, the layout group is released, detached from its parent
    // and the reference cleared.
    SceneManager.release(this.group);
    this.group.remove();
    this.group = null;
  }

}
