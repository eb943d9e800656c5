/*
 * Rotates a vector in place by radians, about the zero point or about a pivot, computing in double
 * before casting back to float.
 */
package com.app.math;

import com.badlogic.gdx.math.Vector2;

public class Vector2Rotation {	
	
	public static void rotateAround(Vector2 v, Vector2 origin, float radiansRotate)
	{		
		double sinRotate = Math.sin(radiansRotate);
		double cosRotate = Math.cos(radiansRotate);
		
		if(origin.isZero())
		{
			// New x goes to a local first, because the y formula below still needs the old v.x.
			float x = (float)((double)v.x * cosRotate - (double)v.y * sinRotate);
			v.y	= (float)((double)v.x * sinRotate + (double)v.y * cosRotate);
			v.x = x;
		}
		else
		{
			// Example: v (2,1) about (1,1) by pi/2 shifts to (1,0), rotates to (0,1), and lands at
			// (1,2).
			float translatedX  = v.x - origin.x;
			float translatedY  = v.y - origin.y;
			v.x = (float)((double)translatedX * cosRotate - (double) translatedY * sinRotate + origin.x);
			v.y = (float)((double)translatedX * sinRotate + (double) translatedY * cosRotate + origin.y);
		}
	} //end rotateAround
} //end Vector2Rotation
