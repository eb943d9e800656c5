// Stand-in for libGDX's Matrix4: a column-major 4x4 matrix; the members the code calls by their
// short names are named in the comments.
package com.badlogic.gdx.math;

/**
 * Each operation writes into val in place and returns this, except a(), which returns a new copy.
 */
public class Matrix4 {
    public static final int M00 = 0, M01 = 4, M02 = 8, M03 = 12;
    public static final int M10 = 1, M11 = 5, M12 = 9, M13 = 13;
    public static final int M20 = 2, M21 = 6, M22 = 10, M23 = 14;
    public static final int M30 = 3, M31 = 7, M32 = 11, M33 = 15;

    public final float[] val = new float[16];

    public Matrix4() { idt(); }
    public Matrix4(Matrix4 m) { a(m); }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0);
        val[M00] = val[M11] = val[M22] = val[M33] = 1;
        return this;
    }

    /** set */
    public Matrix4 a(Matrix4 m) { System.arraycopy(m.val, 0, val, 0, 16); return this; }

    /** cpy */
    public Matrix4 a() { return new Matrix4(this); }

    /** set to the rotation of a quaternion */
    public Matrix4 a(Quaternion q) {
        float xx = q.x * q.x, xy = q.x * q.y, xz = q.x * q.z, xw = q.x * q.w;
        float yy = q.y * q.y, yz = q.y * q.z, yw = q.y * q.w, zz = q.z * q.z, zw = q.z * q.w;
        idt();
        val[M00] = 1 - 2 * (yy + zz); val[M01] = 2 * (xy - zw); val[M02] = 2 * (xz + yw);
        val[M10] = 2 * (xy + zw); val[M11] = 1 - 2 * (xx + zz); val[M12] = 2 * (yz - xw);
        val[M20] = 2 * (xz - yw); val[M21] = 2 * (yz + xw); val[M22] = 1 - 2 * (xx + yy);
        return this;
    }

    /** setToTranslation */
    public Matrix4 a(float x, float y, float z) {
        idt();
        val[M03] = x; val[M13] = y; val[M23] = z;
        return this;
    }

    /** mul: this = this * m */
    public Matrix4 b(Matrix4 m) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++) {
                float s = 0;
                for (int i = 0; i < 4; i++) s += val[i * 4 + row] * m.val[col * 4 + i];
                r[col * 4 + row] = s;
            }
        System.arraycopy(r, 0, val, 0, 16);
        return this;
    }

    /** translate: this = this * translation */
    public Matrix4 c(float x, float y, float z) { return b(new Matrix4().a(x, y, z)); }

    /** inv */
    public Matrix4 c() {
        float[] m = val, inv = new float[16];
        inv[0] = m[5]*m[10]*m[15] - m[5]*m[11]*m[14] - m[9]*m[6]*m[15] + m[9]*m[7]*m[14] + m[13]*m[6]*m[11] - m[13]*m[7]*m[10];
        inv[4] = -m[4]*m[10]*m[15] + m[4]*m[11]*m[14] + m[8]*m[6]*m[15] - m[8]*m[7]*m[14] - m[12]*m[6]*m[11] + m[12]*m[7]*m[10];
        inv[8] = m[4]*m[9]*m[15] - m[4]*m[11]*m[13] - m[8]*m[5]*m[15] + m[8]*m[7]*m[13] + m[12]*m[5]*m[11] - m[12]*m[7]*m[9];
        inv[12] = -m[4]*m[9]*m[14] + m[4]*m[10]*m[13] + m[8]*m[5]*m[14] - m[8]*m[6]*m[13] - m[12]*m[5]*m[10] + m[12]*m[6]*m[9];
        inv[1] = -m[1]*m[10]*m[15] + m[1]*m[11]*m[14] + m[9]*m[2]*m[15] - m[9]*m[3]*m[14] - m[13]*m[2]*m[11] + m[13]*m[3]*m[10];
        inv[5] = m[0]*m[10]*m[15] - m[0]*m[11]*m[14] - m[8]*m[2]*m[15] + m[8]*m[3]*m[14] + m[12]*m[2]*m[11] - m[12]*m[3]*m[10];
        inv[9] = -m[0]*m[9]*m[15] + m[0]*m[11]*m[13] + m[8]*m[1]*m[15] - m[8]*m[3]*m[13] - m[12]*m[1]*m[11] + m[12]*m[3]*m[9];
        inv[13] = m[0]*m[9]*m[14] - m[0]*m[10]*m[13] - m[8]*m[1]*m[14] + m[8]*m[2]*m[13] + m[12]*m[1]*m[10] - m[12]*m[2]*m[9];
        inv[2] = m[1]*m[6]*m[15] - m[1]*m[7]*m[14] - m[5]*m[2]*m[15] + m[5]*m[3]*m[14] + m[13]*m[2]*m[7] - m[13]*m[3]*m[6];
        inv[6] = -m[0]*m[6]*m[15] + m[0]*m[7]*m[14] + m[4]*m[2]*m[15] - m[4]*m[3]*m[14] - m[12]*m[2]*m[7] + m[12]*m[3]*m[6];
        inv[10] = m[0]*m[5]*m[15] - m[0]*m[7]*m[13] - m[4]*m[1]*m[15] + m[4]*m[3]*m[13] + m[12]*m[1]*m[7] - m[12]*m[3]*m[5];
        inv[14] = -m[0]*m[5]*m[14] + m[0]*m[6]*m[13] + m[4]*m[1]*m[14] - m[4]*m[2]*m[13] - m[12]*m[1]*m[6] + m[12]*m[2]*m[5];
        inv[3] = -m[1]*m[6]*m[11] + m[1]*m[7]*m[10] + m[5]*m[2]*m[11] - m[5]*m[3]*m[10] - m[9]*m[2]*m[7] + m[9]*m[3]*m[6];
        inv[7] = m[0]*m[6]*m[11] - m[0]*m[7]*m[10] - m[4]*m[2]*m[11] + m[4]*m[3]*m[10] + m[8]*m[2]*m[7] - m[8]*m[3]*m[6];
        inv[11] = -m[0]*m[5]*m[11] + m[0]*m[7]*m[9] + m[4]*m[1]*m[11] - m[4]*m[3]*m[9] - m[8]*m[1]*m[7] + m[8]*m[3]*m[5];
        inv[15] = m[0]*m[5]*m[10] - m[0]*m[6]*m[9] - m[4]*m[1]*m[10] + m[4]*m[2]*m[9] + m[8]*m[1]*m[6] - m[8]*m[2]*m[5];
        float det = m[0]*inv[0] + m[1]*inv[4] + m[2]*inv[8] + m[3]*inv[12];
        if (det == 0) throw new RuntimeException("non-invertible matrix");
        for (int i = 0; i < 16; i++) val[i] = inv[i] / det;
        return this;
    }
}
