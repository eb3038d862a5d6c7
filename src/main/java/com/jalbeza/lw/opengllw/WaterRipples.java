package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;

/*
 * WaterRipples.java
 *
 * A slab of cells, one world unit each, textured with the background. Touches start ripples that
 * spread across the grid, bending and shading the background as they pass, and die out.
 *
 */
public class WaterRipples {

	/*
	 * Screen pixels per grid cell
	 */
	public static final int CellSuggestedDimension = 16;

	// Share of a cell's height kept at each step, so ripples die out
	private static final float Damping = 0.96f;
	// Height given to the cells under a touch
	private static final float TouchHeight = 2f;
	// How far a slope moves the texture, and how much it lights or darkens it
	private static final float Refraction = 0.01f;
	private static final float Shine = 0.25f;

	private static final String VertexShader = "attribute vec4 a_position;\n"
			+ "attribute vec2 a_texCoord0;\n" + "attribute float a_light;\n"
			+ "uniform mat4 u_projTrans;\n" + "varying vec2 v_texCoords;\n" + "varying float v_light;\n"
			+ "void main() {\n" + "  v_texCoords = a_texCoord0;\n" + "  v_light = a_light;\n"
			+ "  gl_Position = u_projTrans * a_position;\n" + "}\n";
	private static final String FragmentShader = "#ifdef GL_ES\n" + "precision mediump float;\n"
			+ "#endif\n" + "varying vec2 v_texCoords;\n" + "varying float v_light;\n"
			+ "uniform sampler2D u_texture;\n" + "void main() {\n"
			+ "  gl_FragColor = vec4(texture2D(u_texture, v_texCoords).rgb * v_light, 1.0);\n" + "}\n";

	// One shader and one mesh for the running application, shared by its slabs: the mesh is
	// rebuilt when the grid size changes. Another application has another GL context.
	private static Application owner;
	private static ShaderProgram shader;
	private static Mesh mesh;

	public float posx;
	private final float posy;
	private float z;
	private final int detailX;
	private final int detailY;
	// Heights at the grid's points, now and one step before
	private float[][] current;
	private float[][] previous;
	private final float[] vertices;
	private final Vector3 touch = new Vector3();

	/**
	 * A slab of detailX x detailY cells at depth z, left edge x and bottom y. The background
	 * texture is bound by the caller before each render.
	 */
	public WaterRipples(float z, float x, float y, short detailX, short detailY, Texture texture) {
		this.z = z;
		this.posx = x;
		this.posy = y;
		this.detailX = detailX;
		this.detailY = detailY;
		current = new float[detailX + 1][detailY + 1];
		previous = new float[detailX + 1][detailY + 1];
		vertices = new float[(detailX + 1) * (detailY + 1) * 6];
	}

	/**
	 * Steps the ripples and draws the slab through the camera, as lines when wireframe is set. The
	 * background texture must be bound.
	 */
	public void render(Camera camera, boolean wireframe) {
		step();
		int i = 0;
		for (int row = 0; row <= detailY; row++) {
			for (int column = 0; column <= detailX; column++) {
				float slopeX = height(column - 1, row) - height(column + 1, row);
				float slopeY = height(column, row - 1) - height(column, row + 1);
				vertices[i++] = posx + column;
				vertices[i++] = posy + row;
				vertices[i++] = z;
				vertices[i++] = column / (float) detailX + slopeX * Refraction;
				vertices[i++] = 1 - row / (float) detailY + slopeY * Refraction;
				vertices[i++] = 1 + (slopeX + slopeY) * Shine;
			}
		}
		Mesh slab = mesh(detailX, detailY);
		slab.setVertices(vertices);
		shader.bind();
		shader.setUniformMatrix("u_projTrans", camera.combined);
		shader.setUniformi("u_texture", 0);
		slab.render(shader, wireframe ? GL20.GL_LINES : GL20.GL_TRIANGLES);
	}

	/**
	 * Starts a ripple where the screen point falls on the slab when ripple is set; without it the
	 * slab's state stays as it is.
	 */
	public void touchScreen(Camera camera, int x, int y, boolean ripple) {
		if (!ripple)
			return;
		camera.unproject(touch.set(x, y, 0));
		int column = Math.round(touch.x - posx);
		int row = Math.round(touch.y - posy);
		if (column > 0 && column < detailX && row > 0 && row < detailY)
			current[column][row] = TouchHeight;
	}

	/**
	 * The slab's depth, after the ripple camera is rebuilt
	 */
	public void updateZ(float z) {
		this.z = z;
	}

	private float height(int column, int row) {
		column = Math.max(0, Math.min(detailX, column));
		row = Math.max(0, Math.min(detailY, row));
		return current[column][row];
	}

	// One step of the wave: each point moves towards its neighbours' mean, the edges stay flat
	private void step() {
		for (int column = 1; column < detailX; column++)
			for (int row = 1; row < detailY; row++)
				previous[column][row] = ((current[column - 1][row] + current[column + 1][row]
						+ current[column][row - 1] + current[column][row + 1]) / 2 - previous[column][row])
						* Damping;
		float[][] next = previous;
		previous = current;
		current = next;
	}

	private static Mesh mesh(int detailX, int detailY) {
		if (owner != Gdx.app) {
			owner = Gdx.app;
			shader = new ShaderProgram(VertexShader, FragmentShader);
			mesh = null;
		}
		int vertexCount = (detailX + 1) * (detailY + 1);
		int indexCount = detailX * detailY * 6;
		if (mesh != null && mesh.getMaxVertices() == vertexCount && mesh.getMaxIndices() == indexCount)
			return mesh;
		if (mesh != null)
			mesh.dispose();
		short[] indices = new short[indexCount];
		int i = 0;
		for (int row = 0; row < detailY; row++) {
			for (int column = 0; column < detailX; column++) {
				short corner = (short) (row * (detailX + 1) + column);
				short above = (short) (corner + detailX + 1);
				indices[i++] = corner;
				indices[i++] = (short) (corner + 1);
				indices[i++] = above;
				indices[i++] = (short) (corner + 1);
				indices[i++] = (short) (above + 1);
				indices[i++] = above;
			}
		}
		mesh = new Mesh(false, vertexCount, indices.length, VertexAttribute.Position(),
				VertexAttribute.TexCoords(0), new VertexAttribute(Usage.Generic, 1, "a_light"));
		mesh.setIndices(indices);
		return mesh;
	}
}
