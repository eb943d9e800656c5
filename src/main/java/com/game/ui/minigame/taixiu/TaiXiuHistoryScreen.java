/*
 * Builds one of two panels from the same layout file: a betting history list or a help text.
 * create calls build, which picks the panel and wires the exit button. In history mode the list
 * starts with a loading row, which onMessage replaces when a "get_log_taixiu" reply arrives,
 * adding one row per log entry made by createHistoryItem. onShow registers the screen for client
 * messages, and onHide unregisters it and discards its actor group.
 */
package com.game.ui.minigame.taixiu;

import com.badlogic.gdx.utils.ca;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.engine.util.SceneManager;
import com.engine.util.ActionMessage;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.scene.TreeNode;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.a.i.widget.TouchListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaiXiuHistoryScreen extends NodeView {

	LoaderContext historyView;
	/**
	 * Created once per instance, so each screen's exit button closes only that screen on a touch
	 * END.
	 */
	private TouchListener exitListener = new HistoryExitListener(
			this);

	public static TaiXiuHistoryScreen create(boolean isHistory) {
		TaiXiuHistoryScreen p = new TaiXiuHistoryScreen();
		p.build(isHistory);
		return p;
	}

	/**
	 * Inflates the "history_item" template and fills its labels from one log entry. It reads
	 * historyView, so build must have run first.
	 */
	public Actor createHistoryItem(DataObject data) {
		Class containerClass = DataContainer.class;
		Actor row = LoaderContext.inflate((ca) historyView.getTemplates()
				.get("history_item"), historyView, null);
		LoaderContext v = (LoaderContext) ((DataContainer) TypeCaster.cast(containerClass, row))
				.getChild(0, LoaderContext.class);
		String str = "" + data.getInt("session");

		TextLayout label = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("phien"));
		label.setText(0, str);
		label.setWrap(true);

		// gen_date is read as epoch milliseconds and printed in the device's default time zone.
		Date time = new Date(data.getLong("gen_date"));
		String dateList = new SimpleDateFormat("dd/MM/yy HH:mm").format(time);
		TextLayout dateLabel = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("thoi_gian"));
		dateLabel.setText(0, dateList);
		dateLabel.setWrap(true);

		// A bet_type of 1 shows the TAI string, and any other value shows XIU.
		String dis = data.getInt("bet_type") == 1 ? AssetLoader.loadPlistFile("strings/tienlen.plist")
				.getString("TAI") : AssetLoader.loadPlistFile("strings/tienlen.plist")
				.getString("XIU");
		TextLayout cua_dat = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("cua_dat"));
		cua_dat.setText(0, dis);
		cua_dat.setWrap(true);

		int dice1 = data.getInt("dice1");
		int dice2 = data.getInt("dice2");
		int dice3 = data.getInt("dice3");
		// Lists the three faces and then their sum, so dice 2, 5 and 6 give "2-5-6 13".
		String ket_qua = dice1 + "-" + dice2 + "-" + dice3 + " "
				+ (dice1 + dice2 + dice3);
		TextLayout ket_qua_label = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("ket_qua"));
		ket_qua_label.setText(0, ket_qua);
		ket_qua_label.setWrap(true);

		int money = data.getInt("bet_money");
		TextLayout dat_label = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("dat"));
		dat_label.setText(0, NumberFormatter.formatWithSeparators(money));
		dat_label.setWrap(true);

		int money2 = data.getInt("return_money");
		TextLayout tra_lai_label = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("tra_lai"));
		tra_lai_label.setText(0, NumberFormatter.formatWithSeparators(money2));
		tra_lai_label.setWrap(true);

		int money3 = data.getInt("win_money");
		TextLayout nhan_label = (TextLayout) TypeCaster.cast(TextLayout.class,
				v.getNodes().get("nhan"));
		nhan_label.setText(0, NumberFormatter.formatWithSeparators(money3));
		nhan_label.setWrap(true);

		return row;
	}

	@Override
	public void onMessage(ActionMessage action, Object obj) {
		RoomInfoRequest data = (RoomInfoRequest) TypeCaster
				.cast(RoomInfoRequest.class, obj);
		// Only a reply named exactly "get_log_taixiu" is handled. It clears the list, which
		// removes the loading row, then adds one row per log entry in array order.
		if (data != null && data.name.compareTo("get_log_taixiu") == 0) {
			Actor list = (Actor) historyView.getNodes()
					.get("history_list");
			list.clearChildrenAll();
			DataArray result = data.info.getArray("log_taixiu");
			for (int i = 0; i < result.size(); i++) {
				list.addChild(createHistoryItem(result.getObject(i)));
			}
			return;
		}
	}

	public boolean build(boolean isHistory) {
		Actor screenActor = LoaderContext.load("xml/game/taixiu/taixiu_info.xml", null, null);
		setRoot(screenActor);
		// historyView is the first LoaderContext child of the loaded root, and all later node,
		// button and template lookups go through it.
		historyView = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, screenActor))
				.getChild(0, LoaderContext.class);

		((TreeNode) historyView.getButtons()
				.get("exit")).setListener(exitListener);
		if (isHistory) {
			((Actor) historyView
					.getNodes().get("history_layout")).setVisible(true);

			Actor list = (Actor) historyView.getNodes()
					.get("history_list");
			list.clearChildrenAll();

			// Placeholder row that stays in the list until onMessage fills it.
			list.addChild(LoaderContext.inflate((ca) historyView.getTemplates()
					.get("loading_data"), historyView, null));

		} else {
			((Actor) historyView
					.getNodes()
					.get("guide_taixiu_layout")).setVisible(true);

			TextLayout label = (TextLayout) TypeCaster.cast(TextLayout.class, historyView
					.getNodes().get("taixiu_help_content"));
			String contentCode = "TAI_XIU_HELP_1";
			String content = AssetLoader.loadPlistFile("strings/taixiuhelp.plist")
					.getString(contentCode);
			contentCode = "TAI_XIU_HELP_2";
			// The two help strings are joined into a single label text with a "<" between them.
			content += "<"
					+ AssetLoader.loadPlistFile("strings/taixiuhelp.plist")
					.getString(contentCode);

			label.setText(0, content);
			label.setWrap(true);

		}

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
		// Unregistering first stops client messages from reaching the screen after its actor group
		// is released and set to null.
		ClientHolder.getInstance().removeListener(this);
		detach(ClientHolder.getInstance());
		SceneManager.release(group);
		group.remove();
		group = null;
	}

}
