/*
 * Keeps the seat layout of a card table in step with player records. Records arrive through
 * applyRoomInfo or applyTransform, which rename server keys and pass a full player list to
 * updatePlayers. That method rebinds, moves, frees or claims pooled ContextHolder views and places
 * them with LayoutPlacer helpers, after which refreshSeats fades the seat markers by occupancy.
 * All state lives in tableState, which isEnabled creates, so isEnabled must run before any other
 * call. setMoneyUpdating schedules a SeatTicker that keeps the local seat's money matched to
 * UserCache.
 */
package com.game.view.layout.placer;

import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.RoomState;
import com.game.ui.board.data.Size;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;

public class TableScene extends LayoutPlacer {
	public boolean moneyUpdating;	
	public RoomState tableState;
	@Override
	public boolean isEnabled() {
		// Resets moneyUpdating and replaces tableState with a new RoomState, which drops all
		// earlier seat data.
		super.isEnabled();
		moneyUpdating = false;
		tableState = new RoomState();
		return true;
	}
	
	public void showPlayerAt(int targetSeatIndex, int deltaX, int deltaY,
			boolean animated, SequenceAction seqAction, float delay,
			Runnable callback) {
		// Makes the seat actor's group visible, then leaves placement, animation, delay and
		// callback to placeItemAnimated.
		CardActor actor = tableState.pending.a(targetSeatIndex);
		actor.getGroup().setVisible(true);
		placeItemAnimated(actor.getGroup(), deltaX, deltaY, animated, seqAction, delay, callback);
	}
		
	public void registerSeat(int targetSeatIndex, CardActor seatActor) {
		// Passes the actor to tableState.pending with its seat index, and to tableState.active
		// with its group.
		tableState.pending.a(targetSeatIndex, seatActor);
		tableState.active.a(seatActor.getGroup(), seatActor);
	}
	
	public void applyTransform(DataObject playerInfo) {
		// Copies server keys to the names that bindPlayer and updatePlayers read and keeps the
		// originals: {player_seat: 3, player_money: 500} also gains seat 3 and money 500 as a
		// long.
		if (playerInfo.has("player_seat")) {
			playerInfo.put("seat", playerInfo.getInt("player_seat"));
		}
		if (playerInfo.has("name")) {
			playerInfo.put("nick", playerInfo.getString("name"));
		}
		if (playerInfo.has("player_money")) {
			playerInfo.putLong("money", playerInfo.getLong("player_money"));
		}
		if (playerInfo.has("player_state")) {
			playerInfo.put("state", playerInfo.getInt("player_state"));
		}
		if (playerInfo.has("player_avatar")) {
			playerInfo.put("avatar", playerInfo.getString("player_avatar"));
		}
		// Every currently bound view goes into the list along with the new player, because
		// updatePlayers frees any holder whose user_id is missing from the list it receives.
		DataArray array = new DataArray();
		for (int i = 0; i < tableState.entries.b; i++) {
			if (tableState.entries.a(i).view != null) {
				array.addObject(tableState.entries.a(i).view);
			}
		}
		array.addObject(playerInfo);
		updatePlayers(array);
	}
	
	public void updateSeatFrame(ContextHolder contextHolder) {
		// The frame number is one more than tableState.entries.b, read before this holder is
		// passed to tableState.entries.a; with entries.b at 2, the region becomes prefix + "3" +
		// postfix.
		int usedSeats = tableState.entries.b + 1;
		// Requires the context's group to be a DataContainer whose property 0 is a LoaderContext
		// holding an AsyncImage node named avatar.
		AsyncImage avatar = TypeCaster.cast(AsyncImage.class, ((LoaderContext) TypeCaster.cast(DataContainer.class, contextHolder.context.getGroup()).getProperty(0, LoaderContext.class)).getNodes().get("avatar"));
		avatar.regionName = String.valueOf(avatar.getStringProperty("custom_preserve_frame_prefix")) + usedSeats + avatar.getStringProperty("custom_preserve_frame_posfix");
		tableState.entries.a(contextHolder);
	}
	
	public void bindPlayer(ContextHolder contextHolder, DataObject playerInfo) {
		// One new DataObject built from playerInfo is assigned to view, data and info, so a change
		// made through any of them shows in the others.
		contextHolder.view = new DataObject(playerInfo);
		contextHolder.data = contextHolder.view;
		contextHolder.info = contextHolder.view;
		// nick feeds both the user name and the display name; a record without avatar gets an
		// empty avatar string.
		contextHolder.context.setUserName(playerInfo.getString("nick"));
		contextHolder.context.setDisplayName(playerInfo.getString("nick"));
		contextHolder.context.setMoney(playerInfo.getLong("money"));
		contextHolder.context.setUserId(playerInfo.getString("user_id"));
		if (playerInfo.has("avatar")) {
			contextHolder.context.setAvatar(playerInfo.getString("avatar"));
		} else {
			contextHolder.context.setAvatar("");
		}
	}
	
	@Override
	public void applyLayout(com.badlogic.gdx.utils.a_2 value) {
		super.applyLayout(value);
		// After the base layout, every actor passed to addActor is placed again with animation,
		// then the seat markers are refreshed for the new positions.
		for (Actor actor : (Iterable<Actor>) new com.badlogic.gdx.utils.Array.ArrayIterable(tableState.history)) {
			updateItemAnimated(actor, true, null, -1, null);
		}
		refreshSeats();
	}
	
	public ContextHolder getSeatPlayer(int seatIndex) {
		// Returns null when tableState.queue.d(seatIndex) is false; SeatTicker and refreshSeats
		// both test for that null.
		return tableState.queue.d(seatIndex) ? tableState.queue.a(seatIndex) : null;
	}
	
	public void addActor(Actor value) {
		// Actors added here are the ones that applyLayout places again and refreshSeats fades.
		tableState.history.a(value);
	}
	
	public void applyMoney(DataArray array) {
		// Only state and money change here. Bound holders are matched to records by seat and the
		// first match wins; holders or records without a partner are left as they are.
		for (int i = 0; i < tableState.entries.b; i++) {
			ContextHolder seatView = tableState.entries.a(i);
			if (seatView.view != null) {
				for (int j = 0; j < array.size(); j++) {
					DataObject playerInfo = array.getObject(j);
					if (seatView.view.getInt("seat") == playerInfo.getInt("seat")) {
						seatView.view.put("state", playerInfo.getInt("state"));
						seatView.view.putLong("money", playerInfo.getLong("money"));
						seatView.context.setMoney(seatView.view.getLong("money"));
						break;
					}
				}
			}
		}
	}
	
	public void applyRoomInfo(DataObject data) {
		tableState.hostId = data.getInt("host_id");
		// When the room lets the local user sit, the record is filled from UserCache with money
		// taken from total_money. mySeat is set before applyTransform, so the refreshSeats that
		// updatePlayers runs already hides the sit-down markers.
		if (data.getInt("can_seat") == 1) {
			data.put("avatar", UserCache.userData.avatar);
			data.put("user_id", UserCache.userData.userId);
			data.putLong("money", data.getLong("total_money"));
			data.put("nick", UserCache.userData.nickName);
			tableState.mySeat = data.getInt("seat");
			applyTransform(data);
		}
		// Runs even when the user cannot sit, so the markers follow the current mySeat.
		refreshSeats();
	}
	
	public void updatePlayers(DataArray array) {
		// First pass: each bound holder is matched to the incoming list by user_id, where a
		// compareTo result of 0 means the strings are equal.
		for (int i = 0; i < tableState.entries.b; i++) {
			if (tableState.entries.a(i).view != null) {
				ContextHolder storeContext = tableState.entries.a(i);
				int seatIndex = storeContext.view.getInt("seat");
				String uid = storeContext.view.getString("user_id");
				boolean removed = true;
				for (int j = 0; j < array.size(); j++) {
					DataObject playerInfo = array.getObject(j);
					if (uid.compareTo(playerInfo.getString("user_id")) == 0) {
						removed = false;
						bindPlayer(tableState.entries.a(i), playerInfo);
						tableState.entries.a(i).context.getGroup().setVisible(true);
						int updateSeatId = playerInfo.getInt("seat");
						// On a seat change, the call on the old seat slot runs only when the
						// lookup there still returns this holder. The holder is placed at once,
						// without animation, only if findLink returns null for its group.
						if (seatIndex != updateSeatId) {
							if (tableState.queue.a(seatIndex) == tableState.entries.a(i)) {
								tableState.queue.b(Integer.valueOf(seatIndex));
							}
							tableState.queue.a(updateSeatId, tableState.entries.a(i));
							if (findLink(tableState.entries.a(i).context.getGroup()) == null) {
								placeItemAnimated(tableState.entries.a(i).context.getGroup(), updateSeatId, 0, false, null, -1, null);
							}
						}
						break;
					}
				}
				// A holder missing from the list is taken off the layout, hidden and given a null
				// view, which lets the second pass reuse it.
				if (removed) {
					if (tableState.queue.a(seatIndex) == storeContext) {
						tableState.queue.b(Integer.valueOf(seatIndex));
					}
					removeItem(tableState.entries.a(i).context.getGroup());
					tableState.entries.a(i).context.getGroup().setVisible(false);
					tableState.entries.a(i).view = null;
				}
			}
		}
		// order counts only newly seated players and staggers their intros by 0.05 + order ×
		// 0.075, so the third new player gets 0.2.
		int order = 0;
		for (int i = 0; i < array.size(); i++) {
			DataObject playerInfo = array.getObject(i);
			ContextHolder storeContext = null;
			// storeContext ends as the last free holder scanned. A holder already bound to this
			// user_id clears it and stops the scan, so known players are not bound twice; with no
			// free holder, the player is not shown.
			for (int j = 0; j < tableState.entries.b; j++) {
				if (tableState.entries.a(j).view == null) {
					storeContext = tableState.entries.a(j);
				}
				if (tableState.entries.a(j).view != null) {
					if (tableState.entries.a(j).view.getString("user_id").compareTo(playerInfo.getString("user_id")) == 0) {
						storeContext = null;
						break;
					}
				}
			}
			if (storeContext != null) {
				bindPlayer(storeContext, playerInfo);
				int seatId = playerInfo.getInt("seat");
				// New players are placed with animation, unlike the seat moves in the first pass.
				placeItemAnimated(storeContext.context.getGroup(), seatId, 0, true, null, -1, null);
				storeContext.context.playIntro(0.05f + order * 0.075f);
				tableState.queue.a(seatId, storeContext);
				order++;
			}
		}
		refreshSeats();
	}
	
	public void removePlayer(DataObject data) {
		int seatIndex = data.getInt("seat");
		// A leaving local player gets mySeat -1, which makes refreshSeats show the sit-down
		// markers again.
		if (seatIndex == tableState.mySeat) {
			tableState.mySeat = -1;
		}
		for (int i = 0; i < tableState.entries.b; i++) {
			ContextHolder storeContext = tableState.entries.a(i);
			if (storeContext.view != null) {
				// Only the first bound holder found at that seat is freed.
				if (storeContext.view.getInt("seat") == seatIndex) {
					storeContext.view = null;
					removeItem(storeContext.context.getGroup());
					storeContext.context.playWinAnimation();
					tableState.queue.b(Integer.valueOf(seatIndex));
					break;
				}
			}
		}
		refreshSeats();
	}
	
	public void setMoneyUpdating(boolean value) {
		moneyUpdating = value;
		if(moneyUpdating) {			
			// Scheduling and unscheduling use the same key, update_money_with_cache, so passing
			// false stops the ticker that true started.
			group.schedule(new SeatTicker(this), "update_money_with_cache");
		} else {
			group.unscheduleByKey("update_money_with_cache");
		}
	}
		
	// Occupied seats fade out; free seats show their sit-down marker only while the local player has no seat.
	public void refreshSeats() {
		for(Actor actor : (Iterable<Actor>) new com.badlogic.gdx.utils.Array.ArrayIterable(tableState.history)) {
			// Actors without a findLink result are skipped; the result's width is used as the seat
			// index.
			Size linkInfo = findLink(actor);			
			if(linkInfo != null) {
				SceneActor seatActor = TypeCaster.cast(SceneActor.class, actor);
				ContextHolder holder = getSeatPlayer(linkInfo.width);
				if(holder != null) {					
					seatActor.setRegistered(false);					
					// clearActions runs before each new fade, so an earlier fade in or out cannot
					// keep running against it; a fade out ends with a hide.
					actor.clearActions();
					actor.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.15F), HideAction.hide()}));
				} else {
					LoaderContext loader = (LoaderContext) seatActor.getProperty(0, LoaderContext.class);					
					actor.setVisible(true);					
					actor.clearActions();
					actor.addAction(SequenceAction.sequence(new Callback[]{FadeInAction.fadeIn(0.15F)}));
					// The free seat itself fades in, while its loader's seat node is the marker
					// that depends on mySeat; setRegistered is true only when the seat is free and
					// the local player has no seat.
					Actor placeHolder = (Actor) loader.getNodes().get("seat");
											
					if(tableState.mySeat >= 0) {
						seatActor.setRegistered(false);
						placeHolder.clearActions();
						placeHolder.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.15F), HideAction.hide()}));						
					} else {
						seatActor.setRegistered(true);
						placeHolder.clearActions();
						placeHolder.setVisible(true);
						placeHolder.addAction(FadeInAction.fadeIn(0.15F));						
					}
				}
			}
		}
	}
}
