/*
 * Removes and hides all three card slots of one seat. PlayerJoinListener passes it as the callback
 * of its animated card placement.
 */
package com.seldarel.table;

class ViewingRevealTask implements Runnable {
	
	/**
	 * Held only to reach the table through the listener's table field.
	 */
	final PlayerJoinListener owner;
	
	private final int seat;
	
	ViewingRevealTask(PlayerJoinListener owner, int seat){
		this.owner = owner;
		this.seat = seat;
	}

	@Override
	public void run() {
		owner.table.removeItem(owner.table.seatTable.slots[seat][0].getGroup());
		owner.table.seatTable.slots[seat][0].getGroup().setVisible(false);
		owner.table.removeItem(owner.table.seatTable.slots[seat][1].getGroup());
		owner.table.seatTable.slots[seat][1].getGroup().setVisible(false);
		owner.table.removeItem(owner.table.seatTable.slots[seat][2].getGroup());
		owner.table.seatTable.slots[seat][2].getGroup().setVisible(false);
	}
	
}
