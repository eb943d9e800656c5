package com.app.scene;

import com.badlogic.gdx.utils.a_2;

/**
 * Widgets backed by a PropertyStore. An index outside the resource list gives null.
 */
public interface DataContainer {
	<T> T getProperty(int index, Class<T> type);
	String getStringProperty(String key);
	void addResource(Object res);
	void putProperty(String key,String value);
	void setTimeScale(float scale);
	float getTimeScale();
	a_2 getResources();

	/** getProperty, under the name the Phom summary calls it by */
	default <T> T getChild(int index, Class<T> type) { return getProperty(index, type); }
	/** getProperty under the name the Mau Binh table calls it by */
	default Object getComponent(int index, Class type) { return getProperty(index, type); }
	/** getProperty under the name the Lieng table calls it by */
	default <T> T findChild(int index, Class<T> type) { return getProperty(index, type); }
}
