package com.app.scene;

import com.badlogic.gdx.utils.a_2;

public interface DataContainer {
	Object getProperty(int index,Class type);
	String getStringProperty(String key);
	void addResource(Object res);
	void putProperty(String key,String value);
	void setTimeScale(float scale);
	float getTimeScale();
	a_2 getResources();
}
