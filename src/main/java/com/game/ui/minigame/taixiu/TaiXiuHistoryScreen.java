package com.game.ui.minigame.taixiu;

import com.badlogic.gdx.utils.ca;
import com.engine.scene.Node;
import com.engine.util.Casts;
import com.engine.util.NodeUtils;
import com.engine.util.Notification;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.screen.base.BaseScreen;
import com.game.actions.LoaderContext;
import com.ui.widget.Button;
import com.ui.widget.Container;
import com.ui.widget.RichLabel;
import com.a.i.widget.TouchListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaiXiuHistoryScreen extends BaseScreen {

	LoaderContext historyView;
	private TouchListener exitListener = new HistoryExitListener(
			this);

	public static TaiXiuHistoryScreen create(boolean isHistory) {
		TaiXiuHistoryScreen p = new TaiXiuHistoryScreen();
		p.build(isHistory);
		return p;
	}

	public Node createHistoryItem(DataObject data) {
		Class containerClass = Container.class;
		Node row = LoaderContext.inflate((ca) historyView.getTemplates()
				.get("history_item"), historyView, null);
		LoaderContext v = (LoaderContext) ((Container) Casts.as(containerClass, row))
				.getChild(0, LoaderContext.class);
		String str = "" + data.getInt("session");

		RichLabel label = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("phien"));
		label.setText(0, str);
		label.setWrap(true);

		Date time = new Date(data.getLong("gen_date"));
		String dateList = new SimpleDateFormat("dd/MM/yy HH:mm").format(time);
		RichLabel dateLabel = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("thoi_gian"));
		dateLabel.setText(0, dateList);
		dateLabel.setWrap(true);

		String dis = data.getInt("bet_type") == 1 ? AssetLoader.loadPlistFile("strings/tienlen.plist")
				.getString("TAI") : AssetLoader.loadPlistFile("strings/tienlen.plist")
				.getString("XIU");
		RichLabel cua_dat = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("cua_dat"));
		cua_dat.setText(0, dis);
		cua_dat.setWrap(true);

		int dice1 = data.getInt("dice1");
		int dice2 = data.getInt("dice2");
		int dice3 = data.getInt("dice3");
		String ket_qua = dice1 + "-" + dice2 + "-" + dice3 + " "
				+ (dice1 + dice2 + dice3);
		RichLabel ket_qua_label = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("ket_qua"));
		ket_qua_label.setText(0, ket_qua);
		ket_qua_label.setWrap(true);

		int money = data.getInt("bet_money");
		RichLabel dat_label = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("dat"));
		dat_label.setText(0, NumberFormatter.formatWithSeparators(money));
		dat_label.setWrap(true);

		int money2 = data.getInt("return_money");
		RichLabel tra_lai_label = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("tra_lai"));
		tra_lai_label.setText(0, NumberFormatter.formatWithSeparators(money2));
		tra_lai_label.setWrap(true);

		int money3 = data.getInt("win_money");
		RichLabel nhan_label = (RichLabel) Casts.as(RichLabel.class,
				v.getNodes().get("nhan"));
		nhan_label.setText(0, NumberFormatter.formatWithSeparators(money3));
		nhan_label.setWrap(true);

		return row;
	}

	@Override
	public void onMessage(Notification action, Object obj) {
		RoomInfoRequest data = (RoomInfoRequest) Casts
				.as(RoomInfoRequest.class, obj);
		if (data != null && data.name.compareTo("get_log_taixiu") == 0) {
			Node list = (Node) historyView.getNodes()
					.get("history_list");
			list.removeAllChildren();
			DataArray result = data.info.getArray("log_taixiu");
			for (int i = 0; i < result.size(); i++) {
				list.addChild(createHistoryItem(result.getObject(i)));
			}
			return;
		}
	}

	public boolean build(boolean isHistory) {
		Node screenActor = LoaderContext.load("xml/game/taixiu/taixiu_info.xml", null, null);
		setRoot(screenActor);
		historyView = (LoaderContext) ((Container) Casts.as(Container.class, screenActor))
				.getChild(0, LoaderContext.class);

		((Button) historyView.getButtons()
				.get("exit")).addListener(exitListener);
		if (isHistory) {
			((Node) historyView
					.getNodes().get("history_layout")).setVisible(true);

			Node list = (Node) historyView.getNodes()
					.get("history_list");
			list.removeAllChildren();

			list.addChild(LoaderContext.inflate((ca) historyView.getTemplates()
					.get("loading_data"), historyView, null));

		} else {
			((Node) historyView
					.getNodes()
					.get("guide_taixiu_layout")).setVisible(true);

			RichLabel label = (RichLabel) Casts.as(RichLabel.class, historyView
					.getNodes().get("taixiu_help_content"));
			String contentCode = "TAI_XIU_HELP_1";
			String content = AssetLoader.loadPlistFile("strings/taixiuhelp.plist")
					.getString(contentCode);
			contentCode = "TAI_XIU_HELP_2";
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
		ClientHolder.getInstance().removeListener(this);
		detach(ClientHolder.getInstance());
		NodeUtils.release(root);
		root.remove();
		root = null;
	}

}
