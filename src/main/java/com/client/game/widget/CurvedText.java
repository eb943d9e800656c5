/*
 * Actor that draws part of its texture as a triangle fan from the centre of its box, covering the
 * sweep between angle and secondaryAngle. Angles are degrees measured clockwise from straight up;
 * drawCurve casts a ray from the centre for each angle, finds where it crosses the box border with
 * intersectAt, adds the corners passed between the two hits and sends the fan to the sprite batch.
 * startPoint and endPoint keep the last border hits, and setAngles refreshes them without drawing.
 */
package com.client.game.widget;

import com.app.math.Vector2Rotation;
import com.app.ui.Actor;
import com.app.ui.BlendMode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class CurvedText extends Actor
{
	Texture texture;
	Vector2 startPoint = new Vector2();

	Vector2 endPoint = new Vector2();

	float angle;

	float secondaryAngle;

	protected BlendMode blendMode = BlendMode.ALPHA_NON_PREMULTIPLIED;

	Array<Vector2> points = new Array();

	Array<Double> angles = new Array();

	/**
	 * Solves p1 + s(p2 - p1) = p3 + r(p4 - p3), where s is the position along the first segment
	 * and r along the second; only when both lie in 0 to 1 is the crossing written to p and 1
	 * returned. Parallel segments give a zero denominator, so the range test fails and 0 is
	 * returned.
	 */
	int intersectSegments(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y, float p4x, float p4y,
			Vector2 p)
	{
		float a1 = p2x - p1x;
		float b1 = p2y - p1y;
		float a2 = p4x - p3x;
		float b2 = p4y - p3y;
		float c1 = p1x - p3x;
		float c2 = p1y - p3y;

		float r = (-b1 * c1 + c2 * a1) / (-a2 * b1 + a1 * b2);
		float s = (c2 * a2 - c1 * b2) / (-a2 * b1 + b2 * a1);
		if ((r >= 0.0f) && (r <= 1.0f) && (s >= 0.0f) && (s <= 1.0f))
		{
			if (p != null) p.x = p1x + a1 * s;
			if (p != null) p.y = p1y + b1 * s;
			return 1;
		}

		return 0;
	}

	/**
	 * Picks the border edge by angle band: up to theta or above 360 minus theta is the top edge,
	 * up to 180 minus theta the right, up to 180 plus theta the bottom, and the rest the left; A
	 * stays at zero if the ray misses that edge.
	 */
	public Vector2 intersectAt(float angle, Vector2 o, Vector2 p, Array<Vector2> points, Array<Double> angles)
	{
		Vector2 A = new Vector2(Vector2.Zero);

		if (((angles.get(0).doubleValue() <= angle) && (angles.get(1).doubleValue() >= angle))
				|| ((angles.get(7).doubleValue() < angle) && (angles.get(8).doubleValue() >= angle)))
		{
			intersectSegments(o.x, o.y, p.x, p.y, points.get(0).x, points.get(0).y, points.get(3).x,
					points.get(3).y, A);
		}
		else
		{
			if ((angles.get(1).doubleValue() < angle) && (angles.get(3).doubleValue() >= angle))
			{
				intersectSegments(o.x, o.y, p.x, p.y, points.get(0).x, points.get(0).y, points.get(1).x,
						points.get(1).y, A);
			}
			else
			{
				if ((angles.get(3).doubleValue() < angle) && (angles.get(5).doubleValue() >= angle))
				{
					intersectSegments(o.x, o.y, p.x, p.y, points.get(1).x, points.get(1).y,
							points.get(2).x, points.get(2).y, A);
				}
				else
					intersectSegments(o.x, o.y, p.x, p.y, points.get(2).x, points.get(2).y,
							points.get(3).x, points.get(3).y, A);
			}
		}
		return A;
	}

	/**
	 * Maps a point in the box to texture coordinates with y flipped, so (w, 0) gives (1, 1) and
	 * (0, h) gives (0, 0).
	 */
	public Vector2 computeRatio(Vector2 size, Vector2 A)
	{
		return new Vector2(A.x / size.x, (size.y - A.y) / size.y);
	}

	@Override
	public void drawSelf(com.badlogic.gdx.graphics.g2d.SpriteBatch spritebatch, Matrix4 parent, float parentAlpha)
	{
		drawCurve(spritebatch, parent, parentAlpha, true);
	}

	public void drawCurve(com.badlogic.gdx.graphics.g2d.SpriteBatch spritebatch, Matrix4 parent, float parentAlpha,
			boolean draw)
	{
		if (this.texture == null) return;
		if (draw) spritebatch.setBlendFunction(this.blendMode.srcFactor, this.blendMode.dstFactor);

		Vector2 middle = getSize().scl(0.5F);

		Array<Vector2> points = this.points;
		points.clear();

		points.add(new Vector2(getSize()));
		points.add(new Vector2(getSize().x, 0.0F));
		points.add(new Vector2(0.0F, 0.0F));
		points.add(new Vector2(0.0F, getSize().y));

		// theta is the angle, from straight up, of the ray from the centre to the top-right
		// corner; for a square box it is 45, so the bands fall at 0, 45, 90, 135 and so on to 360.
		double theta = Math.atan(getSize().x / getSize().y) * 180.0D / 3.141592653589793D;
		Array<Double> angles = this.angles;
		this.angles.clear();
		angles.add(Double.valueOf(0.0D));
		angles.add(Double.valueOf(theta));
		angles.add(Double.valueOf(90.0D));
		angles.add(Double.valueOf(180.0D - theta));
		angles.add(Double.valueOf(180.0D));
		angles.add(Double.valueOf(180.0D + theta));
		angles.add(Double.valueOf(270.0D));
		angles.add(Double.valueOf(360.0D - theta));
		angles.add(Double.valueOf(360.0D));

		Array<Vector2> startPoints = new Array();

		Array<Vector2> computeRatios = new Array();

		// A point 1.5 heights above the centre is rotated by the negated angle, giving a ray that
		// turns clockwise as the angle grows.
		Vector2 endPoint_s = new Vector2(getSize().x / 2.0F, getSize().y * 2.0F);
		Vector2Rotation.rotateAround(endPoint_s, getSize().scl(0.5F),
				(float) (-this.angle * 3.141592653589793D / 180.0D));
		Vector2 startPoint_s = intersectAt(this.angle, middle, endPoint_s, points, angles);
		this.startPoint.set(startPoint_s);

		endPoint_s = new Vector2(getSize().x / 2.0F, getSize().y * 2.0F);
		Vector2Rotation.rotateAround(endPoint_s, getSize().scl(0.5F),
				(float) (-this.secondaryAngle * 3.141592653589793D / 180.0D));
		Vector2 endPoint_t = intersectAt(this.secondaryAngle, middle, endPoint_s, points,
				angles);
		this.endPoint.set(endPoint_t);

		if (draw)
		{
			startPoints.add(startPoint_s.cpy());
			computeRatios.add(computeRatio(getSize(), startPoint_s));

			// start skips corners already passed at angle and end stops at the last corner before
			// secondaryAngle; in a square box, 30 to 200 degrees gives start 0 and end 1, the
			// top-right and bottom-right corners.
			int start = 0;
			if (this.angle > angles.get(1)) start = 1;
			if (this.angle > angles.get(3)) start = 2;
			if (this.angle > angles.get(5)) start = 3;
			if (this.angle > angles.get(7)) start = 4;

			int end = 3;
			if (this.secondaryAngle < angles.get(7)) end = 2;
			if (this.secondaryAngle < angles.get(5)) end = 1;
			if (this.secondaryAngle < angles.get(3)) end = 0;
			if (this.secondaryAngle < angles.get(1)) end = -1;
			for (int i = start; i <= end; i++)
			{
				startPoints.add(points.get(i).cpy());
				computeRatios.add(computeRatio(getSize(), points.get(i)));
			}

			startPoints.add(endPoint_t.cpy());
			computeRatios.add(computeRatio(getSize(), endPoint_t));

			// SpriteBatch takes vertices in quads of four, each x, y, packed color, u, v, so each
			// triangle is written as a quad whose last vertex repeats the third.
			float[] vertex = new float[(startPoints.size - 1) * 4 * 5];

			Color color = getColor();
			color.a *= parentAlpha;
			float c = color.toFloatBits();

			int j = 0;
			for (int i = 0; i < startPoints.size - 1; i++)
			{
				vertex[(j++)] = middle.x;
				vertex[(j++)] = middle.y;
				vertex[(j++)] = c;
				vertex[(j++)] = 0.5f;
				vertex[(j++)] = 0.5f;

				vertex[(j++)] = startPoints.get(i).x;
				vertex[(j++)] = startPoints.get(i).y;
				vertex[(j++)] = c;
				vertex[(j++)] = computeRatios.get(i).x;
				vertex[(j++)] = computeRatios.get(i).y;

				vertex[(j++)] = startPoints.get(i + 1).x;
				vertex[(j++)] = startPoints.get(i + 1).y;
				vertex[(j++)] = c;
				vertex[(j++)] = computeRatios.get(i + 1).x;
				vertex[(j++)] = computeRatios.get(i + 1).y;

				vertex[(j++)] = startPoints.get(i + 1).x;
				vertex[(j++)] = startPoints.get(i + 1).y;
				vertex[(j++)] = c;
				vertex[(j++)] = computeRatios.get(i + 1).x;
				vertex[(j++)] = computeRatios.get(i + 1).y;
			}

			spritebatch.draw(this.texture, vertex, 0, vertex.length);
		}
	}

	public boolean init(Texture frame, Vector2 size)
	{
		if (!super.isDrawable()) return false;

		this.angle = 0.0F;
		this.secondaryAngle = 0.0F;
		this.texture = frame;

		setSizeVector(size);

		setOrigin(0.5F, 0.5F);

		return true;
	}

	public void setAngles(float angle, float secondaryAngle)
	{
		this.angle = angle;
		this.secondaryAngle = secondaryAngle;

		drawCurve(null, getLocalTransform(), 1.0F, false);
	}

	public static CurvedText create(Texture TEXTURE, Vector2 size)
	{
		CurvedText g = new CurvedText();
		g.init(TEXTURE, size);
		return g;
	}
}
