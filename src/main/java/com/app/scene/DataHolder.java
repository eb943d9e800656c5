/*
 * Layout data that carries a Padding which scene layouts copy between nodes.
 */
package com.app.scene;

public interface DataHolder {
	Padding getData();
}
