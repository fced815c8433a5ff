/*
 * Renders its children either normally or blurred: when blur is on, draw ends the caller's batch,
 * draws the children into an offscreen buffer of the size given at construction, and draws that
 * buffer back through a 5 by 5 averaging shader before reopening the batch. The buffer and shader
 * are made on the first blurred draw and kept. The size given also sets how far apart the blur
 * samples fall.
 */
package com.qs.blur;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that, while blur is set, draws its children into a frame buffer and then draws that
 * image through a blur shader.
 */
public class BlurGroup3 extends Group {
    private static final String VERTEX = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "  v_color = a_color;\n"
            + "  v_texCoords = a_texCoord0;\n"
            + "  gl_Position = u_projTrans * a_position;\n"
            + "}\n";
    /**
     * Averages 25 samples u_step apart with equal weight and tints the result by the vertex
     * colour.
     */
    private static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform vec2 u_step;\n"
            + "void main() {\n"
            + "  vec4 sum = vec4(0.0);\n"
            + "  for (int x = -2; x <= 2; x++) {\n"
            + "    for (int y = -2; y <= 2; y++) {\n"
            + "      sum += texture2D(u_texture, v_texCoords + vec2(float(x), float(y)) * u_step);\n"
            + "    }\n"
            + "  }\n"
            + "  gl_FragColor = v_color * sum / 25.0;\n"
            + "}\n";
    /**
     * Sample spacing in buffer pixels; with 3 the samples reach 6 pixels to each side.
     */
    private static final float RADIUS = 3;

    public boolean blur = false;
    /**
     * Fixed at construction; later size changes do not resize the buffer.
     */
    private final int width, height;
    private FrameBuffer frameBuffer;
    private ShaderProgram shader;

    public BlurGroup3(int width, int height) {
        this.width = width;
        this.height = height;
        setSize(width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!blur) {
            super.draw(batch, parentAlpha);
            return;
        }
        // Made lazily during draw, where a GL context is current.
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
            shader = new ShaderProgram(VERTEX, FRAGMENT);
        }
        // Ending flushes what the parent has drawn so far, which has to happen before the frame
        // buffer is bound.
        batch.end();
        // A clip of a parent is in screen pixels, which are not the frame buffer's.
        boolean scissor = Gdx.gl.glIsEnabled(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        frameBuffer.begin();
        Gdx.gl.glClearColor(0, 0, 0, 0);
        // Cleared to transparent so areas without children stay see-through in the result.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        super.draw(batch, parentAlpha);
        batch.end();
        frameBuffer.end();
        // Turned back on only if it was on before.
        if (scissor) Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);

        batch.setShader(shader);
        batch.begin();
        // Set after begin, which binds the shader; the step is RADIUS in texture units, 3 / 720
        // for a buffer 720 wide.
        shader.setUniformf("u_step", RADIUS / width, RADIUS / height);
        // The frame buffer's texture is upside down, so it is drawn flipped.
        batch.setColor(1, 1, 1, parentAlpha);
        // Draws the whole texture, from 0, 0 over width by height, at the group's place and size.
        batch.draw(frameBuffer.getColorBufferTexture(), getX(), getY(), getWidth(), getHeight(), 0, 0, width, height, false, true);
        batch.end();
        // Goes back to the default shader and leaves the batch open, as the parent expects after
        // draw.
        batch.setShader(null);
        batch.begin();
    }
}
