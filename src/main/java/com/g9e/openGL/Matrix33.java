/*
 * Holds a 3x3 matrix for 2D affine transforms on column vectors (x, y, 1). rotatef, scalef and
 * translatef each build a step in the static tmp and pre-multiply it onto this matrix. As a
 * result, the newest step acts on points after all earlier ones. Every instance shares the static
 * scratch objects tmp, mat_result and vec_result.
 */
package com.g9e.openGL;

import android.util.FloatMath;

/*
 * matrix data[ROW][COLUMN], applied to column vectors (x, y, 1):
 * 
 *  |1 0 -20|     |x
 *  |0 1 40 |   * |y
 *  |0 0 1  |     |1
 */
public class Matrix33 {
	 float data[][];
	 
	 public Matrix33(){
		 data = new float[3][3];
		 loadIdentity();
	 }
	  
	 public static void copyMatrix33(Matrix33 matrix_from, Matrix33 matrix_to) {
		 for(int i = 0; i < 3; i++){
        	 // Rows are copied one by one, since data is an array of separate row arrays.
        	 System.arraycopy(matrix_from.data[i], 0, matrix_to.data[i], 0, 3);
         }
	 }
	
	//mat_result : a tempval to store the result, avoiding operated on the origin one.
	static Matrix33 mat_result = new Matrix33();
	public static void multiply(Matrix33 mat_1, Matrix33 mat_2, Matrix33 mat_target){
		
		// The product is built in mat_result, so mat_target may be the same object as either
		// input, as rotatef does with this.
		mat_result.clear();
		for(int i=0; i<3; i++){
			for(int j=0; j<3; j++){
				for(int k=0; k<3; k++){
					mat_result.data[i][j] += mat_1.data[i][k]*mat_2.data[k][j];
				}
			}
		}
		copyMatrix33(mat_result, mat_target);
	}
	
	static Vector2 vec_result = new Vector2();
	public static void multiply(Matrix33 mat_1, Vector2 vec2, Vector2 vec_target){
		// The implied third coordinate is 1, so column 2 adds the translation. E.g. after
		// translatef(-20, 40) on identity, (5, 5) maps to (-15, 45).
		vec_result.x = mat_1.data[0][0]*vec2.x + mat_1.data[0][1]*vec2.y + mat_1.data[0][2]; 
		vec_result.y = mat_1.data[1][0]*vec2.x + mat_1.data[1][1]*vec2.y + mat_1.data[1][2];

		vec_target.x = vec_result.x;
		vec_target.y = vec_result.y; 
	}
	  
	  public void clear(){
		 for(int i = 0; i < 3; i++){
				data[i][0] = 0f;
				data[i][1] = 0f;
				data[i][2] = 0f;
		       }
	  }
	  
	public void loadIdentity() {
			clear();
			data[0][0] = 1.0f;
			data[1][1] = 1.0f;
			data[2][2] = 1.0f;
	}
	  
	  
	static Matrix33 tmp = new Matrix33();
	/*
	 * rotation by degrees about the origin (0,0)
	 */
	public void rotatef(float degree){
		tmp.loadIdentity();
		
		// This fills the [cos -sin; sin cos] rotation block; the last row and column stay as in
		// identity.
		tmp.data[0][0] = FloatMath.cos(WMath.DEGREE_ONE_TOANGLE*degree);
		tmp.data[0][1] = -1.0f*FloatMath.sin(WMath.DEGREE_ONE_TOANGLE*degree);
		tmp.data[1][0] = FloatMath.sin(WMath.DEGREE_ONE_TOANGLE*degree);
		tmp.data[1][1] = FloatMath.cos(WMath.DEGREE_ONE_TOANGLE*degree);
		tmp.data[2][2] = 1.0f;
		
		// Pre-multiplying applies this rotation to points after every transform already in the
		// matrix.
		multiply(tmp,this,this);
	
	}
	 
	public void scalef(float sx, float sy){
		tmp.loadIdentity();
		
		tmp.data[0][0] = sx;
		tmp.data[1][1] = sy;
		
		multiply(tmp,this,this);
	}

	public void translatef(float tx, float ty){
		tmp.loadIdentity();
		
		tmp.data[0][2] = tx;
		tmp.data[1][2] = ty;
		
		multiply(tmp, this, this);
	}
	 
}
