package com.cyleto.table;

/**
 * The "hủy báo" button: tells the server that this player does not declare sâm (game.sam, notify 0).
 */
class CancelSamListener extends SamButtonListener {
	CancelSamListener(SamTable table) {
		super(table, 0);
	}
}
