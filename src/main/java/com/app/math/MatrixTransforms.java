package com.app.math;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class MatrixTransforms {
		
	/**
	 * Transform the vec4 by matrix 
	 * @param mat the transform matrix
	 * @param x position x of vec4
	 * @param y position y of vec4
	 * @param z position z of vec4
	 * @param w w of vec4
	 * @param result receives the transformed x, y and z
	 */
	public static void transform(Matrix4 mat, float x, float y, float z, float w, Vector3 result)
	{				
		transformInto(mat, x, y, z, w, result);				
	}
	
	/**
	 * Transform a vec3 by  matrix (with w = 1) and put result into vec3 other
	 * @param mat the transform matrix
	 * @param src the point to transform
	 * @param other receives the transformed point
	 */
	public static void transformPoint(Matrix4 mat, Vector3 src, Vector3 other)
	{		
		// With w = 1 the translation column is applied. src and other may be the same vector
		// because the components are passed by value.
		transform(mat, src.x, src.y, src.z, 1f, other);
	}
	
	/**
	 * Only the first three rows of the matrix are applied to (x, y, z, w), and no divide by w is
	 * done. With M03 = 5, the point (1, 0, 0, w = 1) gives x = 6, while w = 0 gives x = 1.
	 */
	public static void transformInto(Matrix4 mat, float x, float y, float z, float w, Vector3 result)
	{
		result.x = mat.val[Matrix4.M00] *x + mat.val[Matrix4.M01] *y + mat.val[Matrix4.M02] *z + mat.val[Matrix4.M03] *w;
		result.y = mat.val[Matrix4.M10] *x + mat.val[Matrix4.M11] *y + mat.val[Matrix4.M12] *z + mat.val[Matrix4.M13] *w;
		result.z = mat.val[Matrix4.M20] *x + mat.val[Matrix4.M21] *y + mat.val[Matrix4.M22] *z + mat.val[Matrix4.M23] *w;			
	}
} //end MatrixTransforms
